/*
 * Holds one cached JSON text per integer typeId, with a type label, stored as a row of the
 * JsonCacheModel table in AppDataBase.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDataBase.class)
public class JsonCacheModel extends BaseModel {

    @PrimaryKey
    public int typeId;

    @Column
    public String json;

    @Column
    public String type;




}
