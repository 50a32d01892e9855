package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * The leaderboard kind a page asks to open.
 */
public class JsLeaderBoardInfo {
    private String type;

    public String getType() {
        return type;
    }
}
