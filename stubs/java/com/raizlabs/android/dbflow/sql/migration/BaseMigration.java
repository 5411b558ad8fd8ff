/*
 * Replaces DBFlow 4's BaseMigration (com.raizlabs.android.dbflow.sql.migration): working
 * replacement. The database definition runs migrate() on upgrade, inside the upgrade's transaction,
 * for each migration whose version is above the installed one and at most the new one.
 */
package com.raizlabs.android.dbflow.sql.migration;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public abstract class BaseMigration {

    public abstract void migrate(DatabaseWrapper database);
}
