/*
 * Builds the horoscope list on first use from two parallel resource arrays, one of names and one
 * of images, and hands that same list to every caller. Each position in the name array becomes the
 * horoscope's id, which HoroscopeCalculator indexes by and PreferencesHelper compares.
 */
package com.cyletec.horoscope.utils;

import android.content.Context;
import android.content.res.TypedArray;

import com.cyletec.horoscope.R;
import com.cyletec.horoscope.models.Horoscope;

import java.util.ArrayList;

public class StaticDataHelper {

    private static TypedArray signsImages;
    private static TypedArray signsNames;
    private static ArrayList<Horoscope> horoscopes;

    static StaticDataHelper instance = null;

    /**
     * The first caller's Context loads the resources. Later calls ignore their argument and reuse
     * the existing instance.
     */
    public static StaticDataHelper getInstance(Context context) {
        if (instance == null) {
            instance = new StaticDataHelper(context);
        }
        return instance;
    }

    private StaticDataHelper(Context context) {
        signsImages = context.getResources().obtainTypedArray(R.array.horoscopes_images);
        signsNames = context.getResources().obtainTypedArray(R.array.horoscopes);

        ArrayList<Horoscope> tempHoroscopes = new ArrayList<>();
        // The loop is bounded by the name array, so the image array needs matching positions. An
        // image entry that is not a resource yields id 0.
        for (int i = 0; i < signsNames.length(); i++) {
            Horoscope horoscope = new Horoscope();
            horoscope.setId(i);
            horoscope.setName(signsNames.getString(i));
            horoscope.setDrawableResId(signsImages.getResourceId(i, 0));
            tempHoroscopes.add(horoscope);
        }
        // TypedArrays must be released after use. The fields are not read again once the list has
        // been built.
        signsImages.recycle();
        signsNames.recycle();
        horoscopes = tempHoroscopes;
    }

    /**
     * Returns the shared list itself, so a change made by any caller is seen by all callers.
     */
    public ArrayList<Horoscope> getHoroscopes() {
        return horoscopes;
    }
}
