/*
 * DiffUtil callback that compares two lists of recommendation entries. Two entries count as the
 * same item when their activity ids match, and as unchanged when the entries are equal. The size
 * methods and both comparisons guard against empty lists and out-of-range positions, answering 0
 * or false instead of reading the list. Every method first asks PatchProxy, and a supported result
 * replaces the body.
 */
package com.ralbenor.hdphone.mvp.view.home.callback;

import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.ralbenor.hdphone.mvp.entity.home.HomeRecommendInfoBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class HotRecommendAdapterCallback extends DiffUtil.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both lists are kept as the references passed to the constructor, not copies, so changing
     * either list while DiffUtil runs changes what it compares.
     */
    private List<HomeRecommendInfoBean.DataBean.ListBean> oldList;
    private List<HomeRecommendInfoBean.DataBean.ListBean> newList;

    public HotRecommendAdapterCallback(List<HomeRecommendInfoBean.DataBean.ListBean> oldList, List<HomeRecommendInfoBean.DataBean.ListBean> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11866, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // A list that BeanUtils.isEmpty flags counts as size 0, so DiffUtil sees no positions in
        // it; the same rule applies to the new list below.
        return !BeanUtils.isEmpty(oldList) ? oldList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11867, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return !BeanUtils.isEmpty(newList) ? newList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Object[] objects = new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)};
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 11868, new Class[]{int.class, int.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // A position that BeanUtils.containIndex rejects for either list gives false instead of an
        // exception from get.
        if (BeanUtils.containIndex(oldList, oldItemPosition) && BeanUtils.containIndex(newList, newItemPosition)) {
            // TextUtils.equals also treats two null activity ids as the same item.
            return TextUtils.equals(oldList.get(oldItemPosition).getActivity_id(), newList.get(newItemPosition).getActivity_id());
        }
        return false;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Object[] objects = new Object[]{new Integer(oldItemPosition), new Integer(newItemPosition)};
        PatchProxyResult proxy = PatchProxy.proxy(objects, this, changeQuickRedirect, false, 11869, new Class[]{int.class, int.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (BeanUtils.containIndex(oldList, oldItemPosition) && BeanUtils.containIndex(newList, newItemPosition)) {
            // Content equality rests entirely on ListBean.equals. For example, two entries with id
            // A that ListBean.equals calls unequal are the same item with changed content, which
            // DiffUtil reports as a change rather than a remove plus an insert.
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }
        return false;
    }
}
