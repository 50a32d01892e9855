/*
 * Holds limits for picking photos and video together with authorization prompt text, and prints
 * the limits through toString.
 */
package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.AbilityRequiredFiled;
import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

public class PhotoAndVideoBean extends InvokeParam {
    /**
     * maxVideoSize :	5M
     * type : 1
     * maxNum : 10
     **/

    public int maxVideoSize;
    public int type;

    @AbilityRequiredFiled
    public int maxNum;
    public int maxVideosCount;
    public long maxTimeLength;
    public Boolean needCompress;
    public Integer minCompressSize;
    public Integer bitrate;

    public String authAlertTitle;
    public String authAlertContent;
    public String authScene;
    public String authSceneName;

    @Override
    public String toString() {
        return "{" +
                "maxVideoSize=" + maxVideoSize +
                ", type=" + type +
                ", maxNum=" + maxNum +
                ", maxVideosCount=" + maxVideosCount +
                ", maxTimeLength=" + maxTimeLength +
                ", needCompress=" + needCompress +
                ", minCompressSize=" + minCompressSize +
                ", bitrate=" + bitrate +
                '}';
    }
}
