/*
 * Shows each product spec group as a title above a wrapping flexbox of its values, which are
 * rendered by a nested LeaseCommoditySpecAdapter. Clicking a value makes it the only selected
 * value in its group. The click clears the flag on every value, sets it on the clicked one,
 * refreshes the nested list and then tells the optional listener which value was chosen. Because
 * selection is stored on the value objects, it survives rebinding and recycling.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxItemDecoration;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;

import java.util.List;

public class LeaseCommoditySpecListAdapter extends BaseQuickAdapter<LeaseCommodityResponse.ProductSpec, BaseViewHolder> {

    /**
     * Optional; when it is null, selection still changes and redraws, but no callback is made.
     */
    private IAdapterCallBackListener listener;

    public LeaseCommoditySpecListAdapter(@Nullable List<LeaseCommodityResponse.ProductSpec> data) {
        super(R.layout.lease_layout_commodity_detail_spec_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseCommodityResponse.ProductSpec item) {
        helper.setText(R.id.tv_title, item.getPn_name());

        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        LeaseCommoditySpecAdapter adapter = (LeaseCommoditySpecAdapter) recyclerView.getAdapter();
        // Inner adapter and decoration are created once per view; its data and click handler
        // follow the spec group currently bound.
        if (null == adapter) {
            adapter = new LeaseCommoditySpecAdapter(item.getValue());
            FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(mContext);
            layoutManager.setFlexDirection(FlexDirection.ROW);
            // A wrap value of 1 is the flexbox library's WRAP mode, which lets values flow onto
            // new lines instead of staying in a single row.
            layoutManager.setFlexWrap(1);
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            FlexboxItemDecoration decoration = new FlexboxItemDecoration(mContext);
            decoration.setDrawable(mContext.getResources().getDrawable(R.drawable.lease_commodity_spec_gap_drawable));
            decoration.setOrientation(FlexboxItemDecoration.BOTH);
            recyclerView.addItemDecoration(decoration);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            adapter.setNewData(item.getValue());
        }
        // Set again on every bind so the lambda captures the group now bound; otherwise a reused
        // inner adapter would keep changing the group it was first created for.
        adapter.setOnItemClickListener((adapter1, view, position) -> onSpecClick(item, adapter1, view, position));
        recyclerView.setAdapter(adapter);
    }

    private void onSpecClick(LeaseCommodityResponse.ProductSpec item, BaseQuickAdapter adapter, View view, int position) {
        // Tapping a value that is already selected returns early, with no refresh or callback. For
        // values [A selected, B], tapping A does nothing, while tapping B leaves A unselected, B
        // selected, and sends B with position 1.
        if (item.getValue().get(position).isSelected()) {
            return;
        }
        for (int i = 0; i < item.getValue().size(); i++) {
            item.getValue().get(i).setSelected(false);
        }
        item.getValue().get(position).setSelected(true);
        // The whole inner list is redrawn because the old selection may be at any index.
        adapter.notifyDataSetChanged();
        if (null != listener) {
            // The position passed on is the value's index within its group, not the group's
            // position in this outer list.
            listener.onCallBack(5, "spec_checkbox_status", item.getValue().get(position), view, position);
        }
    }

    public void setListener(IAdapterCallBackListener listener) {
        this.listener = listener;
    }
}
