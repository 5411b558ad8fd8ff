/*
 * Maps ArticleCacheModel objects to and from rows of a SQLite table through DBFlow's ModelAdapter
 * contract. The static Property fields name the five columns for query building. Each bind method
 * fills the placeholders of one of the SQL strings at the end, in the exact order those strings
 * list their columns, and loadFromCursor reads a row back into a model. articleId is an
 * autoincrement primary key, so plain inserts leave it out, the AutoIncrementModelSaver writes the
 * generated id back through updateAutoIncrement, and exists treats an id of zero or less as not
 * yet stored.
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
 * 文章缓存Model字段属性
 */

public final class ArticleCacheModel_Table extends ModelAdapter<ArticleCacheModel> {
    public static final Property<Integer> articleId = new Property<Integer>(ArticleCacheModel.class, "articleId");

    public static final Property<String> userId = new Property<String>(ArticleCacheModel.class, "userId");

    public static final Property<String> articleName = new Property<String>(ArticleCacheModel.class, "articleName");

    public static final Property<String> authorName = new Property<String>(ArticleCacheModel.class, "authorName");

    public static final Property<String> articleType = new Property<String>(ArticleCacheModel.class, "articleType");

    /**
     * Same order as the columns in the CREATE TABLE and compiled insert strings.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {articleId, userId, articleName, authorName, articleType};

    //构造函数，传递数据库实例到父类
    public ArticleCacheModel_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    //获取当前数据表的实体模型，即表字段对应的类对象
    @Override
    public final Class<ArticleCacheModel> getModelClass() {
        return ArticleCacheModel.class;
    }

    //获取当前表的实体模型实例
    @Override
    public final ArticleCacheModel newInstance() {
        return new ArticleCacheModel();
    }

    //根据字段名取出对应的字段属性，用于数据库查询，where，select等相关检索
    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded adds backticks to a bare name, so "articleId" and "`articleId`" both reach
        // the same case; any other name, such as another table's column, throws.
        String quotedName = QueryBuilder.quoteIfNeeded(columnName);
        switch(quotedName) {
            case "`articleId`":
                return articleId;
            case "`userId`":
                return userId;
            case "`authorName`":
                return authorName;
            case "`articleName`":
                return articleName;
            case "`articleType`":
                return articleType;
            default:
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table\'s column");
        }
    }

    //获取表名，加``符号是为了避免与数据库关键字冲突
    @Override
    public final String getTableName() {
        return "`ArticleCacheModel`";
    }

    /**
     * Receives the row id SQLite generated for an insert; intValue narrows it to the int field.
     */
    @Override
    public final void updateAutoIncrement(ArticleCacheModel model, Number id) {
        model.articleId = id.intValue();
    }

    //获取自增长的主键值
    @Override
    public final Number getAutoIncrementingId(ArticleCacheModel model) {
        return model.articleId;
    }

    /**
     * Given unquoted, unlike the table name and the ContentValues keys.
     */
    @Override
    public final String getAutoIncrementingColumnName() {
        return "articleId";
    }

    /**
     * This saver is needed because the plain insert statement omits articleId and relies on the
     * database to assign it.
     */
    @Override
    public final ModelSaver<ArticleCacheModel> createSingleModelSaver() {
        return new AutoIncrementModelSaver<>();
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    /**
     * articleId is left out so SQLite assigns the key; keys keep backticks to match the quoted
     * column names.
     */
    @Override
    public final void bindToInsertValues(ContentValues values, ArticleCacheModel model) {
        values.put("`userId`", model.userId);
        values.put("`articleName`", model.articleName);
        values.put("`authorName`", model.authorName);
        values.put("`articleType`", model.articleType);
    }

    /**
     * Full row including the id: the key goes in first, then the four insert values are reused.
     */
    @Override
    public final void bindToContentValues(ContentValues values, ArticleCacheModel model) {
        values.put("`articleId`", model.articleId);
        bindToInsertValues(values, model);
    }

    /**
     * With start 0 these fill placeholders 1 to 4 of the plain insert; bindToStatement passes
     * start 1, so the same values land at 2 to 5 after the id.
     */
    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ArticleCacheModel model, int start) {
        statement.bindStringOrNull(start + 1, model.userId);
        statement.bindStringOrNull(start + 2, model.articleName);
        statement.bindStringOrNull(start + 3, model.authorName);
        statement.bindStringOrNull(start + 4, model.articleType);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ArticleCacheModel model) {
        // Index 1 is the first column of the compiled insert, which supplies its own id.
        statement.bindLong(1, model.articleId);
        bindToInsertStatement(statement, model, 1);
    }

    /**
     * Indexes 1 to 5 feed the SET list and index 6 the WHERE clause; both come from articleId, so
     * the key is rewritten with its own value.
     */
    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ArticleCacheModel model) {
        statement.bindLong(1, model.articleId);
        statement.bindStringOrNull(2, model.userId);
        statement.bindStringOrNull(3, model.articleName);
        statement.bindStringOrNull(4, model.authorName);
        statement.bindStringOrNull(5, model.articleType);
        statement.bindLong(6, model.articleId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ArticleCacheModel model) {
        // The delete statement's only placeholder.
        statement.bindLong(1, model.articleId);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ArticleCacheModel model) {
        // Columns are read by unquoted name.
        model.articleId = cursor.getIntOrDefault("articleId");
        model.userId = cursor.getStringOrDefault("userId");
        model.articleName = cursor.getStringOrDefault("articleName");
        model.authorName = cursor.getStringOrDefault("authorName");
        model.articleType = cursor.getStringOrDefault("articleType");
    }

    @Override
    public final boolean exists(ArticleCacheModel model, DatabaseWrapper wrapper) {
        // An id of 0 or below returns false without a query; otherwise the row counts as existing
        // when a row with that key is found.
        return model.articleId > 0 && SQLite.selectCountOf().from(ArticleCacheModel.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    /**
     * Builds "articleId = model's id", the match used by exists.
     */
    @Override
    public final OperatorGroup getPrimaryConditionClause(ArticleCacheModel model) {
        OperatorGroup clause = OperatorGroup.clause();
        clause.and(articleId.eq(model.articleId));
        return clause;
    }

    /**
     * IF NOT EXISTS makes repeating this harmless; AUTOINCREMENT keeps SQLite from reusing ids of
     * deleted rows.
     */
    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ArticleCacheModel`(`articleId` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` TEXT, `articleName` TEXT, `authorName` TEXT, `articleType` TEXT)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `ArticleCacheModel`(`userId`,`articleName`,`authorName`,`articleType`) VALUES (?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ArticleCacheModel` SET `articleId`=?,`userId`=?,`articleName`=?,`authorName`=?,`articleType`=? WHERE `articleId`=?";
    }

    /**
     * Five placeholders, bound by bindToStatement, for inserting a row with an explicit id.
     */
    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ArticleCacheModel`(`articleId`,`userId`,`articleName`,`authorName`,`articleType`) VALUES (?,?,?,?,?)";
    }

    /**
     * Filled by bindToDeleteStatement with the model's key.
     */
    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ArticleCacheModel` WHERE `articleId`=?";
    }
}
