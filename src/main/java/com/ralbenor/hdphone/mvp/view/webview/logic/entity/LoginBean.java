/*
 * Carries one string, type, marked AbilityRequiredFiled on an InvokeParam subclass and documented
 * as 1 or otherwise 0.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class LoginBean extends InvokeParam {
    /**
     * type: 1否则为0
     */

    @AbilityRequiredFiled
    public String type;
}
