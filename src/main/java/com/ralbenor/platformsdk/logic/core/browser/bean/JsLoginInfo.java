/*
 * Carries three strings for a login request: a business source, a dialog value and needCoerce.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class JsLoginInfo {


    private String business_source;
    private String dialog;
    /**
     * needCoerce and dialog are kept as text, not booleans, so callers decide by comparing string
     * values and must handle null.
     */
    private String needCoerce;

    public String getBusiness_source() {
        return business_source;
    }

    public void setBusiness_source(String business_source) {
        this.business_source = business_source;
    }

    public String getDialog() {
        return dialog;
    }

    public void setDialog(String dialog) {
        this.dialog = dialog;
    }

    public String getNeedCoerce() {
        return needCoerce;
    }

    public void setNeedCoerce(String needCoerce) {
        this.needCoerce = needCoerce;
    }
}
