package com.cyletec.horoscope;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.cyletec.horoscope.models.User;
import com.cyletec.horoscope.utils.PreferencesHelper;
import com.cyletec.horoscope.utils.StaticDataHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: running the main thread until the servers' answers have arrived, clicks,
 * and the saved user.
 */
final class TestSupport {
    private TestSupport() {
    }

    /**
     * Runs the main looper until the condition holds; network answers arrive on other threads
     * first, so it waits up to ten seconds. The looper's clock moves on with it, so that delayed
     * messages, such as the batches of Picasso's background thread, come due.
     */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        fail("condition not met in time");
    }

    /**
     * Also runs what the click posts: the debouncing click listener enables clicks again only then.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Launches the activity, then recreates it from its saved state, as a rotation does.
     */
    static <T extends Activity> T launchRotated(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Launches the activity the given one started, with that intent.
     */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        return launch(expected, next);
    }

    static User saveUser(int horoscopeId, boolean notificationEnabled) {
        User user = new User(StaticDataHelper.getInstance(RuntimeEnvironment.getApplication())
                .getHoroscopes().get(horoscopeId), notificationEnabled);
        PreferencesHelper.saveUser(user, RuntimeEnvironment.getApplication());
        return user;
    }
}
