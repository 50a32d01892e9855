/*
 * Holds an image URL and an image data string, neither marked AbilityRequiredFiled.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class DownImageBean extends InvokeParam {

    public String imageUrl;
    public String imageData;
}
