/*
 * Holds a channel id and two string flags, isForceInit and isParamOpen, none of them marked
 * required.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class TuringSdkBean extends InvokeParam {

    /**
     * channelId : 1112
     * isForceInit : 0
     * isParamOpen : 0
     */

    public String channelId;
    public String isForceInit;
    public String isParamOpen;
}
