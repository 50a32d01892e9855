/*
 * Binds after-sale order rows in a BaseQuickAdapter: each row shows the order's creation time,
 * express remark, total amount and purchase count, and holds a nested list of the order's products
 * filled by the inner ProductListAdapter. A tap on a nested product passes the fast-double-click
 * check and then goes to the ICallback set through setCallback. The callback receives the outer
 * row position, the tapped view, the whole order and type 1. The apply-for-after-sale button is
 * registered as a child click of the outer adapter instead.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.ABaseAdapter;
import com.ralbenor.hdphone.mvp.entity.customer.SelfServicesAfterSaleBean;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SelfServicesAfterSaleListAdapter extends BaseQuickAdapter<SelfServicesAfterSaleBean.DataBean.OrderListBean, BaseViewHolder> {

    /**
     * Receives nested product taps. It stays null until setCallback is called, and taps are
     * ignored while it is null.
     */
    private ICallback callback;

    public SelfServicesAfterSaleListAdapter(@LayoutRes int layoutResId, @Nullable List<SelfServicesAfterSaleBean.DataBean.OrderListBean> data) {
        super(layoutResId, data);
        BeanUtils.isEmpty(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelfServicesAfterSaleBean.DataBean.OrderListBean item) {
        // Amount and count go through string resources, for example get_money formatted with
        // total_amount. addOnClickListener sends apply-button taps to the outer adapter's
        // child-click listener, not to ICallback.
        helper.setText(R.id.tv_time, item.getCreate_at())
                .setText(R.id.tv_status, item.getExpress_remarks())
                .setText(R.id.tv_all_price, mContext.getString(R.string.get_money, item.getTotal_amount()))
                .setText(R.id.tv_number, mContext.getString(R.string.tips_num_of_product, item.getTotal_purchase_num()))
                .addOnClickListener(R.id.tv_apply_for_after_sale);
        // The cast requires product_listView in the row layout to be a MyListView. A new item
        // listener is set on every bind, so the captured helper and item always belong to the
        // order now shown in the row.
        ListView lv = (MyListView) helper.getView(R.id.product_listView);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                if (callback != null) {
                    // The callback fires only when WidgetUtils.isFastDoubleClick returns false for
                    // this view.
                    if (!WidgetUtils.isFastDoubleClick(view)) {
                        // getAdapterPosition is read at tap time and gives the outer order row,
                        // not the product's index in the nested list. The data passed is the whole
                        // order, and 1 marks this as a product tap.
                        callback.onCallBack(helper.getAdapterPosition(), view, item, 1);
                    }
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // A fresh inner adapter is built on each bind, so a reused row does not keep showing the
        // previous order's products.
        ProductListAdapter productListAdapter = new ProductListAdapter(mContext, item.getProduct_info());
        lv.setAdapter(productListAdapter);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public interface ICallback {
        /**
         * position is the outer order row, and viewType tells the receiver which kind of tap
         * produced the call.
         */
        void onCallBack(int position, View view, Object data, int viewType);
    }

    /**
     * List adapter over one order's product parts. It takes strings and the image context from the
     * outer adapter's mContext.
     */
    private class ProductListAdapter extends ABaseAdapter {
        private List<SelfServicesAfterSaleBean.DataBean.OrderListBean.PProductPartsArrBean> products;

        public ProductListAdapter(Context context, List<SelfServicesAfterSaleBean.DataBean.OrderListBean.PProductPartsArrBean> products) {
            super(context);
            this.products = products;
        }

        @Override
        public SelfServicesAfterSaleBean.DataBean.OrderListBean.PProductPartsArrBean getItem(int position) {
            // Returns null for an empty list. Otherwise a position outside the list makes get
            // throw.
            return BeanUtils.isEmpty(products) ? null : products.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return BeanUtils.isEmpty(products) ? 0 : products.size();
        }

        @Override
        public int itemLayoutRes() {
            // Row layout resource handed to ABaseAdapter for each product entry.
            return R.layout.adapter_after_sale_list_item;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent, ABaseAdapter.ViewHolder holder) {
            // A position outside the list, or a null product, returns the view without filling it.
            if (!BeanUtils.containIndex(products, position))
                return contentView;

            SelfServicesAfterSaleBean.DataBean.OrderListBean.PProductPartsArrBean product = products.get(position);
            if (product == null)
                return contentView;
            ImageView photo = (ImageView) holder.findView(contentView, R.id.iv_image);
            TextView tv_title = (TextView) holder.findView(contentView, com.ralbenor.module_share.R.id.tv_title);
            TextView tv_produce_number = (TextView) holder.findView(contentView, R.id.tv_produce_number);
            TextView tv_money = (TextView) holder.findView(contentView, R.id.tv_money);
            TextView tv_older_price = (TextView) holder.findView(contentView, R.id.tv_older_price);
            TextView tv_spec_old_price = (TextView) holder.findView(contentView, R.id.tv_spec_old_price);
            tv_title.setText(product.getProduct_name());
            // The quantity is prefixed with a multiplication sign, so purchase_num 3 shows as
            // "×3".
            tv_produce_number.setText("×" + product.getPurchase_num());
            tv_money.setText(SelfServicesAfterSaleListAdapter.this.mContext.getString(R.string.get_money, product.getPrice()));
            // The original-price line appears only when ori_price is non-empty. The else branch
            // sets VISIBLE again because a reused view may still be hidden from an earlier
            // product.
            if (TextUtils.isEmpty(product.getOri_price())) {
                tv_older_price.setVisibility(View.GONE);
            } else {
                tv_older_price.setVisibility(View.VISIBLE);
                tv_older_price.setText(SelfServicesAfterSaleListAdapter.this.mContext.getString(R.string.get_money, product.getOri_price()));
                // setFlags replaces every paint flag with strike-through plus anti-aliasing.
                tv_older_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            // A product_id equal to the string "0" shows the selected spec text. Any other id,
            // including null, shows the service price turned into text with String.valueOf.
            if (TextUtils.equals(product.getProduct_id(), "0")) {
                tv_spec_old_price.setText(SelfServicesAfterSaleListAdapter.this.mContext.getString(R.string.tips_spec, product.getSelected_ps()));
            } else {
                tv_spec_old_price.setText(SelfServicesAfterSaleListAdapter.this.mContext.getString(R.string.tips_service_price, String.valueOf(product.getServicesPrices())));
            }
            ImageLoaderV4.getInstance().displayImage(SelfServicesAfterSaleListAdapter.this.mContext, product.getMain_pic(), photo);
            return contentView;
        }
    }
}
