/*
 * Serializable row model for a table in AppDataBase. It is keyed by the String content_id, and
 * each field maps through @Column to a column of the same name.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

@Table(database = AppDataBase.class)
public class Skin_test_single_itemcommited_Bean extends BaseModel implements Serializable {
    @PrimaryKey
    @Column(name = "content_id")
    public String content_id;

    @Column(name = "parents_id")
    public String parents_id;

    @Column(name = "answer")
    public String answer;

    @Column(name = "user_id")
    public String user_id;
}
