package com.cyletec.horoscope.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class CountryHelper {
    /**
     * ISO codes of the European Union and the rest of the European Economic Area.
     */
    private static final List<String> EUROPEAN_COUNTRIES = Arrays.asList("AT", "BE", "BG", "HR",
            "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT",
            "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", "IS", "LI", "NO");

    /**
     * The device's country is its SIM's; without a SIM country it is the locale's.
     */
    public static boolean isEuropeanCountry(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String country = telephonyManager != null ? telephonyManager.getSimCountryIso() : null;
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return EUROPEAN_COUNTRIES.contains(country.toUpperCase(Locale.US));
    }
}
