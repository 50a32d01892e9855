/*
 * Binds after-sale payment options to a layout chosen by the caller. That layout must contain
 * iv_pay_icon, tv_pay_text and cb_pay, because convert looks them up by those ids. Each row shows
 * an icon loaded from the payment URL, the payment name, and a checkbox set from isSelect.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.PayTypeBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

public class LeaseAfterSalePayTypeAdapter extends BaseQuickAdapter<PayTypeBean.DataBean.PaymentListBean, BaseViewHolder> {

    public LeaseAfterSalePayTypeAdapter(@LayoutRes int layoutResId, @Nullable List<PayTypeBean.DataBean.PaymentListBean> content) {
        super(layoutResId, content);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean.DataBean.PaymentListBean item) {
        // Null items are skipped, leaving a recycled row's old icon, text and check state in
        // place.
        if (item == null) {
            return;
        }
        ImageView ivPayIcon = helper.getView(R.id.iv_pay_icon);
        TextView tvPayText = helper.getView(R.id.tv_pay_text);
        CheckBox cbPay = helper.getView(R.id.cb_pay);

        // The icon is fetched from getPayment_url through the shared ImageLoaderV4 instance, using
        // the adapter's context.
        ImageLoaderV4.getInstance().displayImage(mContext, item.getPayment_url(), ivPayIcon);
        cbPay.setChecked(item.isSelect());
        tvPayText.setText(item.getPayment_name());
    }

}
