// Stand-in for io.realm.Realm (Realm Java, served as io.realm:realm-android-library, whose native
// library does not load on a desktop JVM or under Robolectric): one in-memory object store for the
// process, opened per thread like Realm, with write transactions, queries and object creation.
// The store lives as long as the application object: Realm.init with another application starts an
// empty one.
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;

public class Realm {
    private static final ThreadLocal<Realm> THREAD_INSTANCE = new ThreadLocal<>();
    private static Context applicationContext;
    private static RealmStore current = new RealmStore();
    private static RealmConfiguration defaultConfiguration;

    final RealmStore store;
    private boolean inTransaction;
    /** Opens of this thread's instance not yet closed; the last close ends it. */
    private int references;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (application != applicationContext) {
            applicationContext = application;
            current = new RealmStore();
        }
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /** The calling thread's instance, counted as one more open; all threads share one store. */
    public static Realm getDefaultInstance() {
        RealmStore store;
        synchronized (Realm.class) {
            store = current;
        }
        Realm realm = THREAD_INSTANCE.get();
        if (realm == null || realm.store != store) {
            realm = new Realm(store);
            THREAD_INSTANCE.set(realm);
        }
        realm.references++;
        return realm;
    }

    /** How many opens of the calling thread's instance are not yet closed. */
    public static synchronized int getLocalInstanceCount(RealmConfiguration configuration) {
        Realm realm = threadInstance(current);
        return realm == null ? 0 : realm.references;
    }

    /** Closes one open; after the last, this instance is unusable and the thread gets a new one. */
    public void close() {
        if (references > 0 && --references == 0) {
            closed = true;
            if (THREAD_INSTANCE.get() == this) {
                THREAD_INSTANCE.remove();
            }
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** The calling thread's instance on the given store, or null if this thread has none. */
    static Realm threadInstance(RealmStore store) {
        Realm realm = THREAD_INSTANCE.get();
        return realm != null && realm.store == store ? realm : null;
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkInTransaction();
        inTransaction = false;
    }

    /**
     * Runs the body inside a transaction. If the body throws, the transaction ends and the exception
     * goes on; changes already made stay, as this stand-in keeps no undo copy.
     */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
    }

    public boolean isEmpty() {
        return store.isEmpty();
    }

    /** Stores a copy of the unmanaged object; the object passed in stays unmanaged. */
    public void insertOrUpdate(RealmObject object) {
        checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.insertOrUpdate(object);
    }

    /** A new stored object of the class, made by its no-argument constructor, with the primary key set. */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkInTransaction();
        Field primaryKey = RealmStore.primaryKey(clazz);
        if (primaryKey == null) {
            throw new IllegalStateException("'" + clazz.getSimpleName() + "' does not have a primary key defined");
        }
        E object = RealmStore.newInstance(clazz);
        RealmStore.write(primaryKey, object, primaryKeyValue);
        store.add(object);
        return object;
    }
}
