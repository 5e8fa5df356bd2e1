/*
 * On the start button, sends the user to the home view if a user is saved in preferences,
 * otherwise to the profile view to create one.
 */
package com.cyletec.horoscope.ui.presenters;

import com.cyletec.horoscope.ui.views.WelcomeView;
import com.cyletec.horoscope.utils.PreferencesHelper;

public class WelcomePresenter extends BasePresenter<WelcomeView> {
    @Override
    public void onViewAttached() {
        getView().initUi();
    }

    public void startButtonClicked() {
        if (getView() != null) {
            // A saved user is the only test used to decide whether setup has been done.
            if (PreferencesHelper.getUser(getView().getViewContext()) != null) {
                getView().navigateToHomeView();
            } else {
                getView().navigateToProfileView();
            }
        }
    }
}
