/*
 * Lists group content entries in style 1: each entry is inflated from sortfragment_style1_item,
 * cast to GroupContentBean in convert, and bound by a SortFragmentStyle1Holder that bindStyle1Item
 * creates around the view holder.
 */
package com.ralbenor.hdphone.mvp.view.sort.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.view.home.holder.newsort.SortFragmentStyle1Holder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SortStyle1ListAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SortStyle1ListAdapter(List data) {
        super(R.layout.sortfragment_style1_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // When changeQuickRedirect is set and reports this call as supported, the redirect handles
        // it and the cast below never runs.
        if(PatchProxy.proxy(new Object[]{helper,item},this, changeQuickRedirect,false,18679,new Class[]{BaseViewHolder.class,Object.class},Void.TYPE).isSupported)return;
        // Any element that is not a GroupContentBean fails here with a ClassCastException.
        bindStyle1Item(helper, (AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) item);
    }


    public void bindStyle1Item(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item){
        if(PatchProxy.proxy(new Object[]{helper, item},this, changeQuickRedirect,false,18678,new Class[]{BaseViewHolder.class, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class},Void.TYPE).isSupported)return;
        // Created fresh for every bind; the wrapper gets mContext from the base adapter and does
        // the actual view filling.
        SortFragmentStyle1Holder style1Holder = new SortFragmentStyle1Holder(helper);
        style1Holder.bindHolder(mContext,item);
    }
}
