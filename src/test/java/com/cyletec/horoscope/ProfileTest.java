/*
 * Robolectric tests of the profile screen. They cover choosing a sign from the grid or from a
 * birthday, the no-sign error, storing the user, setting and cancelling the daily alarm, the
 * notification that alarm posts, and the sign calculator's date borders. Each test drives the
 * screen by clicks, then checks what PreferencesHelper stored and the alarms the shadow
 * AlarmManager holds.
 */
package com.cyletec.horoscope;

import android.app.AlarmManager;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;

import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.models.HoroscopeResult;
import com.cyletec.horoscope.models.User;
import com.cyletec.horoscope.receivers.AlarmReceiver;
import com.cyletec.horoscope.ui.MainActivity;
import com.cyletec.horoscope.ui.ProfileActivity;
import com.cyletec.horoscope.utils.HoroscopeCalculator;
import com.cyletec.horoscope.utils.PreferencesHelper;
import com.pedrogomez.renderers.RVRendererAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import stubs.LocalServers;

import static com.cyletec.horoscope.TestSupport.click;
import static com.cyletec.horoscope.TestSupport.follow;
import static com.cyletec.horoscope.TestSupport.launch;
import static com.cyletec.horoscope.TestSupport.launchRotated;
import static com.cyletec.horoscope.TestSupport.saveUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Grid positions double as sign ids: clicking position TAURUS must store a user whose sign id
     * is TAURUS.
     */
    private static final int TAURUS = 1;
    private static final int CAPRICORN = 9;

    private Application app;

    @Before
    public void setUp() throws Exception {
        LocalServers.start();
        app = RuntimeEnvironment.getApplication();
    }

    private ProfileActivity openProfile() {
        return launch(ProfileActivity.class, ProfileActivity.getCallingIntent(app));
    }

    private RecyclerView grid(ProfileActivity profile) {
        return (RecyclerView) profile.findViewById(R.id.horoscopes_rv);
    }

    private Horoscope gridItem(ProfileActivity profile, int position) {
        return ((RVRendererAdapter<Horoscope>) grid(profile).getAdapter()).getItem(position);
    }

    private SwitchCompat notificationsSwitch(ProfileActivity profile) {
        return (SwitchCompat) profile.findViewById(R.id.notificationsSwitch);
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    @Test
    public void savingAChosenSignStoresTheUserSetsTheAlarmAndOpensTheMainMenu() {
        ProfileActivity profile = openProfile();
        click(grid(profile).findViewHolderForAdapterPosition(TAURUS).itemView);
        assertTrue(gridItem(profile, TAURUS).isSelected());
        click(notificationsSwitch(profile));
        click(profile.findViewById(R.id.saveBt));

        User user = PreferencesHelper.getUser(app);
        assertEquals(TAURUS, user.getHoroscope().getId());
        assertTrue(user.isNotificationEnabled());
        // Exactly one alarm is expected, repeating daily, whose PendingIntent targets
        // AlarmReceiver as ProfileActivity.getAlarmIntent builds it.
        assertEquals(1, alarms().size());
        assertEquals(AlarmManager.INTERVAL_DAY, alarms().get(0).interval);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(alarms().get(0).operation).getSavedIntent().getComponent().getClassName());
        // MainActivity must be started next and the profile must be finishing, as goToMainMenu
        // does.
        follow(profile, MainActivity.class);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void aSignChosenAfterARotationIsSaved() {
        // The sign is tapped on the recreated activity, so its grid listener must be wired again
        // after the rotation.
        ProfileActivity profile = launchRotated(ProfileActivity.class, ProfileActivity.getCallingIntent(app));
        click(grid(profile).findViewHolderForAdapterPosition(TAURUS).itemView);
        click(profile.findViewById(R.id.saveBt));

        assertEquals(TAURUS, PreferencesHelper.getUser(app).getHoroscope().getId());
    }

    @Test
    public void aBirthdaySelectsItsSign() {
        ProfileActivity profile = openProfile();
        click(profile.findViewById(R.id.dontKnowSignBt));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are 0-based, so 11 is December; the saved user holds month 12,
        // as the assertions below expect.
        picker.updateDate(1990, 11, 25);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        // The birthday moves the grid selection from nothing to Capricorn and leaves Taurus
        // unselected.
        assertTrue(gridItem(profile, CAPRICORN).isSelected());
        assertFalse(gridItem(profile, TAURUS).isSelected());
        click(profile.findViewById(R.id.saveBt));
        User user = PreferencesHelper.getUser(app);
        assertEquals(CAPRICORN, user.getHoroscope().getId());
        assertEquals(1990, user.getYear());
        assertEquals(12, user.getMonth());
        assertEquals(25, user.getDay());
    }

    @Test
    public void savingWithoutASignShowsTheErrorAndStoresNothing() {
        ProfileActivity profile = openProfile();
        click(profile.findViewById(R.id.saveBt));

        assertEquals(profile.getString(R.string.no_sign_chosen), ShadowToast.getTextOfLatestToast());
        // No user is stored and the profile stays open.
        assertNull(PreferencesHelper.getUser(app));
        assertFalse(profile.isFinishing());
    }

    @Test
    public void reopeningTheProfileFillsItAndSwitchingOffCancelsTheAlarm() {
        // Stores a Capricorn user with notifications on and a birthday. Saving once on the
        // untouched screen already sets one alarm, because the stored switch state is shown and
        // sent.
        User saved = saveUser(CAPRICORN, true);
        saved.setYear(1990);
        saved.setMonth(12);
        saved.setDay(25);
        PreferencesHelper.saveUser(saved, app);
        ProfileActivity first = openProfile();
        click(first.findViewById(R.id.saveBt));
        assertEquals(1, alarms().size());

        // A second profile opens filled from the store. Unchecking the switch and saving must
        // cancel that alarm while keeping the sign and the birthday.
        ProfileActivity profile = openProfile();
        assertTrue(gridItem(profile, CAPRICORN).isSelected());
        assertTrue(notificationsSwitch(profile).isChecked());
        click(notificationsSwitch(profile));
        click(profile.findViewById(R.id.saveBt));

        assertTrue(alarms().isEmpty());
        User user = PreferencesHelper.getUser(app);
        assertEquals(CAPRICORN, user.getHoroscope().getId());
        assertFalse(user.isNotificationEnabled());
        assertEquals(1990, user.getYear());
        assertEquals(25, user.getDay());
    }

    @Test
    public void theAlarmPostsANotificationThatOpensTheMainMenu() throws Exception {
        ProfileActivity profile = openProfile();
        click(grid(profile).findViewHolderForAdapterPosition(TAURUS).itemView);
        click(notificationsSwitch(profile));
        click(profile.findViewById(R.id.saveBt));

        // Fires the alarm as the system would, then runs the main looper so the receiver's work is
        // done before the notification check.
        alarms().get(0).operation.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        List<Notification> notifications = shadowOf(
                (NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals(app.getString(R.string.app_name),
                shadowOf(notifications.get(0)).getContentTitle().toString());
        // The notification's content intent can carry several intents; the last one is the screen
        // it opens.
        Intent[] opened = shadowOf(notifications.get(0).contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opened[opened.length - 1].getComponent().getClassName());
    }

    /**
     * Border days: 22 December and 19 January are Capricorn, and 20 January moves on to id 10. 21
     * December is still Sagittarius, 19 March is Pisces and 20 March is Aries. Impossible dates
     * such as 30 February, month 13 or day 0 give null.
     */
    @Test
    public void theCalculatorsRules() {
        assertEquals(CAPRICORN, HoroscopeCalculator.getHoroscopeFromDate(app, 12, 22).getId());
        assertEquals(CAPRICORN, HoroscopeCalculator.getHoroscopeFromDate(app, 1, 19).getId());
        assertEquals(10, HoroscopeCalculator.getHoroscopeFromDate(app, 1, 20).getId());
        assertEquals("Sagittarius", HoroscopeCalculator.getHoroscopeFromDate(app, 12, 21).getName());
        assertEquals("Pisces", HoroscopeCalculator.getHoroscopeFromDate(app, 3, 19).getName());
        assertEquals("Aries", HoroscopeCalculator.getHoroscopeFromDate(app, 3, 20).getName());
        assertNull(HoroscopeCalculator.getHoroscopeFromDate(app, 2, 30));
        assertNull(HoroscopeCalculator.getHoroscopeFromDate(app, 13, 1));
        assertNull(HoroscopeCalculator.getHoroscopeFromDate(app, 4, 0));
    }

    @Test
    public void savingAnotherSignDropsTheStoredReading() {
        HoroscopeResult reading = new HoroscopeResult();
        reading.setLove("love");
        reading.setDate(new Date());
        saveUser(TAURUS, false);
        PreferencesHelper.saveHoroscopeResult(reading, app);

        // Saving the same sign again keeps the stored reading. Switching to another sign clears
        // it, so the daily screen does not show one sign's reading for another.
        saveUser(TAURUS, true);
        assertNotNull(PreferencesHelper.getHoroscopeResult(app));
        saveUser(CAPRICORN, true);
        assertNull(PreferencesHelper.getHoroscopeResult(app));
    }
}
