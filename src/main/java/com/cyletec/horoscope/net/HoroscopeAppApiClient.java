package com.cyletec.horoscope.net;

import com.cyletec.horoscope.Constants;
import com.cyletec.horoscope.models.HoroscopeResult;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Implementation of Retrofit to create a service with the app API to get the results
 * of horoscopes.
 */
public class HoroscopeAppApiClient {
    private static final String API_URL = System.getProperty("horoscope.api.url", "http://horoscope-api.example");
    /**
     * Created on the first call and then reused for every request.
     */
    private static HoroscopeAppApiInterface sHoroscopeAppService;

    /**
     * Get API Service
     *
     * @return API service.
     */
    public static HoroscopeAppApiInterface getHoroscopeAppApiClient() {
        if (sHoroscopeAppService == null) {
            // Gson turns the JSON response into a HoroscopeResult. The lang, weekday and horoscope
            // arguments are sent as query parameters with those names.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            sHoroscopeAppService = retrofit.create(HoroscopeAppApiInterface.class);
        }
        return sHoroscopeAppService;
    }

    /**
     * Our App API interface.
     */
    public interface HoroscopeAppApiInterface {

        /**
         * Get horoscope result.
         *
         * @param lang       Horoscope response language.
         * @param weekday    Weekday to get the horoscope.
         * @param horoscope  Horoscope id.
         * @return           HoroscopeResult.
         */
        @GET(Constants.JSON_PATH)
        Call<HoroscopeResult> getHoroscope(@Query("lang") String lang,
                                           @Query("weekday") String weekday,
                                           @Query("horoscope") int horoscope);
    }
}
