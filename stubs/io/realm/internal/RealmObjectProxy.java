// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java), the interface of the generated proxy
// classes. The in-memory store hands out the model objects themselves, never a proxy.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
