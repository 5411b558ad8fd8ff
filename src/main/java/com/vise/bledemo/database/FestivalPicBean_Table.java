/*
 * Maps FestivalPicBean objects to a SQLite table of the same name through DBFlow's ModelAdapter
 * contract. Static Property objects name the seven columns for typed queries, and fixed SQL
 * strings define the create, insert, update and delete statements. The bind and load methods copy
 * fields between the model and those statements, a ContentValues map or a FlowCursor, so the
 * placeholder positions in each bind method must follow the column order of its matching SQL
 * string. The id column is an autoincrement key: plain inserts leave it out, and the generated
 * value is written back through updateAutoIncrement.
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

public final class FestivalPicBean_Table extends ModelAdapter<FestivalPicBean> {
  public static final Property<Integer> id = new Property<>(FestivalPicBean.class, "id");

  public static final Property<String> pic_date = new Property<>(FestivalPicBean.class, "pic_date");

  public static final Property<String> privillage = new Property<>(FestivalPicBean.class, "privillage");

  public static final Property<String> pic_url = new Property<>(FestivalPicBean.class, "pic_url");

  public static final Property<String> picurl_link = new Property<>(FestivalPicBean.class, "picurl_link");

  public static final Property<String> pic_delay = new Property<>(FestivalPicBean.class, "pic_delay");

  public static final Property<String> parent_id = new Property<>(FestivalPicBean.class, "parent_id");

  /**
   * Column order matches the full insert in getCompiledStatementQuery; getAllColumnProperties
   * returns this same array.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,pic_date,privillage,pic_url,picurl_link,pic_delay,parent_id};

  public FestivalPicBean_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }

  @Override
  public final Class<FestivalPicBean> getModelClass() {
    return FestivalPicBean.class;
  }

  @Override
  public final FestivalPicBean newInstance() {
    return new FestivalPicBean();
  }

  @Override
  public final Property getProperty(String name) {
    // Adds backticks only when the name lacks them, so "id" and "`id`" both resolve to the id
    // property; any other name reaches the default branch and throws.
    String quoted = QueryBuilder.quoteIfNeeded(name);
    switch (quoted) {
      case "`id`": {
        return id;
      }
      case "`pic_date`": {
        return pic_date;
      }
      case "`privillage`": {
        return privillage;
      }
      case "`pic_url`": {
        return pic_url;
      }
      case "`picurl_link`": {
        return picurl_link;
      }
      case "`pic_delay`": {
        return pic_delay;
      }
      case "`parent_id`": {
        return parent_id;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final void updateAutoIncrement(FestivalPicBean model, Number id) {
    // Receives the row id produced by an insert; intValue narrows it to the int field.
    model.id = id.intValue();
  }

  @Override
  public final Number getAutoIncrementingId(FestivalPicBean model) {
    return model.id;
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    // Only id carries a constraint; every other column is nullable TEXT, including pic_date and
    // pic_delay.
    return "CREATE TABLE IF NOT EXISTS `FestivalPicBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pic_date` TEXT, `privillage` TEXT, `pic_url` TEXT, `picurl_link` TEXT, `pic_delay` TEXT, `parent_id` TEXT)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, FestivalPicBean model, int start) {
    statement.bindStringOrNull(1 + start, model.pic_date);
    statement.bindStringOrNull(2 + start, model.privillage);
    statement.bindStringOrNull(3 + start, model.pic_url);
    statement.bindStringOrNull(4 + start, model.picurl_link);
    statement.bindStringOrNull(5 + start, model.pic_delay);
    statement.bindStringOrNull(6 + start, model.parent_id);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, FestivalPicBean model) {
    // Positions 1 to 7 fill the SET list and position 8 the WHERE clause of
    // getUpdateStatementQuery, so id is bound twice: the row is matched by its id and its id is
    // set to that same value.
    statement.bindLong(1 , model.id);
    statement.bindStringOrNull(2 , model.pic_date);
    statement.bindStringOrNull(3 , model.privillage);
    statement.bindStringOrNull(4 , model.pic_url);
    statement.bindStringOrNull(5 , model.picurl_link);
    statement.bindStringOrNull(6 , model.pic_delay);
    statement.bindStringOrNull(7 , model.parent_id);
    statement.bindLong(8 , model.id);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, FestivalPicBean model) {
    values.put("`pic_date`", model.pic_date);
    values.put("`privillage`", model.privillage);
    values.put("`pic_url`", model.pic_url);
    values.put("`picurl_link`", model.picurl_link);
    values.put("`pic_delay`", model.pic_delay);
    values.put("`parent_id`", model.parent_id);
  }

  @Override
  public final void bindToContentValues(ContentValues values, FestivalPicBean model) {
    // Puts the id ahead of the six other columns for writes that target a known row.
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, FestivalPicBean model) {
    // Pairs with getCompiledStatementQuery, which lists id first, for seven placeholders in all.
    statement.bindLong(1, model.id);
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, FestivalPicBean model) {
    // A NULL column yields 0 for id and null for each string field.
    model.id = cursor.getIntOrDefault("id");
    model.pic_date = cursor.getStringOrDefault("pic_date");
    model.privillage = cursor.getStringOrDefault("privillage");
    model.pic_url = cursor.getStringOrDefault("pic_url");
    model.picurl_link = cursor.getStringOrDefault("picurl_link");
    model.pic_delay = cursor.getStringOrDefault("pic_delay");
    model.parent_id = cursor.getStringOrDefault("parent_id");
  }

  @Override
  public final boolean exists(FestivalPicBean model, DatabaseWrapper databaseWrapper) {
    // An id of zero or less returns false without querying; otherwise a count query checks for a
    // row whose id equals model.id.
    return model.id > 0 && SQLite.selectCountOf()
    .from(FestivalPicBean.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);}

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(FestivalPicBean model) {
    OperatorGroup clause = OperatorGroup.clause();
    // id alone is the primary key, so this single condition identifies one row; exists relies on
    // it.
    clause.and(id.eq(model.id));
    return clause;
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, FestivalPicBean model) {
    // The single placeholder fills the WHERE clause of getDeleteStatementQuery.
    statement.bindLong(1, model.id);
  }

  @Override
  public final String getTableName() {
    return "`FestivalPicBean`";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `FestivalPicBean`(`id`,`pic_date`,`privillage`,`pic_url`,`picurl_link`,`pic_delay`,`parent_id`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `FestivalPicBean` WHERE `id`=?";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `FestivalPicBean` SET `id`=?,`pic_date`=?,`privillage`=?,`pic_url`=?,`picurl_link`=?,`pic_delay`=?,`parent_id`=? WHERE `id`=?";
  }

  @Override
  public final ModelSaver<FestivalPicBean> createSingleModelSaver() {
    // AutoIncrementModelSaver picks the insert query with or without id depending on whether the
    // model already has one, and stores any generated key through updateAutoIncrement.
    return new AutoIncrementModelSaver<FestivalPicBean>();
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits id so SQLite generates it; bindToInsertStatement with start 0 fills these six
    // placeholders.
    return "INSERT INTO `FestivalPicBean`(`pic_date`,`privillage`,`pic_url`,`picurl_link`,`pic_delay`,`parent_id`) VALUES (?,?,?,?,?,?)";
  }
}
