/*
 * Holds one recommended product: title, image source, comment count, grade, match score, safety
 * number, price-capacity text and mid. It is Serializable, so whole instances can go into a Bundle
 * or an Intent extra. No serialVersionUID is declared, so the JVM derives one from the class
 * shape, and adding or removing fields changes it. The two goods adapters read it to fill rows and
 * open the detail page.
 */
package jiguang.chat.adapter.bean.recommandgoods;

import java.io.Serializable;

public class Recommandgoods implements Serializable {
    private int commentNum;
    private String grade;
    private String imageSrc;
    private int matchScore;
    /**
     * Both adapters pass it as text to GoodDetailActivity.start, and a null mid arrives there as
     * "null".
     */
    private String mid;
    private String safetyNum;
    private String standardPriceCapacity;
    private String title;

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGrade() {
        return grade;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setSafetyNum(String safetyNum) {
        this.safetyNum = safetyNum;
    }

    public String getSafetyNum() {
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
