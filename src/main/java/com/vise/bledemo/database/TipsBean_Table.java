/*
 * Maps TipsBean objects to the TipsBean table through DBFlow's ModelAdapter, with an
 * auto-increment integer id as key. New beans are inserted without id so SQLite assigns one, and
 * the generated value is copied back into the bean through updateAutoIncrement. Two insert shapes
 * exist: getInsertStatementQuery omits id, while getCompiledStatementQuery and bindToStatement
 * include it. Bind indexes must stay in step with these column lists.
 */
package com.vise.bledemo.database;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class TipsBean_Table extends ModelAdapter<TipsBean> {

  public static final Property<Integer> id = new Property<>(TipsBean.class, "id");

  public static final Property<String> content = new Property<>(TipsBean.class, "content");

  public static final Property<String> code = new Property<>(TipsBean.class, "code");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, content, code};

  public TipsBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<TipsBean> getModelClass() {
    return TipsBean.class;
  }

  @Override
  public final TipsBean newInstance() {
    return new TipsBean();
  }

  @Override
  public final Property getProperty(String columnName) {
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`content`": {
        return content;
      }
      case "`code`": {
        return code;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Called after an insert to store the generated row id in the bean. intValue() truncates any id
   * larger than int range.
   */
  @Override
  public final void updateAutoIncrement(TipsBean tipsBean, Number id) {
    tipsBean.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(TipsBean tipsBean) {
    return tipsBean.id;
  }

  /**
   * This saver inserts through the id-less statement and then reads the generated key back.
   */
  @Override
  public final ModelSaver<TipsBean> createSingleModelSaver() {
    return new AutoIncrementModelSaver<TipsBean>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * id is left out so the database assigns it; bindToContentValues adds id in front when a full
   * row is needed.
   */
  @Override
  public final void bindToInsertValues(ContentValues contentValues, TipsBean tipsBean) {
    contentValues.put("`content`", tipsBean.content != null ? tipsBean.content : null);
    contentValues.put("`code`", tipsBean.code != null ? tipsBean.code : null);
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, TipsBean tipsBean) {
    contentValues.put("`id`", tipsBean.id);
    bindToInsertValues(contentValues, tipsBean);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement databaseStatement, TipsBean tipsBean,
      int start) {
    databaseStatement.bindStringOrNull(start + 1, tipsBean.content != null ? tipsBean.content : null);
    databaseStatement.bindStringOrNull(start + 2, tipsBean.code != null ? tipsBean.code : null);
  }

  @Override
  public final void bindToStatement(DatabaseStatement databaseStatement, TipsBean tipsBean) {
    databaseStatement.bindLong(1 , tipsBean.id);
    bindToInsertStatement(databaseStatement, tipsBean, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement databaseStatement, TipsBean tipsBean) {
    // id is bound both in SET (1) and in WHERE (4) from the same field, so an update rewrites the
    // row's id with its own value and never moves the row.
    databaseStatement.bindLong(1 , tipsBean.id);
    databaseStatement.bindStringOrNull(2, tipsBean.content != null ? tipsBean.content : null);
    databaseStatement.bindStringOrNull(3, tipsBean.code != null ? tipsBean.code : null);
    databaseStatement.bindLong(4 , tipsBean.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement databaseStatement, TipsBean tipsBean) {
    databaseStatement.bindLong(1 , tipsBean.id);
  }

  @Override
  public final void loadFromCursor(FlowCursor flowCursor, TipsBean tipsBean) {
    // Columns are read by name, so column order in the cursor does not matter.
    tipsBean.id = flowCursor.getIntOrDefault("id");
    tipsBean.content = flowCursor.getStringOrDefault("content");
    tipsBean.code = flowCursor.getStringOrDefault("code");
  }

  @Override
  public final boolean exists(TipsBean tipsBean, DatabaseWrapper databaseWrapper) {
    // An id of 0 or below counts as not existing without querying, so saving a fresh bean goes
    // down the insert path.
    return tipsBean.id > 0 && SQLite.selectCountOf()
    .from(TipsBean.class).where(getPrimaryConditionClause(tipsBean)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(TipsBean tipsBean) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(tipsBean.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `TipsBean`(`id`,`content`,`code`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // AUTOINCREMENT makes SQLite hand out increasing ids that are not reused after deletes.
    return "CREATE TABLE IF NOT EXISTS `TipsBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `content` TEXT, `code` TEXT)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `TipsBean` WHERE `id`=?";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so the autoincrement column fills it; the matching binder is bindToInsertStatement
    // with start 0.
    return "INSERT INTO `TipsBean`(`content`,`code`) VALUES (?,?)";
  }

  @Override
  public final String getTableName() {
    return "`TipsBean`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `TipsBean` SET `id`=?,`content`=?,`code`=? WHERE `id`=?";
  }
}
