/*
 * Tries to open a URL through the protocol handler that ZLJWebProtocolActionHandlerProvider picks
 * for it, and returns true only when a ZLJGoProtocolActionHandler accepts it. A matching URL that
 * this handler rejects is reported to ExceptionMonitorTrack under the ZLJ_Router tag before false
 * is returned.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.content.Context;
import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.view.browser.base.protocol.IJSProtocolActionHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJGoProtocolActionHandler;
import com.ralbenor.hdphone.mvp.view.browser.base.protocol.ZLJWebProtocolActionHandlerProvider;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class ActivityUrlInterceptHelper {
    public static ChangeQuickRedirect changeQuickRedirect;


    /***
     * 处理链接
     * @param currentUrl 需要处理的链接
     * @param context  上下文
     * @param params   额外参数，可为空
     * @return 链接是否已被处理
     */
    public static boolean interceptUrl(String currentUrl, Context context, Map<?, ?> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{currentUrl,context,params},null,changeQuickRedirect,true,11306,new Class[]{String.class, Context.class,Map.class},boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        // No context or an empty URL returns false without a lookup or report.
        if (context == null||TextUtils.isEmpty(currentUrl)) {
            return false;
        }

        // Trimmed before lookup so surrounding whitespace does not affect which handler matches.
        currentUrl = currentUrl.trim();

        IJSProtocolActionHandler protocolActionHandler = ZLJWebProtocolActionHandlerProvider.getInstance().getHandlerByUrl(currentUrl);
        // Any other handler type, or none, falls through to false without a report.
        if(protocolActionHandler instanceof ZLJGoProtocolActionHandler){
            boolean handled;
            // Null params picks the plain variant; a non-null map, even an empty one, goes to the
            // WithParams variant.
            if(params==null){
                handled = ((ZLJGoProtocolActionHandler) protocolActionHandler).handleProtocolAction(context,null,currentUrl);
            }else {
                handled = ((ZLJGoProtocolActionHandler) protocolActionHandler).handleProtocolActionWithParams(context, null, currentUrl, params);
            }
            if(handled){
                return true;
            }else {
                ExceptionMonitorTrack.report("ZLJ_Router", context, "ActivityUrlInterceptHelper 链接不合法", currentUrl);

            }
        }
        return false;
    }
}
