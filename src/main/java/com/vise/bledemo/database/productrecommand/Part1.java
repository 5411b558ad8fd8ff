/*
 * Describes one product item with an id, type codes, a name, a picture and routing text, plus two
 * prices kept as BigDecimal. The price getters return formatted Strings rather than the stored
 * BigDecimal, so the setter and getter types differ for those two properties.
 */
package com.vise.bledemo.database.productrecommand;

import java.math.BigDecimal;

public class Part1 {

    private int goodsId;
    /**
     * discountPrice and price must be set before their getters are called, because each getter
     * calls methods on the field and a null field throws NullPointerException.
     */
    private BigDecimal discountPrice;
    private String goodsName;
    private String goodsPicture;
    private String goodsRoutingPath;
    private int goodsType;
    private BigDecimal price;
    private int showType;

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setDiscountPrice(BigDecimal discountPrice){
        this.discountPrice = discountPrice;
    }
    /**
     * stripTrailingZeros drops zeros after the decimal point, and toPlainString avoids exponent
     * notation. For example, 12.50 becomes "12.5", and 100.00, which strips to 1E+2, still comes
     * out as "100".
     */
    public String getDiscountPrice(){
        return this.discountPrice.stripTrailingZeros().toPlainString();
    }
    public void setGoodsName(String goodsName){
        this.goodsName = goodsName;
    }
    public String getGoodsName(){
        return this.goodsName;
    }
    public void setGoodsPicture(String goodsPicture){
        this.goodsPicture = goodsPicture;
    }
    public String getGoodsPicture(){
        return this.goodsPicture;
    }
    public void setGoodsRoutingPath(String goodsRoutingPath){
        this.goodsRoutingPath = goodsRoutingPath;
    }
    public String getGoodsRoutingPath(){
        return this.goodsRoutingPath;
    }
    public void setGoodsType(int goodsType){
        this.goodsType = goodsType;
    }
    public int getGoodsType(){
        return this.goodsType;
    }
    public void setPrice(BigDecimal price){
        this.price = price;
    }
    public String getPrice(){
        return this.price.stripTrailingZeros().toPlainString();
    }
    public void setShowType(int showType){
        this.showType = showType;
    }
    public int getShowType(){
        return this.showType;
    }

}
