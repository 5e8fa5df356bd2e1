/*
 * Supplies the renderers library with a single HoroscopeRenderer prototype that carries the click
 * listener, and maps every Horoscope to that renderer class. The constructor builds the prototype
 * list and registers it with setPrototypes.
 */
package com.cyletec.horoscope.ui.renderers;

import android.content.Context;

import com.pedrogomez.renderers.Renderer;
import com.pedrogomez.renderers.RendererBuilder;
import com.cyletec.horoscope.models.Horoscope;

import java.util.LinkedList;
import java.util.List;

/**
 * HoroscopeRendererBuilder
 * <p/>
 * * RendererBuilder based on the RendererBuilder class.
 */
public class HoroscopeRendererBuilder extends RendererBuilder<Horoscope> {
    public HoroscopeRendererBuilder(Context context, HoroscopeRenderer.OnHoroscopeClicked onHoroscopeClicked) {
        // Prototypes are registered during construction, so the listener passed here is the one
        // the prototype carries.
        List<Renderer<Horoscope>> prototypes = getPrototypes(context, onHoroscopeClicked);
        setPrototypes(prototypes);
    }

    /**
     * Every Horoscope maps to the same renderer class, whatever its content.
     */
    @Override protected Class getPrototypeClass(Horoscope content) {
        return HoroscopeRenderer.class;
    }

    private List<Renderer<Horoscope>> getPrototypes(Context context, HoroscopeRenderer.OnHoroscopeClicked onHoroscopeClicked) {
        List<Renderer<Horoscope>> prototypes = new LinkedList<>();

        HoroscopeRenderer horoscopeRenderer = new HoroscopeRenderer(context);
        // The row click listener is set on the prototype before it is added to the list.
        horoscopeRenderer.setListener(onHoroscopeClicked);

        prototypes.add(horoscopeRenderer);

        return prototypes;
    }
}
