/*
 * Shows one titled block per filter attribute in the arrival-notice filter list, with that
 * attribute's options laid out in an AutoFlowLayout. convert hands each row to bindFilterItem,
 * which fills the title, gives the flow layout a new AttriAutoFlowAdapter over the item's options,
 * and installs a click handler. That handler first reports the tapped option to the listener
 * registered through setOnClickListener, then updates the check flags on the shared option list
 * and redraws the flow layout.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

public class OtherAttriAdapter extends BaseQuickAdapter<NoticeClassifyFiltrateBean.DataBean.FilterItem, BaseViewHolder> {
    private OnClickListener clickListener;

    public OtherAttriAdapter(@Nullable List<NoticeClassifyFiltrateBean.DataBean.FilterItem> data) {
        super(R.layout.arrival_notice_recycle_item_other_attri, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoticeClassifyFiltrateBean.DataBean.FilterItem item) {

        bindFilterItem(helper, item);
    }

    public void bindFilterItem(BaseViewHolder helper, NoticeClassifyFiltrateBean.DataBean.FilterItem item) {
        // An empty item leaves the recycled row as it was last bound, so its title and options may
        // belong to another item.
        if (BeanUtils.isEmpty(item)) {
            Logger2.log(TAG, "item is null");
            return;
        }
        TextView tvTitle = helper.getView(R.id.tv_attri_title);
        tvTitle.setText(item.getPn_name());
        AutoFlowLayout flowLayout = helper.getView(R.id.auto_flow_layout);
        // A new adapter and click listener are built on every bind, so a recycled holder always
        // points at the current item's option list and not a stale one.
        flowLayout.setAdapter(new AttriAutoFlowAdapter(mContext, item.getFilter_data()));
        flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View convertView) {
                // The listener runs before the toggle below, so it sees the option's check state
                // from before this tap.
                if (clickListener != null) {
                    clickListener.onFilterSelected(item.getFilter_data().get(position));
                }
                // Toggle the clicked option and uncheck all others
                List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData> filterDataList = item.getFilter_data();
                if (!BeanUtils.isEmpty(filterDataList)) {
                    // Single-select with deselect: for options A (checked) and B, tapping A leaves
                    // both unchecked, while tapping B checks B and unchecks A.
                    for (int i = 0; i < filterDataList.size(); i++) {
                        NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData filterData = filterDataList.get(i);
                        if (i == position) {
                            filterData.setCheck(!filterData.isCheck());
                        } else {
                            filterData.setCheck(false);
                        }

                    }
                }
                // The check flags live on the bean, so the flow layout is told to redraw to show
                // them.
                flowLayout.notifyDataChanged();

            }
        });
    }

    /**
     * Lets the owning screen learn which option was tapped; it gets the option bean itself, not
     * its position.
     */
    public interface OnClickListener {
        public void onFilterSelected(NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData filterData);
    }

    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
