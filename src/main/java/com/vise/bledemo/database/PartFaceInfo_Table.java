/*
 * Maps PartFaceInfo objects to the SQLite table `PartFaceInfo`, which has an auto-incremented
 * integer `id` key and ten data columns, for the DBFlow ModelAdapter machinery. The static
 * Property fields serve both query building and name lookup, and ALL_COLUMN_PROPERTIES fixes their
 * order. Inserts bind every column except `id`, and AutoIncrementModelSaver hands the new row id
 * back through updateAutoIncrement. Updates, deletes and exists all match rows by `id`.
 * loadFromCursor reads the columns back by name.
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

/**
 * This is generated code. Please do not modify
 */
public final class PartFaceInfo_Table extends ModelAdapter<PartFaceInfo> {
  /**
   * Primary Key.
   */
  public static final Property<Integer> id = new Property<Integer>(PartFaceInfo.class, "id");

  /**
   * DB Column name
   */
  public static final Property<String> name = new Property<String>(PartFaceInfo.class, "name");

  /**
   * DB Column file_name
   */
  public static final Property<String> file_name = new Property<String>(PartFaceInfo.class, "file_name");

  /**
   * DB Column location
   */
  public static final Property<String> location = new Property<String>(PartFaceInfo.class, "location");

  /**
   * DB Column wrinkleScore_
   */
  public static final Property<Integer> wrinkleScore_ = new Property<Integer>(PartFaceInfo.class, "wrinkleScore_");

  /**
   * DB Column poreScore_
   */
  public static final Property<Integer> poreScore_ = new Property<Integer>(PartFaceInfo.class, "poreScore_");

  /**
   * DB Column mSmoothnessScore_
   */
  public static final Property<Integer> mSmoothnessScore_ = new Property<Integer>(PartFaceInfo.class, "mSmoothnessScore_");

  /**
   * DB Column partialImageScore_
   */
  public static final Property<Integer> partialImageScore_ = new Property<Integer>(PartFaceInfo.class, "partialImageScore_");

  /**
   * DB Column wrinkle_num
   */
  public static final Property<Integer> wrinkle_num = new Property<Integer>(PartFaceInfo.class, "wrinkle_num");

  /**
   * DB Column pore_num
   */
  public static final Property<Integer> pore_num = new Property<Integer>(PartFaceInfo.class, "pore_num");

  /**
   * DB Column timeStamp
   */
  public static final Property<Long> timeStamp = new Property<Long>(PartFaceInfo.class, "timeStamp");

