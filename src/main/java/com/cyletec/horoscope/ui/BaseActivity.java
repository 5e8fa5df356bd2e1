/*
 * Shared setup for the app's screens: onCreate inflates the subclass layout, binds views, installs
 * an optional toolbar, reports a screen view to analytics and starts loading both an interstitial
 * and a banner ad. Subclasses supply the layout, back-button choice, screen name and optionally an
 * ad listener through the abstract and overridable hooks. onCreate calls these hooks before the
 * subclass's own onCreate body runs.
 */
package com.cyletec.horoscope.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.cyletec.horoscope.ApplicationConfig;
import com.cyletec.horoscope.R;

/**
 * Base activity that contains all behaviour for all activities in the app.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Toolbar toolbar;
    @Bind(R.id.adView) AdView adView;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up adView among the
        // inflated views and fails if it is absent.
        setContentView(getLayoutResource());
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }

        // The up arrow is enabled only on layouts with a toolbar; pressing it arrives as
        // android.R.id.home and is handled in onOptionsItemSelected as a back press.
        if (hasBackButton() && toolbar != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        setAnalyticsTracking();

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_id));
        // The listener is read here during the base onCreate, so a subclass must have it ready
        // from a field initializer, not from its own onCreate.
        interstitialAd.setAdListener(getAdListener());
        requestNewInterstitial();

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    protected void requestNewInterstitial () {
        AdRequest adRequest =  new AdRequest.Builder()
                .addTestDevice("E59D80E1A5339D401EA1FE375421515E")
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Returns false and shows nothing when no interstitial has finished loading yet.
     */
    protected boolean showLoadedInterstitial () {
        boolean show = false;
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            show = true;
        }
        return show;
    }

    protected abstract int getLayoutResource();

    protected abstract boolean hasBackButton();

    protected AdListener getAdListener() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void setAnalyticsTracking () {
        ApplicationConfig application = (ApplicationConfig) getApplication();
        Tracker t = application.getDefaultTracker();
        t.setScreenName(getScreenName());
        t.send(new HitBuilders.ScreenViewBuilder().build());
    }

    protected abstract String getScreenName();
}
