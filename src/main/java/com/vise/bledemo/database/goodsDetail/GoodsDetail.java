/*
 * Holds the full detail record for one goods item as a mutable bean. It has scalar fields for ids,
 * counts, titles and score text, plus nested objects and lists of the sibling types in this
 * package, such as comments, skin scores, the skin-type object, brand and channels. Each field is
 * set and read only through its own setter and getter, with no checks, conversions or defaults, so
 * a field that was never set reads as 0, 0L or null. The nested SkinTypeScopes and UserComments
 * classes replace blank grades with "0.0", but this class returns every string exactly as stored.
 */
package com.vise.bledemo.database.goodsDetail;

import java.util.List;

public class GoodsDetail {
    /**
     * Kept as raw text that nothing here parses, so the caller decides how to treat a null or
     * empty value.
     */
    private String acneEgrees;
    /**
     * An int that stays 0 until setBrandId is called, so a 0 can mean either unset or a real zero.
     */
    private int brandId;
    private int collectionLikes;
    private int collectionNum;
    /**
     * No fallback applies here: unlike UserComments.getCommentGrade, getCommentGrade returns null
     * or "" unchanged when the grade is unset or blank.
     */
    private String commentGrade;
    private int commentNum;
    /**
     * Each List field is null until its setter is called, so a caller must check for null before
     * iterating.
     */
    private List<CommentResult> commentResult;
    private List<CommentTypes> commentTypes;
    /**
     * A single nested object that stays null until set, unlike the list fields around it.
     */
    private CompositionProportion compositionProportion;
    private List<DetailFunctionList> detailFunctionList;
    private String detailFunctionText;
    private List<DetailSafetyList> detailSafetyList;

    private String detailSafetyText;
    /**
     * drScore, dsScore, orScore and osScore are four independent strings; no code here ties them
     * to each other or to skinScores.
     */
    private String drScore;
    private String dryOilys;
    private String dsScore;
    private List<FunctionEffect> functionEffect;
    private GoodsBrand goodsBrand;
    private List<GoodsChannels> goodsChannels;
    /**
     * Stored separately from compositionProportion, and nothing here keeps the two in step.
     */
    private int goodsCompositionCount;
    /**
     * goodsId is an int while tagGoodsId is a long, so only tagGoodsId can hold values above
     * 2147483647; casting such a value to int would wrap it.
     */
    private  int goodsId;
    private List<GoodsRankList> goodsRankList;
    private String grade;
    private int haveDonePaper;
    /**
     * imageSrc holds one string and images holds a list; neither setter updates the other.
     */
    private String imageSrc;
    private List<String> images;
    private int lifeSquareId;
    private String mid;
    private String netContent;
    private String orScore;
    private String osScore;
    private String safetyNum;
    private String sensibilitys;
    private List<SkinScores> skinScores;
    /**
     * An int degree that sits apart from skinTypeObject.getMatchingDegree, which is text; no
     * conversion between them happens here.
     */
    private int skinTypeDegree;
    private SkinTypeObject skinTypeObject;
    private String standardPriceCapacity;
    private long tagGoodsId;
    private String title;
    private String titleEn;
    private List<UserComments> userComments;
    private int videoId;
    /**
     * Held as plain text, separate from the int videoId; nothing links or parses the two.
     */
    private String videoObject;

    public void setAcneEgrees(String acneEgrees) {
        this.acneEgrees = acneEgrees;
    }

