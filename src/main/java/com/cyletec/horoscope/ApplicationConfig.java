/*
 * Sets up crash reporting, the Facebook SDK and the default Realm configuration when the process
 * starts, and lazily builds one shared Google Analytics tracker.
 */
package com.cyletec.horoscope;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;

public class ApplicationConfig extends MultiDexApplication {

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER,
		ECOMMERCE_TRACKER,
	}

	private Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		// init runs before activateApp, so the Facebook SDK is initialized before app events are
		// logged.
		init();
		AppEventsLogger.activateApp(this);
	}

	private void init() {
		Context context = getApplicationContext();
		Fabric.with(this, new Crashlytics());
		FacebookSdk.sdkInitialize(context);
		// Realm.getDefaultInstance() calls, such as those in HoroscopeDBHelper, rely on this
		// default configuration being set first.
		RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(this).build();
		Realm.setDefaultConfiguration(realmConfiguration);
	}

	/**
	 * Synchronized so that concurrent first calls create only one tracker, and later calls return
	 * the cached one.
	 */
	synchronized public Tracker getDefaultTracker() {
		if (mTracker == null) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			analytics.setLocalDispatchPeriod(15);
			mTracker = analytics.newTracker(R.xml.global_tracker);
		}
		return mTracker;
	}
}
