/*
 * Maps AllFaceInfo objects to rows of the AllFaceInfo SQLite table and back, through DBFlow's
 * ModelAdapter. Static Property constants name each of the 68 columns for query building. The
 * binders copy model fields into ContentValues or numbered statement slots, and loadFromCursor
 * copies a row back into a model. Column order is shared by the column array, the SQL strings and
 * every binder list, so slot n of a statement lines up with the nth column named in its query. The
 * id column is the autoincrement key: plain inserts leave it out, the assigned value comes back
 * through updateAutoIncrement, and updates, deletes and exists all find the row by id.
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
 * Every method reads only its arguments, the static Property constants and literal SQL text, so
 * one adapter instance can serve all AllFaceInfo models. Any change to a column has to be made
 * consistently in the constants, the column array, getProperty, each binder, loadFromCursor and
 * each SQL string, because they repeat the same list independently.
 */
public final class AllFaceInfo_Table extends ModelAdapter<AllFaceInfo> {
  /**
   * Property constants use unquoted column names, while getProperty, the ContentValues keys and
   * the SQL strings use backtick-quoted forms. report_id is declared UNIQUE ON CONFLICT FAIL in
   * getCreationQuery, so a second row with the same non-null report_id is rejected.
   */
  public static final Property<String> report_id = new Property<String>(AllFaceInfo.class, "report_id");

  /**
   * Integer-typed key column; getPrimaryConditionClause compares against it, and the database
   * assigns its values because the creation query makes it INTEGER PRIMARY KEY AUTOINCREMENT.
   */
  public static final Property<Integer> id = new Property<Integer>(AllFaceInfo.class, "id");

  /**
   * String columns such as this one are bound with bindStringOrNull and read with
   * getStringOrDefault, so a null field is stored as NULL and a NULL cell reads back as null.
   */
  public static final Property<String> middleface_path_1 = new Property<String>(AllFaceInfo.class, "middleface_path_1");

  public static final Property<String> middleface_path_2 = new Property<String>(AllFaceInfo.class, "middleface_path_2");

  public static final Property<String> forehead_name_1 = new Property<String>(AllFaceInfo.class, "forehead_name_1");

  public static final Property<String> forehead_name_2 = new Property<String>(AllFaceInfo.class, "forehead_name_2");

  public static final Property<String> nose_name_1 = new Property<String>(AllFaceInfo.class, "nose_name_1");

  public static final Property<String> nose_name_2 = new Property<String>(AllFaceInfo.class, "nose_name_2");

  public static final Property<String> cheek_name_1 = new Property<String>(AllFaceInfo.class, "cheek_name_1");

  public static final Property<String> cheek_name_2 = new Property<String>(AllFaceInfo.class, "cheek_name_2");

  public static final Property<String> jaw_name_1 = new Property<String>(AllFaceInfo.class, "jaw_name_1");

  public static final Property<String> jaw_name_2 = new Property<String>(AllFaceInfo.class, "jaw_name_2");

  public static final Property<String> glabellum_name_1 = new Property<String>(AllFaceInfo.class, "glabellum_name_1");

  public static final Property<String> glabellum_name_2 = new Property<String>(AllFaceInfo.class, "glabellum_name_2");

  public static final Property<String> lowerEyelid_name_1 = new Property<String>(AllFaceInfo.class, "lowerEyelid_name_1");

  public static final Property<String> lowerEyelid_name_2 = new Property<String>(AllFaceInfo.class, "lowerEyelid_name_2");

  public static final Property<String> canthus_name_1 = new Property<String>(AllFaceInfo.class, "canthus_name_1");

  public static final Property<String> canthus_name_2 = new Property<String>(AllFaceInfo.class, "canthus_name_2");

  /**
   * Declared Boolean but stored in an INTEGER column: the binders write 1 for true and 0 for
   * false, and loadFromCursor turns the integer back into a boolean. It is a different column from
   * the Integer isupload further down.
   */
  public static final Property<Boolean> idUpload = new Property<Boolean>(AllFaceInfo.class, "idUpload");

  /**
   * Integer score columns map to int fields in the model, so a NULL or absent cell cannot come
   * back as null; loadFromCursor yields 0 for it instead.
   */
  public static final Property<Integer> middlefaceScore = new Property<Integer>(AllFaceInfo.class, "middlefaceScore");

  public static final Property<Integer> foreheadScore = new Property<Integer>(AllFaceInfo.class, "foreheadScore");

  public static final Property<Integer> noseScore = new Property<Integer>(AllFaceInfo.class, "noseScore");

  public static final Property<Integer> cheekScore = new Property<Integer>(AllFaceInfo.class, "cheekScore");

  public static final Property<Integer> jawScore = new Property<Integer>(AllFaceInfo.class, "jawScore");

  public static final Property<Integer> glabellumScore = new Property<Integer>(AllFaceInfo.class, "glabellumScore");

  public static final Property<Integer> lowerEyelidScore = new Property<Integer>(AllFaceInfo.class, "lowerEyelidScore");

  public static final Property<Integer> canthusScore = new Property<Integer>(AllFaceInfo.class, "canthusScore");

  public static final Property<Integer> wrinkleScore = new Property<Integer>(AllFaceInfo.class, "wrinkleScore");

  public static final Property<Integer> poreScore = new Property<Integer>(AllFaceInfo.class, "poreScore");

  public static final Property<Integer> smoothnessScore = new Property<Integer>(AllFaceInfo.class, "smoothnessScore");

  public static final Property<Integer> totalScore = new Property<Integer>(AllFaceInfo.class, "totalScore");

  public static final Property<Integer> skinAge = new Property<Integer>(AllFaceInfo.class, "skinAge");

  public static final Property<Integer> percentile = new Property<Integer>(AllFaceInfo.class, "percentile");

  /**
   * The only Long column; it is bound with bindLong and read with getLongOrDefault, so values
   * beyond int range survive a round trip, unlike the Integer columns.
   */
  public static final Property<Long> timeStamp = new Property<Long>(AllFaceInfo.class, "timeStamp");

  public static final Property<Integer> gender = new Property<Integer>(AllFaceInfo.class, "gender");

