/*
 * Forwards BaseResponse success and error callbacks to the view of the ContrastPresenterImpl held
 * in presenter, and does nothing when that view is null. The presenter field is package-private
 * and nothing in this class assigns it, so it has to be set before the first response arrives.
 */
package com.ralbenor.hdphone.mvp.presenter.contrast;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContrastResponseObserver extends ProgressObserver<BaseResponse> {
    public static ChangeQuickRedirect changeQuickRedirect;
    ContrastPresenterImpl presenter;

    protected ContrastResponseObserver() {
        super(null, 0);
    }

    @Override
    public void onResponseSuccess(RespInfo<BaseResponse> elementInfo, int requestCode) {
        // The view is not called when a patch handles the call or when the presenter currently has
        // no view.
        if (!PatchProxy.proxy(new Object[]{elementInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 7687, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && this.presenter.view != null) {
            this.presenter.view.onResponseSuccess(elementInfo, requestCode);
        }
    }

    @Override
    public void onResponseError(RespInfo<BaseResponse> elementInfo, int requestCode) {
        if (!PatchProxy.proxy(new Object[]{elementInfo, new Integer(requestCode)}, this, changeQuickRedirect, false, 7688, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported && this.presenter.view != null) {
            this.presenter.view.onResponseError(elementInfo, requestCode);
        }
    }
}
