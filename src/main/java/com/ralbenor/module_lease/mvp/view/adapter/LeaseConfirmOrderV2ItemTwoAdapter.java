/*
 * Binds the rows of a type-two order section. Each row's title and tips take their color, size and
 * text from the item. Item flags show or hide the hint, the arrow icon and the divider. Touchable
 * rows forward taps to the shared page listener with the title view and code 0. Five item types
 * are registered, all on the same row layout, and the model is kept for getModel.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2ItemTwoAdapterModel;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

/**
 * 类名称：提交租赁订单项目TwoItemAdapter
 */
public class LeaseConfirmOrderV2ItemTwoAdapter extends BaseMultiItemQuickAdapter<LeaseConfirmOrderV2ItemTwoAdapterModel.ItemBean, BaseViewHolder> {

    private LeaseConfirmOrderV2Adapter.OnAdapterListener listener;
    private LeaseConfirmOrderV2ItemTwoAdapterModel model;

    public LeaseConfirmOrderV2ItemTwoAdapter(LeaseConfirmOrderV2ItemTwoAdapterModel model) {
        super(model.getItemBeanList());
        this.model = model;
        addItemType(1, R.layout.lease_adapter_confirm_order_two_item);
        addItemType(2, R.layout.lease_adapter_confirm_order_two_item);
        addItemType(3, R.layout.lease_adapter_confirm_order_two_item);
        addItemType(4, R.layout.lease_adapter_confirm_order_two_item);
        addItemType(5, R.layout.lease_adapter_confirm_order_two_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseConfirmOrderV2ItemTwoAdapterModel.ItemBean item) {
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        ConstraintLayout mConstraint = helper.getView(R.id.cl_layout);
        TextView mTvTitle = helper.getView(R.id.tv_title);
        TextView mTvTips = helper.getView(R.id.tv_tips);
        // Colors are parsed from the item's color strings and sizes are applied in sp, so an item
        // with title size 14 renders at 14sp.
        mTvTitle.setTextColor(ColorTools.parseColor(item.getTitleColor()));
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
        mTvTitle.setText(item.getTitle());
        mTvTips.setTextColor(ColorTools.parseColor(item.getTipsColor()));
        mTvTips.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTipSize());
        mTvTips.setText(item.getTips());
        // setGone shows a view when its flag is true and hides it with GONE otherwise. The hint
        // appears only when it is non-empty, the arrow only on touchable rows, and the divider
        // only when showLine is set.
        helper.setGone(R.id.tv_hint, !TextUtils.isEmpty(item.getHint()));
        helper.setGone(R.id.iv_event, item.isTouch());
        helper.setGone(R.id.v_decoration, item.isShowLine());
        // Only touchable rows get a listener; other rows clear any listener left on a recycled
        // holder.
        if (item.isTouch()) {
            mConstraint.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // The flag is checked again when the tap arrives, using the item's value at
                    // that moment. The title view is passed on, not the tapped layout.
                    if (item.isTouch()) {
                        listener.onTwoItemClick(helper.getAdapterPosition(), mTvTitle, item, 0);
                    }
                }
            });
        } else {
            mConstraint.setOnClickListener(null);
        }
    }

    public LeaseConfirmOrderV2ItemTwoAdapterModel getModel() {
        return model;
    }

    public LeaseConfirmOrderV2ItemTwoAdapter setListener(LeaseConfirmOrderV2Adapter.OnAdapterListener listener) {
        this.listener = listener;
        return this;
    }
}
