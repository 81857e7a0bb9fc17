// Stand-in for io.realm.RealmObject (Realm Java): base class of the stored models. A stored object is
// the row itself, so setters called inside a transaction change the stored data.
package io.realm;

public abstract class RealmObject {
    /** The store holding this object; null while it is unmanaged. */
    transient RealmStore store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        Realm realm = Realm.threadInstance(store);
        if (realm == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        realm.checkInTransaction();
        if (!store.remove(this)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
    }
}
