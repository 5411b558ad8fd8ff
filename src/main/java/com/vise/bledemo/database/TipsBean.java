/*
 * DBFlow model for one tip row; id stays 0 until TipsBean_Table writes back the database-generated
 * key.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class TipsBean extends BaseModel implements Serializable {
    public int id=0;

    public String content;

    public String code;
}
