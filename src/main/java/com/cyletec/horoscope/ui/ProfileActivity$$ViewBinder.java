/*
 * Wires ProfileActivity to its layout. It stores the notifications switch in the activity's field
 * and sends clicks on the don't-know-sign and save buttons to their handlers; unbind clears the
 * field again.
 */
package com.cyletec.horoscope.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyletec.horoscope.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base activity's views are bound first. findRequiredView fails with the given description
    // when an id is missing from the layout.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.notificationsSwitch, "field 'notificationsSwitch'");
    target.notificationsSwitch = finder.castView(view, R.id.notificationsSwitch, "field 'notificationsSwitch'");
    view = finder.findRequiredView(source, R.id.dontKnowSignBt, "method 'onDontKnowSignBtClicked'");
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDontKnowSignBtClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.saveBt, "method 'onSaveBtClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSaveBtClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.notificationsSwitch = null;
  }
}
