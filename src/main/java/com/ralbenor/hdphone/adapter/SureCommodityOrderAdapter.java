/*
 * Shows the order confirmation screen as a RecyclerView with three row kinds, chosen by each item
 * map's "type" value. Rows of type 0 forward address choices, type 1 forwards coupon and service
 * choices, and type 2 forwards payment choices. Each bind hands the row's ViewHolder its map and
 * attaches fresh listeners that pass the user's choices to the one SureCommodityListener set
 * through setListener. The adapter keeps the caller's list itself, so the caller changes rows by
 * editing that list and notifying the adapter.
 */
package com.ralbenor.hdphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.holder.SureOrderOneViewHolder;
import com.ralbenor.hdphone.holder.SureOrderThreeViewHolder;
import com.ralbenor.hdphone.holder.SureOrderTwoViewHolder;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderChooseCoupon;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChooseAddressListener;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChooseCouponListener;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChoosePaymentListener;
import com.ralbenor.hdphone.mvp.view.order.listener.SureChooseServicesListener;
import com.ralbenor.hdphone.mvp.view.order.listener.SureCommodityListener;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

public class SureCommodityOrderAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Each map needs a "type" entry holding an Integer 0, 1 or 2, and the whole map is passed to
     * the matching ViewHolder's bindHolder.
     */
    private ArrayList<HashMap<String, Object>> items;
    private String logTag = SureCommodityOrderAdapter.class.getSimpleName();
    private SureCommodityListener listener;

    /**
     * The list is kept by reference, not copied, and must not be null, since getItemCount reads
     * its size.
     */
    public SureCommodityOrderAdapter(Context context, ArrayList<HashMap<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The listener may be set before or after rows are bound, because the forwarders read this
     * field at click time; while it is null, choices are dropped.
     */
    public void setListener(SureCommodityListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The map value is unboxed, so a missing "type" throws NullPointerException and a
        // non-Integer value throws ClassCastException.
        return (int) items.get(position).get("type");
    }

    // 创建 ViewHolder
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // i is the view type from getItemViewType, so this switch matches the same 0, 1 and 2
        // codes.
        RecyclerView.ViewHolder holder = null;
        switch (i) {
            case 0:
                holder = new SureOrderOneViewHolder(LayoutInflater.from(context).inflate(R.layout.sure_order_one_type, viewGroup, false));
                break;
            case 1:
                holder = new SureOrderTwoViewHolder(LayoutInflater.from(context).inflate(R.layout.sure_order_two_type, viewGroup, false));
                break;
            case 2:
                holder = new SureOrderThreeViewHolder(LayoutInflater.from(context).inflate(R.layout.sure_order_three_type, viewGroup, false));
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The type is looked up again from the item rather than from the holder class; the casts
        // below hold because onCreateViewHolder built a holder for that same type.
        switch (getItemViewType(i)) {
            case 0:
                Logger2.log(logTag, "SHOP_CART_ITEM_ONE: " + i);
                SureOrderOneViewHolder sureOrderOneViewHolder = (SureOrderOneViewHolder) viewHolder;
                sureOrderOneViewHolder.bindHolder(context, items.get(i));
                // A new forwarder is set on every bind, so a recycled holder gets one made for its
                // current row.
                sureOrderOneViewHolder.setSureChooseAddressListener(new SureChooseAddressListener() {
                    @Override
                    public void chooseAddress(View view, boolean position) {
                        if (listener != null) {
                            listener.chooseAddress(view, position);
                        }
                    }
                });
                break;
            case 1:
                Logger2.log(logTag, "SHOP_CART_ITEM_TWO: " + i);
                final SureOrderTwoViewHolder sureOrderTwoViewHolder = (SureOrderTwoViewHolder) viewHolder;
                // Only this row type also receives the adapter position.
                sureOrderTwoViewHolder.bindHolder(context, items.get(i), i);
                sureOrderTwoViewHolder.setSureChooseCouponListener(new SureChooseCouponListener() {
                    @Override
                    public void chooseCoupon(SureOrderChooseCoupon sureOrderChooseCoupon) {
                        if (listener != null) {
                            listener.chooseCoupon(sureOrderChooseCoupon);
                        }
                    }
                });
                // Passes on both the summed service price with the tapped service and the expand
                // state of the service list.
                sureOrderTwoViewHolder.setSureChooseServicesListener(new SureChooseServicesListener() {
                    @Override
                    public void chooseServices(double serPrice, SureOrderBean.DataBean.OrderListBean.ServersListBean sureOrderChooseServices) {
                        if (listener != null) {
                            listener.chooseServices(serPrice, sureOrderChooseServices);
                        }
                    }

                    @Override
                    public void chooseServicesExpand(boolean expand) {
                        if (listener != null) {
                            listener.chooseServicesExpand(expand);
                        }
                    }
                });
                break;
            case 2:
                Logger2.log(logTag, "SHOP_CART_ITEM_THREE: " + i);
                SureOrderThreeViewHolder sureOrderThreeViewHolder = (SureOrderThreeViewHolder) viewHolder;
                sureOrderThreeViewHolder.bindHolder(context, items.get(i));
                sureOrderThreeViewHolder.setSureChoosePaymentListener(new SureChoosePaymentListener() {
                    @Override
                    public void chooseMorePayExpand(boolean isExpand) {
                        if (listener != null) {
                            listener.chooseMorePayExpand(isExpand);
                        }
                    }

                    @Override
                    public void choosePayment(int payMode, String amount) {
                        if (listener != null) {
                            listener.choosePayment(payMode, amount);
                        }
                    }
                });
                break;
        }
    }
}
