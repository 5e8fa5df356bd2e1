/*
 * Robolectric tests of the reading screen. They reach it from the all-signs grid or the daily
 * button, load it while the interstitial fails, reuse today's stored readings without a request,
 * and fetch yesterday's again. They also check that the screen stays empty when the horoscope
 * server is down or answers 503. The user's own reading is kept by PreferencesHelper and other
 * signs' readings by HoroscopeDBHelper. The stub HoroscopeServer's reading for a sign, a language
 * and a day is what the screen must show.
 */
package com.cyletec.horoscope;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyletec.horoscope.db.HoroscopeDBHelper;
import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.models.HoroscopeResult;
import com.cyletec.horoscope.ui.HoroscopeActivity;
import com.cyletec.horoscope.ui.HoroscopesActivity;
import com.cyletec.horoscope.ui.MainActivity;
import com.cyletec.horoscope.utils.PreferencesHelper;
import com.cyletec.horoscope.utils.StaticDataHelper;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.Date;

import stubs.HoroscopeServer;
import stubs.LocalServers;

import static com.cyletec.horoscope.TestSupport.click;
import static com.cyletec.horoscope.TestSupport.follow;
import static com.cyletec.horoscope.TestSupport.idleUntil;
import static com.cyletec.horoscope.TestSupport.launch;
import static com.cyletec.horoscope.TestSupport.launchRotated;
import static com.cyletec.horoscope.TestSupport.saveUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {
    /**
     * Sign ids: 9 is titled Capricorn and 4 is titled Leo, as the title checks below show.
     */
    private static final int USER_SIGN = 9;
    private static final int OTHER_SIGN = 4;

    private Application app;

    @Before
    public void setUp() throws Exception {
        LocalServers.start();
        app = RuntimeEnvironment.getApplication();
        saveUser(USER_SIGN, false);
    }

    private Horoscope sign(int id) {
        // The id is used as the list index, so ids and positions in StaticDataHelper's list must
        // agree.
        return StaticDataHelper.getInstance(app).getHoroscopes().get(id);
    }

    private String text(HoroscopeActivity reading, int id) {
        return ((TextView) reading.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the reading screen's spinner is gone.
     */
    private HoroscopeActivity loaded(final HoroscopeActivity reading) throws Exception {
        // The spinner and the reading swap visibility, so once loadingLayout is GONE the reading
        // layout must be VISIBLE.
        idleUntil(() -> reading.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, reading.findViewById(R.id.horoscopeLayout).getVisibility());
        return reading;
    }

    private HoroscopeActivity open(int id) throws Exception {
        return loaded(launch(HoroscopeActivity.class,
                HoroscopeActivity.getCallingIntent(app, sign(id), true)));
    }

    private void assertServersReading(int id, HoroscopeActivity reading) {
        // The expected texts come from the stub server for English and today's date, so a reading
        // for another day or sign fails the check.
        JsonObject expected = HoroscopeServer.reading(id, "en", LocalDate.now());
        assertEquals(expected.get("love").getAsString(), text(reading, R.id.loveText));
        assertEquals(expected.get("health").getAsString(), text(reading, R.id.healthText));
        assertEquals(expected.get("money").getAsString(), text(reading, R.id.moneyText));
        assertEquals(expected.get("numbers").getAsString(), text(reading, R.id.numbersText));
    }

    private static HoroscopeResult yesterdays() {
        HoroscopeResult old = new HoroscopeResult();
        old.setLove("yesterday's love");
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day before now; the long literal keeps the
        // product in long arithmetic.
        old.setDate(new Date(System.currentTimeMillis() - 24L * 60 * 60 * 1000));
        return old;
    }

    @Test
    public void allSignsShowsTheTappedSignsReading() throws Exception {
        MainActivity main = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        click(main.findViewById(R.id.horoscopeBt));
        HoroscopesActivity signs = follow(main, HoroscopesActivity.class);
        RecyclerView grid = (RecyclerView) signs.findViewById(R.id.horoscopes_rv);
        // All 12 signs are listed.
        assertEquals(12, grid.getAdapter().getItemCount());
        click(grid.findViewHolderForAdapterPosition(OTHER_SIGN).itemView);

        HoroscopeActivity reading = loaded(follow(signs, HoroscopeActivity.class));
        // The title names the tapped sign, here Leo for OTHER_SIGN.
        assertEquals("Leo today", reading.getTitle().toString());
        assertServersReading(OTHER_SIGN, reading);
    }

    @Test
    public void afterARotationTheGridIsShownOnceAndATapStillOpensTheReading() throws Exception {
        HoroscopesActivity signs = launchRotated(HoroscopesActivity.class,
                HoroscopesActivity.getCallingIntent(app));
        // After a rotation main_content holds one child, so the grid fragment has not been added a
        // second time.
        assertEquals(1, ((ViewGroup) signs.findViewById(R.id.main_content)).getChildCount());
        RecyclerView grid = (RecyclerView) signs.findViewById(R.id.horoscopes_rv);
        click(grid.findViewHolderForAdapterPosition(OTHER_SIGN).itemView);
        assertServersReading(OTHER_SIGN, loaded(follow(signs, HoroscopeActivity.class)));
    }

    @Test
    public void aReadingLoadsWhenTheInterstitialFailsForWantOfNetwork() throws Exception {
        // With no active network the interstitial fails, and the reading must load anyway.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        assertServersReading(OTHER_SIGN, open(OTHER_SIGN));
    }

    @Test
    public void todaysHoroscopeShowsTheUsersSign() throws Exception {
        MainActivity main = launch(MainActivity.class, MainActivity.getCallingIntent(app));
        click(main.findViewById(R.id.dailyHoroscopeBt));

        HoroscopeActivity reading = loaded(follow(main, HoroscopeActivity.class));
        assertEquals("Capricorn today", reading.getTitle().toString());
        assertServersReading(USER_SIGN, reading);
        // The reading for the user's own sign is also kept in preferences.
        assertEquals(text(reading, R.id.loveText), PreferencesHelper.getHoroscopeResult(app).getLove());
    }

    @Test
    public void todaysStoredReadingsAreShownWithoutARequest() throws Exception {
        HoroscopeServer server = LocalServers.horoscopeServer;
        // A baseline, since the counter is not reset here.
        int requests = server.getRequestCount();
        open(USER_SIGN);
        open(OTHER_SIGN);
        // Each sign is fetched once; opening both again adds no request, because today's copies
        // are stored.
        assertEquals(requests + 2, server.getRequestCount());

        assertServersReading(USER_SIGN, open(USER_SIGN));
        assertServersReading(OTHER_SIGN, open(OTHER_SIGN));
        assertEquals(requests + 2, server.getRequestCount());
    }

    @Test
    public void yesterdaysReadingsAreFetchedAgain() throws Exception {
        // Both stored readings are dated a day back: one in preferences for the user's sign, one
        // in the database for the other sign.
        PreferencesHelper.saveHoroscopeResult(yesterdays(), app);
        HoroscopeDBHelper.saveHoroscope(sign(OTHER_SIGN), yesterdays());

        assertServersReading(USER_SIGN, open(USER_SIGN));
        assertServersReading(OTHER_SIGN, open(OTHER_SIGN));
        // The fetched reading replaces yesterday's in the database.
        assertEquals(text(open(OTHER_SIGN), R.id.loveText),
                HoroscopeDBHelper.getHoroscope(sign(OTHER_SIGN)).getLove());
    }

    /**
     * After a failure the screen stays open, shows no text and stores nothing in either place.
     */
    private void assertNothingShownOrStored(HoroscopeActivity reading) {
        assertEquals("", text(reading, R.id.loveText));
        assertFalse(reading.isFinishing());
        assertNull(HoroscopeDBHelper.getHoroscope(sign(OTHER_SIGN)));
        assertNull(PreferencesHelper.getHoroscopeResult(app));
    }

    @Test
    public void withTheServerDownOrFailingTheSpinnerGoesAndNothingIsStored() throws Exception {
        HoroscopeServer server = LocalServers.horoscopeServer;
        // With the server stopped, the request cannot connect. Next, a bare server on the same
        // port answers every path with 503 and no body, which the length -1 requests.
        server.stop();
        try {
            assertNothingShownOrStored(open(OTHER_SIGN));
            HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", server.getPort()), 0);
            failing.createContext("/", exchange -> {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            });
            failing.start();
            try {
                assertNothingShownOrStored(open(USER_SIGN));
                assertNothingShownOrStored(open(OTHER_SIGN));
            } finally {
                failing.stop(0);
            }
        } finally {
            server.start(server.getPort());
        }
        // Once the stub is back, the screen loads again.
        assertNotNull(open(OTHER_SIGN));
    }
}
