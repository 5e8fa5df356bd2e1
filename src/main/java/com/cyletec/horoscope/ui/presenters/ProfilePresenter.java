/*
 * Backs the profile screen. It fills the screen with the saved user if one exists and opens the
 * birthday picker on request. On save it stores a new user with sign, notification choice and
 * birth date. It then schedules or cancels the horoscope alarm and returns to the main menu.
 */
package com.cyletec.horoscope.ui.presenters;

import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.models.User;
import com.cyletec.horoscope.ui.views.ProfileView;
import com.cyletec.horoscope.utils.PreferencesHelper;

public class ProfilePresenter extends BasePresenter<ProfileView> {
    @Override
    public void onViewAttached() {
        getView().initUi();
    }

    public void needUser() {
        User user = PreferencesHelper.getUser(getView().getViewContext());

        // With no saved user the form is left as the view initialised it.
        if (user != null) {
            getView().fillWithUser(user);
        }
    }

    public void dontKnowSignButtonClicked() {
        getView().showBirthdayDatePicker();
    }

    public void saveButtonClicked(Horoscope horoscope, boolean notificationEnabled, int year, int month, int day) {
        // Without a chosen sign nothing is saved and the view shows an error instead of leaving.
        if (horoscope != null) {

            // A fresh User replaces the saved one, so only the fields set here survive the save.
            User user = new User(horoscope, notificationEnabled);
            user.setYear(year);
            user.setMonth(month);
            user.setDay(day);

            PreferencesHelper.saveUser(user, getView().getViewContext());

            // The alarm is set or removed on every save to match the flag, so switching
            // notifications off clears an earlier alarm.
            if (notificationEnabled) {
                getView().createAlarmForHoroscope();
            } else {
                getView().removeAlarmForHoroscope();
            }

            getView().goToMainMenu();
        } else {
            getView().showError();
        }
    }
}
