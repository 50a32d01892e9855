/*
 * Shows an order's return information as a two-type list: type 1 items are section titles and type
 * 2 items are key/value rows. Content rows take their value color, text gravity and an optional
 * question icon from the item. Tapping the icon sends the item to the registered ICallback with
 * action reason 1, unless the click is a rapid repeat. Every such tap is also tracked. Title rows
 * hide their divider only when they sit first in the list.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseOrderDetailInfoBean;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Each item's getItemType picks its layout from the two registered in the constructor.
 */
public class LeaseProductReturnAdapter extends BaseMultiItemQuickAdapter<LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo, BaseViewHolder> {

    public LeaseProductReturnAdapter(List<LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo> data) {
        super(data);
        // 1: title row, 2: content row
        addItemType(1, R.layout.lease_adapter_product_return_title);
        // An item whose type is neither 1 nor 2 has no registered layout.
        addItemType(2, R.layout.lease_adapter_product_return_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo item) {
        // A null item leaves the row untouched.
        if (item==null)
            return;
        // There is no default branch, so any other item type is left unbound.
        switch (item.getItemType()) {
            case 2:
                TextView tvKey = helper.getView(R.id.tv_key);
                TextView tvValue = helper.getView(R.id.tv_value);
                ImageView ivQuestion = helper.getView(R.id.iv_question);
                tvKey.setText(item.getKey());
                tvValue.setText(item.getValue());
                // Same color rule as the product data list: add "#" when it is missing, and use
                // grey on an empty value or a parse failure.
                String color = item.getColor();
                if (!TextUtils.isEmpty(color)){
                    if (!color.startsWith("#")){
                        color = "#" + color;
                    }
                    try {
                        tvValue.setTextColor(ColorTools.parseColor(color));
                    } catch (Exception e) {
                        e.printStackTrace();
                        tvValue.setTextColor(ColorTools.parseColor("#999999"));
                    }
                }else {
                    tvValue.setTextColor(ColorTools.parseColor("#999999"));
                }
                // The item's gravity value is passed straight to setGravity, so the bean must hold
                // Gravity flags.
                tvValue.setGravity(item.getGravity());
                // TextUtils.equals is null-safe: only "1" shows the icon, and null or anything
                // else hides it.
                if (TextUtils.equals("1", item.getQuestion_is_show())){
                    ivQuestion.setVisibility(View.VISIBLE);
                }else {
                    ivQuestion.setVisibility(View.GONE);
                }
                // The listener is attached even when the icon is hidden. A GONE view receives no
                // taps.
                ivQuestion.setOnClickListener(v -> onQuestionClick(helper, item, v));
                break;
            case 1:
                TextView tv_title = helper.getView(R.id.tv_title);
                tv_title.setText(item.getKey());
                // The divider is hidden only when this title row is at adapter position 0. A title
                // at position 5, for example, shows it.
                helper.getView(R.id.line).setVisibility(helper.getAdapterPosition()==0?View.GONE:View.VISIBLE);

                break;
        }

    }

    /**
     * While it is null, icon taps are only tracked.
     */
    private ICallback callback;
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * The action reason is always 1, and the position is read from the holder at tap time.
     */
    @SensorsDataInstrumented
    private void onQuestionClick(BaseViewHolder helper, LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo item, View v) {
        // 防止多次点击
        if (!WidgetUtils.isViewFastClick(v) && callback != null) {
            callback.onItemAction(helper.getAdapterPosition(), v, item, 1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * actionReason carries the fixed value 1 sent by onQuestionClick.
     */
    public interface ICallback {
        /**
         * 按钮点击事件
         *
         * @param view         当前view
         */
        void onItemAction(int position, View view, LeaseOrderDetailInfoBean.DataBean.ReturnInfoBean.ReturnInfo.ReturnItemInfo bean,
                          int actionReason);
    }
}
