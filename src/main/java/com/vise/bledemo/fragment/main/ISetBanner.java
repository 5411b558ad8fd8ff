/*
 * Lets a view receive the whole banner list in one call.
 */
package com.vise.bledemo.fragment.main;

import com.vise.bledemo.bean.mainpageflow.BannerList;

import java.util.List;

public interface ISetBanner {
    void setBanners(List<BannerList> datas);
}
