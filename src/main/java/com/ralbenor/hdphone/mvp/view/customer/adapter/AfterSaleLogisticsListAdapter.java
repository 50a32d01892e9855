/*
 * Binds one after-sale logistics row in a BaseQuickAdapter list. convert hands each item to
 * fillAfterSaleItem, which looks up the row's views on the holder and fills them with the creation
 * time, express remarks, product name and photo, and the send-back express number.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.AfterSaleLogisticsBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

public class AfterSaleLogisticsListAdapter
        extends BaseQuickAdapter<AfterSaleLogisticsBean.DataBean.AftersaleListBean, BaseViewHolder> {
    public AfterSaleLogisticsListAdapter(@LayoutRes int layoutResId, @Nullable List<AfterSaleLogisticsBean
            .DataBean.AftersaleListBean> data) {
        super(layoutResId, data);
    }

    /**
     * A null item returns before any view is touched, so the row keeps whatever an earlier bind
     * left in it. The photo is loaded through the shared ImageLoaderV4 instance using the
     * adapter's context.
     */
    public void fillAfterSaleItem(BaseViewHolder helper, AfterSaleLogisticsBean.DataBean.AftersaleListBean aftersale_info) {
        if (aftersale_info == null) {
            return;
        }

        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        TextView tvProduceName = helper.getView(R.id.tv_produce_name);
        TextView tvExpressNo = helper.getView(R.id.tv_express_no);
        ImageView ivProductPhoto = helper.getView(R.id.iv_product_photo);
        tvTime.setText(aftersale_info.getCreated_at());
        AfterSaleLogisticsBean.DataBean.AftersaleListBean.ProductInfoBean productInfoBean = aftersale_info
                .getProduct_info();
        // Without product info the name and photo views are cleared, so a recycled row does not keep
        // another item's name and picture.
        if (productInfoBean != null) {
            tvProduceName.setText(aftersale_info.getProduct_info().getProduct_name());
            ImageLoaderV4.getInstance().displayImage(mContext, aftersale_info.getProduct_info().getMain_pic(),
                    ivProductPhoto);
        } else {
            tvProduceName.setText(null);
            ivProductPhoto.setImageDrawable(null);
        }

        tvOrderStatus.setText(aftersale_info.getExpress_remarks());
        // The send-back number is shown inside the tips_express_no format string rather than on
        // its own.
        tvExpressNo.setText(mContext.getString(R.string.tips_express_no, aftersale_info.getSendback_express_no()));
    }

    /**
     * This only delegates, so the fill logic can also be called directly with any holder through
     * the public method.
     */
    @Override
    public void convert(BaseViewHolder helper, AfterSaleLogisticsBean.DataBean.AftersaleListBean item) {
        fillAfterSaleItem(helper, item);
    }
}
