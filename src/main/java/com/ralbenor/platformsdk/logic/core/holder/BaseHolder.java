/*
 * Base class that splits one list item's rendering into a reusable piece. An adapter calls
 * bindHolder with a context, the item data and a BaseViewHolder, which are stored in the protected
 * fields. Only when none of them is null does it then call handleData and handleEvent, which
 * subclasses override to fill views and wire listeners. Subclasses can use setOnClick for
 * throttled clicks and showToastShortMessage for toasts, and mCallBack is supplied separately
 * through setCallBack.
 */
package com.ralbenor.platformsdk.logic.core.holder;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Toast2Utils;
import com.jakewharton.rxbinding2.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 通用ViewHolder,创建负责视图渲染
 *
 * @describe 用于每物件内部布局的处理拆分
 */
public abstract class BaseHolder<T, B extends BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context mContext;

    protected T mData;

    protected B mHolder;

    protected IAdapterCallBackListener mCallBack;

    public void bindHolder(Context pContext, T pData, B pHolder) {
        if (PatchProxy.proxy(new Object[]{pContext, pData, pHolder}, this, changeQuickRedirect, false, 30827, new Class[]{Context.class, Object.class, BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        mContext = pContext;
        mData = pData;
        mHolder = pHolder;
        // The fields are assigned before this check, so a null argument still replaces the
        // previous binding while both hooks are skipped.
        if (pContext == null || pData == null || pHolder == null) return;
        handleData();
        handleEvent();
    }

    public void handleData() {
    }

    public void handleEvent() {
    }

    public void setCallBack(IAdapterCallBackListener callBack) {
        this.mCallBack = callBack;
    }

    public void setOnClick(View view, Consumer action) {
        // Returns without subscribing when the view is null or the redirect reports the call as
        // handled.
        if (PatchProxy.proxy(new Object[]{view, action}, this, changeQuickRedirect, false, 30828, new Class[]{View.class, Consumer.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        // 500ms 内只响应第一次点击
        Observable<Object> observable = RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS);
        if (null == observable) return;
        // observeOn delivers to the main thread so the action can touch views; with the throttle,
        // clicks at 0, 300 and 600 ms reach the action only at 0 and 600 ms.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }

    public void showToastShortMessage(Context context, String message) {
        if (PatchProxy.proxy(new Object[]{context, message}, this, changeQuickRedirect, false, 30829, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a new Toast2Utils from the toast2_layout resource and shows it at once.
        Toast2Utils toast2Utils = new Toast2Utils(context, R.layout.toast2_layout, message);
        toast2Utils.show();
    }
}
