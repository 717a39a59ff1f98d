// Stand-in for the XBanner library (not served by any registry): base class of banner models.
package com.stx.xhb.xbanner.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
