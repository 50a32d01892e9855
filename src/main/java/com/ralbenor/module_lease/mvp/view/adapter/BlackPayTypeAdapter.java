/*
 * Shows the payment options of a BlackPayTypeAdapterModel in a RecyclerView through
 * BaseQuickAdapter. Each row shows an icon loaded by ImageLoaderV4 from the item's payment URL,
 * the payment name, and a checkbox that mirrors the item's selected flag.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.entity.BlackPayTypeAdapterModel;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

public class BlackPayTypeAdapter
        extends BaseQuickAdapter<BlackPayTypeAdapterModel.ItemBean, BaseViewHolder> {

    /**
     * content has to be non-null, because its list is read here and becomes the adapter's data.
     */
    public BlackPayTypeAdapter(@Nullable BlackPayTypeAdapterModel content) {
        super(R.layout.lease_black_layout_black_card_pay_item,content.getList());
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackPayTypeAdapterModel.ItemBean item) {
        // A null item is skipped, so a recycled row keeps its previous icon, text and check state.
        if (item == null) {
            return;
        }
        ImageView ivPayIcon = (ImageView) helper.getView(R.id.iv_pay_icon);
        TextView tvPayText = (TextView) helper.getView(R.id.tv_pay_text);
        CheckBox cbPay = (CheckBox) helper.getView(R.id.cb_pay);

        ImageLoaderV4.getInstance().displayImage(mContext, item.getPayment_url(), ivPayIcon);
        // The checkbox only mirrors isSelect; nothing here writes a tap back to the item, so a
        // selection change means updating the item and rebinding.
        cbPay.setChecked(item.isSelect());
        tvPayText.setText(item.getPayment_name());
    }
}
