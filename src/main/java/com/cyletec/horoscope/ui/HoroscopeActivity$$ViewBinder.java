/*
 * Extends the base binding with the result screen's views. After the parent binds the banner ad,
 * bind looks up the four text views and the loading and content layouts, failing on any that the
 * layout lacks. unbind clears them after the parent clears its own field.
 */
package com.cyletec.horoscope.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.cyletec.horoscope.R;

public class HoroscopeActivity$$ViewBinder<T extends HoroscopeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.loveText, "field 'loveTextView'");
    target.loveTextView = finder.castView(view, R.id.loveText, "field 'loveTextView'");
    view = finder.findRequiredView(source, R.id.moneyText, "field 'moneyTextView'");
    target.moneyTextView = finder.castView(view, R.id.moneyText, "field 'moneyTextView'");
    view = finder.findRequiredView(source, R.id.healthText, "field 'healthTextView'");
    target.healthTextView = finder.castView(view, R.id.healthText, "field 'healthTextView'");
    view = finder.findRequiredView(source, R.id.horoscopeLayout, "field 'horoscopeLayout'");
    // Stored without a cast because these two fields are plain View.
    target.horoscopeLayout = view;
    view = finder.findRequiredView(source, R.id.loadingLayout, "field 'loadingLayout'");
    target.loadingLayout = view;
    view = finder.findRequiredView(source, R.id.numbersText, "field 'numbersTextView'");
    target.numbersTextView = finder.castView(view, R.id.numbersText, "field 'numbersTextView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.loveTextView = null;
    target.moneyTextView = null;
    target.healthTextView = null;
    target.horoscopeLayout = null;
    target.loadingLayout = null;
    target.numbersTextView = null;
  }
}
