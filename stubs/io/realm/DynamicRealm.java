// Stand-in for io.realm.DynamicRealm (Realm Java): the Realm handed to a migration. The in-memory
// store always starts empty at the configured version, so no migration runs and none is made.
package io.realm;

public final class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    private DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
