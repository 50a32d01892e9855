/*
 * Builds a countdown Observable that emits the remaining seconds from the given start down to 0,
 * one value per second, and then completes.
 */
package com.ralbenor.module_login.utils;

import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * RxJava 倒计时工具类
 */
public class RxCountDown {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Observable<Integer> countDown(int time) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(time)}, (Object)null, changeQuickRedirect, true, 28119, new Class[]{Integer.TYPE}, Observable.class);
        if(result.isSupported) {
            return (Observable)result.result;
        } else {
            // Negative input is clamped to 0, which yields a single emission of 0.
            if(time < 0) {
                time = 0;
            }

            // The mapper captures this copy. take(countTime + 1) completes the stream right after
            // 0 is emitted, and for Integer.MAX_VALUE the sum overflows to a negative count, which
            // take rejects with IllegalArgumentException.
            final int countTime = time;
            // interval emits tick 0 at once and then 1, 2 and so on each second; the stream is
            // composed with RxObservableLoader.ioToMain() before the ticks are mapped.
            return Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(RxObservableLoader.<Long>ioToMain()).map(new Function() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public Integer remainingCount(Long integer) {
                    PatchProxyResult countResult = PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 28125, new Class[]{Long.class}, Integer.class);
                    if(countResult.isSupported) {
                        return (Integer)countResult.result;
                    } else {
                        // Remaining equals start minus tick, e.g. with time 3 the ticks 0 to 3 map
                        // to 3, 2, 1 and 0.
                        return countTime - integer.intValue();
                    }
                }

                public Object apply(Object p1) throws Exception {
                    PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{p1}, this, changeQuickRedirect, false, 28126, new Class[]{Object.class}, Object.class);
                    if(applyResult.isSupported) {
                        return applyResult.result;
                    } else {
                        // apply is the raw Function entry point that map calls; it casts the tick
                        // to Long and delegates.
                        return this.remainingCount((Long)p1);
                    }
                }
            }).take(countTime + 1);
        }
    }
}
