/*
 * Binds one pre-sale order row in a logistics list. convert passes each order to
 * fillBeforeSaleItem, which writes the creation time and express remarks. It then uses only the
 * first entry of the order's product list for the name and photo, and finishes with the formatted
 * express number.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.LogisticsListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

public class BeforeSaleLogisticsListAdapter
        extends BaseQuickAdapter<LogisticsListBean.DataBean.OrderListBean, BaseViewHolder> {
    public BeforeSaleLogisticsListAdapter(@LayoutRes int layoutResId, @Nullable List<LogisticsListBean.DataBean.OrderListBean> data) {
        super(layoutResId, data);
    }

    /**
     * When the order is null the method returns without touching the views, so the recycled row
     * keeps its previous content.
     */
    public void fillBeforeSaleItem(BaseViewHolder helper, LogisticsListBean.DataBean.OrderListBean orderListBean) {
        if (orderListBean == null) {
            return;
        }

        TextView mTvTime = helper.getView(R.id.tv_time);
        TextView mTvOrderStatus = helper.getView(R.id.tv_order_status);
        TextView mTvProductName = helper.getView(R.id.tv_produce_name);
        TextView mTvExpressNo = helper.getView(R.id.tv_express_no);
        ImageView mIvProductPhoto = helper.getView(R.id.iv_product_photo);
        mTvTime.setText(orderListBean.getCreate_at());
        mTvOrderStatus.setText(orderListBean.getExpress_remarks());
        // Name and photo are set only when the product list is non-empty and its
        // first entry is non-null; otherwise those views are cleared.
        if (!BeanUtils.isEmpty(orderListBean.getProduct_info()) && orderListBean.getProduct_info().get(0) != null) {
            // With more than one product, the first product's name is wrapped in the
            // tips_other_product format; otherwise it is shown as is. For example, a list of three
            // products shows that format around product 0's name, while a single-product list
            // shows the name alone. The photo always comes from product 0.
            mTvProductName.setText(orderListBean.getProduct_info().size() > 1 ? mContext.getString(R.string
                    .tips_other_product, orderListBean.getProduct_info().get(0).getProduct_name()) : orderListBean
                    .getProduct_info().get(0).getProduct_name());
            ImageLoaderV4.getInstance().displayImage(mContext, orderListBean.getProduct_info().get(0).getMain_pic(),
                    mIvProductPhoto);
        } else {
            mTvProductName.setText("");
            mIvProductPhoto.setImageDrawable(null);
        }
        // The express number is shown whether or not the order has product info.
        mTvExpressNo.setText(mContext.getString(R.string.tips_express_no, orderListBean.getExpress_no()));
    }

    /**
     * This only delegates, so the binding lives in the public fill method.
     */
    @Override
    public void convert(BaseViewHolder helper, LogisticsListBean.DataBean.OrderListBean item) {
        fillBeforeSaleItem(helper, item);
    }
}
