/*
 * Lists group content entries in style 3 as text tags: each entry is inflated from
 * layout_text_tag_item, cast to GroupContentBean in convert, and bound through a
 * SortFragmentStyle3Holder created in bindStyle3Item.
 */
package com.ralbenor.hdphone.mvp.view.sort.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.view.home.holder.newsort.SortFragmentStyle3Holder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SortStyle3ListAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SortStyle3ListAdapter(List data) {
        super(R.layout.layout_text_tag_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // A supported result from the redirect in changeQuickRedirect ends the call here, before
        // any cast or binding.
        if(PatchProxy.proxy(new Object[]{helper,item},this, changeQuickRedirect,false,18683,new Class[]{BaseViewHolder.class,Object.class},Void.TYPE).isSupported)return;
        // Elements of any other type than GroupContentBean make this cast throw.
        bindStyle3Item(helper,(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) item);
    }


    public void bindStyle3Item(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item){
        if(PatchProxy.proxy(new Object[]{helper, item},this, changeQuickRedirect,false,18682,new Class[]{BaseViewHolder.class, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class},Void.TYPE).isSupported)return;
        // Built anew on each bind around the view holder, then given mContext from the base
        // adapter and the item.
        SortFragmentStyle3Holder style3Holder = new SortFragmentStyle3Holder(helper);
        style3Holder.bindHolder(mContext,item);
    }
}
