/*
 * Maps interval tick counts to the remaining amount, start minus tick, as a Long, so it can serve
 * as an RxJava map function.
 */
package com.ralbenor.module_login.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public class RxCountDownLongMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Package-private and defaulting to 0, so unless code in this package sets it, each tick maps
     * to its own negation.
     */
    long start;

    public Long remainingCount(Long integer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 28127, new Class[]{Long.class}, Long.class);
        if(result.isSupported) {
            return (Long)result.result;
        } else {
            // The tick is narrowed with intValue before subtracting, e.g. start 60 and tick 5 give
            // 55; ticks beyond the int range wrap first.
            return Long.valueOf(this.start - integer.intValue());
        }
    }

    public Object apply(Object p1) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{p1}, this, changeQuickRedirect, false, 28128, new Class[]{Object.class}, Object.class);
        if(result.isSupported) {
            return result.result;
        } else {
            // Any input that is not a Long fails here with ClassCastException.
            return this.remainingCount((Long)p1);
        }
    }
}
