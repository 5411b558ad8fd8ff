/*
 * Maps File_notuploaded objects to a SQLite table of the same name through DBFlow's ModelAdapter
 * contract. Static Property objects name the five columns, and fixed SQL strings define the
 * create, insert, update and delete statements. The bind and load methods copy fields between the
 * model and those statements, a ContentValues map or a FlowCursor, and each must keep the
 * placeholder order of its SQL string. id is an autoincrement key written back after insert
 * through updateAutoIncrement, and file_name is unique across rows.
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

public final class File_notuploaded_Table extends ModelAdapter<File_notuploaded> {
  public static final Property<Integer> id = new Property<>(File_notuploaded.class, "id");

  public static final Property<String> file_name = new Property<>(File_notuploaded.class, "file_name");

  public static final Property<String> user_id = new Property<>(File_notuploaded.class, "user_id");

  public static final Property<String> path = new Property<>(File_notuploaded.class, "path");

  public static final Property<Integer> isnotupload = new Property<>(File_notuploaded.class, "isnotupload");

  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,file_name,user_id,path,isnotupload};

  public File_notuploaded_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<File_notuploaded> getModelClass() {
    return File_notuploaded.class;
  }

  @Override
  public final File_notuploaded newInstance() {
    return new File_notuploaded();
  }

  @Override
  public final Property getProperty(String name) {
    // Backticks are added only when missing, so quoted and bare names match alike; an unknown name
    // throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`file_name`": {
        return file_name;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`path`": {
        return path;
      }
      case "`isnotupload`": {
        return isnotupload;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(File_notuploaded model, Number id) {
    // Stores the key produced by an insert; intValue narrows it to the int field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(File_notuploaded model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // UNIQUE ON CONFLICT FAIL makes any insert or update that repeats an existing file_name fail
    // with a constraint error; SQLite does not treat NULLs as equal here, so several rows may hold
    // a null name.
    return "CREATE TABLE IF NOT EXISTS `File_notuploaded`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `file_name` TEXT UNIQUE ON CONFLICT FAIL, `user_id` TEXT, `path` TEXT, `isnotupload` INTEGER)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, File_notuploaded model, int start) {
    statement.bindStringOrNull(1 + start, model.file_name);
    statement.bindStringOrNull(2 + start, model.user_id);
    statement.bindStringOrNull(3 + start, model.path);
    // isnotupload is a primitive int, so it is bound as a long and is never NULL in the table.
    statement.bindLong(4 + start, model.isnotupload);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, File_notuploaded model) {
    statement.bindLong(1 , model.id);
    statement.bindStringOrNull(2 , model.file_name);
    statement.bindStringOrNull(3 , model.user_id);
    statement.bindStringOrNull(4 , model.path);
    statement.bindLong(5 , model.isnotupload);
    statement.bindLong(6 , model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, File_notuploaded model) {
    values.put("`file_name`", model.file_name);
    values.put("`user_id`", model.user_id);
    values.put("`path`", model.path);
    values.put("`isnotupload`", model.isnotupload);
  }

  @Override
  public final void bindToContentValues(ContentValues values, File_notuploaded model) {
    // Adds the id before the other columns for writes aimed at an existing row.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, File_notuploaded model) {
    // Matches getCompiledStatementQuery, where id is the first of five placeholders.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, File_notuploaded model) {
    // A NULL column yields 0 for the int fields and null for the strings.
    model.id = cursor.getIntOrDefault("id");
    model.file_name = cursor.getStringOrDefault("file_name");
    model.user_id = cursor.getStringOrDefault("user_id");
    model.path = cursor.getStringOrDefault("path");
    model.isnotupload = cursor.getIntOrDefault("isnotupload");
  }

  @Override
  public final boolean exists(File_notuploaded model, DatabaseWrapper databaseWrapper) {
    // Returns false without a query when id is zero or less; otherwise it checks for a row with
    // this id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(File_notuploaded.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);}

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(File_notuploaded model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id alone forms the primary key, so this one condition selects a single row.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, File_notuploaded model) {
    // Fills the one placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getTableName() {
    return "`File_notuploaded`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `File_notuploaded`(`id`,`file_name`,`user_id`,`path`,`isnotupload`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `File_notuploaded` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `File_notuploaded` SET `id`=?,`file_name`=?,`user_id`=?,`path`=?,`isnotupload`=? WHERE `id`=?";
  }

  @Override
  public final ModelSaver<File_notuploaded> createSingleModelSaver() {
    // The saver chooses the insert query with or without id based on whether the model already has
    // one, and stores a generated key through updateAutoIncrement.
    return new AutoIncrementModelSaver<File_notuploaded>();
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves out id so SQLite assigns it; a repeated file_name makes this insert fail under the
    // UNIQUE constraint.
    return "INSERT INTO `File_notuploaded`(`file_name`,`user_id`,`path`,`isnotupload`) VALUES (?,?,?,?)";
  }
}
