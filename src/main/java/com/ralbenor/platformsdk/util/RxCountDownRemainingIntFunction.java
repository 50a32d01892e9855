/*
 * Maps an elapsed tick count to the remaining units as total minus the tick, the same mapping
 * countDown uses in its inline function. total is package-private and starts at 0, so it must be
 * set before use, or each result is the negated tick.
 */
package com.ralbenor.platformsdk.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Function;

public class RxCountDownRemainingIntFunction implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    int total;

    public Integer remainingSeconds(Long elapsed) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{elapsed}, this, changeQuickRedirect, false, 34559, new Class[]{Long.class}, Integer.class);
        return result.isSupported?(Integer)result.result:Integer.valueOf(total - elapsed.intValue());
    }

    @Override
    public Object apply(Object value) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 34560, new Class[]{Object.class}, Object.class);
        return result.isSupported?result.result:this.remainingSeconds((Long)value);
    }
}
