/*
 * Screen contract that shows one horoscope result and shows or hides a loading indicator.
 */
package com.cyletec.horoscope.ui.views;

import com.cyletec.horoscope.models.HoroscopeResult;

public interface HoroscopeView extends BaseView {
    void showHoroscopeResult(HoroscopeResult horoscopeResult);
    void showLoading();
    void hideLoading();
}
