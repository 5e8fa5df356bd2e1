package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's query (Realm is not served at this API, and its engine is native): filters
 * the stored objects of one class by field values.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<E> matches;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.matches = objects;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = Realm.field(clazz, fieldName);
        List<E> kept = new ArrayList<>();
        for (E object : matches) {
            if (value.equals(Realm.read(field, object))) {
                kept.add(object);
            }
        }
        return new RealmQuery<>(clazz, kept);
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }
}
