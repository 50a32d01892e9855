/*
 * Holds a media type string and the four authorization prompt strings, none of them marked
 * required.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class VideoRecordDataBean extends InvokeParam {
    public String mediaType;
    public String authAlertTitle;
    public String authAlertContent;
    public String authScene;
    public String authSceneName;
}
