package com.vise.bledemo.database.goodsDetail;

/**
 * 品牌（接口返回，页面未读取其字段）
 */
public class GoodsBrand {
}
