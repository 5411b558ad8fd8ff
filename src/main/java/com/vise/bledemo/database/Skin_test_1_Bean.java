package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * One cached question of the skin test questionnaire. The id comes from the server and is the key,
 * so saving a question with a stored id replaces that row.
 */
@Table(database = AppDataBase.class)
public class Skin_test_1_Bean extends BaseModel implements Serializable {
    @PrimaryKey
    public int id;
    @Column
    public String option_count;
    @Column
    public String content;
    @Column
    public String option;   //选项
    @Column
    public String parent_id; //所属问卷
    @Column
    public String isMulti;  //是否多选

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getIsMulti() {
        return isMulti;
    }
}
