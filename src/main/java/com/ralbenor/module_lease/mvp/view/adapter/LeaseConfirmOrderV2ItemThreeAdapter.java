/*
 * Binds the rows of a type-three order section. Each row shows a title and a checkbox whose
 * enabled state follows the item's selected flag. Taps on the row's touch area go to the shared
 * page listener only while the checkbox is disabled.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseConfirmOrderV2ItemThreeAdapterModel;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

/**
 * 类名称：提交租赁订单项目ThreeItemAdapter
 */
public class LeaseConfirmOrderV2ItemThreeAdapter extends BaseMultiItemQuickAdapter<LeaseConfirmOrderV2ItemThreeAdapterModel.ItemBean, BaseViewHolder> {
    private LeaseConfirmOrderV2Adapter.OnAdapterListener listener;

    public LeaseConfirmOrderV2ItemThreeAdapter(LeaseConfirmOrderV2ItemThreeAdapterModel model) {
        super(model.getItemBeanList());
        addItemType(1, R.layout.lease_adapter_confirm_order_three_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseConfirmOrderV2ItemThreeAdapterModel.ItemBean item) {
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        helper.setText(R.id.tv_title, item.getTitle());
        CheckBox checkBox = helper.getView(R.id.cb_credit);
        // getSelected sets whether the checkbox is enabled, not whether it is checked, so an
        // unselected item shows a disabled box.
        checkBox.setEnabled(item.getSelected());
        helper.getView(R.id.v_touch).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (!checkBox.isEnabled()) {
                    // The position is read at click time and the code is -1. The listener is
                    // called without a null check, so setListener must run before the row can be
                    // tapped.
                    listener.onThreeItemClick(helper.getAdapterPosition(), v, item, -1);
                }
            }
        });
    }

    public LeaseConfirmOrderV2ItemThreeAdapter setListener(LeaseConfirmOrderV2Adapter.OnAdapterListener listener) {
        this.listener = listener;
        return this;
    }
}
