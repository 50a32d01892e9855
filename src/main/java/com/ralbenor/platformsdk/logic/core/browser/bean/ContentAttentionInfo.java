/*
 * Mutable holder for the followed user's focus_user_id and top_index. Both are kept as Strings, so
 * any numeric parsing is left to the caller.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

/**
 * 描    述：内容关注用户
 */
public class ContentAttentionInfo {
    private String focus_user_id;
    private String top_index;

    public String getFocus_user_id() {
        return focus_user_id;
    }

    public String getTop_index() {
        return top_index;
    }

    public void setFocus_user_id(String focus_user_id) {
        this.focus_user_id = focus_user_id;
    }

    public void setTop_index(String top_index) {
        this.top_index = top_index;
    }

}
