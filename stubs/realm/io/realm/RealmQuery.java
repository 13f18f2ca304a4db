/*
 * Stand-in for Realm's query (see Realm.java): filters the stored objects by a field's value.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final RealmResults<E> results = new RealmResults<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        for (RealmObject object : Realm.table(clazz)) {
            results.add(clazz.cast(object));
        }
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (int i = results.size() - 1; i >= 0; i--) {
                if (!Objects.equals(field.get(results.get(i)), value)) {
                    results.remove(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Invalid field name: " + fieldName, e);
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return results;
    }

    public RealmResults<E> findAllAsync() {
        return results;
    }
}
