// Stand-in for the Herewhite whiteboard SDK (not served by any registry): input device kind of the board.
package com.herewhite.sdk.domain;

public enum DeviceType {
    touch
}
