/*
 * Draws a shipment tracking timeline in which each track entry shows its datetime split into date
 * and time, its info text, a dot and a vertical connector line. Position 0 gets the selected dot
 * and main text colour, and the other positions get the normal ones. To size the connector, the
 * row is measured after its text is set, and the line takes the full measured height, or half of
 * it on the last row.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.ExpressDetailBean;

import java.util.List;

public class LeaseExpressDetailAdpter extends BaseQuickAdapter<ExpressDetailBean.DataBean.TrackDataBean, BaseViewHolder> {


    public LeaseExpressDetailAdpter(@LayoutRes int layoutResId, @Nullable List<ExpressDetailBean.DataBean.TrackDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressDetailBean.DataBean.TrackDataBean item) {

        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_date = helper.getView(R.id.tv_date);
        ImageView iv_dot = helper.getView(R.id.iv_dot);
        View line = helper.getView(R.id.line);

        if (!TextUtils.isEmpty(item.getDatetime())) {
            // The datetime is split on single spaces, so "A B C" shows A as the date and B as the
            // time. A value with no space leaves both views unchanged.
            String[] split = item.getDatetime().split(" ");
            if (split.length >= 2) {
                tv_date.setText(split[0]);
                tv_time.setText(split[1]);
            }
        }

        tv_content.setText(item.getInfo());
        ViewGroup.LayoutParams layoutParams = line.getLayoutParams();
        // The item is measured against the screen width with an unspecified height, so wrapped
        // content is counted before layout. The connector line is sized from that height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mContext.getResources().getDisplayMetrics().widthPixels, View.MeasureSpec.EXACTLY);
        // Measuring must follow setText on tv_content, otherwise the measured height would not
        // count the wrapped lines of the new text.
        helper.itemView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int itemViewHeight = helper.itemView.getMeasuredHeight();

        if (helper.getAdapterPosition() == 0) {
            iv_dot.setImageResource(R.drawable.lease_icon_express_select);
            tv_content.setTextColor(mContext.getResources().getColor(R.color.text_color));
        } else {
            iv_dot.setImageResource(R.drawable.lease_icon_express_normal);
            tv_content.setTextColor(mContext.getResources().getColor(R.color.text_colot_n));
        }

        if (helper.getAdapterPosition() == (mData.size() - 1)) {
            // For example, a last row measured at 120px gets a 60px line, while a middle row gets
            // 120px. With a single entry, position 0 is both first and last, so it gets the
            // selected dot and a half-height line.
            layoutParams.height = itemViewHeight / 2;
        } else {
            layoutParams.height = itemViewHeight;
        }
        line.setLayoutParams(layoutParams);

    }

}
