/*
 * Renders the after-sale progress timeline in after_sale_progress_item rows. The first entry gets
 * the checked icon and highlight colors, and later entries get the plain icon and
 * other_login_text_color. Each progress text is passed to TelTools.setTelNumberLinks with the
 * google_blue color. The connecting line is sized after layout from the two text heights and
 * toggled for the last entry.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleProgressBean;
import com.ralbenor.hdphone.mvp.utils.TelTools;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;

import java.util.List;

public class AfterSaleProgressAdapter extends ListViewAdapter<AfterSaleProgressBean.DataBean.AftersaleTrackListBean> {


    public AfterSaleProgressAdapter(List<AfterSaleProgressBean.DataBean.AftersaleTrackListBean> content) {
        super(content);
    }

    @Override
    public void convert(ViewGroup parent, final PurposeViewHolder holder, int position, AfterSaleProgressBean.DataBean.AftersaleTrackListBean s, int currentPosition) {
        if (currentPosition == 0) {
            holder.setTextColor2(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_colot_n))
                    .setTextColor2(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.dialog_sure_color))
                    .setImageRes(R.id.iv_tag, R.drawable.logistics_icon_checked)
                    .setText2(R.id.tv_progress, s.getContent())
                    .setText2(R.id.tv_time, s.getCreated_at());
        } else {
            holder.setTextColor2(R.id.tv_time, ContextCompat.getColor(mContext, R.color.other_login_text_color))
                    .setTextColor2(R.id.tv_progress, ContextCompat.getColor(mContext, R.color.other_login_text_color))
                    .setImageRes(R.id.iv_tag, R.drawable.logistics_icon)
                    .setText2(R.id.tv_progress, s.getContent())
                    .setText2(R.id.tv_time, s.getCreated_at());
        }
        TextView tv = holder.getTextView(R.id.tv_progress);
        // Runs after setText2 has filled tv_progress, so it works on the same content string the
        // row shows.
        TelTools.setTelNumberLinks(mContext, tv, s.getContent(), ContextCompat.getColor(mContext, R.color.google_blue), true);
        // Posted so the text views have been measured, since getHeight returns 0 before layout.
        // The line height is the time height plus the progress height plus 6dp, so 40px and 60px
        // at density 2 give 40 + 60 + 12 = 112px.
        holder.findView(R.id.rl_content).post(new Runnable() {
            @Override
            public void run() {
                TextView time = (TextView) holder.findView(R.id.tv_time);
                TextView progress = (TextView) holder.findView(R.id.tv_progress);
                ViewGroup.LayoutParams layoutParams = holder.findView(R.id.line).getLayoutParams();
                layoutParams.height = time.getHeight() + progress.getHeight() + DimenUtil.dp2px(mContext, 6.0F);
                holder.findView(R.id.line).setLayoutParams(layoutParams);
            }
        });
        /**
         * 根据是否为最后一项设置竖线
         */
        if (mDatas.size() == currentPosition + 1)
            holder.setGone(R.id.line, true);
        else
            holder.setGone(R.id.line, false);
    }


    @Override
    public int getItemLayoutId(int position) {
        return R.layout.after_sale_progress_item;
    }

}
