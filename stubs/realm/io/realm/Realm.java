/*
 * Stand-in for Realm's database (io.realm), whose library needs a device's native code. It keeps
 * the objects of the running app in memory, with only the members the app calls.
 */
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private static final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
    private static Context app;
    private static final Realm instance = new Realm();

    /**
     * The data belongs to the app that opened it: a new app starts with none, as after installing.
     */
    public static synchronized void init(Context context) {
        if (context.getApplicationContext() != app) {
            app = context.getApplicationContext();
            tables.clear();
        }
    }

    public static Realm getDefaultInstance() {
        if (app == null) {
            throw new IllegalStateException("Call Realm.init(Context) before getDefaultInstance()");
        }
        return instance;
    }

    static synchronized List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    /**
     * Stores and returns the object itself, even outside a transaction, unlike Realm, which throws
     * there and returns a managed copy.
     */
    public <E extends RealmObject> E copyToRealm(E object) {
        table(object.getClass()).add(object);
        return object;
    }

    /** The stored objects stay for the next instance, as they would on disk. */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }
}
