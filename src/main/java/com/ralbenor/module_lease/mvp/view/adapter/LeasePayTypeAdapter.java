/*
 * Binds payment-method rows: the icon is loaded by URL through ImageLoaderV4, the name goes into
 * the text view, and the checkbox mirrors the item's isSelect flag. Selection state lives in the
 * beans, and this adapter attaches no listener to change it.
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

public class LeasePayTypeAdapter extends BaseQuickAdapter<PayTypeBean.DataBean.PaymentListBean, BaseViewHolder> {

    public LeasePayTypeAdapter(@LayoutRes int layoutResId, @Nullable List<PayTypeBean.DataBean.PaymentListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayTypeBean.DataBean.PaymentListBean item) {
        if (item == null)
            return;
        ImageView iv_pay_icon = helper.getView(R.id.iv_pay_icon);
        TextView tv_pay_text = helper.getView(R.id.tv_pay_text);
        CheckBox cb_pay = helper.getView(R.id.cb_pay);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getPayment_url(), iv_pay_icon);
        // The checkbox only shows the bean's flag. To change the selection, update the beans and
        // refresh the adapter.
        cb_pay.setChecked(item.isSelect());
        tv_pay_text.setText(item.getPayment_name());
    }
}
