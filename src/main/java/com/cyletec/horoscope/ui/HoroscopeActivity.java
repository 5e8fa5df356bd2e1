/*
 * Shows one horoscope's result, gated by an interstitial ad. The caller packs the horoscope and an
 * interstitial wish into the intent with getCallingIntent. onCreate reads them and attaches a
 * presenter that drives showLoading, showHoroscopeResult and hideLoading, while the ad listener
 * tells the presenter when the ad step is over. The presenter is detached in onDestroy, and a
 * missing horoscope or a null result closes the screen.
 */
package com.cyletec.horoscope.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.android.gms.ads.AdListener;
import com.cyletec.horoscope.R;
import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.models.HoroscopeResult;
import com.cyletec.horoscope.ui.presenters.HoroscopePresenter;
import com.cyletec.horoscope.ui.views.HoroscopeView;

/**
 * Horoscope result activity. Here we show the result of the horoscope selected.
 */
public class HoroscopeActivity extends BaseActivity implements HoroscopeView {
    private static final String HOROSCOPE_KEY = "horoscope_key";
    private static final String INTERSTITIAL_KEY = "interstitial_key";
    @Bind(R.id.loveText) TextView loveTextView;
    @Bind(R.id.moneyText) TextView moneyTextView;
    @Bind(R.id.healthText) TextView healthTextView;
    @Bind(R.id.horoscopeLayout) View horoscopeLayout;
    @Bind(R.id.loadingLayout) View loadingLayout;
    @Bind(R.id.numbersText) TextView numbersTextView;
    private HoroscopePresenter presenter;
    private boolean showInterstitial;
    /**
     * The presenter is told to continue only through adClosed. That happens after the user closes
     * the interstitial, as soon as an ad loads when no interstitial is wanted, or when none loads.
     */
    private AdListener adListener = new AdListener() {
        public void onAdClosed() {
            super.onAdClosed();
            presenter.adClosed();
        }

        public void onAdLoaded() {
            super.onAdLoaded();
            // With an interstitial wanted, the ad is shown and adClosed waits for the user to
            // close it; otherwise the loaded ad is skipped and the presenter continues at once.
            if (showInterstitial) {
                showLoadedInterstitial();
            } else {
                presenter.adClosed();
            }
        }

        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad(errorCode);
            presenter.adClosed();
        }
    };

    /**
     * Used by the selector and main screens, which both pass true.
     */
    public static Intent getCallingIntent(Context context, Horoscope horoscope,
                                          boolean shouldShowInterstitial) {
        Intent intent = new Intent(context, HoroscopeActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable(HOROSCOPE_KEY, horoscope);
        extras.putBoolean(INTERSTITIAL_KEY, shouldShowInterstitial);
        intent.putExtras(extras);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as wanting the interstitial.
        showInterstitial = getIntent().getBooleanExtra(INTERSTITIAL_KEY, true);

        Horoscope horoscope = getIntent().getParcelableExtra(HOROSCOPE_KEY);
        if (horoscope != null) {
            // The horoscope's name fills the placeholder in the title string resource.
            setTitle(getString(R.string.title_activity_horoscope, horoscope.getName()));
            presenter = new HoroscopePresenter(horoscope);
            presenter.attachView(this);
        } else {
            // Without a horoscope there is nothing to show, so the screen closes and no presenter
            // is created.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // No presenter is created when the activity was started without a horoscope.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_horoscope;
    }

    @Override
    protected boolean hasBackButton() {
        return true;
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

    @Override
    public void showHoroscopeResult(HoroscopeResult horoscopeResult) {
        // A null result closes the screen instead of leaving empty fields.
        if (horoscopeResult != null) {
            loveTextView.setText(horoscopeResult.getLove());
            healthTextView.setText(horoscopeResult.getHealth());
            moneyTextView.setText(horoscopeResult.getMoney());
            numbersTextView.setText(horoscopeResult.getNumbers());
        } else {
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Each of these two methods shows one of the two layouts and hides the other.
        loadingLayout.setVisibility(View.VISIBLE);
        horoscopeLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        horoscopeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected AdListener getAdListener() {
        // Handed to the base onCreate, which registers it on the interstitial before the first
        // load request.
        return adListener;
    }

    @Override
    protected String getScreenName() {
        return "HoroscopeDetailScreen";
    }
}
