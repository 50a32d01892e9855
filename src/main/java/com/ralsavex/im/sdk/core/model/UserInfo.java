package com.ralsavex.im.sdk.core.model;

/**
 * The IM user of this process: who logged in (uid, or anonymous), and whether the login is
 * in force and answered by the server. LoginProxyImpl sets it.
 */
public class UserInfo {
    private static final UserInfo instance = new UserInfo();

    private long uid;
    private String ppu;
    private boolean anonymousLogin;
    private boolean loggedIn;
    private boolean online;

    public static UserInfo getInstance() {
        return instance;
    }

    public long getUid() {
        return uid;
    }

    public String getPpu() {
        return ppu;
    }

    public boolean isAnonymousLogin() {
        return anonymousLogin;
    }

    /**
     * True from a login call until logout, whether or not the server has answered yet.
     */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * True while the server has accepted the login on the open socket.
     */
    public boolean isOnline() {
        return online;
    }

    public synchronized void login(long uid, String ppu, boolean anonymous) {
        this.uid = uid;
        this.ppu = ppu;
        this.anonymousLogin = anonymous;
        this.loggedIn = true;
        this.online = false;
    }

    public synchronized void setOnline(boolean online) {
        this.online = online;
    }

    public synchronized void logout() {
        loggedIn = false;
        online = false;
    }
}
