/*
 * Fills one service order card with its description, status, creation time and a list of product
 * rows, and forwards taps on a product row to the package-level OnItemClick. The child views are
 * located once in onFinishInflate, and every setter writes into those cached references.
 * setProduct rebuilds the product rows inside productContainer, inflating one row per non-null
 * product and wiring its click to the product captured from the loop.
 */
package com.ralbenor.hdphone.mvp.view.customer.defined;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.customer.ServicesOrderBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * One service order card; its children carry the ids of the service order card's layout
 * (adapter_contact_services_order), and a setter whose view is missing does nothing.
 */
public class ServicesOrderView extends LinearLayout {
    /**
     * Checked by each PatchProxy.proxy call here; a supported result makes the method return
     * before its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These four references stay null until onFinishInflate runs, which only happens when the card
     * is inflated from XML.
     */
    private LinearLayout productContainer;
    /**
     * Read when a product row is tapped, so it may be set before or after setProduct; null means
     * taps are ignored.
     */
    private OnItemClick itemClickListener;
    private TextView orderDesView;
    private TextView orderStatusView;
    private TextView createTimeView;

    public ServicesOrderView(Context context) {
        super(context);
    }

    public ServicesOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ServicesOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        productContainer = findViewById(R.id.ll_product);
        orderDesView = findViewById(R.id.tv_order_des);
        orderStatusView = findViewById(R.id.tv_order_status);
        createTimeView = findViewById(R.id.tv_create_time);
    }

    public void setCreateTime(String createTime) {
        if (PatchProxy.proxy(new Object[]{createTime}, this,
                changeQuickRedirect, false, 10776,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (createTimeView != null) {
            createTimeView.setText(createTime);
        }
    }

    public void setOnItemClick(OnItemClick itemClick) {
        this.itemClickListener = itemClick;
    }

    public void setOrderDes(String orderDes) {
        if (PatchProxy.proxy(new Object[]{orderDes}, this,
                changeQuickRedirect, false, 10775,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orderDesView != null) {
            orderDesView.setText(orderDes);
        }
    }

    public void setOrderStatus(String orderStatus) {
        if (PatchProxy.proxy(new Object[]{orderStatus}, this,
                changeQuickRedirect, false, 10777,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orderStatusView != null) {
            orderStatusView.setText(orderStatus);
        }
    }

    public void setProduct(List<ServicesOrderBean.ProductInfo> data) {
        if (PatchProxy.proxy(new Object[]{data}, this,
                changeQuickRedirect, false, 10774,
                new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both early exits call removeAllViews on this card itself, which clears its other
        // children as well as the product rows.
        if (data == null || data.isEmpty()) {
            removeAllViews();
            return;
        }
        if (productContainer == null) {
            removeAllViews();
            return;
        }
        // Clearing first keeps repeated calls from stacking rows; for three products with one null
        // entry, two rows are added.
        productContainer.removeAllViews();
        for (ServicesOrderBean.ProductInfo product : data) {
            if (product == null) {
                continue;
            }
            Logger2.debug("ServicesOrderView", "price-->" + product.getPrice());
            // A null parent means the row root's layout_* attributes are not applied, so
            // productContainer's default layout params are used on addView.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_services_oder_product, null);
            ImageView imageView = view.findViewById(R.id.iv_main_pic);
            TextView tvName = view.findViewById(R.id.tv_product_name);
            TextView tvFee = view.findViewById(R.id.tv_price);
            TextView fqView = view.findViewById(R.id.tv_num);
            ImageLoaderV4.getInstance().displayImage(getContext(), product.getMain_pic(), imageView);
            tvName.setText(product.getProduct_name());
            // The price is passed as the format argument of the get_money string resource.
            tvFee.setText(getContext().getString(R.string.get_money, product.getPrice()));
            // product is the for-each variable, captured per iteration, so each row reports its
            // own ProductInfo.
            view.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    // Inside the anonymous listener this refers to the listener object, so that is
                    // what the proxy receives, not the card.
                    if (PatchProxy.proxy(new Object[]{view}, this,
                            changeQuickRedirect, false, 10778,
                            new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (itemClickListener != null) {
                        itemClickListener.onProductClick(view, product);
                    }
                }
            });
            productContainer.addView(view);
        }
    }
}
