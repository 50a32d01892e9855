/*
 * Shows a logistics timeline in which each step has a title, a tag icon, a connecting line and an
 * optional list of detail lines. The first step in the data is styled as current, with the accent
 * colour and a checked icon, and the rest are grey. connectLine re-anchors the top of each row's
 * line. showContent rebuilds the detail views from the step's info list and turns phone numbers in
 * them into links.
 */
package com.ralbenor.module_recycle.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleLogisticsProgressBean;
import com.ralbenor.module_recycle.utils.TelTools;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.List;

public class RecycleLogisticsProgressAdapter extends BaseQuickAdapter<RecycleLogisticsProgressBean.LogisticsProgressBean,
        BaseViewHolder> {

    public RecycleLogisticsProgressAdapter(@Nullable List<RecycleLogisticsProgressBean.LogisticsProgressBean> data) {
        super(R.layout.recycle_item_logistics_progress2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecycleLogisticsProgressBean.LogisticsProgressBean item) {
        // indexOf matches by equals and scans the list on each bind. Equal items therefore all get
        // the index of the first of them.
        int index = getData().indexOf(item);
        if (index == 0) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.recycle_dialog_sure_color_FF2500))
                    .setImageResource(R.id.iv_tag, R.drawable.recycle_logistics_icon_checked);
            // For the first step the line starts below the tag icon, so nothing is drawn above the
            // current step. The other steps start the line at the row's top, joining it to the row
            // above.
            connectLine(helper, R.id.iv_tag, ConstraintSet.BOTTOM);
        } else {
            helper.setTextColor(R.id.tv_title, Color.parseColor("#262626"))
                    .setImageResource(R.id.iv_tag, R.drawable.recycle_shape_logistics_tag_grey);
            connectLine(helper, R.id.csl_root, ConstraintSet.TOP);
        }

        helper.setText(R.id.tv_title, item.getTitle());

        ViewGroup llContent = helper.getView(R.id.ll_content);
        // When BeanUtils reports the info list empty, the container is hidden rather than rebuilt.
        if (BeanUtils.isEmpty(item.getInfo_list())) {
            llContent.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.VISIBLE);
            showContent(helper, item);
        }
    }

    private void showContent(BaseViewHolder helper, RecycleLogisticsProgressBean.LogisticsProgressBean item) {
        ViewGroup llContent = helper.getView(R.id.ll_content);
        // The container belongs to a recycled holder, so old detail views are removed first.
        // Without this, details from earlier binds would pile up.
        llContent.removeAllViews();
        List<RecycleLogisticsProgressBean.LogisticProgressContentBean> infoList = item.getInfo_list();
        for (RecycleLogisticsProgressBean.LogisticProgressContentBean contentBean : infoList) {
            View view = View.inflate(mContext, R.layout.recycle_logistic_content_item_layout, null);
            TextView  textView = view.findViewById(R.id.tv_content);
            TextView tvTime = view.findViewById(R.id.tv_time);
            textView.setText(contentBean.getContent());
            tvTime.setText(contentBean.getCreated_at());
            // TelTools applies phone links to the text after it is set, using the blue link
            // colour.
            TelTools.linkPhoneNumbers(mContext, textView, contentBean.getContent(),
                    ContextCompat.getColor(mContext, R.color.recycle_google_blue_1E90FF),
                    true);
            llContent.addView(view);
        }
    }

    /**
     * Clones the layout's current constraints, changes only the top of view_line to the given
     * anchor and side, and applies the result back. All other constraints are left as they were.
     */
    private void connectLine(BaseViewHolder helper, int topToId, int topToDirection) {
        ConstraintLayout constraintLayout = helper.getView(R.id.csl_root);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(R.id.view_line, ConstraintSet.TOP, topToId, topToDirection);
        constraintSet.applyTo(constraintLayout);
    }
}
