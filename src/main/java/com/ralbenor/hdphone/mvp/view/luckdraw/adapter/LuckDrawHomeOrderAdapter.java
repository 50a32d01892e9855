/*
 * Binds lottery order rows: product image, name, draw text and action buttons, plus a failed
 * marker and status text chosen by the row's type string. Rows of type "1" also run a countdown to
 * the group's end time, measured from a server-adjusted clock computed with the shared
 * SnapUpTimeHelper and the RespInfo given through setRespInfo. Button taps and countdown ends go
 * to the ICallback set through setCallback, and nothing is sent while it is null. RespInfo is read
 * at bind time, so it should be set before rows are bound.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawOrderListInfoBean;
import com.ralbenor.hdphone.mvp.model.luckdraw.LuckDrawOrderLogicHelper;
import com.ralbenor.hdphone.mvp.model.treasure.SnapUpTimeHelper;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * Description：
 * 一元抽奖
 */
public class LuckDrawHomeOrderAdapter extends BaseQuickAdapter<LuckDrawOrderListInfoBean.ListItemBean, BaseViewHolder> {
    /**
     * Taken once in the constructor from SnapUpTimeHelper.getInstance() and used for every type
     * "1" row.
     */
    private final SnapUpTimeHelper snapUpTimeHelper;
    /**
     * Stays null until setRespInfo is called and is passed as-is into each countdown calculation.
     */
    private RespInfo respInfo;

    public LuckDrawHomeOrderAdapter(int layoutResId, @Nullable List<LuckDrawOrderListInfoBean.ListItemBean> data) {
        super(layoutResId, data);
        snapUpTimeHelper = SnapUpTimeHelper.getInstance();
    }

    public void setRespInfo(RespInfo respInfo) {
        this.respInfo = respInfo;
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawOrderListInfoBean.ListItemBean bean) {
        if (bean == null) return;
        ImageView ivProductPhoto = helper.getView(R.id.iv_product_photo);
        ImageView ivFailed = helper.getView(R.id.iv_failed);
        TextView tvProductName = helper.getView(R.id.tv_product_name);
        TextView tvStatusTips = helper.getView(R.id.tv_status_tips);
        TextView tvTime = helper.getView(R.id.tv_time);
        RTextView rtvActionOne = helper.getView(R.id.rtv_action_one);
        RTextView rtvActionTwo = helper.getView(R.id.rtv_action_two);
        CountdownView countdownView = helper.getView(R.id.countdown_view);
        TextView tvStatusTips2 = helper.getView(R.id.tv_status_tips2);

        tvTime.setText(bean.getDraw_str());
        tvProductName.setText(bean.getGoods_name());
        ImageLoaderV4.getInstance().displayImage(mContext, bean.getImg(), ivProductPhoto);

        // Button labels and states are set from the is_over flag ("1" counts as over) and the row
        // type. Each button's tag must end up holding an Integer, because the click handlers unbox
        // it.
        LuckDrawOrderLogicHelper.updateLotteryButtons(rtvActionOne, rtvActionTwo, TextUtils.equals("1", bean.getIs_over()), bean.getType());

        // Types "4" and "5" show the failed marker; every other type hides it, which also resets
        // recycled rows.
        if ("4".equals(bean.getType()) || "5".equals(bean.getType())) {
            ivFailed.setVisibility(View.VISIBLE);
        } else {
            ivFailed.setVisibility(View.GONE);
        }

        if ("1".equals(bean.getType())) {
            tvStatusTips2.setVisibility(View.VISIBLE);
            countdownView.setVisibility(View.VISIBLE);
            // curtime comes in seconds, so it is scaled to milliseconds for the helper, and the
            // adjusted result is divided back to seconds. The countdown then runs for (endtime -
            // curTime) seconds in milliseconds. For example, endtime 1000 and curTime 940 give
            // 60000 ms.
            long systemTime = snapUpTimeHelper.calculateAdjustedTime(respInfo, bean.getCurtime() * 1000L);
            long curTime = systemTime / 1000;
            countdownView.start((bean.getEndtime() - curTime) * 1000);
            countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
            tvStatusTips.setText(String.format("还差%s人，", bean.getRemain_user()));
            tvStatusTips2.setText("后失效");
            // Once the end time has passed, the countdown and its suffix text are hidden and the
            // countdown view's stop() is called, so an expired group shows only the
            // remaining-people text.
            if (curTime >= bean.getEndtime()) {
                tvStatusTips2.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
                countdownView.stop();
            }
            // The end listener is set again on every bind, so a recycled countdown reports to this
            // adapter's callback.
            countdownView.setOnCountdownEndListener(this::onCountdownFinished);
        } else {
            // Rows of other types hide and call stop() on a recycled countdown, so one from a type
            // "1" row does not keep running here.
            tvStatusTips2.setVisibility(View.GONE);
            countdownView.setVisibility(View.GONE);
            countdownView.stop();
            tvStatusTips.setText(bean.getStatus_str());
        }
        // The lambdas capture the holder and read its adapter position only when tapped, so the
        // position is current even if rows moved after binding.
        rtvActionOne.setOnClickListener(v -> onActionOneClick(helper, ivProductPhoto, bean, rtvActionOne, v));
        rtvActionTwo.setOnClickListener(v -> onActionTwoClick(helper, ivProductPhoto, bean, rtvActionTwo, v));
    }

    /**
     * Fired by the countdown view when its time runs out, and only passes the event on to the
     * callback.
     */
    private void onCountdownFinished(CountdownView view) {
        if (callback != null) {
            callback.onCountdownEnd();
        }
    }

    @SensorsDataInstrumented
    private void onActionOneClick(BaseViewHolder helper, ImageView ivProductPhoto, LuckDrawOrderListInfoBean.ListItemBean bean, RTextView rtvActionOne, View v) {
        // Fast repeated taps are dropped before reaching the callback, but click tracking still
        // runs for every tap.
        if (callback != null && !WidgetUtils.isViewFastClick(v)) {
            // The button's tag is cast to Integer and unboxed as buttonNameType, so it must hold
            // an Integer when the button is tapped.
            callback.onActionClick(helper.getAdapterPosition(), ivProductPhoto, bean, (Integer) rtvActionOne.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onActionTwoClick(BaseViewHolder helper, ImageView ivProductPhoto, LuckDrawOrderListInfoBean.ListItemBean bean, RTextView rtvActionTwo, View v) {
        if (callback != null && !WidgetUtils.isViewFastClick(v)) {
            callback.onActionClick(helper.getAdapterPosition(), ivProductPhoto, bean, (Integer) rtvActionTwo.getTag());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    private ICallback callback;

    /**
     * Gets the row position, the product image view, the row bean and the tapped button's type
     * tag, and is told when a row's countdown finishes.
     */
    public interface ICallback {
        void onActionClick(int position, View view, LuckDrawOrderListInfoBean.ListItemBean bean, int buttonNameType);

        void onCountdownEnd();
    }
}
