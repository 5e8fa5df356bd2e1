/*
 * Runs the welcome screen, which shows a cookies notice on first run in a European country and
 * sends the start button tap to a WelcomePresenter. The presenter is created in onCreate, attached
 * in onResume and detached in onPause, so it can call back into this view only while the screen is
 * in the foreground. The presenter chooses the next screen by calling navigateToProfileView or
 * navigateToHomeView, and each of these closes this screen.
 */
package com.cyletec.horoscope.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import butterknife.OnClick;

import com.cyletec.horoscope.R;
import com.cyletec.horoscope.ui.presenters.WelcomePresenter;
import com.cyletec.horoscope.ui.views.WelcomeView;
import com.cyletec.horoscope.utils.CountryHelper;

public class WelcomeActivity extends BaseActivity implements WelcomeView {
    private static final String TAG = WelcomeActivity.class.getSimpleName();

    private WelcomePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final SharedPreferences settings = getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
        // isFirstRun defaults to true, so the notice keeps appearing until the flag is cleared.
        // The && short-circuits, so the country check runs only while the flag is still set.
        if (settings.getBoolean("isFirstRun", true) && showCookiesDialog()) {
            new AlertDialog.Builder(WelcomeActivity.this)
                .setTitle(R.string.cookies)
                .setMessage(R.string.cookies_message)
                .setPositiveButton(R.string.more_details, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = "http://app-maker.example/cookies-policy/";
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        // This button does not clear isFirstRun, so after viewing the policy the
                        // notice appears again on the next launch.
                        dialog.dismiss();
                    }
                })
                .setNeutralButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the OK button clears the flag. commit() writes synchronously, so
                        // the flag is saved before the dialog closes.
                        settings.edit().putBoolean("isFirstRun", false).commit();
                    }
                })
                .show();
        }

        // The presenter stays unattached here; onResume attaches it before any button tap can
        // reach it.
        presenter = new WelcomePresenter();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_welcome;
    }

    @Override
    protected boolean hasBackButton() {
        return false;
    }

    @Override
    protected String getScreenName() {
        return "WelcomeScreen";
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
    protected void onResume() {
        super.onResume();
        presenter.attachView(this);
    }

    @Override
    protected void onPause() {
        // Detaching before super.onPause stops the presenter from calling back into a screen that
        // is going to the background.
        presenter.detachView();

        super.onPause();
    }

    @OnClick(R.id.startBt)
    void startBtClicked() {
        Log.e(TAG, "startBtClicked");

        // The presenter decides whether navigateToProfileView or navigateToHomeView is called.
        presenter.startButtonClicked();
    }

    @Override
    public void navigateToProfileView() {
        startActivity(ProfileActivity.getCallingIntent(this));
        // finish() takes the welcome screen off the back stack, so Back from the next screen does
        // not return here.
        finish();
    }

    @Override
    public void navigateToHomeView() {
        startActivity(MainActivity.getCallingIntent(this));
        finish();
    }

    /**
     * The cookies notice depends only on the country that CountryHelper works out from this
     * context.
     */
    protected boolean showCookiesDialog() {
        return CountryHelper.isEuropeanCountry(this);
    }
}
