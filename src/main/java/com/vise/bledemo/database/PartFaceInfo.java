/*
 * Defines a DBFlow table in AppDataBase whose rows hold four int scores, two int counts, a file
 * name, a location string, a name and a timestamp. Each field has a plain getter and setter. With
 * allFields set, DBFlow maps the fields to columns without each one needing its own @Column
 * annotation.
 */
package com.vise.bledemo.database;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

@Table(database = AppDataBase.class, allFields = true)
public class PartFaceInfo extends BaseModel {
    /**
     * The autoincrement key lets the database assign the id when a row is inserted.
     */
    @PrimaryKey(autoincrement = true)
    public int id;        //设立自增的id，需要其他字段的属性都给变成Collum
    int wrinkleScore_;
    int poreScore_;
    int mSmoothnessScore_;
    int partialImageScore_;
    /**
     * New records start with an empty file name and location "11" until they are set.
     */
    String file_name = "";
    String location = "11";
    @Column
    public String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getWrinkleScore_() {
        return wrinkleScore_;
    }

    public void setWrinkleScore_(int wrinkleScore_) {
        this.wrinkleScore_ = wrinkleScore_;
    }

    public int getPoreScore_() {
        return poreScore_;
    }

    public void setPoreScore_(int poreScore_) {
        this.poreScore_ = poreScore_;
    }

    public int getmSmoothnessScore_() {
        return mSmoothnessScore_;
    }

    public void setmSmoothnessScore_(int mSmoothnessScore_) {
        this.mSmoothnessScore_ = mSmoothnessScore_;
    }

    public int getPartialImageScore_() {
        return partialImageScore_;
    }

    public void setPartialImageScore_(int partialImageScore_) {
        this.partialImageScore_ = partialImageScore_;
    }

    /**
     * The count fields are declared further down, after their accessors; like the scores, they are
     * ints that default to 0.
     */
    public int getWrinkle_num() {
        return wrinkle_num;
    }

    public void setWrinkle_num(int wrinkle_num) {
        this.wrinkle_num = wrinkle_num;
    }

    public int getPore_num() {
        return pore_num;
    }

    public void setPore_num(int pore_num) {
        this.pore_num = pore_num;
    }

    int wrinkle_num;

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public  long  timeStamp;
    int pore_num;
}
