/*
 * Maps GeneralPicBean to the GeneralPicBean SQLite table for DBFlow. It exposes the nine columns
 * as typed properties, binds model fields into insert, update and delete statements, and fills
 * models back from cursor rows. id is an AUTOINCREMENT primary key, so the plain insert leaves it
 * out, and the saver writes the new key back through updateAutoIncrement. Booleans are stored as
 * INTEGER 1 or 0. Each SQL string's placeholder order must match the bind indexes in its paired
 * bind method, or values land in the wrong columns.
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

public final class GeneralPicBean_Table extends ModelAdapter<GeneralPicBean> {
    /**
     * Typed column handles used to build query conditions, as id.eq(...) does in
     * getPrimaryConditionClause.
     */
    public static final Property<Integer> id = new Property<Integer>(GeneralPicBean.class, "id");

    public static final Property<String> pic_date = new Property<String>(GeneralPicBean.class, "pic_date");

    public static final Property<String> privillage = new Property<String>(GeneralPicBean.class, "privillage");

    public static final Property<String> pic_url = new Property<String>(GeneralPicBean.class, "pic_url");

    public static final Property<String> picurl_link = new Property<String>(GeneralPicBean.class, "picurl_link");

    public static final Property<String> pic_delay = new Property<String>(GeneralPicBean.class, "pic_delay");

    public static final Property<String> button_text = new Property<String>(GeneralPicBean.class, "button_text");

    public static final Property<Boolean> button_visible = new Property<Boolean>(GeneralPicBean.class, "button_visible");

    public static final Property<Boolean> globally_clickable = new Property<Boolean>(GeneralPicBean.class, "globally_clickable");

    /**
     * Returned by getAllColumnProperties. Its order follows the column order in the creation and
     * insert SQL.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id, pic_date, privillage, pic_url, picurl_link, pic_delay, button_text, button_visible, globally_clickable};

    public GeneralPicBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<GeneralPicBean> getModelClass() {
        return GeneralPicBean.class;
    }

    @Override
    public final GeneralPicBean newInstance() {
        return new GeneralPicBean();
    }

    @Override
    public final Property getProperty(String name) {
        // Quoting lets both the bare and the backticked name match: "pic_url" becomes "`pic_url`".
        // Any name that is not one of the nine columns throws.
        String name_ = QueryBuilder.quoteIfNeeded(name);
        switch (name_) {
            case "`globally_clickable`":
                return globally_clickable;
            case "`button_visible`":
                return button_visible;
            case "`button_text`":
                return button_text;
            case "`privillage`":
                return privillage;
            case "`id`":
                return id;
            case "`pic_delay`":
                return pic_delay;
            case "`pic_date`":
                return pic_date;
            case "`picurl_link`":
                return picurl_link;
            case "`pic_url`":
                return pic_url;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }

    @Override
    public final void updateAutoIncrement(GeneralPicBean model, Number id) {
        // Receives the row id that SQLite assigned on insert and narrows it to the model's int
        // field.
        model.id = id.intValue();
    }

    @Override
    public final Number getAutoIncrementingId(GeneralPicBean model) {
        return model.id;
    }

    @Override
    public final ModelSaver<GeneralPicBean> createSingleModelSaver() {
        // The auto-increment saver works with getAutoIncrementingId and updateAutoIncrement to
        // handle the id key.
        return new AutoIncrementModelSaver<GeneralPicBean>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, GeneralPicBean model) {
        contentValues.put("`pic_date`", model.pic_date);
        contentValues.put("`privillage`", model.privillage);
        contentValues.put("`pic_url`", model.pic_url);
        contentValues.put("`picurl_link`", model.picurl_link);
        contentValues.put("`pic_delay`", model.pic_delay);
        contentValues.put("`button_text`", model.button_text);
        contentValues.put("`button_visible`", model.button_visible ? 1 : 0);
        contentValues.put("`globally_clickable`", model.globally_clickable ? 1 : 0);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, GeneralPicBean model) {
        // Puts id first, then reuses the insert values, giving all nine columns.
        contentValues.put("`id`", model.id);
        bindToInsertValues(contentValues, model);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, GeneralPicBean model, int start) {
        statement.bindStringOrNull(1 + start, model.pic_date);
        statement.bindStringOrNull(2 + start, model.privillage);
        statement.bindStringOrNull(3 + start, model.pic_url);
        statement.bindStringOrNull(4 + start, model.picurl_link);
        statement.bindStringOrNull(5 + start, model.pic_delay);
        statement.bindStringOrNull(6 + start, model.button_text);
        statement.bindLong(7 + start, model.button_visible ? 1 : 0);
        statement.bindLong(8 + start, model.globally_clickable ? 1 : 0);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, GeneralPicBean model) {
        // Binds id into the first placeholder, then shifts the remaining eight fields by one.
        statement.bindLong(1, model.id);
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, GeneralPicBean model) {
        // The update has 10 placeholders: nine SET values in column order, then the WHERE id at
        // 10. Both take model.id, so the row keeps its key.
        statement.bindLong(1, model.id);
        statement.bindStringOrNull(2, model.pic_date);
        statement.bindStringOrNull(3, model.privillage);
        statement.bindStringOrNull(4, model.pic_url);
        statement.bindStringOrNull(5, model.picurl_link);
        statement.bindStringOrNull(6, model.pic_delay);
        statement.bindStringOrNull(7, model.button_text);
        statement.bindLong(8, model.button_visible ? 1 : 0);
        statement.bindLong(9, model.globally_clickable ? 1 : 0);
        statement.bindLong(10, model.id);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, GeneralPicBean model) {
        // The delete query's only placeholder is the WHERE id.
        statement.bindLong(1, model.id);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, GeneralPicBean model) {
        // Text and id columns use the cursor's default helpers, which fill the field with a
        // default when the column is absent or NULL.
        model.id = cursor.getIntOrDefault("id");
        model.pic_date = cursor.getStringOrDefault("pic_date");
        model.privillage = cursor.getStringOrDefault("privillage");
        model.pic_url = cursor.getStringOrDefault("pic_url");
        model.picurl_link = cursor.getStringOrDefault("picurl_link");
        model.pic_delay = cursor.getStringOrDefault("pic_delay");
        model.button_text = cursor.getStringOrDefault("button_text");
        // A getColumnIndex of -1 means the column is not in the result. In that case, as for SQL
        // NULL, the flag falls back to false instead of reading the column.
        int index_button_visible = cursor.getColumnIndex("button_visible");
        if (index_button_visible != -1 && !cursor.isNull(index_button_visible)) {
            model.button_visible = cursor.getBoolean(index_button_visible);
        } else {
            model.button_visible = false;
        }
        int index_globally_clickable = cursor.getColumnIndex("globally_clickable");
        if (index_globally_clickable != -1 && !cursor.isNull(index_globally_clickable)) {
            model.globally_clickable = cursor.getBoolean(index_globally_clickable);
        } else {
            model.globally_clickable = false;
        }
    }

    @Override
    public final boolean exists(GeneralPicBean model, DatabaseWrapper wrapper) {
        // The id check comes first. A model whose id is 0 or negative is reported as absent
        // without querying; otherwise a count query looks for a row with the same id.
        return model.id > 0 && SQLite.selectCountOf().from(GeneralPicBean.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(GeneralPicBean model) {
        // The primary key is id alone, so exists identifies a row by the condition id = model.id.
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(id.eq(model.id));
        return clause;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike getInsertStatementQuery, this form includes id, giving nine placeholders to fill
        // through bindToStatement.
        return "INSERT INTO `GeneralPicBean`(`id`,`pic_date`,`privillage`,`pic_url`,`picurl_link`,`pic_delay`,`button_text`,`button_visible`,`globally_clickable`) VALUES (?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes this a no-op on a table that is already there. AUTOINCREMENT keeps
        // SQLite from handing out ids again after rows are deleted.
        return "CREATE TABLE IF NOT EXISTS `GeneralPicBean`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `pic_date` TEXT, `privillage` TEXT, `pic_url` TEXT, `picurl_link` TEXT, `pic_delay` TEXT, `button_text` TEXT, `button_visible` INTEGER, `globally_clickable` INTEGER)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `GeneralPicBean` WHERE `id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Eight placeholders without id, filled by bindToInsertStatement with start 0.
        return "INSERT INTO `GeneralPicBean`(`pic_date`,`privillage`,`pic_url`,`picurl_link`,`pic_delay`,`button_text`,`button_visible`,`globally_clickable`) VALUES (?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getTableName() {
        return "`GeneralPicBean`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // SET also rewrites id, but it is bound to the same model.id that the WHERE clause
        // matches.
        return "UPDATE `GeneralPicBean` SET `id`=?,`pic_date`=?,`privillage`=?,`pic_url`=?,`picurl_link`=?,`pic_delay`=?,`button_text`=?,`button_visible`=?,`globally_clickable`=? WHERE `id`=?";
    }
}
