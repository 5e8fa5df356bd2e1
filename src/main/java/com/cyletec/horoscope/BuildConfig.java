package com.cyletec.horoscope;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.cyletec.dailyhoroscopefree";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "horoscope";
  public static final int VERSION_CODE = 9;
  public static final String VERSION_NAME = "1.5";
}
