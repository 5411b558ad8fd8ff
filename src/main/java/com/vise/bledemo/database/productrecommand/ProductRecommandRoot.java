/*
 * Plain two-field wrapper; getFlag returns false and getData null until their setters run, so a
 * freshly built instance reads as a failed response.
 */
package com.vise.bledemo.database.productrecommand;

/**
 * /home/exposureGoodsMessage 的外层：flag 为 true 时 data 是首页推荐商品。
 */
public class ProductRecommandRoot {

    private boolean flag;
    private ProductRecommandData data;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public ProductRecommandData getData() {
        return data;
    }

    public void setData(ProductRecommandData data) {
        this.data = data;
    }
}
