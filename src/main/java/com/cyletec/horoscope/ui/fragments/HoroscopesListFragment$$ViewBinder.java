/*
 * Assigns the horoscopes_rv RecyclerView to HoroscopesListFragment.horoscopesRV and sets it back
 * to null on unbind, so the field holds a view only between bind and unbind.
 */
package com.cyletec.horoscope.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.cyletec.horoscope.R;

public class HoroscopesListFragment$$ViewBinder<T extends HoroscopesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horoscopes_rv, "field 'horoscopesRV'");
    // castView converts the found view to the field's RecyclerView type and reports the field
    // description if the cast fails.
    target.horoscopesRV = finder.castView(view, R.id.horoscopes_rv, "field 'horoscopesRV'");
  }

  @Override
  public void unbind(T target) {
    target.horoscopesRV = null;
  }
}
