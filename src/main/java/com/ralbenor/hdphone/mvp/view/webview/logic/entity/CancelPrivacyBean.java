/*
 * Carries a single clickType value as a string on an InvokeParam subclass.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class CancelPrivacyBean extends InvokeParam {
    /**
     * clickType : 1
     */

    public String clickType;
}
