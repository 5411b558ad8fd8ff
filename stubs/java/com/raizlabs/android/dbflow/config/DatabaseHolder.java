/*
 * Replaces DBFlow 4's DatabaseHolder (com.raizlabs.android.dbflow.config): working replacement.
 * Knows every database definition, which database holds each table, and the type converters.
 * The app's GeneratedDatabaseHolder (src/main/java) extends it and fills it in its constructor.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseHolder {
    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new LinkedHashMap<>();
    private final Map<String, DatabaseDefinition> databaseByName = new LinkedHashMap<>();
    private final Map<Class<?>, TypeConverter> typeConverters = new LinkedHashMap<>();

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    protected void putTypeConverter(Class<?> clazz, TypeConverter converter) {
        typeConverters.put(clazz, converter);
    }

    /** Registers a database definition under its name. */
    protected void putDatabase(DatabaseDefinition databaseDefinition) {
        databaseByName.put(databaseDefinition.getDatabaseName(), databaseDefinition);
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseForTable.put(table, databaseDefinition);
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }

    DatabaseDefinition getDatabase(String databaseName) {
        return databaseByName.get(databaseName);
    }

    List<DatabaseDefinition> getDatabaseDefinitions() {
        return new ArrayList<>(databaseByName.values());
    }
}
