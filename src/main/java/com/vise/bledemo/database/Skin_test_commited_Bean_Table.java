/*
 * Connects Skin_test_commited_Bean to its four-column table. It declares a Property per column,
 * turns a model into bound values for insert, update and delete, and fills a model from a query
 * cursor. The placeholder order in each SQL string matches the bind order of the corresponding
 * method, and id alone identifies a row for update, delete and exists().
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
public final class Skin_test_commited_Bean_Table extends ModelAdapter<Skin_test_commited_Bean> {
  /**
   * Primary Key
   */
  public static final Property<Integer> id = new Property<Integer>(Skin_test_commited_Bean.class, "id");

  /**
   * parents_id, content_and_answer_json and user_id are TEXT columns, and each binds as SQL NULL
   * when its field is null.
   */
  public static final Property<String> parents_id = new Property<String>(Skin_test_commited_Bean.class, "parents_id");

  public static final Property<String> content_and_answer_json = new Property<String>(Skin_test_commited_Bean.class, "content_and_answer_json");

  public static final Property<String> user_id = new Property<String>(Skin_test_commited_Bean.class, "user_id");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,parents_id,content_and_answer_json,user_id};

  public Skin_test_commited_Bean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Skin_test_commited_Bean> getModelClass() {
    return Skin_test_commited_Bean.class;
  }

  @Override
  public final Skin_test_commited_Bean newInstance() {
    return new Skin_test_commited_Bean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // After quoting, only the four backtick-wrapped names match. Anything else throws
    // IllegalArgumentException, so a column from another table fails at once.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`parents_id`": {
        return parents_id;
      }
      case "`content_and_answer_json`": {
        return content_and_answer_json;
      }
      case "`user_id`": {
        return user_id;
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
  public final void bindToInsertValues(ContentValues values, Skin_test_commited_Bean model) {
    // id is a primitive int, so it is always written, 0 included.
    values.put("`id`", model.id); 
    values.put("`parents_id`", model.parents_id);
    values.put("`content_and_answer_json`", model.content_and_answer_json);
    values.put("`user_id`", model.user_id);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, Skin_test_commited_Bean model, int start) {
    // With start 0 the model fills placeholders 1 to 4 of the INSERT in column order.
    statement.bindLong(1 + start, model.id);
    statement.bindStringOrNull(2 + start, model.parents_id);
    statement.bindStringOrNull(3 + start, model.content_and_answer_json);
    statement.bindStringOrNull(4 + start, model.user_id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, Skin_test_commited_Bean model) {
    // Five placeholders: id, parents_id, content_and_answer_json and user_id for SET, then id
    // again for WHERE `id`=?.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.parents_id);
    statement.bindStringOrNull(3, model.content_and_answer_json);
    statement.bindStringOrNull(4, model.user_id);
    statement.bindLong(5, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, Skin_test_commited_Bean model) {
    // Only the key is bound, matching the single placeholder of the DELETE.
    statement.bindLong(1, model.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, Skin_test_commited_Bean model) {
    // Values are read by column name. A column missing from the cursor or holding NULL gives 0 for
    // id and null for the strings.
    model.id = cursor.getIntOrDefault("id");
    model.parents_id = cursor.getStringOrDefault("parents_id");
    model.content_and_answer_json = cursor.getStringOrDefault("content_and_answer_json");
    model.user_id = cursor.getStringOrDefault("user_id");
  }

  @Override
  public final boolean exists(Skin_test_commited_Bean model, DatabaseWrapper wrapper) {
    return SQLite.selectCountOf()
    .from(Skin_test_commited_Bean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Skin_test_commited_Bean model) {
    // The clause holds a single condition, id equal to the model's id, and exists() uses it as its
    // WHERE.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    // id is declared INTEGER and is the sole primary key; the other three columns carry no
    // constraints.
    return "CREATE TABLE IF NOT EXISTS `Skin_test_commited_Bean`(`id` INTEGER, `parents_id` TEXT, `content_and_answer_json` TEXT, `user_id` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final String getTableName() {
    return "`Skin_test_commited_Bean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `Skin_test_commited_Bean` SET `id`=?,`parents_id`=?,`content_and_answer_json`=?,`user_id`=? WHERE `id`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `Skin_test_commited_Bean`(`id`,`parents_id`,`content_and_answer_json`,`user_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Skin_test_commited_Bean` WHERE `id`=?";
  }
}
