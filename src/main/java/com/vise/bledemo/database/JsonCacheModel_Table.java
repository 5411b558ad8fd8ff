/*
 * Maps JsonCacheModel objects to the JsonCacheModel table for DBFlow. Static Property objects name
 * the three columns for query building, the bind methods copy a model's fields into prepared
 * insert, update and delete statements, and loadFromCursor copies a row back into a model. Every
 * statement is keyed on typeId, the table's only primary key column. The parameter order in each
 * bind method must therefore follow the column order in its matching SQL string.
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

public final class JsonCacheModel_Table extends ModelAdapter<JsonCacheModel> {
  public static final Property<Integer> typeId = new Property<Integer>(JsonCacheModel.class, "typeId");

  public static final Property<String> json = new Property<String>(JsonCacheModel.class, "json");

  public static final Property<String> type = new Property<String>(JsonCacheModel.class, "type");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{typeId,json,type};

  public JsonCacheModel_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<JsonCacheModel> getModelClass() {
    return JsonCacheModel.class;
  }

  @Override
  public final JsonCacheModel newInstance() {
    return new JsonCacheModel();
  }

  @Override
  public final Property getProperty(String name) {
    // The name is quoted with backticks if needed, so "json" and "`json`" both resolve. Any other
    // name throws IllegalArgumentException.
    final String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`typeId`": {
        return typeId;
      }
      case "`json`": {
        return json;
      }
      case "`type`": {
        return type;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, JsonCacheModel model) {
    values.put("`typeId`", model.typeId);
    // Both branches of each conditional give the same value, so a null json or type is stored as
    // SQL NULL.
    values.put("`json`", model.json != null ? model.json : null);
    values.put("`type`", model.type != null ? model.type : null);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, JsonCacheModel model,
      int start) {
    // start shifts the three parameters so they can follow others in a larger statement. Their
    // order, typeId, json and type, matches getCompiledStatementQuery.
    statement.bindLong(1 + start, model.typeId);
    statement.bindStringOrNull(2 + start, model.json);
    statement.bindStringOrNull(3 + start, model.type);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, JsonCacheModel model) {
    // Positions 1 to 3 fill the SET list of getUpdateStatementQuery and position 4 fills its
    // WHERE. Both take model.typeId, so an update rewrites the row that has the same key.
    statement.bindLong(1, model.typeId);
    statement.bindStringOrNull(2, model.json);
    statement.bindStringOrNull(3, model.type);
    statement.bindLong(4, model.typeId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, JsonCacheModel model) {
    statement.bindLong(1, model.typeId);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, JsonCacheModel model) {
    // Columns are read by name, so their order in the cursor does not matter.
    model.typeId = cursor.getIntOrDefault("typeId");
    model.json = cursor.getStringOrDefault("json");
    model.type = cursor.getStringOrDefault("type");
  }

  @Override
  public final boolean exists(JsonCacheModel model, DatabaseWrapper wrapper) {
    // Looks for a row with this model's typeId, using the clause from getPrimaryConditionClause.
    return SQLite.selectCountOf()
    .from(JsonCacheModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(JsonCacheModel model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(typeId.eq(model.typeId));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `JsonCacheModel`(`typeId`,`json`,`type`) VALUES (?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // typeId is the primary key, so the table holds at most one cached row per typeId. IF NOT
    // EXISTS keeps a repeated creation from failing.
    return "CREATE TABLE IF NOT EXISTS `JsonCacheModel`(`typeId` INTEGER, `json` TEXT, `type` TEXT, PRIMARY KEY(`typeId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `JsonCacheModel` WHERE `typeId`=?";
  }

  @Override
  public final String getTableName() {
    return "`JsonCacheModel`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `JsonCacheModel` SET `typeId`=?,`json`=?,`type`=? WHERE `typeId`=?";
  }
}
