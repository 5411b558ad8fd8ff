/*
 * Plain stand-in for the share platforms of the UMeng share SDK (com.umeng.socialize): the ones the
 * app offers.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
