/*
 * Robolectric tests of the first screen. Each test finds the launcher activity through the
 * manifest's launch intent. It then checks three things: where Start leads (the profile without a
 * saved user, the main menu with one), when the cookie notice appears and how it stops appearing,
 * and how the country is chosen. A user saved to preferences or a dialog choice made during one
 * launch changes what later launches in the same test show.
 */
package com.cyletec.horoscope;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.Button;

import com.cyletec.horoscope.ui.MainActivity;
import com.cyletec.horoscope.ui.ProfileActivity;
import com.cyletec.horoscope.ui.WelcomeActivity;
import com.cyletec.horoscope.utils.CountryHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import stubs.LocalServers;

import static com.cyletec.horoscope.TestSupport.click;
import static com.cyletec.horoscope.TestSupport.follow;
import static com.cyletec.horoscope.TestSupport.launch;
import static com.cyletec.horoscope.TestSupport.saveUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        LocalServers.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Goes through the package manager rather than naming WelcomeActivity, so these tests fail if
     * the manifest's launcher activity changes.
     */
    private WelcomeActivity launchApp() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        return launch(WelcomeActivity.class, launcher);
    }

    /**
     * An empty string stands for a SIM with no country, which makes CountryHelper fall back to the
     * locale, as the last test shows.
     */
    private void setSimCountry(String country) {
        shadowOf((TelephonyManager) app.getSystemService(TelephonyManager.class)).setSimCountryIso(country);
    }

    @Test
    public void theAppStartsOnTheWelcomeScreen() {
        WelcomeActivity welcome = launchApp();

        // Checks that Robolectric built the application class the manifest names, not a default
        // Application.
        assertTrue(app instanceof ApplicationConfig);
        assertEquals("Start", ((Button) welcome.findViewById(R.id.startBt)).getText().toString());
        // Only visibility is checked here: the AdView in use is an empty FrameLayout that loads
        // nothing.
        assertTrue(welcome.findViewById(R.id.adView).isShown());
        assertEquals(welcome.getString(R.string.app_name), welcome.getSupportActionBar().getTitle());
    }

    @Test
    public void startOpensTheProfileWithoutASavedUser() {
        WelcomeActivity welcome = launchApp();
        click(welcome.findViewById(R.id.startBt));

        // follow fails unless the next started intent targets ProfileActivity, then launches it
        // with that same intent.
        follow(welcome, ProfileActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void startOpensTheMainMenuForASavedUser() {
        // Stores a user with the horoscope at index 2 of StaticDataHelper's list and notifications
        // off, before launch, so the welcome screen finds it.
        saveUser(2, false);
        WelcomeActivity welcome = launchApp();
        click(welcome.findViewById(R.id.startBt));

        follow(welcome, MainActivity.class);
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void cookieNoticeShowsInEuropeUntilOk() {
        // A Spanish SIM counts as European, so the notice shows during launch.
        setSimCountry("es");
        WelcomeActivity welcome = launchApp();
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());

        // The positive button opens the cookie policy through an ACTION_VIEW intent, which is
        // checked by action and URL below.
        click(notice.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent policy = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("http://app-maker.example/cookies-policy/", policy.getDataString());

        // A second launch shows the notice again, so choosing the positive button did not record
        // acceptance.
        launchApp();
        notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("More details does not stop the notice", notice.isShowing());
        click(notice.getButton(DialogInterface.BUTTON_NEUTRAL));

        // The number of dialogs shown so far is taken after the neutral button is pressed. An
        // equal count after the next launch proves that no new notice appeared.
        int shown = ShadowDialog.getShownDialogs().size();
        launchApp();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void noCookieNoticeOutsideEurope() {
        setSimCountry("us");
        launchApp();

        // A US SIM is not European, so no dialog of any kind is shown during launch.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void countryComesFromTheLocaleWithoutASimCountry() {
        // The JVM default locale is shared by all tests, so it is restored in the finally block
        // even when an assertion fails.
        Locale locale = Locale.getDefault();
        try {
            setSimCountry("");
            Locale.setDefault(Locale.GERMANY);
            assertTrue(CountryHelper.isEuropeanCountry(app));
            // With the same empty SIM country, a German locale counts as European and a UK locale
            // does not.
            Locale.setDefault(Locale.UK);
            assertFalse(CountryHelper.isEuropeanCountry(app));
            // The locale is still UK here, so a true result shows that the SIM country is checked
            // before the locale.
            setSimCountry("fr");
            assertTrue("the SIM's country comes first", CountryHelper.isEuropeanCountry(app));
        } finally {
            Locale.setDefault(locale);
        }
    }
}
