/*
 * Holds one type string behind a getter; no method here assigns it.
 */
package com.ralbenor.platformsdk.logic.core.browser.bean;

public class ZljPrivacyDialogParam {
    private String type;

    public String getType() {
        return type;
    }
}
