/*
 * Screen contract for the user profile: fill fields from a User, pick a birthday, return to the
 * main menu, and add or remove a horoscope alarm.
 */
package com.cyletec.horoscope.ui.views;

import com.cyletec.horoscope.models.User;

public interface ProfileView extends BaseView {
    void fillWithUser(User user);

    void goToMainMenu();

    void showBirthdayDatePicker();

    void createAlarmForHoroscope();
    void removeAlarmForHoroscope();
}
