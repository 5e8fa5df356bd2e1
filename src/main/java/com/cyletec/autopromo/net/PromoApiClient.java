package com.cyletec.autopromo.net;

import com.cyletec.autopromo.models.AppInfo;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Implementation of Retrofit to create a service with the promo API that chooses an app to
 * promote.
 */
public class PromoApiClient {
    private static final String API_URL = System.getProperty("autopromo.api.url", "http://autopromo-api.example");
    /**
     * Created on the first call and then reused for every request.
     */
    private static PromoApiInterface sPromoService;

    public static PromoApiInterface getPromoApiClient() {
        if (sPromoService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(API_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            sPromoService = retrofit.create(PromoApiInterface.class);
        }
        return sPromoService;
    }

    public interface PromoApiInterface {

        /**
         * Get an app to promote.
         *
         * @param packageName The asking app's package, which is never the one promoted.
         * @param lang        Language of the title and description.
         * @return            AppInfo.
         */
        @GET("/apps/autopromo/promo.php")
        Call<AppInfo> getImages(@Query("package") String packageName,
                                @Query("lang") String lang);
    }
}
