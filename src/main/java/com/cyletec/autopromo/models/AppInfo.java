/*
 * Carries one promoted app as read from the promo server's reply. There are getters only, so the
 * Gson converter fills each field from the reply key of the same name.
 */
package com.cyletec.autopromo.models;

/**
 * An app to promote, as the promo server sends it.
 */
public class AppInfo {
    private String packageName;
    private String title;
    private String description;
    private String imageURL;
    private String promoURL;

    public String getPackageName() {
        return packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageURL() {
        return imageURL;
    }

    public String getPromoURL() {
        return promoURL;
    }
}
