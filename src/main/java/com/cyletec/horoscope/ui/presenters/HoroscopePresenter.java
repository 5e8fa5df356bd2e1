/*
 * Loads the reading for one horoscope sign and shows it on the attached view, choosing among three
 * sources. Those sources are the result cached in preferences for the user's own sign, the local
 * database for other signs, and the network API. onViewAttached prepares the view, shows loading
 * and reads the saved user and result; adClosed then picks the source. A cached or stored result
 * is shown only if it is dated today; otherwise the server is queried. A server answer is written
 * to the database and, when it belongs to the user's own sign, also to preferences and
 * savedResult.
 */
package com.cyletec.horoscope.ui.presenters;

import android.util.Log;

import com.cyletec.horoscope.db.HoroscopeDBHelper;
import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.models.HoroscopeResult;
import com.cyletec.horoscope.models.User;
import com.cyletec.horoscope.net.HoroscopeAppApiClient;
import com.cyletec.horoscope.ui.views.HoroscopeView;
import com.cyletec.horoscope.utils.PreferencesHelper;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HoroscopePresenter extends BasePresenter<HoroscopeView> {

    private static final String TAG = HoroscopePresenter.class.getSimpleName();

    private User user;
    private Horoscope horoscope;
    /**
     * Last result for the user's own sign, held here and mirrored in preferences so adClosed can
     * skip the network.
     */
    private HoroscopeResult savedResult;

    public HoroscopePresenter(Horoscope horoscope) {
        this.horoscope = horoscope;
    }

    @Override
    public void onViewAttached() {
        if (getView() != null) {
            getView().initUi();
            getView().showLoading();
        }
        // adClosed reads user, so onViewAttached must run before it.
        user = PreferencesHelper.getUser(getView().getViewContext());
        savedResult = PreferencesHelper.getHoroscopeResult(getView().getViewContext());
    }

    private void getHoroscopeFromServer() {
        // The language code from the default locale, for example "en", selects the reading's
        // language.
        String locale = Locale.getDefault().getLanguage();
        Call<HoroscopeResult> call = HoroscopeAppApiClient.getHoroscopeAppApiClient().getHoroscope(locale, "1", horoscope.getId());
        // The call runs asynchronously, so the view may have detached by the time a callback
        // arrives; each branch checks getView first.
        call.enqueue(new Callback<HoroscopeResult>() {
            @Override
            public void onResponse(Call<HoroscopeResult> call, Response<HoroscopeResult> response) {
                        // An error status has no body: it takes the failure path.
                        if (response.body() == null) {
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        if (getView() != null) {
                            // The saved user is read again here, so the sign stored at response
                            // time decides whether the answer is cached as the user's own.
                            User savedUser = PreferencesHelper.getUser(getView().getViewContext());

                            // Only a result for the user's own sign replaces savedResult and the
                            // preference copy.
                            if (savedUser.getHoroscope().getId() == horoscope.getId()) {
                                savedResult = response.body();
                                PreferencesHelper.saveHoroscopeResult(response.body(), getView().getViewContext());
                            }
                                // A result that arrives while a view is attached goes into the
                                // database whatever its sign, so getHoroscopeFromDatabase can find
                                // it later.
                                HoroscopeDBHelper.saveHoroscope(horoscope, response.body());
                                getView().hideLoading();
                                getView().showHoroscopeResult(response.body());
                            }
            }

            @Override
            public void onFailure(Call<HoroscopeResult> call, Throwable t) {
                // Failures, including the empty-body case redirected above, are logged and the
                // view switches from loading to the error state.
                Log.e(TAG, t.getLocalizedMessage() + " " + t.getMessage());
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showError();
                }
            }
        });
    }

    private void getHoroscopeFromDatabase() {
        HoroscopeResult horoscopeResult = HoroscopeDBHelper.getHoroscope(horoscope);

        // A missing or stale database entry falls through to the server.
        if (horoscopeResult != null && isTodaysResult(horoscopeResult.getDate())){
            if (getView() != null) {
                getView().hideLoading();
                getView().showHoroscopeResult(horoscopeResult);
            }
        } else {
            getHoroscopeFromServer();
        }
    }

    /**
     * Uses the default time zone and compares year and day-of-year. A result from 23:59 and a
     * check at 00:01 the next day count as different days. Day 45 of two different years also
     * fails, because the years differ.
     */
    private boolean isTodaysResult(Date savedDate) {
        Date currentDate = new Date();
        Calendar savedCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        savedCal.setTime(savedDate);
        currentCal.setTime(currentDate);

        return savedCal.get(Calendar.YEAR) == currentCal.get(Calendar.YEAR)
                && savedCal.get(Calendar.DAY_OF_YEAR) == currentCal.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * For the user's own sign, a saved result from today is shown directly and anything else goes
     * straight to the server without consulting the database. Other signs try the database first,
     * then the server.
     */
    public void adClosed() {
        if (user.getHoroscope().getId() == horoscope.getId()) {
            if (savedResult != null && isTodaysResult(savedResult.getDate())) {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showHoroscopeResult(savedResult);
                }
            } else {
                getHoroscopeFromServer();
            }
        } else {
            getHoroscopeFromDatabase();
        }
    }
}
