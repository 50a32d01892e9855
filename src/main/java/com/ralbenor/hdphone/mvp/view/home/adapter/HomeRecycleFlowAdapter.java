/*
 * Shows alert info beans in the home_recycle_item_flow layout. convert casts each item to an alert
 * bean, and bindFlowItem copies its title and content into two text views.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsHomeRecycleInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeRecycleFlowAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The layout is fixed here, so callers supply only data.
     */
    public HomeRecycleFlowAdapter() {
        super(R.layout.home_recycle_item_flow);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11769, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Items must be alert beans, otherwise this cast throws ClassCastException.
        bindFlowItem(helper, (JsHomeRecycleInfo.AlertInfoBean) item);
    }

    public void bindFlowItem(BaseViewHolder holder, JsHomeRecycleInfo.AlertInfoBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11768, new Class[]{BaseViewHolder.class, JsHomeRecycleInfo.AlertInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item returns before any setText, so the recycled cell keeps its previous title
        // and content.
        if (item == null) return;
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
    }
}
