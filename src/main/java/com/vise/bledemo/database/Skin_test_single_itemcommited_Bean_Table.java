/*
 * Maps Skin_test_single_itemcommited_Bean objects to and from a SQLite table with four TEXT
 * columns, using DBFlow's ModelAdapter contract. The Property constants name the columns for
 * queries and for getProperty. The bind methods copy bean fields into statement parameters by
 * position, and loadFromCursor reads them back by column name. The key is content_id alone, and it
 * drives the update and delete WHERE clauses, exists and getPrimaryConditionClause. Bind indexes
 * must stay in step with the column order in the fixed SQL strings at the bottom of the class, or
 * values land in the wrong columns.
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

public final class Skin_test_single_itemcommited_Bean_Table extends ModelAdapter<Skin_test_single_itemcommited_Bean> {

  /**
   * Each column string must match a column in getCreationQuery, because DBFlow builds conditions
   * such as content_id.eq(...) from these names.
   */
  public static final Property<String> parents_id = new Property<>(Skin_test_single_itemcommited_Bean.class, "parents_id");

  public static final Property<String> content_id = new Property<>(Skin_test_single_itemcommited_Bean.class, "content_id");

  public static final Property<String> answer = new Property<>(Skin_test_single_itemcommited_Bean.class, "answer");

  public static final Property<String> user_id = new Property<>(Skin_test_single_itemcommited_Bean.class, "user_id");

  /**
   * The order here follows the column list in getCompiledStatementQuery, so callers iterating all
   * columns see the table's own order.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{parents_id, content_id, answer, user_id};

  public Skin_test_single_itemcommited_Bean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<Skin_test_single_itemcommited_Bean> getModelClass() {
    return Skin_test_single_itemcommited_Bean.class;
  }

  @Override
  public final Skin_test_single_itemcommited_Bean newInstance() {
    return new Skin_test_single_itemcommited_Bean();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalizes the name to the backticked form the case labels use, so both "answer" and
    // "`answer`" resolve to the answer property.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`parents_id`": {
        return parents_id;
      }
      case "`content_id`": {
        return content_id;
      }
      case "`answer`": {
        return answer;
      }
      case "`user_id`": {
        return user_id;
      }
      // An unknown column fails loudly instead of returning null, so a wrong name surfaces at the
      // call site.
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
  public final void bindToInsertValues(ContentValues contentValues, Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_Bean) {
    // A null field is put as a null value, which is stored as SQL NULL rather than being skipped.
    contentValues.put("`parents_id`", skin_test_single_itemcommited_Bean.parents_id != null ? skin_test_single_itemcommited_Bean.parents_id : null);
    contentValues.put("`content_id`", skin_test_single_itemcommited_Bean.content_id != null ? skin_test_single_itemcommited_Bean.content_id : null);
    contentValues.put("`answer`", skin_test_single_itemcommited_Bean.answer != null ? skin_test_single_itemcommited_Bean.answer : null);
    contentValues.put("`user_id`", skin_test_single_itemcommited_Bean.user_id != null ? skin_test_single_itemcommited_Bean.user_id : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_Bean, int start) {
    // The start offset lets a caller place these four parameters after others; with start 0,
    // parents_id binds to 1 and user_id to 4, matching the four placeholders of
    // getCompiledStatementQuery.
    databaseStatement.bindStringOrNull(start + 1, skin_test_single_itemcommited_Bean.parents_id != null ? skin_test_single_itemcommited_Bean.parents_id : null);
    databaseStatement.bindStringOrNull(start + 2, skin_test_single_itemcommited_Bean.content_id != null ? skin_test_single_itemcommited_Bean.content_id : null);
    databaseStatement.bindStringOrNull(start + 3, skin_test_single_itemcommited_Bean.answer != null ? skin_test_single_itemcommited_Bean.answer : null);
    databaseStatement.bindStringOrNull(start + 4, skin_test_single_itemcommited_Bean.user_id != null ? skin_test_single_itemcommited_Bean.user_id : null);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_Bean) {
    // Indexes 1 to 4 fill the SET list of getUpdateStatementQuery in column order. Index 5 fills
    // WHERE `content_id`=? with the bean's current content_id, so the update targets the row whose
    // key equals the bean's key.
    databaseStatement.bindStringOrNull(1, skin_test_single_itemcommited_Bean.parents_id != null ? skin_test_single_itemcommited_Bean.parents_id : null);
    databaseStatement.bindStringOrNull(2, skin_test_single_itemcommited_Bean.content_id != null ? skin_test_single_itemcommited_Bean.content_id : null);
    databaseStatement.bindStringOrNull(3, skin_test_single_itemcommited_Bean.answer != null ? skin_test_single_itemcommited_Bean.answer : null);
    databaseStatement.bindStringOrNull(4, skin_test_single_itemcommited_Bean.user_id != null ? skin_test_single_itemcommited_Bean.user_id : null);
    databaseStatement.bindStringOrNull(5, skin_test_single_itemcommited_Bean.content_id != null ? skin_test_single_itemcommited_Bean.content_id : null);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_Bean) {
    // Fills the single placeholder of getDeleteStatementQuery, so only the row whose key equals
    // the bean's content_id is removed.
    databaseStatement.bindStringOrNull(1, skin_test_single_itemcommited_Bean.content_id != null ? skin_test_single_itemcommited_Bean.content_id : null);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_Bean) {
    // Columns are looked up by name, so the cursor's column order does not have to match the
    // table's.
    skin_test_single_itemcommited_Bean.parents_id = flowCursor.getStringOrDefault("parents_id");
    skin_test_single_itemcommited_Bean.content_id = flowCursor.getStringOrDefault("content_id");
    skin_test_single_itemcommited_Bean.answer = flowCursor.getStringOrDefault("answer");
    skin_test_single_itemcommited_Bean.user_id = flowCursor.getStringOrDefault("user_id");
  }

  @Override
  public final boolean exists(Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_Bean, DatabaseWrapper databaseWrapper) {
    // Counts rows matching the content_id clause; hasData turns a nonzero count into true.
    return SQLite.selectCountOf()
    .from(Skin_test_single_itemcommited_Bean.class).where(getPrimaryConditionClause(skin_test_single_itemcommited_Bean)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Skin_test_single_itemcommited_Bean skin_test_single_itemcommited_Bean) {
    OperatorGroup clause = OperatorGroup.clause();
    // The key is content_id alone, matching PRIMARY KEY in getCreationQuery, so two beans with
    // equal content_id address the same row whatever their other fields.
    clause.and(content_id.eq(skin_test_single_itemcommited_Bean.content_id));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This column order defines the bind indexes that bindToInsertStatement uses.
    return "INSERT INTO `Skin_test_single_itemcommited_Bean`(`parents_id`,`content_id`,`answer`,`user_id`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // The key has no AUTOINCREMENT, so each bean must carry its own content_id before it is saved.
    return "CREATE TABLE IF NOT EXISTS `Skin_test_single_itemcommited_Bean`(`parents_id` TEXT, `content_id` TEXT, `answer` TEXT, `user_id` TEXT, PRIMARY KEY(`content_id`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Skin_test_single_itemcommited_Bean` WHERE `content_id`=?";
  }

  @Override
  public final String getTableName() {
    return "`Skin_test_single_itemcommited_Bean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // The SET list also rewrites content_id, but the value bound comes from the same field used in
    // the WHERE clause, so the key stays the same.
    return "UPDATE `Skin_test_single_itemcommited_Bean` SET `parents_id`=?,`content_id`=?,`answer`=?,`user_id`=? WHERE `content_id`=?";
  }
}
