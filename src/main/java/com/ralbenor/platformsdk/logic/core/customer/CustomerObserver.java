/*
 * Adapts ProgressObserver's request-id callbacks to the id-free hooks that CustomerHelper
 * implements: a successful response goes to onSuccess, an error response to onFailure, a response
 * without data to onError3, and the end of the request to onFinish. Cancellation is swallowed, so
 * a request cancelled through RequestMgr reaches none of these hooks from onCancelled.
 */
package com.ralbenor.platformsdk.logic.core.customer;

import android.content.Context;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.ProgressObserver;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CustomerObserver<T extends BaseResponse> extends ProgressObserver<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * requestId goes to ProgressObserver; CustomerHelper reads it back with getRequestId to key
     * cancellation by context.
     */
    public CustomerObserver(Context context, int requestId) {
        super(context, requestId);
    }

    public abstract void onSuccess(RespInfo<T> respInfo);

    public abstract void onError3(RespInfo<T> respInfo);

    public abstract void onFailure(RespInfo<T> respInfo);

    public abstract void onFinish();

    @Override
    public void onResponseSuccess(RespInfo<T> respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 30405, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onSuccess(respInfo);
    }

    @Override
    public void onResponseError(RespInfo<T> respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 30406, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onFailure(respInfo);
    }

    @Override
    public void onNoDataResponse(RespInfo<T> respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 30407, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onError3(respInfo);
    }

    /**
     * Empty, so a cancelled request notifies no callback and the default callback shows no toast.
     */
    @Override
    public void onCancelled(int requestId) {
    }

    /**
     * Drops the id, since CustomerHelper finds its entry by context hash code instead.
     */
    @Override
    public void onFinish(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 30408, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        onFinish();
    }
}
