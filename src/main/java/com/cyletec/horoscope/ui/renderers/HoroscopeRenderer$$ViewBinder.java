/*
 * Binds HoroscopeRenderer's view fields from an inflated row and routes clicks on the row layout
 * to the renderer. bind looks up each required view by id, casts it to the field's type and
 * assigns it. unbind nulls the same three fields so the renderer drops its view references.
 */
package com.cyletec.horoscope.ui.renderers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cyletec.horoscope.R;

public class HoroscopeRenderer$$ViewBinder<T extends com.cyletec.horoscope.ui.renderers.HoroscopeRenderer> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error raised when the id is not found in the
    // layout.
    view = finder.findRequiredView(source, R.id.horoscopeImage, "field 'horoscopeImage'");
    target.horoscopeImage = finder.castView(view, R.id.horoscopeImage, "field 'horoscopeImage'");
    view = finder.findRequiredView(source, R.id.horoscopeName, "field 'horoscopeName'");
    target.horoscopeName = finder.castView(view, R.id.horoscopeName, "field 'horoscopeName'");
    view = finder.findRequiredView(source, R.id.horoscopeLayout, "field 'horoscopeLayout' and method 'onHoroscopeClicked'");
    // The layout field is typed as a plain View, so it is assigned without a cast.
    target.horoscopeLayout = view;
    // The debouncing listener drops clicks that follow in quick succession before forwarding to
    // onHoroscopeClicked.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHoroscopeClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    target.horoscopeImage = null;
    target.horoscopeName = null;
    target.horoscopeLayout = null;
  }
}
