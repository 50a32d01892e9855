package com.ralbenor.hdphone.mvp.view.webview.logic.entity;

import com.ralsavex.module.webview.container.buz.bridge.InvokeParam;

/**
 * 文件描述 -- 视频录制webview接口入参
 */
public class VideoReordDataBean extends InvokeParam {
    /**
     * 拍摄类型
     */
    public String   mediaType;

}