  public static final Property<Integer> age = new Property<Integer>(AllFaceInfo.class, "age");

  /**
   * date, month and year are TEXT columns while week is an INTEGER one, so comparisons on them in
   * queries follow string ordering for the first three and numeric ordering for week.
   */
  public static final Property<String> date = new Property<String>(AllFaceInfo.class, "date");

  public static final Property<Integer> week = new Property<Integer>(AllFaceInfo.class, "week");

  public static final Property<String> month = new Property<String>(AllFaceInfo.class, "month");

  public static final Property<String> year = new Property<String>(AllFaceInfo.class, "year");

  /**
   * Keeps its capital U everywhere the name appears; getProperty matches names case-sensitively,
   * so asking for user_id would throw rather than find this column.
   */
  public static final Property<String> User_id = new Property<String>(AllFaceInfo.class, "User_id");

  public static final Property<Integer> usertimes_month = new Property<Integer>(AllFaceInfo.class, "usertimes_month");

  public static final Property<Integer> visible = new Property<Integer>(AllFaceInfo.class, "visible");

  /**
   * Plain Integer column stored and read as an int, independent of the Boolean idUpload above.
   */
  public static final Property<Integer> isupload = new Property<Integer>(AllFaceInfo.class, "isupload");

  public static final Property<Integer> skinstatus = new Property<Integer>(AllFaceInfo.class, "skinstatus");

  public static final Property<String> tags = new Property<String>(AllFaceInfo.class, "tags");

  public static final Property<String> marks = new Property<String>(AllFaceInfo.class, "marks");

  /**
   * The only column whose model value passes through getMonthend and setMonthend in the binders
   * and loadFromCursor; every other column reads or writes the model field directly.
   */
  public static final Property<String> monthend = new Property<String>(AllFaceInfo.class, "monthend");

  public static final Property<String> usertagschecked = new Property<String>(AllFaceInfo.class, "usertagschecked");

  public static final Property<String> summaryWordId = new Property<String>(AllFaceInfo.class, "summaryWordId");

  public static final Property<String> summarySolutionId = new Property<String>(AllFaceInfo.class, "summarySolutionId");

  public static final Property<String> poreWordId = new Property<String>(AllFaceInfo.class, "poreWordId");

  public static final Property<String> poreSolutionId = new Property<String>(AllFaceInfo.class, "poreSolutionId");

  public static final Property<String> wrinkleWordId = new Property<String>(AllFaceInfo.class, "wrinkleWordId");

  public static final Property<String> wrinkleSolutionId = new Property<String>(AllFaceInfo.class, "wrinkleSolutionId");

  public static final Property<String> smoothnessWordId = new Property<String>(AllFaceInfo.class, "smoothnessWordId");

  public static final Property<String> smoothnessSolutionId = new Property<String>(AllFaceInfo.class, "smoothnessSolutionId");

  public static final Property<String> deviceId = new Property<String>(AllFaceInfo.class, "deviceId");

  public static final Property<String> equipmentVersion = new Property<String>(AllFaceInfo.class, "equipmentVersion");

  public static final Property<String> appAlgorithmVersion = new Property<String>(AllFaceInfo.class, "appAlgorithmVersion");

  public static final Property<String> appVersion = new Property<String>(AllFaceInfo.class, "appVersion");

  public static final Property<Integer> waterOilScore = new Property<Integer>(AllFaceInfo.class, "waterOilScore");

  public static final Property<String> waterOilWordId = new Property<String>(AllFaceInfo.class, "waterOilWordId");

  public static final Property<String> waterOilSolutionId = new Property<String>(AllFaceInfo.class, "waterOilSolutionId");

  public static final Property<Integer> water_oil_score_1 = new Property<Integer>(AllFaceInfo.class, "water_oil_score_1");

  public static final Property<Integer> water_oil_score_2 = new Property<Integer>(AllFaceInfo.class, "water_oil_score_2");

  public static final Property<String> month_avr_marks = new Property<String>(AllFaceInfo.class, "month_avr_marks");

  /**
   * Last column in every list: slot 67 in the plain insert statement, slot 68 in the compiled
   * insert and in the SET part of the update statement.
   */
  public static final Property<Integer> type = new Property<Integer>(AllFaceInfo.class, "type");

  /**
   * Lists all 68 columns, id included, in the order of getCompiledStatementQuery and
   * getCreationQuery. getAllColumnProperties hands out this same array object, so a caller that
   * writes into it changes it for every later caller.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{report_id,id,middleface_path_1,middleface_path_2,forehead_name_1,forehead_name_2,nose_name_1,nose_name_2,cheek_name_1,cheek_name_2,jaw_name_1,jaw_name_2,glabellum_name_1,glabellum_name_2,lowerEyelid_name_1,lowerEyelid_name_2,canthus_name_1,canthus_name_2,idUpload,middlefaceScore,foreheadScore,noseScore,cheekScore,jawScore,glabellumScore,lowerEyelidScore,canthusScore,wrinkleScore,poreScore,smoothnessScore,totalScore,skinAge,percentile,timeStamp,gender,age,date,week,month,year,User_id,usertimes_month,visible,isupload,skinstatus,tags,marks,monthend,usertagschecked,summaryWordId,summarySolutionId,poreWordId,poreSolutionId,wrinkleWordId,wrinkleSolutionId,smoothnessWordId,smoothnessSolutionId,deviceId,equipmentVersion,appAlgorithmVersion,appVersion,waterOilScore,waterOilWordId,waterOilSolutionId,water_oil_score_1,water_oil_score_2,month_avr_marks,type};

  @Override
  public final Class<AllFaceInfo> getModelClass() {
    return AllFaceInfo.class;
  }

  /**
   * Returns the name already wrapped in backticks, matching the quoted table name inside every SQL
   * string below.
   */
  @Override
  public final String getTableName() {
    return "`AllFaceInfo`";
  }

  /**
   * Supplies the empty model that loadFromCursor fills, so AllFaceInfo needs a no-argument
   * constructor.
   */
  @Override
  public final AllFaceInfo newInstance() {
    return new AllFaceInfo();
  }

