package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.vise.bledemo.database.AppDataBaseAppDataBase_Database;

import java.util.Date;

/**
 * This is generated code. Please do not modify
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
  /**
   * FlowManager.init loads this class by name. The converters go in first, since table adapters
   * look theirs up while the databases are built.
   */
  public GeneratedDatabaseHolder() {
    putTypeConverter(Date.class, new DateConverter());
    putDatabase(new AppDataBaseAppDataBase_Database(this));
  }
}
