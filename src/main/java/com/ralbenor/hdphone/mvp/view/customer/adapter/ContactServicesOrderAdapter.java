/*
 * Binds a service-order row. convert passes each order to bindOrder, which logs the choose type
 * and fills the creation time, status description and a goods-count and price summary. It then
 * gives the root a rounded white background and rebuilds the product container through
 * addProductViews. Each product child view forwards clicks it receives through onThrottledClick to
 * the OnItemClick listener as onOrderItemClick, along with its order and product.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderBean;
import com.ralbenor.hdphone.mvp.view.customer.defined.OnItemClick;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.List;

public class ContactServicesOrderAdapter extends BaseQuickAdapter<ServicesOrderBean.ServicesOrder,
        BaseViewHolder> {

    /**
     * This is set through setOnItemClick and checked on every click, so a listener installed after
     * binding still receives clicks; with none set, clicks do nothing.
     */
    private OnItemClick itemClickListener;

    public ContactServicesOrderAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(BaseViewHolder helper, final ServicesOrderBean.ServicesOrder item) {
        bindOrder(helper, item);
    }


    /**
     * A null order is skipped entirely, leaving the recycled views untouched.
     */
    public void bindOrder(BaseViewHolder helper, final ServicesOrderBean.ServicesOrder order) {
        if (order == null) {
            return;
        }
        Logger2.debug(TAG, "choose type " + order.getChoose_type());

        List<ServicesOrderBean.ProductInfo> productInfos = order.getGoods_list();

        LinearLayout llRoot = helper.getView(R.id.ll_root);
        LinearLayout llProduct = helper.getView(R.id.ll_product);
        TextView tvCreateTime = helper.getView(R.id.tv_create_time);
        TextView tvOrderStatus = helper.getView(R.id.tv_order_status);
        TextView tvOrderDes = helper.getView(R.id.tv_order_des);
        tvCreateTime.setText(order.getCreated_at());
        tvOrderStatus.setText(order.getOrder_status_desc());
        // For example, 2 goods and a price of 59 produce a summary with a count of 2 followed by
        // the yen sign and 59. A null goods list counts as 0.
        tvOrderDes.setText(new StringBuffer()
                .append("共")
                .append(productInfos != null ? productInfos.size() : 0)
                .append("件商品")
                .append(" 合计：\u00a5").append(order.getOrder_price()).toString());
        GradientDrawable rootBackground = new GradientDrawable();
        rootBackground.setCornerRadius(Dimen2Utils.dpToPx(mContext, 10f));
        rootBackground.setColor(ContextCompat.getColor(mContext, R.color.white));
        llRoot.setBackground(rootBackground);


        addProductViews(order, llProduct);
    }

    private void addProductViews(final ServicesOrderBean.ServicesOrder order, LinearLayout container) {
        List<ServicesOrderBean.ProductInfo> productInfos = order.getGoods_list();
        // The container is emptied before the list checks, so rebinding a recycled row to an order
        // with no goods leaves no stale product views.
        container.removeAllViews();
        if (productInfos == null || productInfos.isEmpty()) {return;}
        for (ServicesOrderBean.ProductInfo product : productInfos) {

            // Null entries produce no view, so fewer rows than the summary count can appear.
            if (product == null) {continue;}

            Logger2.debug(TAG, "price-->" + product.getPrice());
            View detailProduct = LayoutInflater.from(mContext).inflate(R.layout.view_services_oder_product, null);
            final ImageView mainPic = detailProduct.findViewById(R.id.iv_main_pic);
            TextView productName = detailProduct.findViewById(R.id.tv_product_name);
            TextView price = detailProduct.findViewById(R.id.tv_price);
            TextView num = detailProduct.findViewById(R.id.tv_num);
            ImageLoaderV4.getInstance().displayImage(mContext, product.getMain_pic(), mainPic);
            productName.setText(product.getProduct_name());
            price.setText(mContext.getString(R.string.get_money, product.getPrice()));


            // The order and the loop's product are captured for each view, so each child reports
            // its own product.
            detailProduct.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onOrderItemClick(view, order, product);
                    }
                }
            });
            // Children are added in list order, so the first product appears at the top.
            container.addView(detailProduct);
        }
    }


    public void setOnItemClick(OnItemClick listener) {
        this.itemClickListener = listener;
    }
}
