/*
 * Shows review filter chips, each with a title followed by its count, and reports taps to a
 * listener. The adapter does not change the selection itself. The caller updates isSelect and
 * refreshes the list to recolour the chips.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class EvaluateRelevantFilterAdapter extends BaseQuickAdapter<HomeRevisionEvaluateContentListBean.EvaluationTypeBean,BaseViewHolder> {
    private IAdapterCallBackListener callBackListener;

    public EvaluateRelevantFilterAdapter(){
        super(R.layout.evaluate_recycle_item_relevant_filter);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeRevisionEvaluateContentListBean.EvaluationTypeBean item) {
        bindFilterItem(helper, item);
    }

    /**
     * Each bind builds a new white background with 8dp corners. Selected items get #ff1a1a text,
     * and all others use the text_colot_r colour resource.
     */
    public void bindFilterItem(BaseViewHolder helper, HomeRevisionEvaluateContentListBean.EvaluationTypeBean item){
        if (item == null) {
            Logger2.log(TAG,"item is null");
            return;
        }
        TextView tv_name = helper.getView(R.id.tv_name);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 8.0F));
        gradientDrawable.setColor(Color.WHITE);
        int fontColor = item.isSelect() ? Color.parseColor("#ff1a1a"): ColorUtils.getColor(R.color.text_colot_r);
        tv_name.setBackground(gradientDrawable);
        tv_name.setTextColor(fontColor);
        // The count is appended with no separator, so a title "Good" with count 12 shows as
        // "Good12".
        tv_name.setText(item.getTitle() + item.getCount());
        tv_name.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callBackListener != null){
                    // Code 5 is sent with an empty key, along with the item, the tapped view and
                    // its current adapter position.
                    callBackListener.onCallBack(5, "", item, v, helper.getAdapterPosition());
                }
            }
        });
    }

    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
