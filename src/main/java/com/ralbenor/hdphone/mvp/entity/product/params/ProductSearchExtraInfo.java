/*
 * Mutable holder of three search strings (the search word, enableHint and loveRecommendWord), each
 * with a plain getter and setter.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.meituan.robust.ChangeQuickRedirect;

public class ProductSearchExtraInfo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String searchWord;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text to decide whether
     * it is on.
     */
    private String enableHint;
    private String loveRecommendWord;


    public String getEnableHint() {
        return enableHint;
    }

    public String getLoveRecommendWord() {
        return loveRecommendWord;
    }

    public String getSearchWord() {
        return searchWord;
    }


    public void setEnableHint(String enableHint) {
        this.enableHint = enableHint;
    }

    public void setLoveRecommendWord(String loveRecommendWord) {
        this.loveRecommendWord = loveRecommendWord;
    }

    public void setSearchWord(String searchWord) {
        this.searchWord = searchWord;
    }
}
