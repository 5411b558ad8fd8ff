/*
 * Represents a picture entry whose fields all hold text: url, parent id, delay, date, link and one
 * more, keyed by the int id. Because it implements Serializable, it can also be passed around as a
 * serialized object.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

@Table(database = AppDataBase.class)
public class FestivalPicBean extends BaseModel implements Serializable {
    @Column
    public String pic_url;
    @Column
    public String parent_id;
    @Column
    public String pic_delay;
    @Column
    public String pic_date;
    @Column
    public String privillage;
    @Column
    public String picurl_link;
    /**
     * id starts at 0, so objects whose id is never assigned all share the key 0.
     */
    @PrimaryKey
    public int id=0;
}