  /**
   * Looks a column name up and returns its Property constant. quoteIfNeeded adds backticks when
   * the name lacks them, so report_id and `report_id` reach the same case. Matching is exact and
   * case-sensitive: `User_id` is found, while user_id goes to the default branch and throws.
   */
  @Override
  public final Property getProperty(String name) {
    name = QueryBuilder.quoteIfNeeded(name);
    switch (name) {
      // Case labels carry backticks because the name was quoted just above; an unquoted label here
      // would never match.
      case "`report_id`": {
        return report_id;
      }
      case "`id`": {
        return id;
      }
      case "`middleface_path_1`": {
        return middleface_path_1;
      }
      case "`middleface_path_2`": {
        return middleface_path_2;
      }
      case "`forehead_name_1`": {
        return forehead_name_1;
      }
      case "`forehead_name_2`": {
        return forehead_name_2;
      }
      case "`nose_name_1`": {
        return nose_name_1;
      }
      case "`nose_name_2`": {
        return nose_name_2;
      }
      case "`cheek_name_1`": {
        return cheek_name_1;
      }
      case "`cheek_name_2`": {
        return cheek_name_2;
      }
      case "`jaw_name_1`": {
        return jaw_name_1;
      }
      case "`jaw_name_2`": {
        return jaw_name_2;
      }
      case "`glabellum_name_1`": {
        return glabellum_name_1;
      }
      case "`glabellum_name_2`": {
        return glabellum_name_2;
      }
      case "`lowerEyelid_name_1`": {
        return lowerEyelid_name_1;
      }
      case "`lowerEyelid_name_2`": {
        return lowerEyelid_name_2;
      }
      case "`canthus_name_1`": {
        return canthus_name_1;
      }
      case "`canthus_name_2`": {
        return canthus_name_2;
      }
      case "`idUpload`": {
        return idUpload;
      }
      case "`middlefaceScore`": {
        return middlefaceScore;
      }
      case "`foreheadScore`": {
        return foreheadScore;
      }
      case "`noseScore`": {
        return noseScore;
      }
      case "`cheekScore`": {
        return cheekScore;
      }
      case "`jawScore`": {
        return jawScore;
      }
      case "`glabellumScore`": {
        return glabellumScore;
      }
      case "`lowerEyelidScore`": {
        return lowerEyelidScore;
      }
      case "`canthusScore`": {
        return canthusScore;
      }
      case "`wrinkleScore`": {
        return wrinkleScore;
      }
      case "`poreScore`": {
        return poreScore;
      }
      case "`smoothnessScore`": {
        return smoothnessScore;
      }
      case "`totalScore`": {
        return totalScore;
      }
      case "`skinAge`": {
        return skinAge;
      }
      case "`percentile`": {
        return percentile;
      }
      case "`timeStamp`": {
        return timeStamp;
      }
      case "`gender`": {
        return gender;
      }
      case "`age`": {
        return age;
      }
      case "`date`": {
        return date;
      }
      case "`week`": {
        return week;
      }
      case "`month`": {
        return month;
      }
      case "`year`": {
        return year;
      }
      case "`User_id`": {
        return User_id;
      }
      case "`usertimes_month`": {
        return usertimes_month;
      }
      case "`visible`": {
        return visible;
      }
      case "`isupload`": {
        return isupload;
      }
      case "`skinstatus`": {
        return skinstatus;
      }
      case "`tags`": {
        return tags;
      }
      case "`marks`": {
        return marks;
      }
      case "`monthend`": {
        return monthend;
      }
      case "`usertagschecked`": {
        return usertagschecked;
      }
      case "`summaryWordId`": {
        return summaryWordId;
      }
      case "`summarySolutionId`": {
        return summarySolutionId;
      }
      case "`poreWordId`": {
        return poreWordId;
      }
      case "`poreSolutionId`": {
        return poreSolutionId;
      }
      case "`wrinkleWordId`": {
        return wrinkleWordId;
      }
      case "`wrinkleSolutionId`": {
        return wrinkleSolutionId;
      }
      case "`smoothnessWordId`": {
        return smoothnessWordId;
      }
      case "`smoothnessSolutionId`": {
        return smoothnessSolutionId;
      }
      case "`deviceId`": {
        return deviceId;
      }
      case "`equipmentVersion`": {
        return equipmentVersion;
      }
      case "`appAlgorithmVersion`": {
        return appAlgorithmVersion;
      }
      case "`appVersion`": {
        return appVersion;
      }
      case "`waterOilScore`": {
        return waterOilScore;
      }
      case "`waterOilWordId`": {
        return waterOilWordId;
      }
      case "`waterOilSolutionId`": {
        return waterOilSolutionId;
      }
      case "`water_oil_score_1`": {
        return water_oil_score_1;
      }
      case "`water_oil_score_2`": {
        return water_oil_score_2;
      }
      case "`month_avr_marks`": {
        return month_avr_marks;
      }
      case "`type`": {
        return type;
      }
      // Unknown names throw IllegalArgumentException instead of returning null, so a caller never
      // receives a missing Property for a column this table lacks.
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Writes the key the database assigned after an insert back into the model. The Number is
   * narrowed with intValue because the field is an int, so a Long 42 becomes 42.
   */
  @Override
  public final void updateAutoIncrement(AllFaceInfo model, Number id) {
    model.id = id.intValue();
  }

  /**
   * Boxes the int field; together with getAutoIncrementingColumnName it tells the library which
   * column holds the key and what the model currently holds there.
   */
  @Override
  public final Number getAutoIncrementingId(AllFaceInfo model) {
    return model.id;
  }

  /**
   * Returns the bare column name without backticks, unlike getTableName and the SQL strings.
   */
  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Returns a saver meant for tables with an autoincrement key, which relies on
   * updateAutoIncrement and getAutoIncrementingId above; a new saver object is created on each
   * call.
   */
  @Override
  public final ModelSaver<AllFaceInfo> createSingleModelSaver() {
    return new AutoIncrementModelSaver<AllFaceInfo>();
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Fills ContentValues with every column except id, 67 entries, so the database assigns the key.
   * Keys are backtick-quoted to match the SQL strings. Null string fields are put as null, and int
   * fields are autoboxed.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, AllFaceInfo model) {
    values.put("`report_id`", model.report_id);
    values.put("`middleface_path_1`", model.middleface_path_1);
    values.put("`middleface_path_2`", model.middleface_path_2);
    values.put("`forehead_name_1`", model.forehead_name_1);
    values.put("`forehead_name_2`", model.forehead_name_2);
    values.put("`nose_name_1`", model.nose_name_1);
    values.put("`nose_name_2`", model.nose_name_2);
    values.put("`cheek_name_1`", model.cheek_name_1);
    values.put("`cheek_name_2`", model.cheek_name_2);
    values.put("`jaw_name_1`", model.jaw_name_1);
    values.put("`jaw_name_2`", model.jaw_name_2);
    values.put("`glabellum_name_1`", model.glabellum_name_1);
    values.put("`glabellum_name_2`", model.glabellum_name_2);
    values.put("`lowerEyelid_name_1`", model.lowerEyelid_name_1);
    values.put("`lowerEyelid_name_2`", model.lowerEyelid_name_2);
    values.put("`canthus_name_1`", model.canthus_name_1);
    values.put("`canthus_name_2`", model.canthus_name_2);
    // Stored as 1 or 0 so the value matches the INTEGER column and the bindLong encoding used by
    // the statement binders.
    values.put("`idUpload`", model.idUpload ? 1 : 0);
    values.put("`middlefaceScore`", model.middlefaceScore);
    values.put("`foreheadScore`", model.foreheadScore);
    values.put("`noseScore`", model.noseScore);
    values.put("`cheekScore`", model.cheekScore);
    values.put("`jawScore`", model.jawScore);
    values.put("`glabellumScore`", model.glabellumScore);
    values.put("`lowerEyelidScore`", model.lowerEyelidScore);
    values.put("`canthusScore`", model.canthusScore);
    values.put("`wrinkleScore`", model.wrinkleScore);
    values.put("`poreScore`", model.poreScore);
    values.put("`smoothnessScore`", model.smoothnessScore);
    values.put("`totalScore`", model.totalScore);
    values.put("`skinAge`", model.skinAge);
    values.put("`percentile`", model.percentile);
    values.put("`timeStamp`", model.timeStamp);
    values.put("`gender`", model.gender);
    values.put("`age`", model.age);
    values.put("`date`", model.date);
    values.put("`week`", model.week);
    values.put("`month`", model.month);
    values.put("`year`", model.year);
    values.put("`User_id`", model.User_id);
    values.put("`usertimes_month`", model.usertimes_month);
    values.put("`visible`", model.visible);
    values.put("`isupload`", model.isupload);
    values.put("`skinstatus`", model.skinstatus);
    values.put("`tags`", model.tags);
    values.put("`marks`", model.marks);
    // Read through the getter, mirroring setMonthend in loadFromCursor.
    values.put("`monthend`", model.getMonthend());
    values.put("`usertagschecked`", model.usertagschecked);
    values.put("`summaryWordId`", model.summaryWordId);
    values.put("`summarySolutionId`", model.summarySolutionId);
    values.put("`poreWordId`", model.poreWordId);
    values.put("`poreSolutionId`", model.poreSolutionId);
    values.put("`wrinkleWordId`", model.wrinkleWordId);
    values.put("`wrinkleSolutionId`", model.wrinkleSolutionId);
    values.put("`smoothnessWordId`", model.smoothnessWordId);
    values.put("`smoothnessSolutionId`", model.smoothnessSolutionId);
    values.put("`deviceId`", model.deviceId);
    values.put("`equipmentVersion`", model.equipmentVersion);
    values.put("`appAlgorithmVersion`", model.appAlgorithmVersion);
    values.put("`appVersion`", model.appVersion);
    values.put("`waterOilScore`", model.waterOilScore);
    values.put("`waterOilWordId`", model.waterOilWordId);
    values.put("`waterOilSolutionId`", model.waterOilSolutionId);
    values.put("`water_oil_score_1`", model.water_oil_score_1);
    values.put("`water_oil_score_2`", model.water_oil_score_2);
    values.put("`month_avr_marks`", model.month_avr_marks);
    values.put("`type`", model.type);
  }

  /**
   * Puts id first and then delegates for the other 67 columns, so the result covers all 68
   * columns. This is the form that carries the key, which bindToInsertValues leaves out.
   */
  @Override
  public final void bindToContentValues(ContentValues values, AllFaceInfo model) {
    values.put("`id`", model.id);
    bindToInsertValues(values, model);
  }

  /**
   * Binds the 67 non-id columns to slots start+1 through start+67, in the column order of
   * getInsertStatementQuery. With start 0 that query's placeholders are filled exactly: report_id
   * at 1, idUpload at 18, type at 67. bindToStatement passes start 1 to reuse this list for the
   * compiled query, shifting every slot up one.
   */
  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, AllFaceInfo model, int start) {
    // bindStringOrNull binds SQL NULL when the field is null, so nullable strings are stored as
    // NULL rather than as text.
    statement.bindStringOrNull(1 + start, model.report_id);
    statement.bindStringOrNull(2 + start, model.middleface_path_1);
    statement.bindStringOrNull(3 + start, model.middleface_path_2);
    statement.bindStringOrNull(4 + start, model.forehead_name_1);
    statement.bindStringOrNull(5 + start, model.forehead_name_2);
    statement.bindStringOrNull(6 + start, model.nose_name_1);
    statement.bindStringOrNull(7 + start, model.nose_name_2);
    statement.bindStringOrNull(8 + start, model.cheek_name_1);
    statement.bindStringOrNull(9 + start, model.cheek_name_2);
    statement.bindStringOrNull(10 + start, model.jaw_name_1);
    statement.bindStringOrNull(11 + start, model.jaw_name_2);
    statement.bindStringOrNull(12 + start, model.glabellum_name_1);
    statement.bindStringOrNull(13 + start, model.glabellum_name_2);
    statement.bindStringOrNull(14 + start, model.lowerEyelid_name_1);
    statement.bindStringOrNull(15 + start, model.lowerEyelid_name_2);
    statement.bindStringOrNull(16 + start, model.canthus_name_1);
    statement.bindStringOrNull(17 + start, model.canthus_name_2);
    // Same 1/0 encoding as in bindToInsertValues, written as a long because bindLong is the
    // statement's integer binder.
    statement.bindLong(18 + start, model.idUpload ? 1L : 0L);
    // Each int field is widened to long for bindLong, which cannot lose or change a value.
    statement.bindLong(19 + start, model.middlefaceScore);
    statement.bindLong(20 + start, model.foreheadScore);
    statement.bindLong(21 + start, model.noseScore);
    statement.bindLong(22 + start, model.cheekScore);
    statement.bindLong(23 + start, model.jawScore);
    statement.bindLong(24 + start, model.glabellumScore);
    statement.bindLong(25 + start, model.lowerEyelidScore);
    statement.bindLong(26 + start, model.canthusScore);
    statement.bindLong(27 + start, model.wrinkleScore);
    statement.bindLong(28 + start, model.poreScore);
    statement.bindLong(29 + start, model.smoothnessScore);
    statement.bindLong(30 + start, model.totalScore);
    statement.bindLong(31 + start, model.skinAge);
    statement.bindLong(32 + start, model.percentile);
    statement.bindLong(33 + start, model.timeStamp);
    statement.bindLong(34 + start, model.gender);
    statement.bindLong(35 + start, model.age);
    statement.bindStringOrNull(36 + start, model.date);
    statement.bindLong(37 + start, model.week);
    statement.bindStringOrNull(38 + start, model.month);
    statement.bindStringOrNull(39 + start, model.year);
    statement.bindStringOrNull(40 + start, model.User_id);
    statement.bindLong(41 + start, model.usertimes_month);
    statement.bindLong(42 + start, model.visible);
    statement.bindLong(43 + start, model.isupload);
    statement.bindLong(44 + start, model.skinstatus);
    statement.bindStringOrNull(45 + start, model.tags);
    statement.bindStringOrNull(46 + start, model.marks);
    // Uses the getter here too, so ContentValues and statement inserts store the same monthend
    // value.
    statement.bindStringOrNull(47 + start, model.getMonthend());
    statement.bindStringOrNull(48 + start, model.usertagschecked);
    statement.bindStringOrNull(49 + start, model.summaryWordId);
    statement.bindStringOrNull(50 + start, model.summarySolutionId);
    statement.bindStringOrNull(51 + start, model.poreWordId);
    statement.bindStringOrNull(52 + start, model.poreSolutionId);
    statement.bindStringOrNull(53 + start, model.wrinkleWordId);
    statement.bindStringOrNull(54 + start, model.wrinkleSolutionId);
    statement.bindStringOrNull(55 + start, model.smoothnessWordId);
    statement.bindStringOrNull(56 + start, model.smoothnessSolutionId);
    statement.bindStringOrNull(57 + start, model.deviceId);
    statement.bindStringOrNull(58 + start, model.equipmentVersion);
    statement.bindStringOrNull(59 + start, model.appAlgorithmVersion);
    statement.bindStringOrNull(60 + start, model.appVersion);
    statement.bindLong(61 + start, model.waterOilScore);
    statement.bindStringOrNull(62 + start, model.waterOilWordId);
    statement.bindStringOrNull(63 + start, model.waterOilSolutionId);
    statement.bindLong(64 + start, model.water_oil_score_1);
    statement.bindLong(65 + start, model.water_oil_score_2);
    statement.bindStringOrNull(66 + start, model.month_avr_marks);
    // type closes the list at slot start+67, matching the last placeholder of the 67-placeholder
    // insert query when start is 0.
    statement.bindLong(67 + start, model.type);
  }

  /**
   * Calls the insert binder with start 1, so every other column shifts up one slot and type goes
   * to 68, then binds report_id to slot 1 and id to slot 2 to match getCompiledStatementQuery.
   * That is 68 slots in all.
   */
  @Override
  public final void bindToStatement(DatabaseStatement statement, AllFaceInfo model) {
    bindToInsertStatement(statement, model, 1);
    // bindToInsertStatement above left report_id in slot 2; these two binds must come after it,
    // because the bind to slot 2 replaces that value with id.
    statement.bindStringOrNull(1, model.report_id);
    statement.bindLong(2, model.id);
  }

  /**
   * Fills the 69 placeholders of getUpdateStatementQuery. Slots 1 to 68 set every column in
   * creation order, id included, and slot 69 is the WHERE id. Slot numbers are fixed literals
   * rather than start offsets, so this list must be edited together with the query string. For a
   * model with id 7 the statement runs SET id=7, … WHERE id=7, leaving the key unchanged.
   */
  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, AllFaceInfo model) {
    statement.bindStringOrNull(1, model.report_id);
    statement.bindLong(2, model.id);
    statement.bindStringOrNull(3, model.middleface_path_1);
    statement.bindStringOrNull(4, model.middleface_path_2);
    statement.bindStringOrNull(5, model.forehead_name_1);
    statement.bindStringOrNull(6, model.forehead_name_2);
    statement.bindStringOrNull(7, model.nose_name_1);
    statement.bindStringOrNull(8, model.nose_name_2);
    statement.bindStringOrNull(9, model.cheek_name_1);
    statement.bindStringOrNull(10, model.cheek_name_2);
    statement.bindStringOrNull(11, model.jaw_name_1);
    statement.bindStringOrNull(12, model.jaw_name_2);
    statement.bindStringOrNull(13, model.glabellum_name_1);
    statement.bindStringOrNull(14, model.glabellum_name_2);
    statement.bindStringOrNull(15, model.lowerEyelid_name_1);
    statement.bindStringOrNull(16, model.lowerEyelid_name_2);
    statement.bindStringOrNull(17, model.canthus_name_1);
    statement.bindStringOrNull(18, model.canthus_name_2);
    // Slot 19 rather than 18, because id takes slot 2 here and shifts every later column up by one
    // compared with the plain insert list.
    statement.bindLong(19, model.idUpload ? 1L : 0L);
    statement.bindLong(20, model.middlefaceScore);
    statement.bindLong(21, model.foreheadScore);
    statement.bindLong(22, model.noseScore);
    statement.bindLong(23, model.cheekScore);
    statement.bindLong(24, model.jawScore);
    statement.bindLong(25, model.glabellumScore);
    statement.bindLong(26, model.lowerEyelidScore);
    statement.bindLong(27, model.canthusScore);
    statement.bindLong(28, model.wrinkleScore);
    statement.bindLong(29, model.poreScore);
    statement.bindLong(30, model.smoothnessScore);
    statement.bindLong(31, model.totalScore);
    statement.bindLong(32, model.skinAge);
    statement.bindLong(33, model.percentile);
    statement.bindLong(34, model.timeStamp);
    statement.bindLong(35, model.gender);
    statement.bindLong(36, model.age);
    statement.bindStringOrNull(37, model.date);
    statement.bindLong(38, model.week);
    statement.bindStringOrNull(39, model.month);
    statement.bindStringOrNull(40, model.year);
    statement.bindStringOrNull(41, model.User_id);
    statement.bindLong(42, model.usertimes_month);
    statement.bindLong(43, model.visible);
    statement.bindLong(44, model.isupload);
    statement.bindLong(45, model.skinstatus);
    statement.bindStringOrNull(46, model.tags);
    statement.bindStringOrNull(47, model.marks);
    statement.bindStringOrNull(48, model.getMonthend());
    statement.bindStringOrNull(49, model.usertagschecked);
    statement.bindStringOrNull(50, model.summaryWordId);
    statement.bindStringOrNull(51, model.summarySolutionId);
    statement.bindStringOrNull(52, model.poreWordId);
    statement.bindStringOrNull(53, model.poreSolutionId);
    statement.bindStringOrNull(54, model.wrinkleWordId);
    statement.bindStringOrNull(55, model.wrinkleSolutionId);
    statement.bindStringOrNull(56, model.smoothnessWordId);
    statement.bindStringOrNull(57, model.smoothnessSolutionId);
    statement.bindStringOrNull(58, model.deviceId);
    statement.bindStringOrNull(59, model.equipmentVersion);
    statement.bindStringOrNull(60, model.appAlgorithmVersion);
    statement.bindStringOrNull(61, model.appVersion);
    statement.bindLong(62, model.waterOilScore);
    statement.bindStringOrNull(63, model.waterOilWordId);
    statement.bindStringOrNull(64, model.waterOilSolutionId);
    statement.bindLong(65, model.water_oil_score_1);
    statement.bindLong(66, model.water_oil_score_2);
    statement.bindStringOrNull(67, model.month_avr_marks);
    statement.bindLong(68, model.type);
    // The WHERE key comes from the same model.id as slot 2, so the id written by SET equals the
    // one the row is found by.
    statement.bindLong(69, model.id);
  }

