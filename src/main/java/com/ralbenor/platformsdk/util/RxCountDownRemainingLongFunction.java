/*
 * Same remaining-time mapping as the Int version, but it returns a Long: total minus the tick
 * index, where total is a package-private field that defaults to 0. apply casts its argument to
 * Long before delegating, so any other input type throws ClassCastException.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public class RxCountDownRemainingLongFunction implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    long total;

    public Long remainingSeconds(Long elapsed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{elapsed}, this, changeQuickRedirect, false, 34563, new Class[]{Long.class}, Long.class);
        return result.isSupported?(Long)result.result:Long.valueOf(total - elapsed.intValue());
    }

    @Override
    public Object apply(Object value) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 34564, new Class[]{Object.class}, Object.class);
        return result.isSupported?result.result:this.remainingSeconds((Long)value);
    }
}
