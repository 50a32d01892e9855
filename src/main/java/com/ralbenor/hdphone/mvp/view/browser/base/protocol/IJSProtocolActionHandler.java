package com.ralbenor.hdphone.mvp.view.browser.base.protocol;

import android.content.Context;

import com.ralbenor.platformsdk.ui.base.view.IDsBridgeExecuteApi;

import java.util.Map;

/**
 * 处理js协议链接的处理器
 */
public interface IJSProtocolActionHandler {

    /**
     * 处理协议链接
     *
     * @return 是否已处理
     */
    boolean handleProtocolAction(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action);

    /**
     * 处理带有参数的协议链接
     *
     * @return 是否已处理
     */
    boolean handleProtocolActionWithParams(Context context, IDsBridgeExecuteApi dsBridgeExecuteApi, String action, Map<?,?> params);
}
