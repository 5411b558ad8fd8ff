package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * The local copy of a check-in plan the user joined. Keyed by the text id (user id followed by the
 * clock id), so saving the same plan again replaces its row.
 */
@Table(database = AppDataBase.class)
public class ClockBeanDatabase extends BaseModel {
    @PrimaryKey
    public String id;
    @Column
    public String user_id;
    @Column
    public long timestamp; //加入打卡的时间
    @Column
    public int clock_id;
    @Column
    public int isopen;

    public void setId(String id) {
        this.id = id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setClock_id(int clock_id) {
        this.clock_id = clock_id;
    }

    public void setIsopen(int isopen) {
        this.isopen = isopen;
    }
}
