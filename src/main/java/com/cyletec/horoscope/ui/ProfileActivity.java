/*
 * Lets the user pick a sign, from the grid or from a birthday, and switch the daily notification
 * on or off, then hands the choice to ProfilePresenter. Grid taps set the horoscope field through
 * the listener, and a picked birthday selects its sign in the grid fragment. The kept birthday
 * reopens the date picker and is saved along with the sign. The presenter is attached only between
 * onResume and onPause. The alarm callbacks set and cancel one daily repeating alarm through a
 * PendingIntent that both build the same way.
 */
package com.cyletec.horoscope.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.cyletec.horoscope.R;
import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.models.User;
import com.cyletec.horoscope.receivers.AlarmReceiver;
import com.cyletec.horoscope.ui.fragments.HoroscopesListFragment;
import com.cyletec.horoscope.ui.fragments.dialogs.DatePickerFragment;
import com.cyletec.horoscope.ui.presenters.ProfilePresenter;
import com.cyletec.horoscope.ui.views.ProfileView;
import com.cyletec.horoscope.utils.HoroscopeCalculator;

import java.util.Calendar;

/**
 * Profile activity. The user chooses a sign, from the grid or from the birthday, and whether to
 * get the daily notification.
 */
public class ProfileActivity extends BaseActivity implements ProfileView,
        HoroscopesListFragment.HoroscopesListFragmentListener,
        DatePickerFragment.DatePickerFragmentListener {
    private static final String DATE_PICKER_TAG = "date_picker";
    /**
     * The daily notification's hour.
     */
    private static final int ALARM_HOUR = 9;

    @Bind(R.id.notificationsSwitch) SwitchCompat notificationsSwitch;
    private ProfilePresenter presenter;
    private HoroscopesListFragment horoscopesListFragment;
    /**
     * Null until a sign is tapped or derived from a birthday. Saving while it is null gives the
     * no-sign error in ProfileTest.
     */
    private Horoscope horoscope;
    /**
     * The birthday, kept between the picker and save. Year 0 means none was given, and month runs
     * from 1 to 12.
     */
    private int year;
    private int month;
    private int day;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ProfileActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new ProfilePresenter();

        horoscopesListFragment = HoroscopesListFragment.newInstance(true);
        // Grid taps come back through onHoroscopeClicked, which is the only place horoscope is
        // set.
        horoscopesListFragment.setListener(this);
        // replace removes any fragment already in horoscopes_content before adding this one, so
        // the container holds just the new grid.
        getFragmentManager().beginTransaction().replace(R.id.horoscopes_content, horoscopesListFragment)
                .commit();
    }

    /**
     * The grid's view exists by now, so the saved user's sign can be selected in it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        // Detaching before super.onPause makes getView() return null for the presenter from here
        // on.
        presenter.detachView();
        super.onPause();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_profile;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "ProfileScreen";
    }

    @Override
    public void initUi() {
        presenter.needUser();
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.no_sign_chosen, Toast.LENGTH_LONG).show();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void fillWithUser(User user) {
        // The stored sign is selected through the grid fragment, so it is marked in the grid.
        // ProfileTest expects that sign to be saved again without a tap.
        horoscopesListFragment.onHoroscopeClicked(user.getHoroscope());
        notificationsSwitch.setChecked(user.isNotificationEnabled());
        // A user who never gave a birthday brings year 0, which opens the picker on today.
        year = user.getYear();
        month = user.getMonth();
        day = user.getDay();
    }

    @Override
    public void goToMainMenu() {
        startActivity(MainActivity.getCallingIntent(this));
        finish();
    }

    /**
     * Opens on the kept birthday, or on today when none was given.
     */
    @Override
    public void showBirthdayDatePicker() {
        Calendar today = Calendar.getInstance();
        // Calendar months run from 0 to 11, hence the +1 to match the 1-based month kept here. On
        // 5 March, today opens as (year, 3, 5).
        DatePickerFragment datePickerFragment = year != 0
                ? DatePickerFragment.newInstance(year, month, day)
                : DatePickerFragment.newInstance(today.get(Calendar.YEAR),
                today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
        datePickerFragment.setListener(this);
        datePickerFragment.show(getSupportFragmentManager(), DATE_PICKER_TAG);
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // The sign follows from month and day only. ProfileTest expects 25 December 1990 to select
        // Capricorn and to save 1990, 12, 25.
        horoscopesListFragment.onHoroscopeClicked(
                HoroscopeCalculator.getHoroscopeFromDate(this, month, day));
    }

    @Override
    public void onHoroscopeClicked(Horoscope horoscope) {
        this.horoscope = horoscope;
    }

    /**
     * Repeats every day from the next ALARM_HOUR o'clock.
     */
    @Override
    public void createAlarmForHoroscope() {
        Calendar firstAlarm = Calendar.getInstance();
        // Example: at 10:30 the time set is today 09:00:00, which is before now, so the first
        // alarm moves to tomorrow at 09:00. At 08:15 it stays at today 09:00.
        firstAlarm.set(Calendar.HOUR_OF_DAY, ALARM_HOUR);
        firstAlarm.set(Calendar.MINUTE, 0);
        firstAlarm.set(Calendar.SECOND, 0);
        if (firstAlarm.before(Calendar.getInstance())) {
            firstAlarm.add(Calendar.DAY_OF_YEAR, 1);
        }
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and wakes the device. Each later alarm follows
        // INTERVAL_DAY after the one before.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firstAlarm.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, getAlarmIntent());
    }

    @Override
    public void removeAlarmForHoroscope() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(getAlarmIntent());
    }

    private PendingIntent getAlarmIntent() {
        // Request code 0 and the same explicit intent give a PendingIntent that matches the one
        // set earlier, so cancel finds the alarm. FLAG_UPDATE_CURRENT reuses the existing one
        // rather than making a second.
        return PendingIntent.getBroadcast(this, 0, new Intent(this, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @OnClick(R.id.dontKnowSignBt)
    void onDontKnowSignBtClicked() {
        presenter.dontKnowSignButtonClicked();
    }

    @OnClick(R.id.saveBt)
    void onSaveBtClicked() {
        // Hands over the current state; horoscope may be null and year may be 0. ProfileTest shows
        // that with no sign chosen this ends in showError, with nothing stored.
        presenter.saveButtonClicked(horoscope, notificationsSwitch.isChecked(), year, month, day);
    }
}
