// Stand-in for the Herewhite whiteboard SDK (not served by any registry): the board's view; here a plain empty container, since no board content is rendered.
package com.herewhite.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WhiteboardView extends FrameLayout {
    public WhiteboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
