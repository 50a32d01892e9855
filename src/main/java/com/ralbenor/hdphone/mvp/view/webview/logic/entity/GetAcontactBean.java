/*
 * Carries two string flags for a contact request; only isShowWindows is marked
 * AbilityRequiredFiled, and allowMultiple may stay null.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class GetAcontactBean extends InvokeParam {

    /**
     * allowMultiple : 1
     * isShowWindows : 1
     */
    @AbilityRequiredFiled
    public String isShowWindows;
    public String allowMultiple;
}
