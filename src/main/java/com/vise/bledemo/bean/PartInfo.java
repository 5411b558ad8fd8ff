/*
 * Holds a file name, a location string, four int scores and two int counts. All eight are supplied
 * together through the single constructor and can afterwards be read or replaced through getters
 * and setters.
 */
package com.vise.bledemo.bean;

public class PartInfo
{
    /**
     * The fields have no access modifier, so other classes in com.vise.bledemo.bean can read and
     * write them directly, bypassing the setters.
     */
    String file_name = "";
    String location = "11";
    int wrinkleScore_;
    int poreScore_;
    int mSmoothnessScore_;
    int partialImageScore_;
    int wrinkle_num;
    int pore_num;

    /**
     * The only constructor, so Java supplies no no-argument one and every instance must be given
     * all eight values. Passing null for file_name or location stores null.
     */
    public PartInfo(String file_name,String location,int wrinkleScore_,int poreScore_,
                    int mSmoothnessScore_,int partialImageScore_,int wrinkle_num,
                    int pore_num)
    {
        this.file_name = file_name;
        this.location = location;
        this.wrinkleScore_ = wrinkleScore_;
        this.poreScore_ = poreScore_;
        this.mSmoothnessScore_ = mSmoothnessScore_;
        this.partialImageScore_ = partialImageScore_;
        this.wrinkle_num = wrinkle_num;
        this.pore_num = pore_num;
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

    /**
     * Accessor names keep the field spelling, including the lower-case m in getmSmoothnessScore_
     * and the trailing underscores, so callers must use these exact names.
     */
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

}
