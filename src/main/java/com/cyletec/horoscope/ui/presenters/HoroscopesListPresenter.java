/*
 * Loads the list of signs from StaticDataHelper and passes it to the attached list view, showing
 * the loading indicator before the load and hiding it after.
 */
package com.cyletec.horoscope.ui.presenters;

import com.cyletec.horoscope.models.Horoscope;
import com.cyletec.horoscope.ui.views.HoroscopesListView;
import com.cyletec.horoscope.utils.StaticDataHelper;

import java.util.ArrayList;

public class HoroscopesListPresenter extends BasePresenter<HoroscopesListView> {
    private ArrayList<Horoscope> horoscopes;

    @Override
    public void onViewAttached() {
        getView().initUi();
    }

    /**
     * A view must be attached on entry, because showLoading and the context lookup run before the
     * null check.
     */
    public void getHoroscopes() {
        getView().showLoading();
        horoscopes = StaticDataHelper.getInstance(getView().getViewContext()).getHoroscopes();

        if (getView() != null) {
            getView().hideLoading();
            getView().showHoroscopes(horoscopes);
        }
    }
}
