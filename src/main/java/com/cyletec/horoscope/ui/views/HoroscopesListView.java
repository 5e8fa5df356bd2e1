/*
 * Screen contract that displays a list of horoscopes and shows or hides a loading indicator while
 * waiting.
 */
package com.cyletec.horoscope.ui.views;

import com.cyletec.horoscope.models.Horoscope;

import java.util.ArrayList;

public interface HoroscopesListView extends BaseView {
    void showHoroscopes(ArrayList<Horoscope> horoscopes);
    void showLoading();
    void hideLoading();

}
