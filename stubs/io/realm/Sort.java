// Stand-in for io.realm.Sort (Realm Java; its native library does not load on a desktop JVM or under
// Robolectric): the two sort orders.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
