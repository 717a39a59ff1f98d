package com.dradera.jiayinhd.event;

/**
 * Posted after a login (true) or a logout (false).
 */
public class LoginEvent {
    private boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
