// Stand-in for io.realm.RealmMigration (Realm Java): the migration callback of a configuration.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
