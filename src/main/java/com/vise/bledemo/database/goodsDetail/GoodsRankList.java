package com.vise.bledemo.database.goodsDetail;

/**
 * 所在榜单（接口返回，页面未读取其字段）
 */
public class GoodsRankList {
}
