/*
 * Represents one drink record per row of the `DrinkRecordModel` table, keyed by the string id. Its
 * nine public fields are the columns the adapter binds and reads: int and long fields are stored
 * as INTEGER, strings as TEXT.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDataBase.class)
public class DrinkRecordModel extends BaseModel {
    @Column
    @PrimaryKey
    public String id;
    @Column
    public String user_id;
    @Column
    public int beverage_id;
    @Column
    public int beverage_content;
    @Column
    public int beverage_water_content;
    @Column
    public long timestamp;
    @Column
    public int delete_flag;
    @Column
    public int is_upload;
    @Column
    public String date;
}
