/*
 * An Rx error consumer that casts the received value to Throwable, hands it to the
 * LuBanRxResultListener and then logs its message.
 */
package com.ralbenor.cameralibray.utils;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public class LuBanRxErrorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called without a null check, so it must be set before the consumer is subscribed.
     */
    LuBanUtils.LuBanRxResultListener listener;


    public void onError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 185, new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        listener.onError(throwable);
        // String.valueOf logs the text "null" when the throwable has no message, rather than
        // passing null to Log.e.
        Log.e("LuBanUtils", String.valueOf(throwable.getMessage()));
    }

    @Override
    public void accept(Object o) throws Exception {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 186, new Class[]{Object.class}, void.class).isSupported) {
            return;
        }
        onError((Throwable) o);
    }
}
