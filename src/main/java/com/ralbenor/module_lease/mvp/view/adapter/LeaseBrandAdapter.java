/*
 * Shows each brand as a checkbox row and keeps at most one brand selected. Checking a box clears
 * every brand's flag and then sets the tapped one, so unchecking leaves no brand selected. A full
 * refresh follows so that all rows redraw from the flags.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseBrandResponse;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class LeaseBrandAdapter extends BaseQuickAdapter<LeaseBrandResponse.Brand, BaseViewHolder> {
    public LeaseBrandAdapter(@Nullable List<LeaseBrandResponse.Brand> data) {
        super(R.layout.lease_layout_sort_brand_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseBrandResponse.Brand brand) {
        // The whole row view is cast to CheckBox, so the item layout's root must be a CheckBox.
        CheckBox checkBox = (CheckBox) helper.itemView;
        checkBox.setText(brand.getName());
        // The old listener is removed first, so that restoring the checked state below does not
        // run the clear-all logic for the item that was bound before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(brand.isSelected());
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setSelected(false);
            }

            brand.setSelected(b);
            // Every row is rebound, which redraws the cleared boxes.
            notifyDataSetChanged();
            SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        });
    }
}
