/*
 * Renders the track entries of an after-sale detail as a timeline of after_sale_plan_item rows.
 * The entry at currentPosition 0 gets the checked icon and dialog_sure_color text, and all others
 * get the plain icon and text_color.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleDetailBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class AfterSalePlanAdapter extends ListViewAdapter<AfterSaleDetailBean.AftersaleTrackListBean> {


    public AfterSalePlanAdapter(List<AfterSaleDetailBean.AftersaleTrackListBean> content) {
        super(content);
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, AfterSaleDetailBean.AftersaleTrackListBean s, int currentPosition) {
        if (currentPosition == 0) {
            holder.setTextColor2(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.dialog_sure_color))
                    .setImageRes(R.id.iv_tag, R.drawable.logistics_icon_checked)
                    .setText2(R.id.tv_progress, s.getContent())
                    .setText2(R.id.tv_time, s.getCreated_at());

        } else {
            holder.setTextColor2(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.text_color))
                    .setImageRes(R.id.iv_tag, R.drawable.logistics_icon)
                    .setText2(R.id.tv_progress, s.getContent())
                    .setText2(R.id.tv_time, s.getCreated_at());
        }

        final View lineV = holder.findView(R.id.line);
        final RelativeLayout layout = (RelativeLayout) holder.findView(R.id.rl_root);
        // The root height is known only after layout, so the line resize is posted to run once the
        // row has been measured; read earlier, the height would be 0. The line is made 15dp
        // shorter than the row, so a 120px row at density 3 gives 120 - 45 = 75px.
        lineV.post(() -> {

            int h = layout.getHeight();

            ViewGroup.LayoutParams layoutParams = lineV.getLayoutParams();
            layoutParams.height = h - Dimen2Utils.dpToPx(mContext, 15.0F);
            lineV.setLayoutParams(layoutParams);
        });


    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.after_sale_plan_item;
    }


}