  /**
   * Binds the single placeholder of getDeleteStatementQuery; only id identifies the row, so
   * report_id plays no part in deletes.
   */
  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, AllFaceInfo model) {
    statement.bindLong(1, model.id);
  }

  /**
   * Copies one cursor row into an existing model and looks each column up by name, so the cursor's
   * column order does not matter and a projection with fewer columns still loads. The OrDefault
   * getters give null for a missing or NULL string column and 0 for a missing or NULL numeric one,
   * overwriting whatever the model held before.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, AllFaceInfo model) {
    model.report_id = cursor.getStringOrDefault("report_id");
    model.id = cursor.getIntOrDefault("id");
    model.middleface_path_1 = cursor.getStringOrDefault("middleface_path_1");
    model.middleface_path_2 = cursor.getStringOrDefault("middleface_path_2");
    model.forehead_name_1 = cursor.getStringOrDefault("forehead_name_1");
    model.forehead_name_2 = cursor.getStringOrDefault("forehead_name_2");
    model.nose_name_1 = cursor.getStringOrDefault("nose_name_1");
    model.nose_name_2 = cursor.getStringOrDefault("nose_name_2");
    model.cheek_name_1 = cursor.getStringOrDefault("cheek_name_1");
    model.cheek_name_2 = cursor.getStringOrDefault("cheek_name_2");
    model.jaw_name_1 = cursor.getStringOrDefault("jaw_name_1");
    model.jaw_name_2 = cursor.getStringOrDefault("jaw_name_2");
    model.glabellum_name_1 = cursor.getStringOrDefault("glabellum_name_1");
    model.glabellum_name_2 = cursor.getStringOrDefault("glabellum_name_2");
    model.lowerEyelid_name_1 = cursor.getStringOrDefault("lowerEyelid_name_1");
    model.lowerEyelid_name_2 = cursor.getStringOrDefault("lowerEyelid_name_2");
    model.canthus_name_1 = cursor.getStringOrDefault("canthus_name_1");
    model.canthus_name_2 = cursor.getStringOrDefault("canthus_name_2");
    // idUpload is read by index instead of through an OrDefault helper: getColumnIndex returns -1
    // when the cursor lacks the column, and both that case and a NULL value fall back to false.
    int index_idUpload = cursor.getColumnIndex("idUpload");
    if(index_idUpload != -1 && !cursor.isNull(index_idUpload)) {
      // getBoolean converts the stored integer back to a boolean, so a row written with true,
      // stored as 1, reads as true.
      model.idUpload = cursor.getBoolean(index_idUpload);
    } else {
      model.idUpload = false;
    }
    model.middlefaceScore = cursor.getIntOrDefault("middlefaceScore");
    model.foreheadScore = cursor.getIntOrDefault("foreheadScore");
    model.noseScore = cursor.getIntOrDefault("noseScore");
    model.cheekScore = cursor.getIntOrDefault("cheekScore");
    model.jawScore = cursor.getIntOrDefault("jawScore");
    model.glabellumScore = cursor.getIntOrDefault("glabellumScore");
    model.lowerEyelidScore = cursor.getIntOrDefault("lowerEyelidScore");
    model.canthusScore = cursor.getIntOrDefault("canthusScore");
    model.wrinkleScore = cursor.getIntOrDefault("wrinkleScore");
    model.poreScore = cursor.getIntOrDefault("poreScore");
    model.smoothnessScore = cursor.getIntOrDefault("smoothnessScore");
    model.totalScore = cursor.getIntOrDefault("totalScore");
    model.skinAge = cursor.getIntOrDefault("skinAge");
    model.percentile = cursor.getIntOrDefault("percentile");
    // timeStamp is read as a long, matching the bindLong used when writing it, so no narrowing to
    // int happens on load.
    model.timeStamp = cursor.getLongOrDefault("timeStamp");
    model.gender = cursor.getIntOrDefault("gender");
    model.age = cursor.getIntOrDefault("age");
    model.date = cursor.getStringOrDefault("date");
    model.week = cursor.getIntOrDefault("week");
    model.month = cursor.getStringOrDefault("month");
    model.year = cursor.getStringOrDefault("year");
    model.User_id = cursor.getStringOrDefault("User_id");
    model.usertimes_month = cursor.getIntOrDefault("usertimes_month");
    model.visible = cursor.getIntOrDefault("visible");
    model.isupload = cursor.getIntOrDefault("isupload");
    model.skinstatus = cursor.getIntOrDefault("skinstatus");
    model.tags = cursor.getStringOrDefault("tags");
    model.marks = cursor.getStringOrDefault("marks");
    // Goes through setMonthend, the counterpart of the getMonthend calls in the binders.
    model.setMonthend(cursor.getStringOrDefault("monthend"));
    model.usertagschecked = cursor.getStringOrDefault("usertagschecked");
    model.summaryWordId = cursor.getStringOrDefault("summaryWordId");
    model.summarySolutionId = cursor.getStringOrDefault("summarySolutionId");
    model.poreWordId = cursor.getStringOrDefault("poreWordId");
    model.poreSolutionId = cursor.getStringOrDefault("poreSolutionId");
    model.wrinkleWordId = cursor.getStringOrDefault("wrinkleWordId");
    model.wrinkleSolutionId = cursor.getStringOrDefault("wrinkleSolutionId");
    model.smoothnessWordId = cursor.getStringOrDefault("smoothnessWordId");
    model.smoothnessSolutionId = cursor.getStringOrDefault("smoothnessSolutionId");
    model.deviceId = cursor.getStringOrDefault("deviceId");
    model.equipmentVersion = cursor.getStringOrDefault("equipmentVersion");
    model.appAlgorithmVersion = cursor.getStringOrDefault("appAlgorithmVersion");
    model.appVersion = cursor.getStringOrDefault("appVersion");
    model.waterOilScore = cursor.getIntOrDefault("waterOilScore");
    model.waterOilWordId = cursor.getStringOrDefault("waterOilWordId");
    model.waterOilSolutionId = cursor.getStringOrDefault("waterOilSolutionId");
    model.water_oil_score_1 = cursor.getIntOrDefault("water_oil_score_1");
    model.water_oil_score_2 = cursor.getIntOrDefault("water_oil_score_2");
    model.month_avr_marks = cursor.getStringOrDefault("month_avr_marks");
    // type is the last column read; adding a column means adding its read here as well, or the
    // field keeps whatever newInstance gave it.
    model.type = cursor.getIntOrDefault("type");
  }

  /**
   * Returns false at once for an id of 0 or less, without touching the database; only a positive
   * id triggers a COUNT query built from getPrimaryConditionClause. A model with id 0 yields
   * false, and one with id 5 yields true only if a row with id 5 is present.
   */
  @Override
  public final boolean exists(AllFaceInfo model, DatabaseWrapper wrapper) {
    return model.id > 0 && SQLite.selectCountOf()
    .from(AllFaceInfo.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  /**
   * Builds the single condition id = model.id. report_id, although unique, is not part of the key
   * that exists uses.
   */
  @Override
  public final OperatorGroup getPrimaryConditionClause(AllFaceInfo model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.id));
    return clause;
  }

  /**
   * Insert naming all 68 columns, id included, paired with bindToStatement. Its 68 placeholders
   * must equal the slots that method fills, or values land in the wrong columns.
   */
  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `AllFaceInfo`(`report_id`,`id`,`middleface_path_1`,`middleface_path_2`,`forehead_name_1`,`forehead_name_2`,`nose_name_1`,`nose_name_2`,`cheek_name_1`,`cheek_name_2`,`jaw_name_1`,`jaw_name_2`,`glabellum_name_1`,`glabellum_name_2`,`lowerEyelid_name_1`,`lowerEyelid_name_2`,`canthus_name_1`,`canthus_name_2`,`idUpload`,`middlefaceScore`,`foreheadScore`,`noseScore`,`cheekScore`,`jawScore`,`glabellumScore`,`lowerEyelidScore`,`canthusScore`,`wrinkleScore`,`poreScore`,`smoothnessScore`,`totalScore`,`skinAge`,`percentile`,`timeStamp`,`gender`,`age`,`date`,`week`,`month`,`year`,`User_id`,`usertimes_month`,`visible`,`isupload`,`skinstatus`,`tags`,`marks`,`monthend`,`usertagschecked`,`summaryWordId`,`summarySolutionId`,`poreWordId`,`poreSolutionId`,`wrinkleWordId`,`wrinkleSolutionId`,`smoothnessWordId`,`smoothnessSolutionId`,`deviceId`,`equipmentVersion`,`appAlgorithmVersion`,`appVersion`,`waterOilScore`,`waterOilWordId`,`waterOilSolutionId`,`water_oil_score_1`,`water_oil_score_2`,`month_avr_marks`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * IF NOT EXISTS leaves an existing table as it is, so a column added to this string is not added
   * to a table created earlier. A duplicate non-null report_id makes the statement fail, while
   * SQLite lets several rows hold NULL there. AUTOINCREMENT on id keeps SQLite from reusing keys
   * of deleted rows.
   */
  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `AllFaceInfo`(`report_id` TEXT UNIQUE ON CONFLICT FAIL, `id` INTEGER PRIMARY KEY AUTOINCREMENT, `middleface_path_1` TEXT, `middleface_path_2` TEXT, `forehead_name_1` TEXT, `forehead_name_2` TEXT, `nose_name_1` TEXT, `nose_name_2` TEXT, `cheek_name_1` TEXT, `cheek_name_2` TEXT, `jaw_name_1` TEXT, `jaw_name_2` TEXT, `glabellum_name_1` TEXT, `glabellum_name_2` TEXT, `lowerEyelid_name_1` TEXT, `lowerEyelid_name_2` TEXT, `canthus_name_1` TEXT, `canthus_name_2` TEXT, `idUpload` INTEGER, `middlefaceScore` INTEGER, `foreheadScore` INTEGER, `noseScore` INTEGER, `cheekScore` INTEGER, `jawScore` INTEGER, `glabellumScore` INTEGER, `lowerEyelidScore` INTEGER, `canthusScore` INTEGER, `wrinkleScore` INTEGER, `poreScore` INTEGER, `smoothnessScore` INTEGER, `totalScore` INTEGER, `skinAge` INTEGER, `percentile` INTEGER, `timeStamp` INTEGER, `gender` INTEGER, `age` INTEGER, `date` TEXT, `week` INTEGER, `month` TEXT, `year` TEXT, `User_id` TEXT, `usertimes_month` INTEGER, `visible` INTEGER, `isupload` INTEGER, `skinstatus` INTEGER, `tags` TEXT, `marks` TEXT, `monthend` TEXT, `usertagschecked` TEXT, `summaryWordId` TEXT, `summarySolutionId` TEXT, `poreWordId` TEXT, `poreSolutionId` TEXT, `wrinkleWordId` TEXT, `wrinkleSolutionId` TEXT, `smoothnessWordId` TEXT, `smoothnessSolutionId` TEXT, `deviceId` TEXT, `equipmentVersion` TEXT, `appAlgorithmVersion` TEXT, `appVersion` TEXT, `waterOilScore` INTEGER, `waterOilWordId` TEXT, `waterOilSolutionId` TEXT, `water_oil_score_1` INTEGER, `water_oil_score_2` INTEGER, `month_avr_marks` TEXT, `type` INTEGER)";
  }

  /**
   * Same column list without id, with 67 placeholders, paired with bindToInsertStatement at start
   * 0; leaving id out lets the database pick the next key, which updateAutoIncrement then copies
   * into the model.
   */
  @Override
  public final String getInsertStatementQuery() {
    return "INSERT INTO `AllFaceInfo`(`report_id`,`middleface_path_1`,`middleface_path_2`,`forehead_name_1`,`forehead_name_2`,`nose_name_1`,`nose_name_2`,`cheek_name_1`,`cheek_name_2`,`jaw_name_1`,`jaw_name_2`,`glabellum_name_1`,`glabellum_name_2`,`lowerEyelid_name_1`,`lowerEyelid_name_2`,`canthus_name_1`,`canthus_name_2`,`idUpload`,`middlefaceScore`,`foreheadScore`,`noseScore`,`cheekScore`,`jawScore`,`glabellumScore`,`lowerEyelidScore`,`canthusScore`,`wrinkleScore`,`poreScore`,`smoothnessScore`,`totalScore`,`skinAge`,`percentile`,`timeStamp`,`gender`,`age`,`date`,`week`,`month`,`year`,`User_id`,`usertimes_month`,`visible`,`isupload`,`skinstatus`,`tags`,`marks`,`monthend`,`usertagschecked`,`summaryWordId`,`summarySolutionId`,`poreWordId`,`poreSolutionId`,`wrinkleWordId`,`wrinkleSolutionId`,`smoothnessWordId`,`smoothnessSolutionId`,`deviceId`,`equipmentVersion`,`appAlgorithmVersion`,`appVersion`,`waterOilScore`,`waterOilWordId`,`waterOilSolutionId`,`water_oil_score_1`,`water_oil_score_2`,`month_avr_marks`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * SET lists all 68 columns and WHERE adds a 69th placeholder; bindToUpdateStatement fills them
   * by fixed slot numbers in this order.
   */
  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `AllFaceInfo` SET `report_id`=?,`id`=?,`middleface_path_1`=?,`middleface_path_2`=?,`forehead_name_1`=?,`forehead_name_2`=?,`nose_name_1`=?,`nose_name_2`=?,`cheek_name_1`=?,`cheek_name_2`=?,`jaw_name_1`=?,`jaw_name_2`=?,`glabellum_name_1`=?,`glabellum_name_2`=?,`lowerEyelid_name_1`=?,`lowerEyelid_name_2`=?,`canthus_name_1`=?,`canthus_name_2`=?,`idUpload`=?,`middlefaceScore`=?,`foreheadScore`=?,`noseScore`=?,`cheekScore`=?,`jawScore`=?,`glabellumScore`=?,`lowerEyelidScore`=?,`canthusScore`=?,`wrinkleScore`=?,`poreScore`=?,`smoothnessScore`=?,`totalScore`=?,`skinAge`=?,`percentile`=?,`timeStamp`=?,`gender`=?,`age`=?,`date`=?,`week`=?,`month`=?,`year`=?,`User_id`=?,`usertimes_month`=?,`visible`=?,`isupload`=?,`skinstatus`=?,`tags`=?,`marks`=?,`monthend`=?,`usertagschecked`=?,`summaryWordId`=?,`summarySolutionId`=?,`poreWordId`=?,`poreSolutionId`=?,`wrinkleWordId`=?,`wrinkleSolutionId`=?,`smoothnessWordId`=?,`smoothnessSolutionId`=?,`deviceId`=?,`equipmentVersion`=?,`appAlgorithmVersion`=?,`appVersion`=?,`waterOilScore`=?,`waterOilWordId`=?,`waterOilSolutionId`=?,`water_oil_score_1`=?,`water_oil_score_2`=?,`month_avr_marks`=?,`type`=? WHERE `id`=?";
  }

  /**
   * Deletes by key alone; an id that matches no row deletes nothing, and SQLite does not report an
   * error for it.
   */
  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `AllFaceInfo` WHERE `id`=?";
  }

  /**
   * Passes the DatabaseDefinition to ModelAdapter, which links this adapter to its database; the
   * adapter declares no instance fields of its own.
   */
  public AllFaceInfo_Table(DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
  }
}
