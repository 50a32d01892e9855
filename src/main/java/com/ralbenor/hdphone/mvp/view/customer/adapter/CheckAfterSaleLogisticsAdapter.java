/*
 * Renders a logistics tracking timeline in a list, where each track entry shows its info text and
 * date-time. The entry at position 0 is styled as the current step and every other entry as an
 * earlier one. Only the last position passes a different flag for its connecting line.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.CheckLogisticsBean;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class CheckAfterSaleLogisticsAdapter extends ListViewAdapter<CheckLogisticsBean.DataBean.TrackDataBean> {
    /**
     * 构造器
     *
     * @param datas 数据集合
     */
    public CheckAfterSaleLogisticsAdapter(List<CheckLogisticsBean.DataBean.TrackDataBean> datas) {
        super(datas);
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, final int viewType, final CheckLogisticsBean
            .DataBean.TrackDataBean bean, int position) {
        // Both branches set colour, icon and text, so a recycled row never keeps the first-row
        // styling. Position 0 gets text_color and the checked icon, and every other position gets
        // other_login_text_color and the plain icon.
        if (position == 0) {
            holder.setTextColor2(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_color))
                    .setTextColor2(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.text_color))
                    .setImageRes(R.id.iv_tag, R.drawable.logistics_icon_checked)
                    .setText2(R.id.tv_progress, bean.getInfo()).setText2(R.id.tv_time, bean.getDatetime());
        } else {
            holder.setTextColor2(R.id.tv_time, ContextCompat.getColor(mContext, R.color.other_login_text_color))
                    .setTextColor2(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.other_login_text_color))
                    .setImageRes(R.id.iv_tag, R.drawable.logistics_icon)
                    .setText2(R.id.tv_progress, bean.getInfo()).setText2(R.id.tv_time, bean.getDatetime());
        }
        // the last entry of the timeline gets its connecting line flagged differently
        if (mDatas.size() == (position + 1)) {
            // True is passed only when position + 1 equals the data size, for example position 4
            // of 5 entries. Every other row passes false, which resets a recycled row.
            holder.setGone(R.id.line, true);
        } else {
            holder.setGone(R.id.line, false);
        }
    }

    /**
     * Every view type uses the same row layout.
     */
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.check_logistics_item;
    }
}
