/*
 * Server script path for the horoscope JSON, and the autopromo show limit.
 */
package com.cyletec.horoscope;

public class Constants {

    public static final String JSON_PATH = "/apps/horoscope/horoscope-generator.php";

    public static final int AUTOPROMO_DIALOG_COUNT = 3;
}
