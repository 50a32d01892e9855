/*
 * Holds a redirect link and a return URL as two unmarked strings on an InvokeParam subclass.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class JumpPayDataBean extends InvokeParam {
    /**
     * redirectUrl : h5链接
     * backUrl : 要返回到的 url
     */

    public String redirectUrl;
    public String backUrl;
}
