/*
 * Draws one Horoscope as a list row. It inflates the row layout, binds its views through
 * ButterKnife and, on each render, sets the name, image and selected state from the current
 * content. Clicks on the row layout reach onHoroscopeClicked through the generated binder, which
 * hands the current Horoscope to the listener if one is set. setUpView and hookListeners stay
 * empty because view binding and click wiring both happen in inflate.
 */
package com.cyletec.horoscope.ui.renderers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pedrogomez.renderers.Renderer;
import com.cyletec.horoscope.R;
import com.cyletec.horoscope.models.Horoscope;

/**
 * HoroscopeRenderer
 * <p/>
 * * Renderer that knows how to render one Horoscope.
 */
public class HoroscopeRenderer extends Renderer<Horoscope> {

    /**
     * These fields are package-private so the generated binder in the same package can assign
     * them.
     */
    @Bind(R.id.horoscopeName)
    TextView horoscopeName;

    @Bind(R.id.horoscopeImage)
    ImageView horoscopeImage;

    @Bind(R.id.horoscopeLayout)
    View horoscopeLayout;

    private Context context;
    private OnHoroscopeClicked listener;

    public HoroscopeRenderer(Context context) {
        this.context = context;
    }

    @Override
    protected void setUpView(View rootView) {
        //No need to apply any logic here.
    }

    @Override
    protected void hookListeners(View rootView) {
        //No need to apply any listener here, we have annotations.
    }

    public void setListener(OnHoroscopeClicked listener) {
        this.listener = listener;
    }

    @Override
    protected View inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false leaves attaching the row to its parent to the caller.
        View inflatedView = inflater.inflate(R.layout.fragment_horoscope_page, parent, false);
        // Binding must happen here, before render reads the fields.
        ButterKnife.bind(this, inflatedView);
        return inflatedView;
    }

    @Override
    public void render() {
        Horoscope horoscope = getContent();
        horoscopeName.setText(horoscope.getName());
        horoscopeImage.setImageResource(horoscope.getDrawableResId());
        // The row's selected state mirrors the model flag, so the layout can style the chosen
        // sign.
        horoscopeLayout.setSelected(horoscope.isSelected());
    }

    @OnClick(R.id.horoscopeLayout)
    void onHoroscopeClicked(){
        // Without a listener a click does nothing.
        if (listener != null){
            listener.onHoroscopeClicked(getContent());
        }
    }

    public interface OnHoroscopeClicked {
        void onHoroscopeClicked(Horoscope horoscope);
    }
}
