/*
 * Carries one string flag, isCanRefresh, marked AbilityRequiredFiled, whose documented sample is
 * 0.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class RefreshBean extends InvokeParam {

    /**
     * isCanRefresh : 0
     */
    @AbilityRequiredFiled
    public String isCanRefresh;
}
