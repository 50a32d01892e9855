/*
 * Chooses which login screen config to build from an integer style code. create first offers the
 * call to PatchProxy and returns the patched result if one is supplied. Otherwise type 1 goes to
 * the full-screen builder's singleton and every other value to the dialog builder's singleton,
 * each given the same context and listener.
 */
package com.ralbenor.module_login.utils.tencent.manager;

import android.content.Context;

import com.ralbenor.module_login.utils.tencent.manager.listener.ITencentOnClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.rich.oauth.core.UIConfigBuild;

public class TencentUiConfigFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static UIConfigBuild create(Context context,
                                       int type,
                                       ITencentOnClickListener listener) {
        // The int type is boxed because PatchProxy takes its arguments as an Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(type), listener}, null, changeQuickRedirect, true, 28160, new Class[]{Context.class, Integer.TYPE, ITencentOnClickListener.class}, UIConfigBuild.class);
        if (result.isSupported)
            return (UIConfigBuild) result.result;
        // 1: 全屏样式, 其余: 弹窗样式
        if (type == 1) {
            return TencentVerificationUiFullScreenBuilder.getInstance().buildUiConfig(context, listener);
        } else {
            return TencentVerificationUiDialogBuilder.getInstance().buildConfig(context, listener);
        }
    }
}
