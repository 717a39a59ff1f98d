// Stand-in for the Herewhite whiteboard SDK (not served by any registry): error reported by the board.
package com.herewhite.sdk.domain;

public class SDKError extends Exception {
    private final String jsStack;

    public SDKError(String message, String jsStack) {
        super(message);
        this.jsStack = jsStack;
    }

    public String getJsStack() {
        return jsStack;
    }
}
