/*
 * Main menu screen whose three buttons forward to a presenter, which answers by calling
 * showProfile, showHoroscope or showHoroscopes to open the matching screen. The presenter is
 * created once in onCreate but attached to the view only between onResume and onPause, that is,
 * while the screen is in the foreground.
 */
package com.cyletec.horoscope.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.cyletec.autopromo.AutoPromoBuilder;
import com.cyletec.horoscope.Constants;
import com.cyletec.horoscope.R;
import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.ui.presenters.MainActivityPresenter;
import com.cyletec.horoscope.ui.views.MainView;

/**
 * Main activity. Here we show 3 menu buttons.
 * This class also create MainActivityPresenter and implements MainView.
 */
public class MainActivity extends BaseActivity implements MainView {
    MainActivityPresenter presenter;

    /**
     * Return the calling intent for this activity.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // REORDER_TO_FRONT brings an existing instance forward in the task instead of stacking a
        // second main screen, which matters when the notification opens it.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MainActivityPresenter();
        // After a rotation the restored promo dialog is shown again on its own.
        if (savedInstanceState == null) {
            AutoPromoBuilder.showPromoDialog(this, getSupportFragmentManager(), Constants.AUTOPROMO_DIALOG_COUNT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        presenter.detachView();
        super.onPause();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "MainScreen";
    }

    @Override
    public void showProfile() {
        startActivity(ProfileActivity.getCallingIntent(this));
    }

    @Override
    public void showHoroscope(Horoscope horoscope) {
        // The result screen is asked to show the interstitial before the presenter continues
        // loading the result.
        Intent intent = HoroscopeActivity.getCallingIntent(this, horoscope, true);
        startActivity(intent);
    }

    @Override
    public void showHoroscopes() {
        startActivity(HoroscopesActivity.getCallingIntent(this));
    }

    @Override
    public void initUi() {

    }

    @Override
    public void showError() {

    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /**
     * Clicks reach these methods through the view binder in the same package, which is why they
     * are package-visible rather than private.
     */
    @OnClick(R.id.profileBt)
    void onProfileBtClicked() {
        presenter.onProfileBtClicked();
    }

    @OnClick(R.id.dailyHoroscopeBt)
    void onDailyHoroscopeBtClicked() {
        presenter.onDailyBtClicked();
    }

    @OnClick(R.id.horoscopeBt)
    void onHoroscopesBtClicked() {
        presenter.onHoroscopesBtClicked();
    }
}
