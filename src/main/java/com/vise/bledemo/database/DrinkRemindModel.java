/*
 * Represents one drinking-reminder setting per row, keyed by its long timestamp rather than by
 * user_id. Two reminders saved with the same timestamp therefore refer to a single row.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDataBase.class)
public class DrinkRemindModel extends BaseModel {
    @Column
    @PrimaryKey
    public long timestamp;
    @Column
    public String user_id;
    @Column
    public int isOpen;
    @Column
    public String time;
    @Column
    public int isDisturb;
    @Column
    public int hour;
}
