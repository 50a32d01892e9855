/*
 * Assigns small consecutive view type numbers to layout ids, giving the same layout the same
 * number on every call.
 */
package com.ralbenor.purposeadapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class ViewTypeGenerator implements IViewTypeInfo {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int nextType = 1;
    private Map<Integer, Integer> typeMap = new HashMap<>();
    /**
     * When false, generateViewType returns the layout id itself as the type.
     */
    private boolean enabled = true;

    public int generateViewType(int layoutId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(layoutId)}, this, changeQuickRedirect, false, 35220, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (!this.enabled) {
            return layoutId;
        }
        Integer id = typeMap.get(layoutId);
        // Example: layouts A, B, A give 1, 2, 1; types start at 1, so 0 is never returned while
        // enabled.
        if (id == null || id <= 0) {
            id = nextType++;
            typeMap.put(layoutId, id);
        }
        return id;
    }


}
