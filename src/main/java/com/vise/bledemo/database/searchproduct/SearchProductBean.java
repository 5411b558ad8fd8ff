/*
 * Mutable holder for one product search result: nine fields set and read through matching
 * accessors, with no checks or derived values. Only the implicit no-argument constructor exists,
 * so the numeric fields start at zero and the strings at null until a setter runs.
 */
package com.vise.bledemo.database.searchproduct;

public class SearchProductBean {
    private int commentNum;
    private double grade;
    private long id;
    private String imageSrc;
    private long likeNum;
    private String mid;
    private double safetyNum;
    private String standardPriceCapacity;
    private String title;

    @Override
    public String toString() {
        // Lists every field in declaration order, putting the four string fields in single quotes
        // and printing numbers as they are; a null string shows as 'null'.
        return "SearchProductBean{" +
                "commentNum=" + commentNum +
                ", grade=" + grade +
                ", id=" + id +
                ", imageSrc='" + imageSrc + '\'' +
                ", likeNum=" + likeNum +
                ", mid='" + mid + '\'' +
                ", safetyNum=" + safetyNum +
                ", standardPriceCapacity='" + standardPriceCapacity + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
    public int getCommentNum() {
        return commentNum;
    }

    public void setGrade(double grade) {
        this.grade = grade;
    }
    public double getGrade() {
        return grade;
    }

    /**
     * Setters take any value, negatives included; commentNum is an int while id and likeNum are
     * longs, so the count fields differ in range.
     */
    public void setId(long id) {
        this.id = id;
    }
    public long getId() {
        return id;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }
    public String getImageSrc() {
        return imageSrc;
    }

    public void setLikeNum(long likeNum) {
        this.likeNum = likeNum;
    }
    public long getLikeNum() {
        return likeNum;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
    public String getMid() {
        return mid;
    }

    public void setSafetyNum(double safetyNum) {
        this.safetyNum = safetyNum;
    }
    public double getSafetyNum() {
        return safetyNum;
    }

    public void setStandardPriceCapacity(String standardPriceCapacity) {
        this.standardPriceCapacity = standardPriceCapacity;
    }
    public String getStandardPriceCapacity() {
        return standardPriceCapacity;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getTitle() {
        return title;
    }


}
