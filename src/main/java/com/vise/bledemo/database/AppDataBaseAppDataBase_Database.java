package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * This is generated code. Please do not modify
 */
public final class AppDataBaseAppDataBase_Database extends DatabaseDefinition {
  /**
   * One adapter per table of AppDataBase, and its migrations. Every model that names AppDatabase,
   * MyDataBase, MyDatabase, ESDataBase or ArticleCacheDatabase is stored here too: those are this
   * database under other names.
   */
  public AppDataBaseAppDataBase_Database(DatabaseHolder holder) {
    // Runs on every upgrade to VERSION; adds any @Column field missing from its table.
    addMigration(AppDataBase.VERSION, new AppDataBase.DatabaseAutoUpdate());
    addModelAdapter(new AllFaceInfo_Table(this), holder);
    addModelAdapter(new ArticleCacheModel_Table(this), holder);
    addModelAdapter(new ClockBeanDatabase_Table(this), holder);
    addModelAdapter(new DrinkRecordModel_Table(this), holder);
    addModelAdapter(new DrinkRemindModel_Table(this), holder);
    addModelAdapter(new FestivalPicBean_Table(this), holder);
    addModelAdapter(new File_notuploaded_Table(this), holder);
    addModelAdapter(new GeneralPicBean_Table(this), holder);
    addModelAdapter(new JsonCacheModel_Table(this), holder);
    // The AI chat's history (com.vise.bledemo.activity.ai.MessageObject):
    addModelAdapter(new com.vise.bledemo.activity.ai.MessageObject_Table(holder, this), holder);
    addModelAdapter(new PartFaceInfo_Table(this), holder);
    addModelAdapter(new Skin_test_1_Bean_Table(this), holder);
    addModelAdapter(new Skin_test_commited_Bean_Table(this), holder);
    addModelAdapter(new Skin_test_single_itemcommited_Bean_Table(this), holder);
    addModelAdapter(new TipsBean_Table(this), holder);
  }

  @Override
  public final String getDatabaseName() {
    return AppDataBase.NAME;
  }

  @Override
  public final int getDatabaseVersion() {
    return AppDataBase.VERSION;
  }
}
