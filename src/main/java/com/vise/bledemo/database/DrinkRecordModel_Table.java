/*
 * Converts DrinkRecordModel objects to and from rows of the nine-column `DrinkRecordModel` table,
 * as a DBFlow ModelAdapter. Static Property fields name each column for typed queries. Insert and
 * update data flows from the model through bindToInsertValues, or bindToInsertStatement and
 * bindToUpdateStatement, into the placeholders of the fixed SQL strings at the bottom. Reads flow
 * back through loadFromCursor. The positions used by each bind method must match the column order
 * of its SQL string, and the text `id` column is the only key used to find a row.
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
 * Keeps only the static column properties; everything else is passed in per call.
 */
public final class DrinkRecordModel_Table extends ModelAdapter<DrinkRecordModel> {
  public static final Property<String> id = new Property<>(DrinkRecordModel.class, "id");

  public static final Property<String> user_id = new Property<>(DrinkRecordModel.class, "user_id");

  public static final Property<Integer> beverage_id = new Property<>(DrinkRecordModel.class, "beverage_id");

  public static final Property<Integer> beverage_content = new Property<>(DrinkRecordModel.class, "beverage_content");

  public static final Property<Integer> beverage_water_content = new Property<>(DrinkRecordModel.class, "beverage_water_content");

  public static final Property<Long> timestamp = new Property<>(DrinkRecordModel.class, "timestamp");

  public static final Property<Integer> delete_flag = new Property<>(DrinkRecordModel.class, "delete_flag");

  public static final Property<Integer> is_upload = new Property<>(DrinkRecordModel.class, "is_upload");

  public static final Property<String> date = new Property<>(DrinkRecordModel.class, "date");

  /**
   * Nine columns in table order, ending with `date`. This is the same order as the insert and
   * update statements, and getAllColumnProperties returns this array itself.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,user_id,beverage_id,beverage_content,beverage_water_content,timestamp,delete_flag,is_upload,date};

  public DrinkRecordModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<DrinkRecordModel> getModelClass() {
    return DrinkRecordModel.class;
  }

  @Override
  public final DrinkRecordModel newInstance() {
    return new DrinkRecordModel();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Both "beverage_id" and "`beverage_id`" end up as the quoted form after quoteIfNeeded. A name
    // from another table, or one in different case, reaches the default branch and throws
    // IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`beverage_id`": {
        return beverage_id;
      }
      case "`beverage_content`": {
        return beverage_content;
      }
      case "`beverage_water_content`": {
        return beverage_water_content;
      }
      case "`timestamp`": {
        return timestamp;
      }
      case "`delete_flag`": {
        return delete_flag;
      }
      case "`is_upload`": {
        return is_upload;
      }
      case "`date`": {
        return date;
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
  public final void bindToInsertValues(ContentValues values, DrinkRecordModel model) {
    // The int and long fields are boxed when stored. The string fields id, user_id and date may be
    // stored as null.
    values.put("`id`", model.id);
    values.put("`user_id`", model.user_id);
    values.put("`beverage_id`", model.beverage_id);
    values.put("`beverage_content`", model.beverage_content);
    values.put("`beverage_water_content`", model.beverage_water_content);
    values.put("`timestamp`", model.timestamp);
    values.put("`delete_flag`", model.delete_flag);
    values.put("`is_upload`", model.is_upload);
    values.put("`date`", model.date);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, DrinkRecordModel model,
      int start) {
    // With start 0 the nine values take slots 1 to 9, matching the order of
    // getCompiledStatementQuery. The start offset lets a caller place them after slots it has
    // already bound.
    statement.bindStringOrNull(start + 1, model.id);
    statement.bindStringOrNull(start + 2, model.user_id);
    // The int fields are bound through bindLong, which widens them without loss. For example, a
    // beverage_content of 250 is stored as the integer 250.
    statement.bindLong(start + 3, model.beverage_id);
    statement.bindLong(start + 4, model.beverage_content);
    statement.bindLong(start + 5, model.beverage_water_content);
    statement.bindLong(start + 6, model.timestamp);
    statement.bindLong(start + 7, model.delete_flag);
    statement.bindLong(start + 8, model.is_upload);
    // `date` is text and is the ninth and last slot, mirroring its last place in the column list.
    statement.bindStringOrNull(start + 9, model.date);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, DrinkRecordModel model) {
    statement.bindStringOrNull(1, model.id);
    statement.bindStringOrNull(2, model.user_id);
    statement.bindLong(3, model.beverage_id);
    statement.bindLong(4, model.beverage_content);
    statement.bindLong(5, model.beverage_water_content);
    statement.bindLong(6, model.timestamp);
    statement.bindLong(7, model.delete_flag);
    statement.bindLong(8, model.is_upload);
    statement.bindStringOrNull(9, model.date);
    // Slot 10 fills WHERE `id`=? with the model's own id. The statement therefore rewrites every
    // column of the row that already has that id, and leaves the id itself unchanged.
    statement.bindStringOrNull(10, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, DrinkRecordModel model) {
    // Deletes by key only. The other fields of the model are not consulted.
    statement.bindStringOrNull(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, DrinkRecordModel model) {
    // Columns are looked up by name. A missing or NULL column yields null for strings and 0 for
    // numbers, not an exception.
    model.id = cursor.getStringOrDefault("id");
    model.user_id = cursor.getStringOrDefault("user_id");
    model.beverage_id = cursor.getIntOrDefault("beverage_id");
    model.beverage_content = cursor.getIntOrDefault("beverage_content");
    model.beverage_water_content = cursor.getIntOrDefault("beverage_water_content");
    model.timestamp = cursor.getLongOrDefault("timestamp");
    model.delete_flag = cursor.getIntOrDefault("delete_flag");
    model.is_upload = cursor.getIntOrDefault("is_upload");
    model.date = cursor.getStringOrDefault("date");
  }

  @Override
  public final boolean exists(DrinkRecordModel model, DatabaseWrapper wrapper) {
    // Counts rows that satisfy the id clause, so it answers true once any row with this id is
    // stored.
    return SQLite.selectCountOf()
    .from(DrinkRecordModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(DrinkRecordModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    // Matching uses the primary key alone, so a null id matches no row, since SQL equality with
    // NULL is never true.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `DrinkRecordModel`(`id`,`user_id`,`beverage_id`,`beverage_content`,`beverage_water_content`,`timestamp`,`delete_flag`,`is_upload`,`date`) VALUES (?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless. `id` is the declared primary key, and `date`
    // is kept as TEXT rather than as a number.
    return "CREATE TABLE IF NOT EXISTS `DrinkRecordModel`(`id` TEXT, `user_id` TEXT, `beverage_id` INTEGER, `beverage_content` INTEGER, `beverage_water_content` INTEGER, `timestamp` INTEGER, `delete_flag` INTEGER, `is_upload` INTEGER, `date` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    // One placeholder, bound by bindToDeleteStatement.
    return "DELETE FROM `DrinkRecordModel` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    // The name is backtick-quoted, ready to be placed straight into SQL.
    return "`DrinkRecordModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // Ten placeholders, nine for SET and one for WHERE, which match the ten binds in
    // bindToUpdateStatement.
    return "UPDATE `DrinkRecordModel` SET `id`=?,`user_id`=?,`beverage_id`=?,`beverage_content`=?,`beverage_water_content`=?,`timestamp`=?,`delete_flag`=?,`is_upload`=?,`date`=? WHERE `id`=?";
  }
}
