/*
 * Supplies the pages of a vertical category pager, one NewClassifyFragmentV2 per entry in
 * sortDataList. Each fragment gets its position and the page id as arguments. instantiateItem
 * takes the fragment returned by the base adapter and, if it implements IScrollView, scrolls it to
 * the top or bottom relative to the page shown now. finishUpdate wraps the base update so that its
 * exceptions are printed instead of thrown.
 */
package com.ralbenor.hdphone.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.fragment.NewClassifyFragmentV2;
import com.ralbenor.hdphone.mvp.contract.sort.IScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import fr.castorflex.android.verticalviewpager.SortFragmentStatePagerAdapter;

import java.util.List;

/**
 * 分类
 *
 */
public class ClassifyAdapter extends SortFragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept by reference and may be null, which getCount treats as zero pages. Only its size is
     * used here; the beans are not handed to the pages.
     */
    private List<AbSortBean.SortData.AbSortDataBean> sortDataList;
    /**
     * Forwarded unchanged to every page under the key "page_id".
     */
    private String pageId;


    public ClassifyAdapter(FragmentManager fm, List<AbSortBean.SortData.AbSortDataBean> sortDataList, String pageId) {
        super(fm);
        this.sortDataList = sortDataList;
        this.pageId = pageId;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (PatchProxy.proxy(new Object[]{container}, this, changeQuickRedirect, false, 692, new Class[]{ViewGroup.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception thrown while the base finishes the update is printed and dropped. The
        // pager keeps running even though the pending page changes may not have been completed.
        try {
            super.finishUpdate(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 690, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A null list yields zero pages rather than throwing.
        return sortDataList == null ? 0 : sortDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 689, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxy.isSupported) {
            return (Fragment) proxy.result;
        }
        // Only the index and page id go into the arguments, not the bean for that position.
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("page_id", pageId);
        Fragment fragment = new NewClassifyFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 691, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object fragment = super.instantiateItem(container, position);
        // Pages that do not implement IScrollView are returned without scrolling. Example: with
        // page 2 showing, page 1 scrolls to its top, while page 3 and page 2 itself scroll to
        // their bottom.
        if (fragment instanceof IScrollView) {
            // Pages before the page shown now start at their top and the rest at their bottom, so each
            // lands at the edge nearest the page it is entered from.
            if (position < getCurrentPosition()) {
                ((IScrollView) fragment).scrollToTop();
            } else {
                ((IScrollView) fragment).scrollToBottom();
            }
        }
        // The object returned is whatever the base adapter produced, so the pager tracks that same
        // fragment.
        return fragment;
    }
}
