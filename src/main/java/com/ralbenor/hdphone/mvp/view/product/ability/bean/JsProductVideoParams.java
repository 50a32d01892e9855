/*
 * Page data for browseVideo: a single required string, videoUrl, which the bridge forwards
 * unchanged to the helper's browseVideo.
 */
package com.ralbenor.hdphone.mvp.view.product.ability.bean;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class JsProductVideoParams extends InvokeParam {

    @AbilityRequiredFiled
    private String videoUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

}
