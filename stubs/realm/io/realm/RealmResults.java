/*
 * Stand-in for Realm's query results (see Realm.java): live, like Realm's, they always hold the
 * stored objects that match their query, and cannot be changed as a list.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    @Override
    public E get(int index) {
        return query.find().get(index);
    }

    @Override
    public int size() {
        return query.find().size();
    }

    public boolean load() {
        return true;
    }

    /**
     * Needs no write transaction, unlike Realm, which throws outside one.
     */
    public boolean deleteAllFromRealm() {
        List<E> found = query.find();
        for (E object : found) {
            Realm.table(object.getClass()).remove(object);
        }
        return !found.isEmpty();
    }
}
