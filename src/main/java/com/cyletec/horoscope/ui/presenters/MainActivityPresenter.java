/*
 * Turns main-menu button presses into view navigation: to the profile, to the daily reading for
 * the user's saved sign, or to the list of all signs.
 */
package com.cyletec.horoscope.ui.presenters;

import com.cyletec.horoscope.ui.views.MainView;
import com.cyletec.horoscope.utils.PreferencesHelper;

public class MainActivityPresenter extends BasePresenter<MainView> {

    @Override
    public void onViewAttached() {
        getView().initUi();
    }

    public void onProfileBtClicked() {
        if (getView() != null) {
            getView().showProfile();
        }
    }

    /**
     * The sign comes from the user saved in preferences, so a saved user must exist when this
     * button is used.
     */
    public void onDailyBtClicked() {
        if (getView() != null) {
            getView().showHoroscope(PreferencesHelper.getUser(getView().getViewContext()).getHoroscope());
        }
    }

    public void onHoroscopesBtClicked() {
        if (getView() != null) {
            getView().showHoroscopes();
        }
    }
}
