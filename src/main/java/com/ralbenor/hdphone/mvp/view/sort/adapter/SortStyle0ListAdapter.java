/*
 * Lists group content entries in style 0: BaseQuickAdapter inflates sortfragment_style0_item for
 * each entry, convert casts it to GroupContentBean, and bindStyle0Item hands the binding to a
 * SortFragmentStyle0Holder built around the view holder.
 */
package com.ralbenor.hdphone.mvp.view.sort.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.hdphone.mvp.view.home.holder.newsort.SortFragmentStyle0Holder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SortStyle0ListAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SortStyle0ListAdapter(List data) {
        super(R.layout.sortfragment_style0_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // A redirect set in the static changeQuickRedirect can take this call over; a supported
        // result returns before the default binding runs.
        if(PatchProxy.proxy(new Object[]{helper,item},this, changeQuickRedirect,false,18677,new Class[]{BaseViewHolder.class,Object.class},Void.TYPE).isSupported)return;
        // Every element of the raw list must be a GroupContentBean, otherwise this cast throws.
        bindStyle0Item(helper,(AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean) item);
    }


    public void bindStyle0Item(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean item){
        if(PatchProxy.proxy(new Object[]{helper, item},this, changeQuickRedirect,false,18676,new Class[]{BaseViewHolder.class, AbSortBean.SortData.AbSortDataBean.InfoBean.GroupContentBean.class},Void.TYPE).isSupported)return;
        // A new wrapper is built on each bind rather than cached, and receives the base adapter's
        // mContext together with the item.
        SortFragmentStyle0Holder style0Holder = new SortFragmentStyle0Holder(helper);
        style0Holder.bindHolder(mContext,item);
    }
}
