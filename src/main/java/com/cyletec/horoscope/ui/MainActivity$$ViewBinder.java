/*
 * Wires the main screen's three buttons to its click methods, on top of the base banner-ad
 * binding; each button must exist in the layout or binding fails.
 */
package com.cyletec.horoscope.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyletec.horoscope.R;

public class MainActivity$$ViewBinder<T extends MainActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.profileBt, "method 'onProfileBtClicked'");
    // The debouncing listener ignores repeat clicks that arrive before clicking is re-enabled
    // after the first, so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onProfileBtClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.dailyHoroscopeBt, "method 'onDailyHoroscopeBtClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDailyHoroscopeBtClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.horoscopeBt, "method 'onHoroscopesBtClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHoroscopesBtClicked();
      }
    });
  }

  /**
   * Only the parent's field needs clearing, since this binder keeps no view references of its own.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
