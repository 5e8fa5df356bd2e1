/*
 * Persists the current user and the last horoscope result as Gson JSON strings under two keys in
 * one private SharedPreferences file, and reads them back as objects. Saving a user whose
 * horoscope id differs from the stored one first clears the saved result, so a cached reading does
 * not survive a sign change. Writes use commit, which returns only after the data is written.
 */
package com.cyletec.horoscope.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.cyletec.horoscope.models.HoroscopeResult;
import com.cyletec.horoscope.models.User;

public class PreferencesHelper {
    private static final String PREFS_NAME = "hosroscope_prefs";
    private static final String USER_KEY = "user_key";
    private static final String HOROSCOPE_RESULT_KEY = "horoscope_result_key";

    /**
     * Needs a non-null horoscope on the new user and on any stored user, or the id comparison
     * throws. Ids are compared as ints: stored 3 against new 4 clears the result, while equal ids
     * keep it.
     */
    public static void saveUser(User user, Context context) {
        User previousUser = getUser(context);
        if (previousUser != null && previousUser.getHoroscope().getId() != user.getHoroscope().getId()) {
            saveHoroscopeResult(null, context);
        }
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = null;
        Gson gson = new Gson();
        json = gson.toJson(user);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(USER_KEY, json);
        editor.commit();
    }

    /**
     * Returns null when no user was ever saved. Unlike getHoroscopeResult, malformed JSON is not
     * caught here, so the Gson exception propagates.
     */
    public static User getUser(Context context) {
        User userObject = null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = settings.getString(USER_KEY, null);
        if (json != null) {
            Gson gson = new Gson();
            userObject = gson.fromJson(json, User.class);
        }
        return userObject;
    }

    public static void saveHoroscopeResult(HoroscopeResult horoscopeResult, Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = null;
        if (horoscopeResult != null) {
            Gson gson = new Gson();
            json = gson.toJson(horoscopeResult);
        }
        SharedPreferences.Editor editor = settings.edit();
        // Putting a null json removes the key, and getHoroscopeResult then reads it as null.
        editor.putString(HOROSCOPE_RESULT_KEY, json);
        editor.commit();
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON fails to parse.
     */
    public static HoroscopeResult getHoroscopeResult(Context context) {
        HoroscopeResult horoscopeResultObject = null;
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String json = settings.getString(HOROSCOPE_RESULT_KEY, null);
        if (json != null) {
            try {
                Gson gson = new Gson();
                horoscopeResultObject = gson.fromJson(json, HoroscopeResult.class);
            } catch (Exception e) {
                // Unreadable stored data is treated as no result
            }
        }
        return horoscopeResultObject;
    }
}
