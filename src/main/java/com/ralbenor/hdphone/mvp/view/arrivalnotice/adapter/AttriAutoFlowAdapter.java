/*
 * Builds one tag view per filter option for a flow layout, showing the option's name. Checked
 * options get red text on a light-red fill. Unchecked ones get the text_colot_n color for text and
 * a 1dp border on white. The look is chosen from isCheck() each time a view is built.
 */
package com.ralbenor.hdphone.mvp.view.arrivalnotice.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.arrivalnotice.NoticeClassifyFiltrateBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.ui.base.view.RTextView;

import java.util.List;

public class AttriAutoFlowAdapter extends FlowAdapter<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData> {

    public AttriAutoFlowAdapter(Context context, List<NoticeClassifyFiltrateBean.DataBean.FilterItem.FilterData> list) {
        super(context, list);
    }


    @Override
    public View getView(int position) {
        // Inflates a new view on every call instead of reusing one, so each redraw reflects the
        // item's isCheck() state at that moment.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.arrival_notice_other_attri_flow_item, null);
        RTextView tvTag = inflate.findViewById(R.id.tv_tag);
        if (getItem(position).isCheck()){
            tvTag.setTextColor(Color.parseColor("#FF2600"));
            tvTag.setSolidColor(Color.parseColor("#FFE9E5"));
            tvTag.setBorderColor(Color.parseColor("#FFE9E5"));
        } else{
            tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
            tvTag.setSolidColor(ContextCompat.getColor(mContext, R.color.white));
            tvTag.setBorderColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
            tvTag.setBorderWidth(DimenUtil.dp2px(mContext, 1));
        }
        tvTag.setText(getItem(position).getPv_name());
        return inflate;
    }
}
