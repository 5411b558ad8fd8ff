/*
 * Declares a serializable type with no fields or methods.
 */
package com.vise.bledemo.bean.community.userdetailpage;

import java.io.Serializable;

public class SortCategoryList implements Serializable {
}
