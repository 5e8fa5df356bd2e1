/*
 * Screen contract whose only added job is to route onward to the home view or the profile view.
 */
package com.cyletec.horoscope.ui.views;

public interface WelcomeView extends BaseView {
    void navigateToHomeView();
    void navigateToProfileView();
}
