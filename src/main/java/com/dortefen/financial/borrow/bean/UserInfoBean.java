package com.dortefen.financial.borrow.bean;

/**
 * The signed-in user's identity that the borrow page's web page reads (as JSON, by field name).
 */
public class UserInfoBean {
    private String idCard;
    private String mobile;
    private String uid;
    private String name;
    private String source;

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
