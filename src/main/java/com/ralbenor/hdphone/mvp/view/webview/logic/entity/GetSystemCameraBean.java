/*
 * Holds the title, message, scene and scene name of an authorization prompt as four plain strings
 * on an InvokeParam subclass, none of them marked required.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class GetSystemCameraBean extends InvokeParam {

    /**
     * authAlertTitle : 授权弹框标题
     * authAlertContent : 授权弹框信息
     * authScene : 授权场景
     * authSceneName : 授权场景名称
     */

    public String authAlertTitle;
    public String authAlertContent;
    public String authScene;
    public String authSceneName;
}
