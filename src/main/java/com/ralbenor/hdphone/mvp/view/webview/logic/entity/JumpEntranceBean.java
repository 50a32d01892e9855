/*
 * Carries a target URI, marked AbilityRequiredFiled, and a needClose string whose documented
 * sample is 1, as fields of an InvokeParam subclass.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class JumpEntranceBean extends InvokeParam {

    /**
     * jumpUri : xiaoeknowledge://page?code=<CODE>&appId=<APP_ID>&redirectType=h5
     * needClose : 1
     */
    @AbilityRequiredFiled
    public String jumpUri;
    public String needClose;
}
