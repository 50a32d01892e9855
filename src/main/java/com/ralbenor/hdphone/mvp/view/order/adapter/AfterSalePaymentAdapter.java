/*
 * Lists the payment methods on the refund confirmation screen, one item_after_sale_payment row per
 * PaymentInfoBean, showing the method's name, its icon and a check mark.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.AfterSalePayBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

/**
 * Description :确认退款 支付ListView
 */

public class AfterSalePaymentAdapter extends ListViewAdapter<AfterSalePayBean.PaymentInfoBean> {

    public AfterSalePaymentAdapter(List<AfterSalePayBean.PaymentInfoBean> content) {
        super(content);
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, AfterSalePayBean.PaymentInfoBean s, int currentPosition) {
        holder.setText2(R.id.tv_pay_name, s.getPayment_name());
        ImageLoaderV4.getInstance().displayImage(mContext,s.getPayment_url(),holder.getImageView(R.id.iv));
        // The check mark follows each bean's isChecked flag, so changing the selection means
        // updating the beans and redrawing the list. Here ImageLoaderV4 is given a drawable
        // resource id instead of a URL.
        if (s.isChecked()) {
            ImageLoaderV4.getInstance().displayImage(mContext,R.drawable.shop_sel_yes,holder.getImageView(R.id.iv_check));
        }else{
            ImageLoaderV4.getInstance().displayImage(mContext,R.drawable.shop_sel_no,holder.getImageView(R.id.iv_check));
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_after_sale_payment;
    }
}
