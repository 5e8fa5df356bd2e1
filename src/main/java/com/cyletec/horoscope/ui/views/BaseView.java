/*
 * Common contract for every screen: set up the UI, supply a Context, and show an error.
 */
package com.cyletec.horoscope.ui.views;

import android.content.Context;

public interface BaseView {
    void initUi();
    Context getViewContext();
    void showError();
}
