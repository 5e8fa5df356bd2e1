/*
 * Binds the banner ad view shared by the screens: bind looks it up in the inflated layout and
 * fails if the layout lacks adView, and unbind drops the reference.
 */
package com.cyletec.horoscope.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cyletec.horoscope.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adView, "field 'adView'");
    target.adView = finder.castView(view, R.id.adView, "field 'adView'");
  }

  @Override public void unbind(T target) {
    target.adView = null;
  }
}
