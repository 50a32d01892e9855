/*
 * Holds a media URL, a category and a loop-play value as strings, with plain accessors.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsMediaPlayerInfo {

    private String category;
    /**
     * loopPlay is text, not a boolean, so callers compare its value and must handle null.
     */
    private String loopPlay;
    private String url;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getLoopPlay() {
        return loopPlay;
    }

    public void setLoopPlay(String loopPlay) {
        this.loopPlay = loopPlay;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
