/*
 * Abstract module service whose implementations navigate from a Context to the page named by a
 * target string.
 */
package com.ralbenor.platformsdk.logic.core.communication;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * @Description: 跳转指定模块
 */

public abstract class BaseSkipModuleServices implements BaseModuleServices {
    public static final String TAG = "BaseSkipModuleServices";

    public static ChangeQuickRedirect changeQuickRedirect;
    public BaseSkipModuleServices() {
    }

    public abstract void skipToPage(Context context, String target);

}
