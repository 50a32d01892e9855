package com.ralbenor.platformsdk.im_module;

import android.content.Context;

/**
 * <p>
 * Description:外部im 参数  信息
 */

public interface ZljImParamListener {
    /**
     * 判断是否是调试模式
     *
     * @return boolean
     */
    boolean isDebug();

    /**
     * 获取上下文
     *
     * @return Context
     */
    Context getContext();
}
