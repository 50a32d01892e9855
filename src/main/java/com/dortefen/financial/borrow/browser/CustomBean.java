/*
 * A serializable set of per-page overrides, passed in the fragment arguments under
 * "web_custom_bean" and read once in initCustomView. Empty strings, null and 0 all mean "unset".
 */
package com.dortefen.financial.borrow.browser;

import java.io.Serializable;
import java.util.Map;

public class CustomBean implements Serializable {

    private String titleName;

    private String url;

    /**
     * 0 keeps the load_type argument; 1 loads the url as inline HTML.
     */
    private int loadType;

    /**
     * The bean travels serialized, so the map assigned here must itself be serializable, for
     * example a HashMap.
     */
    private Map<String,String> header;

    /**
     * This is appended to the WebView's default user agent rather than replacing it.
     */
    private String userAgent;

    /**
     * This and the text color are Android color ints, where 0 leaves the toolbar's own color in
     * place.
     */
    private int titleBackgroundColor;

    private int titleBackgroundRes;

    private int titleTextColor;

    /**
     * This is a drawable resource id; 0 keeps the layout's back icon.
     */
    private int titleBackRes;

    private int errorLayoutRes;

    private boolean finishImageView;

    public int getErrorLayoutRes() {
        return errorLayoutRes;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public int getLoadType() {
        return loadType;
    }

    public int getTitleBackRes() {
        return titleBackRes;
    }

    public int getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public String getUrl() {
        return url;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public boolean isFinishImageView() {
        return finishImageView;
    }

    public void setErrorLayoutRes(int errorLayoutRes) {
        this.errorLayoutRes = errorLayoutRes;
    }

    public void setFinishImageView(boolean finishImageView) {
        this.finishImageView = finishImageView;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setLoadType(int loadType) {
        this.loadType = loadType;
    }

    public void setTitleBackRes(int titleBackRes) {
        this.titleBackRes = titleBackRes;
    }

    public void setTitleBackgroundColor(int titleBackgroundColor) {
        this.titleBackgroundColor = titleBackgroundColor;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
