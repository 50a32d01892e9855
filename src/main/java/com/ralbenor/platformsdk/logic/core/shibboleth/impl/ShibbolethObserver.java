/*
 * Receives the server response as an RxJava Observer and passes it to RecycleShibboleth.
 * onSubscribe stores the subscription in the shibboleth's disposable field so
 * RecycleShibboleth.open can cancel it. onNext casts each value and calls showDialog with the held
 * activity. Errors and completion are only logged, so no dialog appears on failure. The shibboleth
 * field must be set before subscribing, or onSubscribe throws NullPointerException.
 */
package com.ralbenor.platformsdk.logic.core.shibboleth.impl;

import androidx.appcompat.app.AppCompatActivity;

import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.ui.base.dialog.bean.RecShibbolethBean;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ShibbolethObserver implements Observer {
    public static ChangeQuickRedirect changeQuickRedirect;
    AppCompatActivity activity;
    RecycleShibboleth shibboleth;

    @Override
    public void onSubscribe(Disposable d) {
        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 32204, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("RecycleShibboleth", "onSubscribe --> " + d.isDisposed());
        shibboleth.disposable = d;
    }

    @Override
    public void onNext(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 32208, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A value that is not a NewBaseResponse throws ClassCastException here.
        onResponse((NewBaseResponse<RecShibbolethBean>) value);
    }

    public void onResponse(NewBaseResponse<RecShibbolethBean> bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 32205, new Class[]{NewBaseResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("RecycleShibboleth", "bean --> " + bean);
        // showDialog itself returns early on a null response, a null activity or a finishing
        // activity.
        shibboleth.showDialog(activity, bean);
    }

    @Override
    public void onError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 32206, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("RecycleShibboleth", "onError --> " + e.getMessage());
    }

    @Override
    public void onComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32207, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("RecycleShibboleth", "onComplete --> ");
    }
}
