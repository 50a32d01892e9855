/*
 * Binds each row of the lease order list and forwards taps on its four action buttons. convert
 * fills the order time, status, product name, spec, total rent, image and credit badge from the
 * item's goods_info. It then passes the return flag, order status, re-lease and refund flags to
 * LeaseOrderLogicHelper.configureButtons, which sets up btn1–btn4 and decides whether the button
 * bar is shown. A tap reaches the registered ICallback only when a callback is set, the click is
 * not a rapid repeat and the button's tag is an Integer. Every tap is reported to Sensors tracking
 * either way.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.module_lease.entity.OrderListBean;
import com.ralbenor.module_lease.helper.LeaseOrderLogicHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Items are order list entries, and rows are bound through the library's BaseViewHolder.
 */
public class LeaseOrderListAdapter extends BaseQuickAdapter<OrderListBean.DataBean.ListBean, BaseViewHolder> {

    public LeaseOrderListAdapter(@LayoutRes int layoutResId, @Nullable List<OrderListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * The type argument is the Integer tag of the tapped button, so its meaning comes from
     * whatever code set the tags.
     */
    public interface ICallback {
        /**
         * 按钮点击事件
         */
        void onItemAction(int position, View view,
                          OrderListBean.DataBean.ListBean bean, int type);
    }

    /**
     * Package-private, so OrderButtonClickListener in the same package can read it. While it is
     * null, taps are only tracked.
     */
    ICallback callback;

    /**
     * The click handlers read the field at tap time, so a callback set after binding takes effect
     * without rebinding.
     */
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataBean.ListBean item) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (item == null)
            return;
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_status = helper.getView(R.id.tv_status);
        ImageView iv_product = helper.getView(R.id.iv_product);
        TextView tv_product_name = helper.getView(R.id.tv_product_name);
        TextView tv_product_spec = helper.getView(R.id.tv_product_spec);
        TextView tv_total_rent = helper.getView(R.id.tv_total_rent);
        ImageView tv_credit = helper.getView(R.id.tv_credit);

        Button btn1 = helper.getView(R.id.btn_1);
        Button btn2 = helper.getView(R.id.btn_2);
        Button btn3 = helper.getView(R.id.btn_3);
        Button btn4 = helper.getView(R.id.btn_4);

        LeaseOrderDetailInfoBean.DataBean.GoodsInfoBean goods_info = item.getGoods_info();
        // When goods_info is null the text, image and credit views are cleared so a recycled row
        // shows nothing stale. Inside the block getBasic_info() is not null-checked.
        if (goods_info != null) {

            tv_time.setText(item.getGoods_info().getBasic_info().getCreate_time());
            tv_status.setText(item.getGoods_info().getBasic_info().getOrder_status_desc());
            tv_product_name.setText(item.getGoods_info().getBasic_info().getGoods_name());
            // TextUtils.isEmpty treats null and "" alike, and both hide the spec line. The VISIBLE
            // branch is needed to undo a GONE left by an earlier binding of the same holder.
            if (TextUtils.isEmpty(item.getGoods_info().getBasic_info().getSpec_name())) {
                tv_product_spec.setVisibility(View.GONE);
            } else {
                tv_product_spec.setVisibility(View.VISIBLE);
                // lease_get_spec is a format string that takes the spec name as its argument.
                // lease_get_total_money on the next line does the same with the total lease price.
                tv_product_spec.setText(mContext.getString(R.string.lease_get_spec, item.getGoods_info().getBasic_info().getSpec_name()));
            }
            tv_total_rent.setText(mContext.getString(R.string.lease_get_total_money, item.getGoods_info().getTotal_lease_price()));
            ImageLoaderV4.getInstance().displayImage(mContext, item.getGoods_info().getBasic_info().getImg_url(), iv_product);

            // The constant-first equals is null-safe: only the exact string "1" shows the credit
            // icon, and null or any other value hides it.
            if ("1".equals(item.getGoods_info().getLease_type())) {
                tv_credit.setVisibility(View.VISIBLE);
            } else {
                tv_credit.setVisibility(View.GONE);
            }
        } else {
            tv_time.setText("");
            tv_status.setText("");
            tv_product_name.setText("");
            tv_product_spec.setVisibility(View.GONE);
            tv_total_rent.setText("");
            iv_product.setImageDrawable(null);
            tv_credit.setVisibility(View.GONE);
        }
        // With no return_info, "" is passed on as the return flag instead of null.
        String isReturn = item.getReturn_info() != null ? item.getReturn_info().getIs_back() : "";
        boolean isMMore = LeaseOrderLogicHelper.configureButtons(isReturn, item.getOrder_status(), item.getIs_re_lease(), item.getIs_apply_refund(), btn1, btn2, btn3, btn4);
        // A true result from configureButtons hides the whole button container, and false shows
        // it.
        helper.getView(R.id.ll_btn_container).setVisibility(isMMore ? View.GONE : View.VISIBLE);

        // Listeners are replaced on every bind so that a recycled holder's buttons capture the
        // current item. The position is read from the holder only when the button is tapped.
        btn1.setOnClickListener(v -> onButton1Click(helper, item, v));
        btn2.setOnClickListener(v -> onButton2Click(helper, item, v));
        btn3.setOnClickListener(v -> onButton3Click(helper, item, v));
        btn4.setOnClickListener(v -> onButton4Click(helper, item, v));

    }

    /**
     * The callback is called only when a callback exists, isViewFastClick rejects nothing and the
     * tag is an Integer. Tracking runs after the guard whatever its outcome.
     */
    @SensorsDataInstrumented
    private void onButton1Click(BaseViewHolder helper, OrderListBean.DataBean.ListBean item, View v) {
        if (callback != null && !WidgetUtils.isViewFastClick(v) && v.getTag() instanceof Integer) {
            int type = (int) v.getTag();
            // getAdapterPosition is read at tap time, so it follows moves made since binding. It
            // can be RecyclerView.NO_POSITION (-1) while a layout is pending.
            callback.onItemAction(helper.getAdapterPosition(), v, item, type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same guard and flow as onButton1Click, for the second button.
     */
    @SensorsDataInstrumented
    private void onButton2Click(BaseViewHolder helper, OrderListBean.DataBean.ListBean item, View v) {
        if (callback != null && !WidgetUtils.isViewFastClick(v) && v.getTag() instanceof Integer) {
            int type = (int) v.getTag();
            callback.onItemAction(helper.getAdapterPosition(), v, item, type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same guard and flow as onButton1Click, for the third button.
     */
    @SensorsDataInstrumented
    private void onButton3Click(BaseViewHolder helper, OrderListBean.DataBean.ListBean item, View v) {
        if (callback != null && !WidgetUtils.isViewFastClick(v) && v.getTag() instanceof Integer) {
            int type = (int) v.getTag();
            callback.onItemAction(helper.getAdapterPosition(), v, item, type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Same guard and flow as onButton1Click, for the fourth button.
     */
    @SensorsDataInstrumented
    private void onButton4Click(BaseViewHolder helper, OrderListBean.DataBean.ListBean item, View v) {
        if (callback != null && !WidgetUtils.isViewFastClick(v) && v.getTag() instanceof Integer) {
            int type = (int) v.getTag();
            callback.onItemAction(helper.getAdapterPosition(), v, item, type);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
