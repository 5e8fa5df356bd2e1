/*
 * A single test serves as a runnable start of the app. It loads the launcher activity's class by
 * the name in the manifest's launch intent, sets it up and runs the main looper. It then walks the
 * window's view tree and prints one line per visible button or non-empty text.
 */
package com.cyletec.horoscope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.LocalServers;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host: starts the two server stand-ins, points the app at
 * them, launches the manifest's launcher activity under the manifest's application and prints what
 * the screen shows. Run it with: mvn -q test -Pstart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        LocalServers.start();
        Context context = RuntimeEnvironment.getApplication();
        // The class name comes from the manifest. asSubclass throws ClassCastException if that
        // class is not an Activity.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs the messages posted during create, start and resume, so the printed screen reflects
        // them.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder screen = new StringBuilder();
        screen.append("Application: ").append(context.getClass().getName()).append('\n');
        screen.append("Screen: ").append(activity.getClass().getSimpleName())
                .append(" - ").append(activity.getTitle()).append('\n');
        // Starts at the decor view, so the whole window is walked, not only the content layout.
        print(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
    }

    /**
     * Walks depth first. A view that is INVISIBLE or GONE cuts off its whole subtree. A visible
     * Button with text Start prints as "  [Start]". A TextView with text Hello prints as "
     * Hello". Empty TextViews and other leaf views print nothing.
     */
    private static void print(View view, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are tested before TextViews because Button extends TextView; in the other order
        // buttons would lose their brackets.
        if (view instanceof Button) {
            screen.append("  [").append(((Button) view).getText()).append("]\n");
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            screen.append("  ").append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), screen);
            }
        }
    }
}
