/*
 * Realm runs this migration when the stored schema is older; it reads the schema and changes
 * nothing.
 */
package com.raldator.countdowntolife_android.util;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class DataRealmMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.getSchema();
    }
}
