/*
 * Splits a dotted bridge call name into namespace and method for
 * InnerJavascriptInterfaceImpl.call.
 */
package com.ralbenor.hdphone.mvp.view.webview.compat.bridge;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ParseUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ParseUtil() {
    }

    /**
     * Splits at the last dot: "a.b.open" gives ["a.b", "open"], and a name without a dot
     * gives ["", name]. A null method throws.
     */
    public static String[] splitNamespace(String method) {
        // The static call passes null as the instance; the split below runs only when PatchProxy
        // reports the call as unsupported.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{method}, (Object) null, changeQuickRedirect, true, 19003, new Class[]{String.class}, String[].class);
        if (!proxyResult.isSupported) {
            String splitArr[] = new String[2];
            // Using the last dot keeps dotted namespaces whole; a trailing dot, as in "ui.", gives
            // namespace "ui" and an empty method name, which then matches no bridge method.
            int pos = method.lastIndexOf('.');
            String namespace = "";
            if (pos != -1) {
                namespace = method.substring(0, pos);
                method = method.substring(pos + 1);
            }

            splitArr[0] = namespace;
            splitArr[1] = method;
            return splitArr;
        } else {
            return (String[]) proxyResult.result;
        }
    }
}
