/*
 * Holds a message marked AbilityRequiredFiled, plus optional duration, downgrade flag and style,
 * all as strings whose documented samples are 1.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class ToastBean extends InvokeParam {

    /**
     * msg : 弹窗提示信息
     * duration : 1
     * useSystemToastForDowngrade : 1
     * style : 1
     */

    @AbilityRequiredFiled
    public String msg;
    public String duration;
    public String useSystemToastForDowngrade;
    public String style;
}
