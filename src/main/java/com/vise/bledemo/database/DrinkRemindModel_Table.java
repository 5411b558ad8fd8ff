/*
 * Converts DrinkRemindModel objects to and from rows of the six-column `DrinkRemindModel` table,
 * as a DBFlow ModelAdapter. The static Property fields name the columns for typed queries. The
 * bind methods fill the placeholders of the SQL strings below in column order, and loadFromCursor
 * reads a row back by column name. Unlike the string-keyed tables, the key here is the INTEGER
 * `timestamp` column, which is bound first in each statement and used by exists, delete and
 * update.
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

public final class DrinkRemindModel_Table extends ModelAdapter<DrinkRemindModel> {
  public static final Property<Long> timestamp = new Property<>(DrinkRemindModel.class, "timestamp");

  public static final Property<String> user_id = new Property<>(DrinkRemindModel.class, "user_id");

  public static final Property<Integer> isOpen = new Property<>(DrinkRemindModel.class, "isOpen");

  public static final Property<String> time = new Property<>(DrinkRemindModel.class, "time");

  public static final Property<Integer> isDisturb = new Property<>(DrinkRemindModel.class, "isDisturb");

  public static final Property<Integer> hour = new Property<>(DrinkRemindModel.class, "hour");

  /**
   * Table order begins with the key `timestamp`. Insert, update and create statements all follow
   * this order.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{timestamp,user_id,isOpen,time,isDisturb,hour};

  public DrinkRemindModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DrinkRemindModel> getModelClass() {
    return DrinkRemindModel.class;
  }

  @Override
  public final DrinkRemindModel newInstance() {
    return new DrinkRemindModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Matching is case-sensitive after quoting. For example, "isOpen" becomes "`isOpen`" and
    // matches, but "isopen" reaches the default and throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`timestamp`": {
        return timestamp;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`isOpen`": {
        return isOpen;
      }
      case "`time`": {
        return time;
      }
      case "`isDisturb`": {
        return isDisturb;
      }
      case "`hour`": {
        return hour;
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
  public final void bindToInsertValues(ContentValues values, DrinkRemindModel model) {
    // The long timestamp and the int fields are boxed; user_id and time may be put as null.
    values.put("`timestamp`", model.timestamp);
    values.put("`user_id`", model.user_id);
    values.put("`isOpen`", model.isOpen);
    values.put("`time`", model.time);
    values.put("`isDisturb`", model.isDisturb);
    values.put("`hour`", model.hour);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DrinkRemindModel model,
      int start) {
    // With start 0 the key fills slot 1 and hour fills slot 6, the order of
    // getCompiledStatementQuery. A nonzero start moves every slot by that amount.
    statement.bindLong(start + 1, model.timestamp);
    statement.bindStringOrNull(start + 2, model.user_id);
    statement.bindLong(start + 3, model.isOpen);
    statement.bindStringOrNull(start + 4, model.time);
    statement.bindLong(start + 5, model.isDisturb);
    statement.bindLong(start + 6, model.hour);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DrinkRemindModel model) {
    statement.bindLong(1, model.timestamp);
    statement.bindStringOrNull(2, model.user_id);
    statement.bindLong(3, model.isOpen);
    statement.bindStringOrNull(4, model.time);
    statement.bindLong(5, model.isDisturb);
    statement.bindLong(6, model.hour);
    // Slot 7 is the WHERE `timestamp`=? condition, so the update targets the row whose key equals
    // the model's current timestamp.
    statement.bindLong(7, model.timestamp);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DrinkRemindModel model) {
    // Only the key is bound; the delete ignores the reminder's other settings.
    statement.bindLong(1, model.timestamp);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DrinkRemindModel model) {
    // Read by column name. Absent or NULL columns give 0 for numbers and null for strings.
    model.timestamp = cursor.getLongOrDefault("timestamp");
    model.user_id = cursor.getStringOrDefault("user_id");
    model.isOpen = cursor.getIntOrDefault("isOpen");
    model.time = cursor.getStringOrDefault("time");
    model.isDisturb = cursor.getIntOrDefault("isDisturb");
    model.hour = cursor.getIntOrDefault("hour");
  }

  @Override
  public final boolean exists(DrinkRemindModel model, DatabaseWrapper wrapper) {
    // True when at least one row shares the model's timestamp.
    return SQLite.selectCountOf()
    .from(DrinkRemindModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DrinkRemindModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A model whose timestamp was never set holds 0 and is compared against the row keyed 0.
    clause.and(timestamp.eq(model.timestamp));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DrinkRemindModel`(`timestamp`,`user_id`,`isOpen`,`time`,`isDisturb`,`hour`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // `timestamp` is the declared primary key. Inserting a second row with an existing timestamp
    // violates that constraint instead of adding a row.
    return "CREATE TABLE IF NOT EXISTS `DrinkRemindModel`(`timestamp` INTEGER, `user_id` TEXT, `isOpen` INTEGER, `time` TEXT, `isDisturb` INTEGER, `hour` INTEGER, PRIMARY KEY(`timestamp`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `DrinkRemindModel` WHERE `timestamp`=?";
  }

  @Override
  public final String getTableName() {
    return "`DrinkRemindModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Seven placeholders: six SET values, then the key in the WHERE, as bound by
    // bindToUpdateStatement.
    return "UPDATE `DrinkRemindModel` SET `timestamp`=?,`user_id`=?,`isOpen`=?,`time`=?,`isDisturb`=?,`hour`=? WHERE `timestamp`=?";
  }
}
