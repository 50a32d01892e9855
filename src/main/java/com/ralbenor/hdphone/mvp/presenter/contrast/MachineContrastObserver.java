/*
 * Relays MachineContrastBean responses, both success and error, to the view of the
 * ContrastPresenterImpl stored in presenter, and skips the call whenever that view is null.
 * Nothing in this class assigns presenter, so code in the same package must set it before any
 * response is delivered.
 */
package com.ralbenor.hdphone.mvp.presenter.contrast;

import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastBean;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MachineContrastObserver extends ProgressObserver<MachineContrastBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    ContrastPresenterImpl presenter;

    protected MachineContrastObserver() {
        super(null, 0);
    }

    @Override
    public void onResponseSuccess(RespInfo<MachineContrastBean> elementInfo, int requestCode) {
        // The view is reached only when no patch has taken over the call and the presenter still
        // has a view attached.
        if (!PatchProxy.proxy(new Object[]{elementInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 7685, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && this.presenter.view != null) {
            this.presenter.view.onResponseSuccess(elementInfo, requestCode);
        }
    }

    @Override
    public void onResponseError(RespInfo<MachineContrastBean> elementInfo, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{elementInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 7686, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && this.presenter.view != null) {
            this.presenter.view.onResponseError(elementInfo, requestCode);
        }
    }
}
