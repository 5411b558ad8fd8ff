// Replaces XBanner's SimpleBannerInfo (com.stx.xhb.xbanner.entity, not served). Working
// replacement: the base of a banner item; the app's BannerList gives its image source.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
