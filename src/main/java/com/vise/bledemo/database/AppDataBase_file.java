/*
 * Declares the DBFlow database name and version, plus a migration that brings existing tables in
 * line with their model classes. The migration asks FlowManager for the database registered under
 * the name a subclass supplies. For each model table it reads a query result to learn the table's
 * current columns, then issues ALTER TABLE ADD COLUMN for every @Column field whose name is not
 * among them. DatabaseAutoUpdate binds the migration to this database's name.
 */
package com.vise.bledemo.database;

import android.database.Cursor;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.InvalidDBConfiguration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.vise.baseble.exception.handler.BleExceptionHandler;

import java.lang.reflect.Field;

public class AppDataBase_file {
    public static final String NAME = "AppDataBase_file";

    public static final int VERSION = 2218;

    public static abstract class BaseDatabaseAutoUpdate extends BaseMigration {

        private BleExceptionHandler bleExceptionHandler;

        /**
         * Subclasses return the name the database is registered under with FlowManager; migrate
         * looks up the list of model tables by it.
         */
        protected abstract String getDatabaseName();

        // Adds any @Column field missing from its table as a new column
        @Override
        public void migrate(DatabaseWrapper wrapper) {
            String sql;
            Field fs[];
            try {

                DatabaseDefinition databaseDefinition = FlowManager.getDatabase(getDatabaseName());
                for (Class<?> tableClass : databaseDefinition.getModelClasses()){

                    // A failure on one table is caught here, so the loop goes on to the remaining
                    // model classes.
                    try{
                        sql = "SELECT * FROM " + tableClass.getSimpleName();
                        // Selecting every column gives a cursor whose column set mirrors the
                        // table's stored schema; only its column names are used, and no rows are
                        // read.
                        Cursor cs = wrapper.rawQuery(sql, null);
                        fs = tableClass.getDeclaredFields();
                        for (Field f : fs){
                            // ignore, if is not a table column
                            if (!f.isAnnotationPresent(Column.class))
                                continue;
                            String clomnname = f.getName();
                            // getColumnIndex returns -1 for a name absent from the result, so a
                            // newly added @Column field such as "age" that the stored table lacks
                            // triggers exactly one ALTER.
                            if(cs.getColumnIndex(clomnname) < 0){
                                // Builds "ALTER TABLE <simple class name> ADD COLUMN <field
                                // name>", quoting the name when QueryBuilder deems it necessary.
                                sql = new QueryBuilder()
                                        .append("ALTER").appendSpaceSeparated("TABLE")
                                        .appendSpaceSeparated(tableClass.getSimpleName())
                                        .appendSpaceSeparated("ADD COLUMN")
                                        .appendSpaceSeparated(QueryBuilder.quoteIfNeeded(f.getName()))
                                        .getQuery();
                                wrapper.execSQL(sql);
                            }
                        }
                        cs.close();
                    }catch(Exception e){

                    }
                }
            } catch (InvalidDBConfiguration invalidDBConfiguration) {
                // FlowManager raises this when no database is registered under the given name; the
                // migration then only prints the trace.
                invalidDBConfiguration.printStackTrace();
            }
        }
    }


    /**
     * Concrete migration tied to AppDataBase_file.NAME.
     */
    public static class DatabaseAutoUpdate extends BaseDatabaseAutoUpdate{
        @Override
        protected String getDatabaseName() {
            return AppDataBase_file.NAME;
        }
    }

}
