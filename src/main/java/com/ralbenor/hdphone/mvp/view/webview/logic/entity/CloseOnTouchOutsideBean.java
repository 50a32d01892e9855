/*
 * Carries one string flag, enabled, on an InvokeParam subclass; its documented sample is 0.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class CloseOnTouchOutsideBean extends InvokeParam {

    /**
     * enabled : 0
     */

    public String enabled;
}
