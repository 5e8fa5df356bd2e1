/*
 * Robolectric tests of the promo dialog that the main menu opens. The server's app is shown and
 * its show count stored; cancel closes the dialog, and install opens the promo address and closes
 * it. The dialog closes by itself when the app was shown enough times, is installed, or the server
 * fails. Show counts live in default SharedPreferences keyed by package name. Each test waits for
 * the asynchronous reply with idleUntil before it checks.
 */
package com.cyletec.horoscope;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyletec.horoscope.ui.MainActivity;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import stubs.LocalServers;
import stubs.PromoServer;

import static com.cyletec.horoscope.TestSupport.click;
import static com.cyletec.horoscope.TestSupport.idleUntil;
import static com.cyletec.horoscope.TestSupport.launch;
import static com.cyletec.horoscope.TestSupport.launchRotated;
import static com.cyletec.horoscope.TestSupport.saveUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromoDialogTest {
    /**
     * The catalogue's first app that is not this one.
     */
    private static final String PROMOTED = "com.example.moonphases";
    /**
     * The show limit these tests expect the main menu to pass to the dialog.
     */
    private static final int SHOW_COUNT = 3;

    private Application app;
    private SharedPreferences counts;

    @Before
    public void setUp() throws Exception {
        LocalServers.start();
        app = RuntimeEnvironment.getApplication();
        counts = PreferenceManager.getDefaultSharedPreferences(app);
        saveUser(0, false);
        // Picasso keeps one instance for all tests, and the end of a test drops its background
        // thread's pending work: a load of the same image would then wait on it for ever.
        Field picasso = Picasso.class.getDeclaredField("singleton");
        // The field is private and static, so reflection opens it. Setting it to null makes the
        // next use of Picasso build a new instance.
        picasso.setAccessible(true);
        picasso.set(null, null);
    }

    private MainActivity openMainMenu() {
        return launch(MainActivity.class, MainActivity.getCallingIntent(app));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static Dialog shownPromo() throws Exception {
        final Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens at once, but the app name is filled only when the reply arrives, so a
        // non-empty name marks the reply as applied.
        idleUntil(() -> text(dialog, com.cyletec.autopromo.R.id.appName).length() > 0);
        return dialog;
    }

    private static void idleUntilClosed(final Dialog dialog) throws Exception {
        idleUntil(() -> !dialog.isShowing());
        // An empty name after closing shows the dialog closed without ever applying a reply.
        assertEquals("", text(dialog, com.cyletec.autopromo.R.id.appName));
    }

    @Test
    public void theMainMenuPromotesAnotherAppAndCancelCloses() throws Exception {
        openMainMenu();
        Dialog promo = shownPromo();

        assertEquals("You may also like", text(promo, com.cyletec.autopromo.R.id.dialogTitle));
        assertEquals("Moon Phases", text(promo, com.cyletec.autopromo.R.id.appName));
        assertEquals("Follow the moon night by night", text(promo, com.cyletec.autopromo.R.id.appDescription));
        // One showing raises this app's stored count from 0 to 1.
        assertEquals(1, counts.getInt(PROMOTED, 0));
        final ImageView image = (ImageView) promo.findViewById(com.cyletec.autopromo.R.id.appImage);
        idleUntil(() -> image.getDrawable() != null);
        click(promo.findViewById(com.cyletec.autopromo.R.id.cancelButton));
        assertFalse(promo.isShowing());
    }

    /**
     * Waits for the next message that another thread posts to the main thread, then runs it.
     */
    private static void idleNextArrival() throws Exception {
        // Polls every 20 ms for up to 10 seconds. The main looper stays idle until another thread
        // posts a message to it.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            assertTrue("nothing arrived in time", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the promo server with a bare socket on its port, to choose when the reply comes.
     * The first round cancels and then answers 503; the second cancels and then drops the request
     * unanswered. Neither late result may store a count.
     */
    @Test
    public void anAnswerOrFailureAfterCancelIsIgnored() throws Exception {
        PromoServer server = LocalServers.promoServer;
        server.stop();
        try (ServerSocket held = new ServerSocket()) {
            // Lets the socket take the port that the stopped server has just left.
            held.setReuseAddress(true);
            // accept gives up after 10 seconds instead of hanging the test.
            held.setSoTimeout(10000);
            held.bind(new InetSocketAddress("127.0.0.1", server.getPort()));
            openMainMenu();
            click(ShadowDialog.getLatestDialog().findViewById(com.cyletec.autopromo.R.id.cancelButton));
            try (Socket request = held.accept()) {
                BufferedReader headers = new BufferedReader(new InputStreamReader(request.getInputStream(),
                        StandardCharsets.US_ASCII));
                // Reading up to the blank line that ends the headers makes sure the whole request
                // has arrived before the answer is sent.
                while (!headers.readLine().isEmpty()) {
                    // Read the whole request before answering.
                }
                request.getOutputStream().write(("HTTP/1.1 503 Service Unavailable\r\n"
                        + "Content-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            }
            // Runs the failure result that the 503 posts, with the dialog already gone.
            idleNextArrival();

            openMainMenu();
            click(ShadowDialog.getLatestDialog().findViewById(com.cyletec.autopromo.R.id.cancelButton));
            // Closing the listening socket without accepting makes the pending request fail.
            held.close();
            idleNextArrival();
        } finally {
            // Restarted on the same port so that later tests find it where it was.
            server.start(server.getPort());
        }
        assertTrue(counts.getAll().isEmpty());
    }

    @Test
    public void afterARotationOnePromoIsShown() throws Exception {
        launchRotated(MainActivity.class, MainActivity.getCallingIntent(app));
        shownPromo();
        int showing = 0;
        // A set counts each distinct dialog once; exactly one must be showing after the rotation.
        for (Dialog dialog : new HashSet<>(ShadowDialog.getShownDialogs())) {
            showing += dialog.isShowing() ? 1 : 0;
        }
        assertEquals(1, showing);
    }

    @Test
    public void installOpensThePromoUrl() throws Exception {
        MainActivity main = openMainMenu();
        Dialog promo = shownPromo();
        click(promo.findViewById(com.cyletec.autopromo.R.id.installButton));

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The install button opens the store page for PROMOTED and closes the dialog.
        assertEquals("https://play.google.com/store/apps/details?id=" + PROMOTED, store.getDataString());
        assertFalse(promo.isShowing());
    }

    @Test
    public void anAppShownShowCountTimesIsSkipped() throws Exception {
        // With the count at SHOW_COUNT - 1, that is 2, one more showing reaches 3. The next launch
        // must skip the app, close the dialog unfilled and leave the count at 3.
        counts.edit().putInt(PROMOTED, SHOW_COUNT - 1).commit();
        openMainMenu();
        click(shownPromo().findViewById(com.cyletec.autopromo.R.id.cancelButton));
        assertEquals(SHOW_COUNT, counts.getInt(PROMOTED, 0));

        openMainMenu();
        idleUntilClosed(ShadowDialog.getLatestDialog());
        assertEquals(SHOW_COUNT, counts.getInt(PROMOTED, 0));
    }

    @Test
    public void anInstalledAppIsSkippedAndPushedPastTheLimit() throws Exception {
        PackageInfo installed = new PackageInfo();
        installed.packageName = PROMOTED;
        // The shadow package manager now reports PROMOTED as installed. The dialog skips it and
        // stores 100 as its count, past the limit.
        shadowOf(app.getPackageManager()).installPackage(installed);
        openMainMenu();

        idleUntilClosed(ShadowDialog.getLatestDialog());
        assertEquals(100, counts.getInt(PROMOTED, 0));
    }

    @Test
    public void withTheServerDownTheDialogCloses() throws Exception {
        PromoServer server = LocalServers.promoServer;
        // With nothing listening the request fails, the dialog closes unfilled and no count is
        // stored.
        server.stop();
        try {
            openMainMenu();
            idleUntilClosed(ShadowDialog.getLatestDialog());
        } finally {
            server.start(server.getPort());
        }
        assertTrue(counts.getAll().isEmpty());
    }
}
