package io.realm;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm's configuration (Realm is not served at this API, and its engine is native).
 * Each configuration owns one in-memory store: per model class, the stored objects by primary key.
 */
public class RealmConfiguration {
    final Map<Class<?>, Map<Object, RealmObject>> store = new HashMap<>();

    public static class Builder {
        public Builder(Context context) {
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
