/*
 * Shows recommended sort entries: BaseQuickAdapter inflates sortfragment_two_item for each entry
 * and calls convert, which passes it to bindItem to load the icon URL and title into a
 * TagItemView.
 */
package com.ralbenor.hdphone.mvp.view.sort.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AbSortBean;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SortRecommendAdapter extends BaseQuickAdapter {
    /**
     * Shared by all instances; when it is set, PatchProxy.proxy in each method may take the call
     * over, and a supported result skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SortRecommendAdapter(@Nullable List data) {
        super(R.layout.sortfragment_two_item,data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if(PatchProxy.proxy(new Object[]{helper,item},this, changeQuickRedirect,false,18675,new Class[]{BaseViewHolder.class,Object.class},Void.TYPE).isSupported)return;
        // The raw list must hold only RecBean objects, or this cast throws.
        bindItem(helper, (AbSortBean.SortData.AbSortDataBean.RecBean) item);
    }
    /**
     * 绑定数据
     */
    public void bindItem(BaseViewHolder helper, AbSortBean.SortData.AbSortDataBean.RecBean item) {
        if(PatchProxy.proxy(new Object[]{ helper,  item},this, changeQuickRedirect,false,18674,new Class[]{BaseViewHolder.class, AbSortBean.SortData.AbSortDataBean.RecBean.class},Void.TYPE).isSupported)return;
        // Requires the root view of sortfragment_two_item to be a TagItemView.
        TagItemView tagItemView = (TagItemView) helper.itemView;
        tagItemView.loadPicImage(item.getIcon_img_url());
        tagItemView.setTitle(item.getTitle());
    }
}
