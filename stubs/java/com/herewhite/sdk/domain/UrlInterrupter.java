// Stand-in for the Herewhite whiteboard SDK (not served by any registry): rewrites resource URLs the board loads.
package com.herewhite.sdk.domain;

public interface UrlInterrupter {
    String urlInterrupter(String sourceUrl);
}
