package com.cyletec.horoscope.models;

import com.pedrogomez.renderers.ListAdapteeCollection;

import java.util.List;

/**
 * Horoscope collection. Its a implementation of List for recyclerView adapter.
 */
public class HoroscopeCollection extends ListAdapteeCollection<Horoscope> {

    /**
     * Hands the list to ListAdapteeCollection so the renderers adapter can show it.
     */
    public HoroscopeCollection(List<Horoscope> horoscopes) {
        super(horoscopes);
    }

}
