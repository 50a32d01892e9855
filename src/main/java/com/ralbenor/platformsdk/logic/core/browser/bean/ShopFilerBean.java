/*
 * Holds four strings with getters only; no member of the class assigns them, so each reads as null
 * unless filled from outside its methods.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class ShopFilerBean {

    private String sf;
    private String fromPage;
    private String logId;
    private String searchWord;
    public String getFromPage() {
        return fromPage;
    }

    public String getLogId() {
        return logId;
    }

    public String getSearchWord() {
        return searchWord;
    }

    public String getSf() {
        return sf;
    }
}
