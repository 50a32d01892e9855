/*
 * Carries one boolean, isIntercept, marked AbilityRequiredFiled; because it is primitive, it reads
 * false when unset.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class WebSlipBean extends InvokeParam {
    /**
     * isIntercept : 0
     */
    @AbilityRequiredFiled
    public boolean isIntercept;

}