  /**
   * Where is the only place the columns are defined and cant be changed per query.
   * All queries use this to ensure the same order of columns are used when we load from a
   * {@link com.raizlabs.android.dbflow.structure.database.FlowCursor}
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, name, file_name, location, wrinkleScore_,
      poreScore_, mSmoothnessScore_, partialImageScore_, wrinkle_num, pore_num, timeStamp};

  /**
   * Hands the database definition to ModelAdapter, which owns the statement and saver plumbing the
   * overrides below plug into.
   */
  public PartFaceInfo_Table(final DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<PartFaceInfo> getModelClass() {
    return PartFaceInfo.class;
  }

  @Override
  public final Property getProperty(final String name) {
    // quoteIfNeeded wraps an unquoted name in backticks, so "id" and "`id`" both reach the "`id`"
    // case; a name spelled with different letter case matches nothing and falls to the exception.
    final String prop = QueryBuilder.quoteIfNeeded(name);
    switch (prop) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        // The parameter `name` shadows the static property of the same name, so the class prefix
        // is needed to return the Property rather than the String argument.
        return PartFaceInfo_Table.name;
      }
      case "`file_name`": {
        return file_name;
      }
      case "`location`": {
        return location;
      }
      case "`wrinkleScore_`": {
        return wrinkleScore_;
      }
      case "`poreScore_`": {
        return poreScore_;
      }
      case "`mSmoothnessScore_`": {
        return mSmoothnessScore_;
      }
      case "`partialImageScore_`": {
        return partialImageScore_;
      }
      case "`wrinkle_num`": {
        return wrinkle_num;
      }
      case "`pore_num`": {
        return pore_num;
      }
      case "`timeStamp`": {
        return timeStamp;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(PartFaceInfo model, Number id) {
    // Receives the row id the database assigned after an insert; intValue keeps only the low 32
    // bits, so an id above Integer.MAX_VALUE would not survive the round trip.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(PartFaceInfo model) {
    return model.id;
  }

  @Override
  public final ModelSaver<PartFaceInfo> createSingleModelSaver() {
    // This saver inserts through the id-less statement and then writes the assigned key back via
    // updateAutoIncrement, which keeps the in-memory model in step with its row.
    return new AutoIncrementModelSaver<PartFaceInfo>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PartFaceInfo model) {
    // `id` is deliberately absent so SQLite assigns it; a null string field is stored as SQL NULL,
    // while the int and long fields have no null case.
    values.put("`name`", model.name != null ? model.name : null);
    values.put("`file_name`", model.file_name != null ? model.file_name : null);
    values.put("`location`", model.location != null ? model.location : null);
    values.put("`wrinkleScore_`", model.wrinkleScore_);
    values.put("`poreScore_`", model.poreScore_);
    values.put("`mSmoothnessScore_`", model.mSmoothnessScore_);
    values.put("`partialImageScore_`", model.partialImageScore_);
    values.put("`wrinkle_num`", model.wrinkle_num);
    values.put("`pore_num`", model.pore_num);
    values.put("`timeStamp`", model.timeStamp);
  }

  @Override
  public final void bindToContentValues(ContentValues values, PartFaceInfo model) {
    // Puts the key first and then reuses the insert columns, for callers that need the full row
    // including its primary key.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, PartFaceInfo model, int start) {
    // Indices are shifted by start so one binding serves two statements: with start 0 the fields
    // fill placeholders 1–10 of getInsertStatementQuery, and with start 1 they fill 2–11 of
    // getCompiledStatementQuery, e.g. timeStamp lands at 10 + 1 = 11.
    statement.bindStringOrNull(1 + start, model.name != null ? model.name : null);
    statement.bindStringOrNull(2 + start, model.file_name != null ? model.file_name : null);
    statement.bindStringOrNull(3 + start, model.location != null ? model.location : null);
    // The int scores and counts are widened to long, the only integer type the statement binds.
    statement.bindLong(4 + start, model.wrinkleScore_);
    statement.bindLong(5 + start, model.poreScore_);
    statement.bindLong(6 + start, model.mSmoothnessScore_);
    statement.bindLong(7 + start, model.partialImageScore_);
    statement.bindLong(8 + start, model.wrinkle_num);
    statement.bindLong(9 + start, model.pore_num);
    statement.bindLong(10 + start, model.timeStamp);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, PartFaceInfo model) {
    // Fills placeholder 1 with the key, then shifts the other ten fields by one to match the
    // eleven-column compiled insert.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, PartFaceInfo model) {
    // Positions 1–11 follow the SET list of getUpdateStatementQuery in order and position 12 fills
    // the WHERE clause, so `id` is bound twice and the update rewrites a row's key with the value
    // it already has.
    statement.bindLong(1, model.id);
    statement.bindStringOrNull(2, model.name != null ? model.name : null);
    statement.bindStringOrNull(3, model.file_name != null ? model.file_name : null);
    statement.bindStringOrNull(4, model.location != null ? model.location : null);
    statement.bindLong(5, model.wrinkleScore_);
    statement.bindLong(6, model.poreScore_);
    statement.bindLong(7, model.mSmoothnessScore_);
    statement.bindLong(8, model.partialImageScore_);
    statement.bindLong(9, model.wrinkle_num);
    statement.bindLong(10, model.pore_num);
    statement.bindLong(11, model.timeStamp);
    statement.bindLong(12, model.id);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, PartFaceInfo model) {
    // The only placeholder in getDeleteStatementQuery is the `id` in its WHERE clause.
    statement.bindLong(1, model.id);
  }

  @Override
  public final boolean exists(PartFaceInfo model, DatabaseWrapper wrapper) {
    // An id of 0 or below is treated as never saved and short-circuits before the count query;
    // AUTOINCREMENT keys start at 1, so a stored row always has a positive id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(PartFaceInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(PartFaceInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    // A single equality on the key; exists passes this clause to its count query.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // Column order here matches ALL_COLUMN_PROPERTIES; AUTOINCREMENT stops SQLite from handing a
    // deleted row's id to a new row.
    return "CREATE TABLE IF NOT EXISTS `PartFaceInfo`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `name` TEXT, `file_name` TEXT, `location` TEXT, `wrinkleScore_` INTEGER, `poreScore_` INTEGER, `mSmoothnessScore_` INTEGER, `partialImageScore_` INTEGER, `wrinkle_num` INTEGER, `pore_num` INTEGER, `timeStamp` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Ten placeholders, no `id`; bound by bindToInsertStatement with start 0.
    return "INSERT INTO `PartFaceInfo`(`name`,`file_name`,`location`,`wrinkleScore_`,`poreScore_`,`mSmoothnessScore_`,`partialImageScore_`,`wrinkle_num`,`pore_num`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Eleven placeholders including `id`; bound by bindToStatement, so an explicit key is written
    // instead of being assigned.
    return "INSERT INTO `PartFaceInfo`(`id`,`name`,`file_name`,`location`,`wrinkleScore_`,`poreScore_`,`mSmoothnessScore_`,`partialImageScore_`,`wrinkle_num`,`pore_num`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `PartFaceInfo` SET `id`=?,`name`=?,`file_name`=?,`location`=?,`wrinkleScore_`=?,`poreScore_`=?,`mSmoothnessScore_`=?,`partialImageScore_`=?,`wrinkle_num`=?,`pore_num`=?,`timeStamp`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `PartFaceInfo` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`PartFaceInfo`";
  }

  @Override
  public final PartFaceInfo newInstance() {
    return new PartFaceInfo();
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, PartFaceInfo model) {
    // Columns are fetched by name, so the cursor's column order does not matter; a missing or NULL
    // column yields the cursor's default instead of throwing.
    model.id = cursor.getIntOrDefault("id");
    model.name = cursor.getStringOrDefault("name");
    model.file_name = cursor.getStringOrDefault("file_name");
    model.location = cursor.getStringOrDefault("location");
    model.wrinkleScore_ = cursor.getIntOrDefault("wrinkleScore_");
    model.poreScore_ = cursor.getIntOrDefault("poreScore_");
    model.mSmoothnessScore_ = cursor.getIntOrDefault("mSmoothnessScore_");
    model.partialImageScore_ = cursor.getIntOrDefault("partialImageScore_");
    model.wrinkle_num = cursor.getIntOrDefault("wrinkle_num");
    model.pore_num = cursor.getIntOrDefault("pore_num");
    model.timeStamp = cursor.getLongOrDefault("timeStamp");
  }
}
