package stubs;

import java.io.IOException;

/**
 * Starts the two server stand-ins once, on free local ports, and points the app's API settings
 * (the system properties horoscope.api.url and autopromo.api.url) at them.
 */
public class LocalServers {
    public static HoroscopeServer horoscopeServer;
    public static PromoServer promoServer;

    public static synchronized void start() throws IOException {
        if (horoscopeServer == null) {
            horoscopeServer = new HoroscopeServer();
            horoscopeServer.start(0);
            promoServer = new PromoServer();
            promoServer.start(0);
            System.setProperty("horoscope.api.url", horoscopeServer.getUrl());
            System.setProperty("autopromo.api.url", promoServer.getUrl());
        }
    }
}
