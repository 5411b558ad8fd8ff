/*
 * Maps ClockBeanDatabase objects to rows of the `ClockBeanDatabase` SQLite table and back, as a
 * DBFlow ModelAdapter. The static Property fields name the five columns for typed queries. The
 * bind methods copy model fields either into ContentValues or into the positional placeholders of
 * the SQL strings returned further down, and loadFromCursor copies a row back into a model. Each
 * bind method must fill its positions in the same column order as its matching SQL string. The
 * text column `id` is the key that exists, delete and update all match on.
 */
package com.vise.bledemo.database;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Holds no state beyond the static column properties. DBFlow reaches it through the database
 * definition handed to the constructor.
 */
public final class ClockBeanDatabase_Table extends ModelAdapter<ClockBeanDatabase> {
  public static final Property<String> id = new Property<>(ClockBeanDatabase.class, "id");

  public static final Property<String> user_id = new Property<>(ClockBeanDatabase.class, "user_id");

  public static final Property<Long> timestamp = new Property<>(ClockBeanDatabase.class, "timestamp");

  public static final Property<Integer> clock_id = new Property<>(ClockBeanDatabase.class, "clock_id");

  public static final Property<Integer> isopen = new Property<>(ClockBeanDatabase.class, "isopen");

  /**
   * The order here is id, user_id, timestamp, clock_id, isopen, the same as in the insert, update
   * and create statements. getAllColumnProperties returns this very array rather than a copy.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,user_id,timestamp,clock_id,isopen};

  public ClockBeanDatabase_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<ClockBeanDatabase> getModelClass() {
    return ClockBeanDatabase.class;
  }

  @Override
  public final ClockBeanDatabase newInstance() {
    return new ClockBeanDatabase();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so "id" and "`id`" both reach the `id` case.
    // The switch on strings is case-sensitive, so "ID" falls to the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`clock_id`": {
        return clock_id;
      }
      case "`isopen`": {
        return isopen;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, ClockBeanDatabase model) {
    // Keys carry the same backticks as the SQL strings. A null id or user_id goes in as a null
    // value.
    values.put("`id`", model.id);
    values.put("`user_id`", model.user_id);
    values.put("`timestamp`", model.timestamp);
    values.put("`clock_id`", model.clock_id);
    values.put("`isopen`", model.isopen);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, ClockBeanDatabase model,
      int start) {
    // Placeholders are 1-based, so with start 0 the values fill slots 1 to 5 in the column order
    // of getCompiledStatementQuery. A larger start shifts them past slots the caller has already
    // bound. A null string is bound as SQL NULL.
    statement.bindStringOrNull(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.user_id);
    statement.bindLong(start + 3, model.timestamp);
    statement.bindLong(start + 4, model.clock_id);
    statement.bindLong(start + 5, model.isopen);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, ClockBeanDatabase model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.user_id);
    statement.bindLong(3, model.timestamp);
    statement.bindLong(4, model.clock_id);
    statement.bindLong(5, model.isopen);
    // The sixth slot is the WHERE `id`=? of getUpdateStatementQuery, so the row is found by the
    // model's current id. Slot 1 writes that same id back, so the key is left unchanged.
    statement.bindStringOrNull(6, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, ClockBeanDatabase model) {
    // The single placeholder is the `id` in getDeleteStatementQuery.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, ClockBeanDatabase model) {
    // Values are read by column name, so the cursor's column order does not matter. A column that
    // is absent or NULL gives the type's default instead of an exception.
    model.id = cursor.getStringOrDefault("id");
    model.user_id = cursor.getStringOrDefault("user_id");
    model.timestamp = cursor.getLongOrDefault("timestamp");
    model.clock_id = cursor.getIntOrDefault("clock_id");
    model.isopen = cursor.getIntOrDefault("isopen");
  }

  @Override
  public final boolean exists(ClockBeanDatabase model, DatabaseWrapper wrapper) {
    // Counts rows that match the key clause built below, so the result is true when any row
    // already holds this id.
    return SQLite.selectCountOf()
    .from(ClockBeanDatabase.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(ClockBeanDatabase model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Only the primary key goes into the clause, so two models with the same id match the same row
    // whatever their other fields hold.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `ClockBeanDatabase`(`id`,`user_id`,`timestamp`,`clock_id`,`isopen`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS lets this run on every open without failing when the table is already present.
    return "CREATE TABLE IF NOT EXISTS `ClockBeanDatabase`(`id` TEXT, `user_id` TEXT, `timestamp` INTEGER, `clock_id` INTEGER, `isopen` INTEGER, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `ClockBeanDatabase` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`ClockBeanDatabase`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Six placeholders: five for SET and one for WHERE. They line up with the six binds in
    // bindToUpdateStatement.
    return "UPDATE `ClockBeanDatabase` SET `id`=?,`user_id`=?,`timestamp`=?,`clock_id`=?,`isopen`=? WHERE `id`=?";
  }
}
