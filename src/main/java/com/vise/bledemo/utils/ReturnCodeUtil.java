/*
 * Defines four distinct int codes, 600 to 603, with no behaviour of their own.
 */
package com.vise.bledemo.utils;

/**
 * 功能描述 :返回标示码工具类
 */
public class ReturnCodeUtil {

    public static final int BACK_TO_CYCLEFRAGMENT = 600;

    public static final int BACK_TO_DELETE_CYCLEFRAGMENT = 601;

    public static final int BACK_TO_ADD_MONMENT_CYCLEFRAGMENT = 602;

    public static final int TO_CYCLEMENT_TO_ADD = 603;

}
