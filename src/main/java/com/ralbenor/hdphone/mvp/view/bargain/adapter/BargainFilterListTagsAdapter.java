/*
 * Supplies tag chips for an AutoFlowLayout. Each param becomes a small rounded RTextView with grey
 * fill and grey text showing its param_name. The chip is wrapped in a FrameLayout whose top
 * padding gives vertical spacing between wrapped rows.
 */
package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.mvp.entity.product.RevisionFiltrateBean;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

public class BargainFilterListTagsAdapter  extends FlowAdapter<RevisionFiltrateBean.DataBean.ParamBean> {

    public BargainFilterListTagsAdapter(Context context, List<RevisionFiltrateBean.DataBean.ParamBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position) {
        // This single 4dp value is reused as the chip's horizontal padding, its left margin and
        // the frame's top padding, so spacing stays uniform.
        int offset = Dimen2Utils.dpToPx(mContext, 4);
        FrameLayout frameLayout = new FrameLayout(mContext);

        // A null entry still returns an empty frame, so the views keep one-to-one positions with
        // the list.
        RevisionFiltrateBean.DataBean.ParamBean tagsBean = mList.get(position);
        if (tagsBean != null) {
            RTextView txtTag = new RTextView(mContext);

            txtTag.setFillColor(Color.parseColor("#F5F5F5"));
            txtTag.setCornerRadius(Dimen2Utils.dpToPx(mContext,7));
            txtTag.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            txtTag.setFontColor(Color.parseColor("#7F7F7F"));
            txtTag.setPadding(offset, 0, offset, 0);
            txtTag.setGravity(Gravity.CENTER);
            LinearLayout.MarginLayoutParams layoutParams = new LinearLayout.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(offset, 0, 0, 0);
            txtTag.setLayoutParams(layoutParams);
            txtTag.setText(mList.get(position).getParam_name());

            frameLayout.setPadding(0, offset, 0, 0);
            frameLayout.addView(txtTag);
        }
        return frameLayout;
    }
}
