/*
 * Replaces DBFlow 4's FlowManager (com.raizlabs.android.dbflow.config): working replacement.
 * init(context) loads the app's com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder by name,
 * which registers the app's databases, and opens each of them (creating its tables).
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public final class FlowManager {
    private static final String GENERATED_HOLDER =
            "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static synchronized void init(Context context) {
        if (holder == null) {
            try {
                holder = (DatabaseHolder) Class.forName(GENERATED_HOLDER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new InvalidDBConfiguration("Cannot load " + GENERATED_HOLDER + ": " + e);
            }
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Every registered database is opened and its tables created here at init, while DBFlow by
        // default opens a database only when it is first used.
        for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
            definition.open(appContext);
        }
    }

    private static synchronized DatabaseHolder holder() {
        if (holder == null) {
            throw new InvalidDBConfiguration("FlowManager.init(context) has not been called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabase(String databaseName) {
        DatabaseDefinition definition = holder().getDatabase(databaseName);
        if (definition == null) {
            throw new InvalidDBConfiguration("No database named " + databaseName);
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition definition = holder().getDatabaseForTable(table);
        if (definition == null) {
            throw new InvalidDBConfiguration("No database holds the table " + table.getName());
        }
        return definition;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /** The adapter of the table; the generated code casts it to the table's own adapter class. */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        // Only table adapters are looked up here, and a class with no table fails in
        // getDatabaseForTable, while DBFlow also checks view and query model adapters.
        return getModelAdapter(table);
    }
}
