/*
 * Carries a log level, a tag and a message, all three marked AbilityRequiredFiled; the documented
 * sample level is info, with tag and content left blank.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class LogPrinterBean extends InvokeParam {

    /**
     * logType : info
     * printTag :
     * printContent :
     */
    @AbilityRequiredFiled
    public String logType;

    @AbilityRequiredFiled
    public String printTag;

    @AbilityRequiredFiled
    public String printContent;
}
