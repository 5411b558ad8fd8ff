/*
 * Replaces DBFlow 4's DatabaseDefinition (com.raizlabs.android.dbflow.config): working replacement
 * on android.database.sqlite. The app's generated definition of each @Database extends it: it adds
 * one adapter per table and the migrations. The database file is "<name>.db" at the definition's
 * version: on create every table is made from its adapter's creation query; on upgrade the tables
 * are made (IF NOT EXISTS) and each migration with installed version < its version <= new version
 * runs, in order of version, inside the upgrade's transaction.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public abstract class DatabaseDefinition {
    private final Map<Class<?>, ModelAdapter> modelAdapters = new LinkedHashMap<>();
    private final TreeMap<Integer, List<BaseMigration>> migrations = new TreeMap<>();
    private SQLiteOpenHelper openHelper;
    private DatabaseWrapper writableDatabase;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected <T> void addModelAdapter(ModelAdapter<T> modelAdapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(modelAdapter.getModelClass(), this);
        modelAdapters.put(modelAdapter.getModelClass(), modelAdapter);
    }

    protected void addMigration(int version, BaseMigration migration) {
        List<BaseMigration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    /** The model classes of this database's tables. */
    public List<Class<?>> getModelClasses() {
        return new ArrayList<>(modelAdapters.keySet());
    }

    @SuppressWarnings("unchecked")
    <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        return modelAdapters.get(table);
    }

    /** Opens (creating or upgrading) the database file in the context's database folder. */
    synchronized void open(Context context) {
        close();
        openHelper = new SQLiteOpenHelper(context, getDatabaseName() + ".db", null, getDatabaseVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(new DatabaseWrapper(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                DatabaseWrapper wrapper = new DatabaseWrapper(db);
                createTables(wrapper);
                for (Map.Entry<Integer, List<BaseMigration>> entry
                        : migrations.subMap(oldVersion, false, newVersion, true).entrySet()) {
                    for (BaseMigration migration : entry.getValue()) {
                        migration.migrate(wrapper);
                    }
                }
            }
        };
        writableDatabase = new DatabaseWrapper(openHelper.getWritableDatabase());
    }

    private synchronized void close() {
        if (openHelper != null) {
            try {
                openHelper.close();
            } catch (RuntimeException ignored) {
                // already closed with its file
            }
            openHelper = null;
            writableDatabase = null;
        }
    }

    private void createTables(DatabaseWrapper wrapper) {
        for (ModelAdapter adapter : modelAdapters.values()) {
            wrapper.execSQL(adapter.getCreationQuery());
        }
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (writableDatabase == null) {
            throw new InvalidDBConfiguration("Database " + getDatabaseName()
                    + " is not open: call FlowManager.init(context) first");
        }
        return writableDatabase;
    }
}
