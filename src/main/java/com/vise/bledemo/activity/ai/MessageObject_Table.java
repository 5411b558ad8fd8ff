/*
 * Maps MessageObject instances to and from the `MessageObject` SQLite table for the DBFlow ORM. It
 * declares one query property per column, binds model fields into ContentValues or compiled
 * statements for insert, update and delete, and reads rows back from a cursor. The two date fields
 * are stored as INTEGER through a DateConverter that the constructor fetches from the database
 * holder, and every read or write of sendTime or replyTime goes through that converter. The
 * auto-increment id is left out of plain inserts so SQLite assigns it, and is then written back
 * into the model. Column order in the SQL strings, ALL_COLUMN_PROPERTIES and the bind methods must
 * stay aligned.
 */
package com.vise.bledemo.activity.ai;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class MessageObject_Table extends ModelAdapter<MessageObject> {
  /**
   * Static column handles used to build queries such as id.eq(5); each names its column exactly as
   * the creation query declares it.
   */
  public static final Property<Long> id = new Property<Long>(MessageObject.class, "id");

  public static final Property<Long> msgId = new Property<Long>(MessageObject.class, "msgId");

  public static final Property<String> senderContent = new Property<String>(MessageObject.class, "senderContent");

  public static final Property<String> msgStrId = new Property<String>(MessageObject.class, "msgStrId");

  public static final Property<String> senderId = new Property<String>(MessageObject.class, "senderId");

  public static final Property<String> receiverContent = new Property<String>(MessageObject.class, "receiverContent");

  /**
   * Holds a Date on the model side and a Long in the database. The getter resolves the converter
   * from the registered adapter instance rather than from a static field, because the converter is
   * an instance field set in the constructor.
   */
  public static final TypeConvertedProperty<Long, Date> sendTime = new TypeConvertedProperty<Long, Date>(MessageObject.class, "sendTime", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> table) {
        return ((MessageObject_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
      }
    });

  /**
   * Same lookup as sendTime, so both date columns share one converter instance.
   */
  public static final TypeConvertedProperty<Long, Date> replyTime = new TypeConvertedProperty<Long, Date>(MessageObject.class, "replyTime", true,
    new TypeConvertedProperty.TypeConverterGetter() {
      @Override
      public TypeConverter getTypeConverter(Class<?> table) {
        return ((MessageObject_Table)FlowManager.getInstanceAdapter(table)).global_typeConverterDateConverter;
      }
    });

  public static final Property<Integer> type = new Property<Integer>(MessageObject.class, "type");

  public static final Property<Integer> readStatus = new Property<Integer>(MessageObject.class, "readStatus");

  public static final Property<String> finishReason = new Property<String>(MessageObject.class, "finishReason");

  public static final Property<String> reasoningContent = new Property<String>(MessageObject.class, "reasoningContent");

  /**
   * The order matches the column order of getCreationQuery and getCompiledStatementQuery.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,msgId,senderContent,msgStrId,senderId,receiverContent,sendTime,replyTime,type,readStatus,finishReason,reasoningContent};

  /**
   * Shared by sendTime and replyTime for every bind and load, so it must be set before any of
   * those methods run.
   */
  private final DateConverter global_typeConverterDateConverter;

  public MessageObject_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    global_typeConverterDateConverter = (DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<MessageObject> getModelClass() {
    return MessageObject.class;
  }

  @Override
  public final MessageObject newInstance() {
    return new MessageObject();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Normalises the name to its backtick-quoted form, so both "id" and "`id`" reach the same
    // case. Any other name, including a column of another table, falls through to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }

      case "`msgId`": {
        return msgId;
      }

      case "`senderContent`": {
        return senderContent;
      }

      case "`msgStrId`": {
        return msgStrId;
      }

      case "`senderId`": {
        return senderId;
      }

      case "`receiverContent`": {
        return receiverContent;
      }

      case "`sendTime`": {
        return sendTime;
      }

      case "`replyTime`": {
        return replyTime;
      }

      case "`type`": {
        return type;
      }

      case "`readStatus`": {
        return readStatus;
      }

      case "`finishReason`": {
        return finishReason;
      }

      case "`reasoningContent`": {
        return reasoningContent;
      }

      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }

  @Override
  public final void updateAutoIncrement(MessageObject model, Number id) {
    model.setId(id.longValue());
  }

  @Override
  public final Number getAutoIncrementingId(MessageObject model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final ModelSaver<MessageObject> createSingleModelSaver() {
    return new AutoIncrementModelSaver<MessageObject>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertValues(ContentValues values, MessageObject model) {
    values.put("`msgId`", model.getMsgId());
    values.put("`senderContent`", model.getSenderContent());
    values.put("`msgStrId`", model.getMsgStrId());
    values.put("`senderId`", model.getSenderId());
    values.put("`receiverContent`", model.getReceiverContent());
    values.put("`sendTime`", model.getSendTime() != null ? global_typeConverterDateConverter.getDBValue(model.getSendTime()) : null);
    values.put("`replyTime`", model.getReplyTime() != null ? global_typeConverterDateConverter.getDBValue(model.getReplyTime()) : null);
    values.put("`type`", model.getType());
    values.put("`readStatus`", model.getReadStatus());
    values.put("`finishReason`", model.getFinishReason());
    values.put("`reasoningContent`", model.getReasoningContent());
  }

  @Override
  public final void bindToContentValues(ContentValues values, MessageObject model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, MessageObject model,
      int start) {
    statement.bindNumberOrNull(1 + start, model.getMsgId());
    statement.bindStringOrNull(2 + start, model.getSenderContent());
    statement.bindStringOrNull(3 + start, model.getMsgStrId());
    statement.bindStringOrNull(4 + start, model.getSenderId());
    statement.bindStringOrNull(5 + start, model.getReceiverContent());
    statement.bindNumberOrNull(6 + start, model.getSendTime() != null ? global_typeConverterDateConverter.getDBValue(model.getSendTime()) : null);
    statement.bindNumberOrNull(7 + start, model.getReplyTime() != null ? global_typeConverterDateConverter.getDBValue(model.getReplyTime()) : null);
    statement.bindNumberOrNull(8 + start, model.getType());
    statement.bindNumberOrNull(9 + start, model.getReadStatus());
    statement.bindStringOrNull(10 + start, model.getFinishReason());
    statement.bindStringOrNull(11 + start, model.getReasoningContent());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, MessageObject model) {
    statement.bindLong(1 , model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, MessageObject model) {
    statement.bindLong(1 , model.getId());
    statement.bindNumberOrNull(2 , model.getMsgId());
    statement.bindStringOrNull(3 , model.getSenderContent());
    statement.bindStringOrNull(4 , model.getMsgStrId());
    statement.bindStringOrNull(5 , model.getSenderId());
    statement.bindStringOrNull(6 , model.getReceiverContent());
    statement.bindNumberOrNull(7 , model.getSendTime() != null ? global_typeConverterDateConverter.getDBValue(model.getSendTime()) : null);
    statement.bindNumberOrNull(8 , model.getReplyTime() != null ? global_typeConverterDateConverter.getDBValue(model.getReplyTime()) : null);
    statement.bindNumberOrNull(9 , model.getType());
    statement.bindNumberOrNull(10 , model.getReadStatus());
    statement.bindStringOrNull(11 , model.getFinishReason());
    statement.bindStringOrNull(12 , model.getReasoningContent());
    statement.bindLong(13 , model.getId());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, MessageObject model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, MessageObject model) {
    model.setId(cursor.getLongOrDefault("id"));
    model.setMsgId(cursor.getLongOrDefault("msgId", (Long) null));
    model.setSenderContent(cursor.getStringOrDefault("senderContent"));
    model.setMsgStrId(cursor.getStringOrDefault("msgStrId"));
    model.setSenderId(cursor.getStringOrDefault("senderId"));
    model.setReceiverContent(cursor.getStringOrDefault("receiverContent"));
    // getColumnIndex returns -1 when the cursor lacks the column. In that case, and when the cell
    // is NULL, null is passed to the converter instead of a long being read.
    int index_sendTime = cursor.getColumnIndex("sendTime");
    if(index_sendTime != -1 && !cursor.isNull(index_sendTime)) {
      model.setSendTime(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_sendTime)));
    } else {
      model.setSendTime(global_typeConverterDateConverter.getModelValue(null));
    }
    int index_replyTime = cursor.getColumnIndex("replyTime");
    if(index_replyTime != -1 && !cursor.isNull(index_replyTime)) {
      model.setReplyTime(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_replyTime)));
    } else {
      model.setReplyTime(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setType(cursor.getIntOrDefault("type", (Integer) null));
    model.setReadStatus(cursor.getIntOrDefault("readStatus", (Integer) null));
    model.setFinishReason(cursor.getStringOrDefault("finishReason"));
    model.setReasoningContent(cursor.getStringOrDefault("reasoningContent"));
  }

  @Override
  public final boolean exists(MessageObject model, DatabaseWrapper wrapper) {
    return model.getId() > 0 && SQLite.selectCountOf()
    .from(MessageObject.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(MessageObject model) {
    // The primary key is id alone, so this clause matches at most one row.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `MessageObject`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `msgId` INTEGER, `senderContent` TEXT, `msgStrId` TEXT, `senderId` TEXT, `receiverContent` TEXT, `sendTime` INTEGER, `replyTime` INTEGER, `type` INTEGER, `readStatus` INTEGER, `finishReason` TEXT, `reasoningContent` TEXT)";
  }

  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `MessageObject`(`msgId`,`senderContent`,`msgStrId`,`senderId`,`receiverContent`,`sendTime`,`replyTime`,`type`,`readStatus`,`finishReason`,`reasoningContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `MessageObject`(`id`,`msgId`,`senderContent`,`msgStrId`,`senderId`,`receiverContent`,`sendTime`,`replyTime`,`type`,`readStatus`,`finishReason`,`reasoningContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `MessageObject` SET `id`=?,`msgId`=?,`senderContent`=?,`msgStrId`=?,`senderId`=?,`receiverContent`=?,`sendTime`=?,`replyTime`=?,`type`=?,`readStatus`=?,`finishReason`=?,`reasoningContent`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `MessageObject` WHERE `id`=?";
  }

  @Override
  public final String getTableName() {
    return "`MessageObject`";
  }
}
