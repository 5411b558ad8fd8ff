/*
 * Top-level holder that combines an isVisible int, a list of banners of the mainpageflow
 * BannerList type, and one Group1 and one Group2. It only stores and returns these references;
 * nothing here reads isVisible to decide whether the other parts are shown.
 */
package com.vise.bledemo.database.productrecommand;

import com.vise.bledemo.bean.mainpageflow.BannerList;

import java.util.List;

public class ProductRecommandData {

    private int isVisible;
    private List<BannerList> bannerList;
    private Group1 group1;
    private Group2 group2;

    public void setBannerList(List<BannerList> bannerList){
        this.bannerList = bannerList;
    }
    public List<BannerList> getBannerList(){
        return this.bannerList;
    }


    public int getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public void setGroup1(Group1 group1){
        this.group1 = group1;
    }
    public Group1 getGroup1(){
        return this.group1;
    }
    public void setGroup2(Group2 group2){
        this.group2 = group2;
    }
    public Group2 getGroup2(){
        return this.group2;
    }


}
