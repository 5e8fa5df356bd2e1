/*
 * Connects the welcome screen's start button to the activity's startBtClicked method once the base
 * binder has bound its own views; unbinding only defers to the base binder.
 */
package com.cyletec.horoscope.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyletec.horoscope.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the given description if the layout has no R.id.startBt, so a
    // missing button shows up when the activity binds.
    view = finder.findRequiredView(source, R.id.startBt, "method 'startBtClicked'");
    // The debouncing listener drops rapid repeat taps, so one double tap does not trigger
    // startBtClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startBtClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
