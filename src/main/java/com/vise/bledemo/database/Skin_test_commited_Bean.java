/*
 * Row model for the Skin_test_commited_Bean table in AppDataBase, keyed by an int id that starts
 * at 0, and Serializable.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

@Table(database = AppDataBase.class)
public class Skin_test_commited_Bean extends BaseModel implements Serializable {
    @PrimaryKey
    public int id = 0;

    public String parents_id;

    public String content_and_answer_json;

    public String user_id;
}
