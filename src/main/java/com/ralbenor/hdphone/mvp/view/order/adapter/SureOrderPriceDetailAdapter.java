/*
 * Shows a price breakdown list in which each row is one PriceInfo title beside its price, and
 * every row uses the same layout. The Object convert casts the item and delegates to the typed
 * convert. Both return early when Robust's PatchProxy reports that a patch handled the call.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPriceDetail;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class SureOrderPriceDetailAdapter extends ListViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SureOrderPriceDetailAdapter(List listData) {
        super(listData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // The layout is the same whatever viewType is passed.
        return R.layout.item_sure_order_price_detail;
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int viewType, Object item, int position) {
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(viewType), item, new Integer(position)}, this, changeQuickRedirect, false, 14649, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast assumes the list holds only PriceInfo items.
        convert(parent, holder, viewType, (SureOrderPriceDetail.PriceInfo) item, position);
    }

    public void convert(ViewGroup parent, PurposeViewHolder holder, int viewType, SureOrderPriceDetail.PriceInfo item, int position) {
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(viewType), item, new Integer(position)}, this, changeQuickRedirect, false, 14648, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, SureOrderPriceDetail.PriceInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Title and price strings are shown exactly as the item gives them; no formatting happens
        // here.
        holder.setText2(R.id.tv_title, item.getTitle())
                .setText2(R.id.tv_price, item.getPrice());
    }
}
