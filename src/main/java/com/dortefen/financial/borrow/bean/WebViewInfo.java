package com.dortefen.financial.borrow.bean;

/**
 * The arguments a web page passes to the borrow page's JavaScript bridge (JSON, read by setter
 * name; strings and booleans as the page sends them).
 */
public class WebViewInfo {
    private String methodName;
    private String url;
    private Boolean hide;
    private String title;
    private Boolean state;
    private String businessId;
    private String name;
    private String idCard;
    private String wbId;
    private String ifShowLoading;
    private String max_count;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isHide() {
        return hide != null && hide;
    }

    public void setHide(Boolean hide) {
        this.hide = hide;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isState() {
        return state != null && state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getWbId() {
        return wbId;
    }

    public void setWbId(String wbId) {
        this.wbId = wbId;
    }

    public String getIfShowLoading() {
        return ifShowLoading;
    }

    public void setIfShowLoading(String ifShowLoading) {
        this.ifShowLoading = ifShowLoading;
    }

    public String getMax_count() {
        return max_count;
    }

    public void setMax_count(String max_count) {
        this.max_count = max_count;
    }
}
