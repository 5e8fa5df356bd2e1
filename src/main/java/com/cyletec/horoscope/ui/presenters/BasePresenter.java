package com.cyletec.horoscope.ui.presenters;

import com.cyletec.horoscope.ui.views.BaseView;

/**
 * Keeps the view between attachView and detachView; getView() is null outside that time.
 */
public abstract class BasePresenter<V extends BaseView> {
    private V view;

    public void attachView(V view) {
        this.view = view;
        onViewAttached();
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public abstract void onViewAttached();
}
