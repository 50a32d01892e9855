package com.ralbenor.platformsdk.components.module_live;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter service that lets other modules check the live-streaming page state.
 */
public interface ILiveServiceProvider extends IProvider {
    /**
     * 直播页面是否在前台运行
     * @return true 前台运行  false 后台运行
     */
    boolean isLiving();
}