    public String getAcneEgrees() {
        return acneEgrees;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setCollectionLikes(int collectionLikes) {
        this.collectionLikes = collectionLikes;
    }

    public int getCollectionLikes() {
        return collectionLikes;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCommentGrade(String commentGrade) {
        this.commentGrade = commentGrade;
    }

    public String getCommentGrade() {
        return commentGrade;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public int getCommentNum() {
        return commentNum;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list show
     * through getCommentResult. Every List setter in this class behaves the same way.
     */
    public void setCommentResult(List<CommentResult> commentResult) {
        this.commentResult = commentResult;
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter this object's state.
     */
    public List<CommentResult> getCommentResult() {
        return commentResult;
    }

    public void setCommentTypes(List<CommentTypes> commentTypes) {
        this.commentTypes = commentTypes;
    }

    public List<CommentTypes> getCommentTypes() {
        return commentTypes;
    }

    public void setCompositionProportion(CompositionProportion compositionProportion) {
        this.compositionProportion = compositionProportion;
    }

    public CompositionProportion getCompositionProportion() {
        return compositionProportion;
    }

    public void setDetailFunctionList(List<DetailFunctionList> detailFunctionList) {
        this.detailFunctionList = detailFunctionList;
    }

    public List<DetailFunctionList> getDetailFunctionList() {
        return detailFunctionList;
    }

    public void setDetailFunctionText(String detailFunctionText) {
        this.detailFunctionText = detailFunctionText;
    }

    public String getDetailFunctionText() {
        return detailFunctionText;
    }

    public void setDetailSafetyList(List<DetailSafetyList> detailSafetyList) {
        this.detailSafetyList = detailSafetyList;
    }

    public List<DetailSafetyList> getDetailSafetyList() {
        return detailSafetyList;
    }

    public void setDetailSafetyText(String detailSafetyText) {
        this.detailSafetyText = detailSafetyText;
    }

    public String getDetailSafetyText() {
        return detailSafetyText;
    }

    public void setDrScore(String drScore) {
        this.drScore = drScore;
    }

    public String getDrScore() {
        return drScore;
    }

    public void setDryOilys(String dryOilys) {
        this.dryOilys = dryOilys;
    }

    public String getDryOilys() {
        return dryOilys;
    }

    public void setDsScore(String dsScore) {
        this.dsScore = dsScore;
    }

    public String getDsScore() {
        return dsScore;
    }

    public void setFunctionEffect(List<FunctionEffect> functionEffect) {
        this.functionEffect = functionEffect;
    }

    public List<FunctionEffect> getFunctionEffect() {
        return functionEffect;
    }

    public void setGoodsBrand(GoodsBrand goodsBrand) {
        this.goodsBrand = goodsBrand;
    }

    public GoodsBrand getGoodsBrand() {
        return goodsBrand;
    }

    public void setGoodsChannels(List<GoodsChannels> goodsChannels) {
        this.goodsChannels = goodsChannels;
    }

    public List<GoodsChannels> getGoodsChannels() {
        return goodsChannels;
    }

    public void setGoodsCompositionCount(int goodsCompositionCount) {
        this.goodsCompositionCount = goodsCompositionCount;
    }

    public int getGoodsCompositionCount() {
        return goodsCompositionCount;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsRankList(List<GoodsRankList> goodsRankList) {
        this.goodsRankList = goodsRankList;
    }

    public List<GoodsRankList> getGoodsRankList() {
        return goodsRankList;
    }

    /**
     * Accepts any string, including null or "", with no validation.
     */
    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * Returns null when grade was never set; compare SkinTypeScopes.getGrade, which maps null or
     * "" to "0.0".
     */
    public String getGrade() {
        return grade;
    }

    public void setHaveDonePaper(int haveDonePaper) {
        this.haveDonePaper = haveDonePaper;
    }

    public int getHaveDonePaper() {
        return haveDonePaper;
    }

    public void setImageSrc(String imageSrc) {
        this.imageSrc = imageSrc;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }

    public void setLifeSquareId(int lifeSquareId) {
        this.lifeSquareId = lifeSquareId;
    }

    public int getLifeSquareId() {
        return lifeSquareId;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setNetContent(String netContent) {
        this.netContent = netContent;
    }

    public String getNetContent() {
        return netContent;
    }

    public void setOrScore(String orScore) {
        this.orScore = orScore;
    }

    public String getOrScore() {
        return orScore;
    }

    public void setOsScore(String osScore) {
        this.osScore = osScore;
    }

    public String getOsScore() {
        return osScore;
    }

    public void setSafetyNum(String safetyNum) {
        this.safetyNum = safetyNum;
    }

    public String getSafetyNum() {
        return safetyNum;
    }

    public void setSensibilitys(String sensibilitys) {
        this.sensibilitys = sensibilitys;
    }

    public String getSensibilitys() {
        return sensibilitys;
    }

    public void setSkinScores(List<SkinScores> skinScores) {
        this.skinScores = skinScores;
    }

    public List<SkinScores> getSkinScores() {
        return skinScores;
    }

    public void setSkinTypeDegree(int skinTypeDegree) {
        this.skinTypeDegree = skinTypeDegree;
    }

    public int getSkinTypeDegree() {
        return skinTypeDegree;
    }

    public void setSkinTypeObject(SkinTypeObject skinTypeObject) {
        this.skinTypeObject = skinTypeObject;
    }

    public SkinTypeObject getSkinTypeObject() {
        return skinTypeObject;
    }

    public void setStandardPriceCapacity(String standardPriceCapacity) {
        this.standardPriceCapacity = standardPriceCapacity;
    }

    public String getStandardPriceCapacity() {
        return standardPriceCapacity;
    }

    /**
     * Takes a long to match the field, so the full 64-bit range is kept.
     */
    public void setTagGoodsId(long tagGoodsId) {
        this.tagGoodsId = tagGoodsId;
    }

    public long getTagGoodsId() {
        return tagGoodsId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setUserComments(List<UserComments> userComments) {
        this.userComments = userComments;
    }

    public List<UserComments> getUserComments() {
        return userComments;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setVideoObject(String videoObject) {
        this.videoObject = videoObject;
    }

    public String getVideoObject() {
        return videoObject;
    }

}
