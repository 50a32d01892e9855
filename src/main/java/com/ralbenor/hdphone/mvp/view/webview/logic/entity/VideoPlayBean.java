/*
 * Carries a video link, a cover image link and an orientation flag, all three marked
 * AbilityRequiredFiled and all kept as strings.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class VideoPlayBean extends InvokeParam{

    /**
     * videoUrl : https://f.wifi.baidu.com/01/c051397f815acaea42a08571d7de7709.mp4
     * converUrl : https://ss0.bdstatic.com/9640-20101/wiseindex/images/rank_3.png
     * isLandscape : 1
     */

    @AbilityRequiredFiled
    public String videoUrl;
    @AbilityRequiredFiled
    public String converUrl;
    /**
     * isLandscape is a string, not a boolean, with 1 as its documented sample.
     */
    @AbilityRequiredFiled
    public String isLandscape;

}
