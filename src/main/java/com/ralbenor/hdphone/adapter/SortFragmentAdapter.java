/*
 * Binds category rows of five kinds. The public constructor ties view types 1 to 5 to a layout
 * each, and convert casts each entry to SortBean. bindSortItem then creates a new holder helper
 * for the row's view type and lets it fill the row from the adapter context and the item. Types 1,
 * 2, 4 and 5 receive the listener stored by setOnItemClickListener; type 3 does not. The listener
 * is read at bind time, so only rows bound after it is set receive it.
 */
package com.ralbenor.hdphone.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.SortBean;
import com.ralbenor.hdphone.mvp.view.home.holder.SortFragmentFiveHolder;
import com.ralbenor.hdphone.mvp.view.home.holder.SortFragmentFourHolder;
import com.ralbenor.hdphone.mvp.view.home.holder.SortFragmentOneHolder;
import com.ralbenor.hdphone.mvp.view.home.holder.SortFragmentThreeHolder;
import com.ralbenor.hdphone.mvp.view.home.holder.SortFragmentTwoHolder;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SortFragmentAdapter extends BaseMultiItemQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when each row is bound, not when it is clicked; passed on as is, so helpers get null if
     * setOnItemClickListener was never called.
     */
    private SortFragmentAdapter.OnItemClickListener itemClickListener;

    @Override
    public void convert(BaseViewHolder holder, Object sortBeanNode) {
        if (PatchProxy.proxy(new Object[]{holder, sortBeanNode}, this, changeQuickRedirect, false, 855,
                new Class[]{BaseViewHolder.class, Object.class}, void.class).isSupported) {
            return;
        }
        bindSortItem(holder, (SortBean) sortBeanNode);
    }

    /**
     * A new helper wraps the holder on every bind, so nothing carries over between binds except
     * what the views themselves keep. Null items and view types outside 1 to 5 leave the row as
     * its previous item left it.
     */
    public void bindSortItem(BaseViewHolder holder, final SortBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 854,
                new Class[]{BaseViewHolder.class, SortBean.class}, void.class).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }
        // Logs the view type of every row bound.
        Logger2.log(BaseQuickAdapter.TAG, "ItemViewType--->" + holder.getItemViewType());
        switch (holder.getItemViewType()) {
            case 1:
                new SortFragmentOneHolder(holder, itemClickListener).bindHolder(mContext, item);
                break;
            case 2:
                new SortFragmentTwoHolder(holder, itemClickListener).bindHolder(mContext, item);
                break;
            case 3:
                // Type 3 rows are built without the listener.
                new SortFragmentThreeHolder(holder).bindHolder(mContext, item);
                break;
            case 4:
                new SortFragmentFourHolder(holder, itemClickListener).bindHolder(mContext, item);
                break;
            case 5:
                new SortFragmentFiveHolder(holder, itemClickListener).bindHolder(mContext, item);
                break;
        }
    }

    /**
     * Starts with no data and registers no item types, unlike the public constructor.
     */
    protected SortFragmentAdapter() {
        super(null);
    }

    /**
     * One layout for each of the five row types that bindSortItem binds.
     */
    public SortFragmentAdapter(List<SortBean> data) {
        super(data);
        addItemType(1, R.layout.sortfragment_header_item);
        addItemType(2, R.layout.sortfragment_two_item);
        addItemType(3, R.layout.sortfragment_title_item);
        addItemType(4, R.layout.sortfragment_style0_item);
        addItemType(5, R.layout.sortfragment_five_item);
    }

    /**
     * Stores this class's own listener type, which only bindSortItem passes on; rows already bound
     * keep what they were given.
     */
    public void setOnItemClickListener(SortFragmentAdapter.OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Receives the clicked view and a position; each row helper that calls it decides what
     * position refers to.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
