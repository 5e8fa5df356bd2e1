/*
 * Maps a birth month and day to an entry in the shared horoscope list that StaticDataHelper
 * builds. Each branch tests one date span that crosses a month boundary and returns a fixed list
 * position. The result therefore depends on that list's order.
 */
package com.cyletec.horoscope.utils;

import android.content.Context;

import com.cyletec.horoscope.models.Horoscope;

import java.util.ArrayList;

public class HoroscopeCalculator {
    /**
     * Expects a month from 1 to 12 and a day within that month. Any pair that no span covers, such
     * as month 13, day 0 or February 30, falls through and returns null. The list needs at least
     * twelve entries or get throws. Example: month 2, day 18 fails the Capricorn and Aquarius
     * tests, matches the first half of the Pisces test, and returns position 11.
     */
    public static Horoscope getHoroscopeFromDate(Context context, int month, int day) {
        ArrayList<Horoscope> horoscopes = StaticDataHelper.getInstance(context).getHoroscopes();
        Horoscope horoscope = null;
        // Capricorn is the only span that wraps the year end, so its test checks December 22 to 31
        // and January 1 to 19 separately.
        if ((month == 12 && day >= 22 && day <= 31) || (month == 1 && day >= 1 && day <= 19)) {
            // Capricorn
            horoscope = horoscopes.get(9);
        } else if ((month == 1 && day >= 20 && day <= 31) || (month == 2 && day >= 1 && day <= 17)) {
            // Aquarius
            horoscope = horoscopes.get(10);
        } else if ((month == 2 && day >= 18 && day <= 29) || (month == 3 && day >= 1 && day <= 19)) {
            // Pisces
            horoscope = horoscopes.get(11);
        } else if ((month == 3 && day >= 20 && day <= 31) || (month == 4 && day >= 1 && day <= 19)) {
            // Aries
            horoscope = horoscopes.get(0);
        } else if ((month == 4 && day >= 20 && day <= 30) || (month == 5 && day >= 1 && day <= 20)) {
            // Taurus
            horoscope = horoscopes.get(1);
        } else if ((month == 5 && day >= 21 && day <= 31) || (month == 6 && day >= 1 && day <= 20)) {
            // Gemini
            horoscope = horoscopes.get(2);
        } else if ((month == 6 && day >= 21 && day <= 30) || (month == 7 && day >= 1 && day <= 22)) {
            // Cancer
            horoscope = horoscopes.get(3);
        } else if ((month == 7 && day >= 23 && day <= 31) || (month == 8 && day >= 1 && day <= 22)) {
            // Leo
            horoscope = horoscopes.get(4);
        } else if ((month == 8 && day >= 23 && day <= 31) || (month == 9 && day >= 1 && day <= 22)) {
            // Virgo
            horoscope = horoscopes.get(5);
        } else if ((month == 9 && day >= 23 && day <= 30) || (month == 10 && day >= 1 && day <= 22)) {
            // Libra
            horoscope = horoscopes.get(6);
        } else if ((month == 10 && day >= 23 && day <= 31) || (month == 11 && day >= 1 && day <= 21)) {
            // Scorpio
            horoscope = horoscopes.get(7);
        } else if ((month == 11 && day >= 22 && day <= 30) || (month == 12 && day >= 1 && day <= 21)) {
            // Sagittarius
            horoscope = horoscopes.get(8);
        }
        // Null here means no branch matched, and callers must handle it.
        return horoscope;
    }
}
