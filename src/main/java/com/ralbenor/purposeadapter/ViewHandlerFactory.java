/*
 * Builds IViewHandler instances by reflection from class names and caches one per name for the
 * whole process.
 */
package com.ralbenor.purposeadapter;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ViewHandlerFactory {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so every adapter shares the same handler instance for a given class name.
     */
    private static Map<String, IViewHandler> handlers = new HashMap<>();

    public static IViewHandler getHandler(String handlerClassName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{handlerClassName}, null, changeQuickRedirect, true, 35219, new Class[]{String.class}, IViewHandler.class);
        if (proxyResult.isSupported) {
            return (IViewHandler) proxyResult.result;
        }
        IViewHandler handler = handlers.get(handlerClassName);
        if (handler == null) {
            try {
                Class clazz = Class.forName(handlerClassName);
                // newInstance needs an accessible no-argument constructor; a class not
                // implementing IViewHandler fails the cast.
                handler = ((IViewHandler) clazz.newInstance());
                handlers.put(handlerClassName, handler);
            } catch (Exception e) {
                // Any failure is only logged here; the null check below turns it into a
                // RuntimeException naming the class.
                Log.d("[ViewHandlerFactory:]", e.toString());
            }
        }
        if (handler == null) {
            throw new RuntimeException("IViewHandler创建失败:" + handlerClassName);
        }
        return handler;
    }
}
