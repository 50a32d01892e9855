/*
 * Keeps a product source key in ZljUtils storage under "ProductSourceKey". The static firstCall
 * flag makes the first read in a process discard any stored value unless saveSourceKey ran before
 * it; after that, reads return the stored value with null turned into an empty string.
 */
package com.ralbenor.hdphone.mvp.view.product.helper;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductSourceParamsHelper {

    /**
     * Set to false by the first getSourceKey or any saveSourceKey and never set back to true, so a
     * later clearSourceKey does not bring back the first-read behavior.
     */
    private static boolean firstCall = true;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void clearSourceKey() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17995, new Class[0], Void.TYPE).isSupported)
            return;
        ZljUtils.getStorage().putStringValue("ProductSourceKey", null);
    }

    public static String getSourceKey() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17994, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 首次调用且本进程尚未保存过值时，清空已保存的值并返回空串
        if (firstCall) {
            firstCall = false;
            clearSourceKey();
            return "";
        }
        return StringUtils.nullToEmptyString(ZljUtils.getStorage().getStringValue("ProductSourceKey"));
    }

    public static void saveSourceKey(String key) {
        if (PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 17993, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        firstCall = false;
        ZljUtils.getStorage().putStringValue("ProductSourceKey", key);
    }
}
