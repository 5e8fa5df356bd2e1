/*
 * Keeps each store only in memory, inside its RealmConfiguration object, unlike Realm, which
 * writes to a file. Data therefore lasts only as long as that configuration object.
 */
package io.realm;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.realm.annotations.PrimaryKey;

/**
 * Stand-in for Realm (Realm is not served at this API, and its engine is native Android code): an
 * in-memory store per configuration. Writes are staged inside a transaction and applied on commit;
 * objects are keyed by their {@link PrimaryKey} field, so a write with a stored key replaces it.
 */
public class Realm {
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private Map<Class<?>, Map<Object, RealmObject>> transaction;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration() first");
        }
        return new Realm(defaultConfiguration);
    }

    /**
     * Copies the committed objects when called. Later commits and the open transaction's writes
     * are not seen, unlike Realm's live results.
     */
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        ArrayList<E> objects = new ArrayList<>();
        synchronized (configuration.store) {
            Map<Object, RealmObject> table = configuration.store.get(clazz);
            if (table != null) {
                for (RealmObject object : table.values()) {
                    objects.add(clazz.cast(object));
                }
            }
        }
        return new RealmQuery<>(clazz, objects);
    }

    public void beginTransaction() {
        transaction = new HashMap<>();
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (transaction == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        // Returns a plain copy: later changes to it are not stored, unlike the managed object
        // Realm returns.
        E copy = copy(object);
        table(transaction, object.getClass()).put(read(primaryKey(object.getClass()), copy), copy);
        return copy;
    }

    public void commitTransaction() {
        synchronized (configuration.store) {
            for (Map.Entry<Class<?>, Map<Object, RealmObject>> written : transaction.entrySet()) {
                table(configuration.store, written.getKey()).putAll(written.getValue());
            }
        }
        transaction = null;
    }

    public void cancelTransaction() {
        transaction = null;
    }

    public void close() {
    }

    private static Map<Object, RealmObject> table(Map<Class<?>, Map<Object, RealmObject>> tables,
                                                  Class<?> clazz) {
        Map<Object, RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Field field : object.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(object.getClass() + " can't be copied", e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz + " has no @PrimaryKey field");
    }

    static Field field(Class<?> clazz, String name) {
        try {
            return clazz.getDeclaredField(name);
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid field name '" + name + "' in " + clazz, e);
        }
    }

    static Object read(Field field, Object object) {
        try {
            field.setAccessible(true);
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
