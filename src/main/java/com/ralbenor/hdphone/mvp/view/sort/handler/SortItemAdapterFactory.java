/*
 * Maps a numeric style code to the list adapter for sort group content. Codes 0 to 3 each build a
 * new adapter around the given list, any other code returns null, and a loaded Robust patch may
 * supply the result instead.
 */
package com.ralbenor.hdphone.mvp.view.sort.handler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.view.sort.adapter.SortStyle0ListAdapter;
import com.ralbenor.hdphone.mvp.view.sort.adapter.SortStyle1ListAdapter;
import com.ralbenor.hdphone.mvp.view.sort.adapter.SortStyle2ListAdapter;
import com.ralbenor.hdphone.mvp.view.sort.adapter.SortStyle3ListAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SortItemAdapterFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so only classes in this package can create it; callers such as
     * HandlerRecycleItemStyle use the static method.
     */
    SortItemAdapterFactory() {
    }

    static BaseQuickAdapter createAdapter(int styleType, List<AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean> data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(styleType), data}, null, changeQuickRedirect, true, 18694, new Class[]{Integer.TYPE, List.class}, BaseQuickAdapter.class);
        if (!result.isSupported) {
            // The nested ternaries test the code in the order 0, 1, 2, 3. For example, 2 builds a
            // SortStyle2ListAdapter, while 5 or -1 falls through to null.
            return styleType != 0 ? (styleType != 1 ? (styleType != 2 ? (styleType == 3 ? new SortStyle3ListAdapter(data) : null) : new SortStyle2ListAdapter(data)) : new SortStyle1ListAdapter(data)) : new SortStyle0ListAdapter(data);
        }
        return (BaseQuickAdapter) result.result;
    }
}
