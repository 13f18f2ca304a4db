/*
 * Stand-in for Realm's query results (see Realm.java): the objects found when the query ran.
 */
package io.realm;

import java.util.ArrayList;

public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    public boolean load() {
        return true;
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = !isEmpty();
        for (E object : this) {
            Realm.table(object.getClass()).remove(object);
        }
        clear();
        return deleted;
    }
}
