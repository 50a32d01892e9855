/*
 * Holds a launch mode and an extra search title and word as strings. The title and word have
 * getters and setters, but launch_mode has only a getter, so no method here assigns it and it
 * stays null unless written from outside these methods.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class SearchContentResultInfo {
    private String launch_mode;
    private String extra_search_title;
    private String extra_search_word;

    public String getExtra_search_title() {
        return extra_search_title;
    }

    public String getExtra_search_word() {
        return extra_search_word;
    }

    public String getLaunch_mode() {
        return launch_mode;
    }

    public void setExtra_search_title(String extra_search_title) {
        this.extra_search_title = extra_search_title;
    }

    public void setExtra_search_word(String extra_search_word) {
        this.extra_search_word = extra_search_word;
    }
}
