package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * Plain stand-in for the Crashlytics kit (not served): it sends no crash reports.
 */
public class Crashlytics extends Kit {
}
