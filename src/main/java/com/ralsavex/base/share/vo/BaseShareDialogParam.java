/*
 * Bundles what a share dialog is built from: the view provider for the layout and icon IDs, the
 * share data proxy and a lifecycle listener. This class only exposes them through getters and
 * never assigns them.
 */
package com.ralsavex.base.share.vo;

import com.ralsavex.base.share.interf.AbsShareLifecycleListener;
import com.ralsavex.base.share.interf.IShareDialogViewProvider;
import com.ralsavex.base.share.proxy.ShareInfoProxy;

/**
 * Business: 分享弹窗生成param
 */
public class BaseShareDialogParam {

    /**
     * Decides the layout and icon IDs the dialog uses.
     */
    private IShareDialogViewProvider viewProvider;

    private ShareInfoProxy shareInfoProxy;

    /**
     * Lifecycle callbacks for the share flow.
     */
    private AbsShareLifecycleListener lifecycleListener;

    public IShareDialogViewProvider getViewProvider() {
        return viewProvider;
    }

    public ShareInfoProxy getShareInfoProxy() {
        return shareInfoProxy;
    }

    public AbsShareLifecycleListener getLifecycleListener() {
        return lifecycleListener;
    }

}
