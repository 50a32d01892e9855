/*
 * Provides countdown streams built on Observable.interval. countDown emits the remaining seconds
 * once a second, and countdownWithMill100 emits the remaining tenths every 100 ms. Both clamp
 * negative input to 0, subtract the tick index from the total, and use take to stop once 0 has
 * been emitted. Both are composed with RxObservableLoader.ioToMain() before mapping.
 */
package com.ralbenor.platformsdk.util;

import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RxCountDown {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Example: 3 emits 3 at once, then 2, 1 and 0 a second apart, then completes. 0 or a negative
     * value emits a single 0.
     */
    public static Observable<Integer> countDown(final int seconds) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(seconds)}, (Object)null, changeQuickRedirect, true, 34553, new Class[]{Integer.TYPE}, Observable.class);
        if(result.isSupported) {
            return (Observable)result.result;
        } else {
            final int total;
            if(seconds < 0) {
                total = 0;
            } else {
                total = seconds;
            }

            // interval starts at tick 0 with no delay, so the first value is the full total.
            // take(total + 1) ends the stream right after 0, so values never go negative.
            return Observable.interval(0L, 1L, TimeUnit.SECONDS).compose(RxObservableLoader.ioToMain()).map(new Function() {
                public static ChangeQuickRedirect changeQuickRedirect;

                // The remaining time is the total minus the elapsed tick index.
                public Integer remainingSeconds(Long elapsed) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{elapsed}, this, changeQuickRedirect, false, 34561, new Class[]{Long.class}, Integer.class);
                    return proxyResult.isSupported?(Integer)proxyResult.result:Integer.valueOf(total - elapsed.intValue());
                }

                @Override
                public Object apply(Object value) throws Exception {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 34562, new Class[]{Object.class}, Object.class);
                    return proxyResult.isSupported?proxyResult.result:this.remainingSeconds((Long)value);
                }
            }).take(total + 1);
        }
    }

    /**
     * Emits the remaining tenths of a second down to 0, every 100 ms, starting at once on the main
     * thread. Example: 3 gives 3, 2, 1, 0.
     */
    public static Observable<Integer> countdownWithMill100(final int ticks) {
        // Negative input becomes 0, which emits a single 0 and then completes.
        final int total = Math.max(ticks, 0);
        return Observable.interval(0L, 100L, TimeUnit.MILLISECONDS).compose(RxObservableLoader.<Long>ioToMain())
                .map(elapsed -> total - elapsed.intValue()).take(total + 1);
    }

}
