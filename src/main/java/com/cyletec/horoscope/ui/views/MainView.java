/*
 * Screen contract for switching between the horoscope list, a single horoscope and the profile.
 */
package com.cyletec.horoscope.ui.views;

import com.cyletec.horoscope.models.Horoscope;

public interface MainView extends BaseView {
    void showHoroscopes();
    void showHoroscope(Horoscope horoscope);
    void showProfile();
}
