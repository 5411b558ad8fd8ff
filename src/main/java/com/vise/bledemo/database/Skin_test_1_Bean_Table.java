/*
 * Maps Skin_test_1_Bean objects to the six-column Skin_test_1_Bean table for DBFlow, supplying the
 * SQL text plus the binding and reading code that its ModelAdapter base runs. Each SQL string has
 * its placeholders in a fixed order, and the matching bind method fills them in that same order.
 * The column lists of the insert, update and delete queries therefore have to stay aligned with
 * bindToInsertStatement, bindToUpdateStatement and bindToDeleteStatement. The static Property
 * fields let other code build typed queries against these columns, and id alone identifies a row
 * for update, delete and exists().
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
 * This is generated code. Please do not modify
 */
public final class Skin_test_1_Bean_Table extends ModelAdapter<Skin_test_1_Bean> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(Skin_test_1_Bean.class, "id");

  /**
   * Every column except id is stored as TEXT, including option_count and isMulti.
   */
  public static final Property<String> option_count = new Property<String>(Skin_test_1_Bean.class, "option_count");

  public static final Property<String> content = new Property<String>(Skin_test_1_Bean.class, "content");

  public static final Property<String> option = new Property<String>(Skin_test_1_Bean.class, "option");

  public static final Property<String> parent_id = new Property<String>(Skin_test_1_Bean.class, "parent_id");

  public static final Property<String> isMulti = new Property<String>(Skin_test_1_Bean.class, "isMulti");

  /**
   * Listed in the table's column order; getAllColumnProperties returns this same array on every
   * call.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,option_count,content,option,parent_id,isMulti};

  public Skin_test_1_Bean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Skin_test_1_Bean> getModelClass() {
    return Skin_test_1_Bean.class;
  }

  @Override
  public final Skin_test_1_Bean newInstance() {
    return new Skin_test_1_Bean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first makes "id" and "`id`" resolve to the same Property. Any other name, including
    // a column of another table, throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`option_count`": {
        return option_count;
      }
      case "`content`": {
        return content;
      }
      case "`option`": {
        return option;
      }
      case "`parent_id`": {
        return parent_id;
      }
      case "`isMulti`": {
        return isMulti;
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
  public final void bindToInsertValues(ContentValues values, Skin_test_1_Bean model) {
    values.put("`id`", model.id); 
    values.put("`option_count`", model.option_count);
    values.put("`content`", model.content);
    values.put("`option`", model.option);
    values.put("`parent_id`", model.parent_id);
    values.put("`isMulti`", model.isMulti);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Skin_test_1_Bean model, int start) {
    // start shifts every index, so with start 0 id fills placeholder 1 and isMulti placeholder 6
    // of the INSERT. Null String fields bind as SQL NULL.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.option_count);
    statement.bindStringOrNull(3 + start, model.content);
    statement.bindStringOrNull(4 + start, model.option);
    statement.bindStringOrNull(5 + start, model.parent_id);
    statement.bindStringOrNull(6 + start, model.isMulti);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Skin_test_1_Bean model) {
    // Seven placeholders: the six SET values, then id again at 7 for the WHERE clause. The WHERE
    // is bound from the model's current id, so the row updated is the one stored under that id.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.option_count);
    statement.bindStringOrNull(3, model.content);
    statement.bindStringOrNull(4, model.option);
    statement.bindStringOrNull(5, model.parent_id);
    statement.bindStringOrNull(6, model.isMulti);
    statement.bindLong(7, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Skin_test_1_Bean model) {
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Skin_test_1_Bean model) {
    // Columns are read by name, so cursor column order does not matter. A column that is missing
    // or NULL gives 0 for id and null for the strings.
    model.id = cursor.getIntOrDefault("id");
    model.option_count = cursor.getStringOrDefault("option_count");
    model.content = cursor.getStringOrDefault("content");
    model.option = cursor.getStringOrDefault("option");
    model.parent_id = cursor.getStringOrDefault("parent_id");
    model.isMulti = cursor.getStringOrDefault("isMulti");
  }

  @Override
  public final boolean exists(Skin_test_1_Bean model, DatabaseWrapper wrapper) {
    // True when at least one row on the given connection has the model's id.
    return SQLite.selectCountOf()
    .from(Skin_test_1_Bean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Skin_test_1_Bean model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // IF NOT EXISTS makes this a no-op when the table already exists, so editing the column list
    // here does not change an existing table.
    return "CREATE TABLE IF NOT EXISTS `Skin_test_1_Bean`(`id` INTEGER, `option_count` TEXT, `content` TEXT, `option` TEXT, `parent_id` TEXT, `isMulti` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getTableName() {
    return "`Skin_test_1_Bean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Skin_test_1_Bean` SET `id`=?,`option_count`=?,`content`=?,`option`=?,`parent_id`=?,`isMulti`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Skin_test_1_Bean`(`id`,`option_count`,`content`,`option`,`parent_id`,`isMulti`) VALUES (?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Skin_test_1_Bean` WHERE `id`=?";
  }
}
