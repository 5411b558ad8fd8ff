/*
 * Replaces DBFlow 4's DatabaseWrapper (com.raizlabs.android.dbflow.structure.database): working
 * replacement over android.database.sqlite.SQLiteDatabase.
 */
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String query) {
        database.execSQL(query);
    }

    public FlowCursor rawQuery(String query, String[] selectionArgs) {
        return FlowCursor.from(database.rawQuery(query, selectionArgs));
    }

    /**
     * Runs a query whose ? placeholders take the given values, each bound by its own type
     * (numbers as numbers, booleans as 1/0, null as NULL).
     */
    public FlowCursor query(String query, final Object[] args) {
        // Unlike DBFlow 4's query, which takes a table name, columns and clauses, this one takes
        // the whole SQL text and binds typed arguments through the cursor factory.
        Cursor cursor = database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable,
                                    SQLiteQuery sqLiteQuery) {
                for (int i = 0; i < args.length; i++) {
                    DatabaseStatement.bind(sqLiteQuery, i + 1, args[i]);
                }
                return new SQLiteCursor(driver, editTable, sqLiteQuery);
            }
        }, query, null, null);
        return FlowCursor.from(cursor);
    }

    public DatabaseStatement compileStatement(String query) {
        return new DatabaseStatement(database.compileStatement(query));
    }
}
