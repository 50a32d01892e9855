/*
 * View helpers for throttled click handling and id lookup; they tolerate missing views or ids by
 * doing nothing or by returning null.
 */
package com.ralbenor.platformsdk.util;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxbinding2.view.RxView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class ViewBindUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static void subscribeThrottledClick(View view, Consumer consumer) {
        if (view == null) {
            return;
        }
        // The first click passes and any click within the next 500 ms is dropped; the consumer
        // runs on the main thread. A null view subscribes nothing.
        RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    @Nullable
    public static <T extends View> T findViewByIdSafe(@NonNull View view, @IdRes int id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, new Integer(id)}, null, changeQuickRedirect, true, 35145, new Class[]{View.class, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // -1 is View.NO_ID, so lookups with no assigned id return null without searching the
        // hierarchy.
        if (id == -1) {
            return null;
        }
        return view.findViewById(id);
    }

    public static void setNoFastClickListener(@Nullable View view, @Nullable View.OnClickListener onClickListener) {
        // Both view and listener must be non-null; otherwise any listener already on the view
        // stays in place.
        if (!PatchProxy.proxy(new Object[]{view, onClickListener}, null, changeQuickRedirect, true, 35146, new Class[]{View.class, View.OnClickListener.class}, Void.TYPE).isSupported && view != null && onClickListener != null) {
            view.setOnClickListener(new OnNoFastClickListener(onClickListener));
        }
    }
}
