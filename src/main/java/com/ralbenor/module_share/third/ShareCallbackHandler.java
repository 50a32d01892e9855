/*
 * Keeps at most one listener per share platform in a static map. share registers a listener, and
 * the notify methods report how that share ended. Each notify method calls the matching listener
 * method, if a listener is present, and then removes the entry, so a listener gets one outcome per
 * registration. notifyError also reports the failure to ExceptionMonitorTrack under the platform's
 * name.
 */
package com.ralbenor.module_share.third;

import com.ralbenor.platformsdk.components.module_share.ZLJShareListener;
import com.ralbenor.platformsdk.components.module_share.share_type.ThirdShareEnum;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.ActivityUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShareCallbackHandler {
    public static  ChangeQuickRedirect changeQuickRedirect;


    // 做id处理，标记该listener来自哪个平台
    private static Map<ThirdShareEnum,ZLJShareListener> listeners = new ConcurrentHashMap<>();

    public static void registerListener(ThirdShareEnum id, ZLJShareListener listener) {
        if (PatchProxy.proxy(new Object[]{id, listener}, null, changeQuickRedirect, true, 28755, new Class[]{ThirdShareEnum.class, ZLJShareListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // ConcurrentHashMap rejects null keys and values, so nulls are dropped here instead of
        // throwing; a second listener for the same platform replaces the first.
        if (id!=null&&listener!=null) {
            listeners.put(id,listener);
        }
    }

    public static void removeListener(ThirdShareEnum id) {
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 28756, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        listeners.remove(id);
    }

    public static void notifyResult(ThirdShareEnum id) {
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 28757, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null id makes this lookup throw NullPointerException, since ConcurrentHashMap does not
        // accept null keys.
        ZLJShareListener listener = listeners.get(id);
        if (listener!=null) {
            listener.onResult(id);
        }
        // The entry is removed only after the callback returns; a later notify call for the same
        // platform finds no listener and does nothing.
        removeListener(id);

    }

    public static void notifyError(ThirdShareEnum id,Throwable error) {
        if (PatchProxy.proxy(new Object[]{id, error}, null, changeQuickRedirect, true, 28758, new Class[]{ThirdShareEnum.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        ZLJShareListener listener = listeners.get(id);
        if (listener!=null) {
            listener.onError(id,error);
        }
        removeListener(id);
        // The report is sent even when no listener was registered; id and error must be non-null,
        // since both are dereferenced here.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("share_type",id.getName());
        ExceptionMonitorTrack.report("ZLJ_Share", ActivityUtils.getTopActivity(),"分享失败",error.getMessage(),paramsMap);

    }

    public static void notifyCancel(ThirdShareEnum id) {
        if (PatchProxy.proxy(new Object[]{id}, null, changeQuickRedirect, true, 28759, new Class[]{ThirdShareEnum.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike an error, a cancel is not sent to exception monitoring.
        ZLJShareListener listener = listeners.get(id);
        if (listener!=null) {
            listener.onCancel(id);
        }
        removeListener(id);
    }


}
