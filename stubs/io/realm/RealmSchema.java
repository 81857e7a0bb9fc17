// Stand-in for io.realm.RealmSchema (Realm Java): the schema a migration reads. The code only asks
// for it and calls nothing on it.
package io.realm;

public final class RealmSchema {
    RealmSchema() {
    }
}
