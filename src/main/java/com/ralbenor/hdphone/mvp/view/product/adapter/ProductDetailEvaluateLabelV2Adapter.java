/*
 * Binds one review filter chip that shows a title with its count and reports taps to the listener
 * set with setCallBackListener.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class ProductDetailEvaluateLabelV2Adapter
        extends BaseQuickAdapter<HomeRevisionEvaluateContentListBean.EvaluationTypeBean, BaseViewHolder> {
    private IAdapterCallBackListener callBackListener;

    public ProductDetailEvaluateLabelV2Adapter() {
        super(R.layout.product_detail_recycler_item_evaluate_filter);
    }

    @Override
    public void convert(BaseViewHolder helper, HomeRevisionEvaluateContentListBean.EvaluationTypeBean item) {
        bindLabel(helper, item);
    }

    public void bindLabel(BaseViewHolder helper, final HomeRevisionEvaluateContentListBean.EvaluationTypeBean item) {
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }

        TextView tvName = helper.getView(R.id.tv_name);
        // A new GradientDrawable is made on every bind, so no two chips share one drawable's
        // mutable state.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 13.25f));
        drawable.setColor(Color.parseColor("#FFF6F6"));
        tvName.setBackground(drawable);
        // A title "Good" with count 12 shows as "Good(12)".
        tvName.setText(item.getTitle() + "(" + item.getCount() + ")");
        // The tap sends "evaluate_label" with the bound item and the position read at tap time;
        // nothing happens while no listener is set.
        tvName.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (callBackListener != null) {
                    callBackListener.onCallBack(1,
                            "evaluate_label",
                            item,
                            view, helper.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Read at tap time, so it can be set after chips are bound.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
