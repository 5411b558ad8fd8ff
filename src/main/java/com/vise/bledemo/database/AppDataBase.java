/*
 * Declares the DBFlow database and a migration that brings existing tables up to date with the
 * current model classes by adding any missing columns. On upgrade, the migration walks each model
 * class registered for the database and reads the table's current column names through a SELECT.
 * It then issues ALTER TABLE ADD COLUMN for each @Column field that has no matching column.
 */
package com.vise.bledemo.database;

import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.Database;
import com.raizlabs.android.dbflow.annotation.Migration;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.vise.baseble.exception.handler.BleExceptionHandler;

import java.lang.reflect.Field;
import java.util.List;

@Database(name = AppDataBase.NAME, version = AppDataBase.VERSION)
public class AppDataBase {
    public static final String NAME = "AppDatabase";
    /**
     * DBFlow runs a migration on upgrade when its version is above the installed one and at most
     * VERSION. So DatabaseAutoUpdate (version VERSION) runs on every upgrade to VERSION.
     */
    public static final int VERSION = 2222;
    /**
     * Subclasses supply only the database name, and the column check itself is shared.
     */
    public abstract static class BaseDatabaseAutoUpdate extends BaseMigration {
        private BleExceptionHandler bleExceptionHandler;

        @Override
        public void migrate(DatabaseWrapper database) {
            try {
                // Throws InvalidDBConfiguration if no database is registered under the returned
                // name. The outer catch prints that exception, and the whole migration is then
                // skipped.
                List<Class<?>> classList = FlowManager.getDatabase(getDatabaseName()).getModelClasses();
                for (Class cls : classList) {
                    /* get the all fields of model */
                    try {
                        // Only the header of this query is used, and an empty table still reports
                        // its column names. The table name is taken to be the class's simple name.
                        // If any step for this class throws, the inner catch takes it and the loop
                        // moves on to the next class.
                        Cursor c = database.rawQuery("SELECT * FROM " + cls.getSimpleName(), null);
                        // getDeclaredFields includes private fields but not inherited ones, so
                        // @Column fields declared in a superclass are not checked.
                        Field[] declaredFields = cls.getDeclaredFields();
                        /* check the field name, if it not in database, alter the table */
                        for (Field f : declaredFields) {
                            boolean isAnnotationPresent = f.isAnnotationPresent(Column.class);
                            if (isAnnotationPresent) {
                                int index = c.getColumnIndex(f.getName());
                                // getColumnIndex returns -1 for a name that is absent. Example: if
                                // field isVisible is missing from table AnswerEveryDayBean, this
                                // builds ALTER TABLE AnswerEveryDayBean ADD COLUMN isVisible,
                                // quoted if needed and with no type given. SQLite then reads NULL
                                // for that column in every existing row.
                                if (index < 0) {
                                    String sqlString = new QueryBuilder().append("ALTER").appendSpaceSeparated("TABLE")
                                            .appendSpaceSeparated(cls.getSimpleName())
                                            .appendSpaceSeparated("ADD COLUMN")
                                            .appendSpaceSeparated(QueryBuilder.quoteIfNeeded(f.getName())).getQuery();
                                    database.execSQL(sqlString);
                                }
                            }
                        }
                        c.close();
                    } catch (Exception e) {
                    }
                }
            } catch (InvalidDBConfiguration e) {
                e.printStackTrace();
            }
        }

        protected abstract String getDatabaseName();
    }
    @Migration(database = AppDataBase.class, version = AppDataBase.VERSION, priority = 0)
    public static class DatabaseAutoUpdate extends BaseDatabaseAutoUpdate {
        @Override
        protected String getDatabaseName() {
            // Must equal the @Database name so that the FlowManager lookup in migrate finds this
            // database.
            return NAME;
        }
    }
}
