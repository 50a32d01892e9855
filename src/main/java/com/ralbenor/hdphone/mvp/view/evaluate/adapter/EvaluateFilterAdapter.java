/*
 * Shows each evaluation type as a rounded filter chip labelled with its title and count, and hands
 * chip taps to a listener. Whether a chip is selected is read from the bean on every bind. The
 * adapter never changes that flag, so the caller must update the beans and refresh the list to
 * move the highlight. convert passes each bind to bindItem, and bindItem builds the background and
 * attaches the click listener.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EvaluateFilterAdapter extends BaseQuickAdapter<HomeRevisionEvaluateContentListBean.EvaluationTypeBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private IAdapterCallBackListener callBackListener;

    public EvaluateFilterAdapter() {
        super(R.layout.evaluate_recycle_item_filter);
    }

    @Override
    public void convert(BaseViewHolder holder, HomeRevisionEvaluateContentListBean.EvaluationTypeBean item) {
        PatchProxyResult _hotfixCallSuper_PatchRedirect = PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11202, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE);
        if (_hotfixCallSuper_PatchRedirect.isSupported) {
            return;
        }
        bindItem(holder, item);
    }

    public void bindItem(final BaseViewHolder holder, final HomeRevisionEvaluateContentListBean.EvaluationTypeBean bean) {
        PatchProxyResult _hotfixCallSuper_PatchRedirect = PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 11201, new Class[]{BaseViewHolder.class, HomeRevisionEvaluateContentListBean.EvaluationTypeBean.class}, Void.TYPE);
        if (_hotfixCallSuper_PatchRedirect.isSupported) {
            return;
        }
        // A null bean only logs, so a recycled holder keeps whatever text and background it showed
        // before.
        if (null == bean) {
            Logger2.d(TAG, "item is null");
            return;
        }

        TextView tvFilter = (TextView) holder.getView(R.id.tv_name);

        int strokewidth = 0; // 未选中时无边框
        int roundRadius = Dimen2Utils.dpToPx(mContext, 13.0F); // 13dp 圆角半径

        // A new drawable is made on every bind, so no two chips share a background and changing
        // one chip's colour or stroke cannot affect another.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(roundRadius);
        int color;
        // Both states use the same fill colour; only the text colour and the border differ, with a
        // 0.5dp red stroke when selected.
        if (bean.isSelect()) {
            color = ColorUtils.getColor(R.color.text_color_FF1A1A);
            gd.setColor(Color.parseColor("#FFFFF0EF"));
            gd.setStroke(Dimen2Utils.dpToPx(mContext, 0.5f), ColorUtils.getColor(R.color.view_bg_color_FF1A1A));
        } else {
            color = Color.parseColor("#262626");
            gd.setColor(Color.parseColor("#FFFFF0EF"));
            // A stroke width of zero draws no border, so the white colour has no visible effect.
            gd.setStroke(strokewidth, ColorUtils.getColor(R.color.white));
        }

        tvFilter.setBackground(gd);
        tvFilter.setTextColor(color);
        // For example, a title of "Good" with a count of 12 shows as "Good(12)".
        tvFilter.setText(bean.getTitle() + "(" + bean.getCount() + ")");

        tvFilter.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                PatchProxyResult _hotfixCallSuper_PatchRedirect = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11203, new Class[]{View.class}, Void.TYPE);
                if (_hotfixCallSuper_PatchRedirect.isSupported) {
                    return;
                }
                // Taps are ignored until setCallBackListener has supplied a listener.
                if (null != callBackListener) {
                    // The position is read when the tap happens, not when the chip is bound, so it
                    // matches the holder's current place; RecyclerView gives -1 if the item is no
                    // longer in the adapter.
                    callBackListener.onCallBack(5, "", bean, v, holder.getAdapterPosition());
                }
            }
        });
    }


    /**
     * The field is read on each tap, so a listener set after the chips are bound still receives
     * their clicks.
     */
    public void setCallBackListener(IAdapterCallBackListener listener) {
        callBackListener = listener;
    }
}
