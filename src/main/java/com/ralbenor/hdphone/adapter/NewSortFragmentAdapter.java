/*
 * Binds category-screen rows of four types to three layouts and hands each row's binding to a
 * holder class chosen by type. Banner, recommend and list holders each receive the row's view
 * holder, the adapter's click listener and the item. Type 3 and type 4 share both the list layout
 * and the list holder. A new holder object is made on every bind rather than being cached per row.
 */
package com.ralbenor.hdphone.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.holder.newsort.SortFragmentBannerHolder;
import com.ralbenor.hdphone.mvp.view.home.holder.newsort.SortListFragmentNewHolder;
import com.ralbenor.hdphone.mvp.view.home.holder.newsort.SortRecommendFragmentHolder;

import java.util.List;

public class NewSortFragmentAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Each holder gets this reference when it is built, so rows bound before a later setter call
     * keep the listener they were given.
     */
    private OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        // Every element is cast to AbSortDataBean, so the list must hold only that type.
        bindItemByType(holder, (AbSortBean.SortData.AbSortDataBean) item);
    }

    public void bindItemByType(BaseViewHolder holder, AbSortBean.SortData.AbSortDataBean item) {
        // A null item binds nothing, and the row keeps whatever it last showed.
        if (item == null)return;
        switch (holder.getItemViewType()) {
            case 1:
                new SortFragmentBannerHolder(holder, itemClickListener).bindHolder(mContext, item);
                break;
            case 2:
                new SortRecommendFragmentHolder(holder, itemClickListener).bindHolder(mContext, item);
                break;
            case 3:
            case 4:
                new SortListFragmentNewHolder(holder, itemClickListener).bindHolder(mContext, item);
                break;
            // Types other than 1 to 4 are left unbound.
            default:
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(AbSortBean.SortData.AbSortDataBean adapterItem, int itemPos, int i, LoinAdvertBean advertList, LoinAdvertBean.AdvertBean item);
        void onItemChildClick(View v, Object adapterItem, int i, int parentPos);

    }

    /**
     * This constructor registers no item types, so a subclass using it has to add its own before
     * rows are created.
     */
    protected NewSortFragmentAdapter() {
        super(null);
    }

    /**
     * One layout for each row type that bindItemByType binds (3 and 4 share the list's).
     */
    public NewSortFragmentAdapter(List<AbSortBean.SortData.AbSortDataBean> data) {
        super(data);
        addItemType(1, R.layout.sortfragment_header_item);
        addItemType(2, R.layout.sortfragment_recommend_item);
        addItemType(3, R.layout.sortfragment_list_item);
        addItemType(4, R.layout.sortfragment_list_item);
    }

}
