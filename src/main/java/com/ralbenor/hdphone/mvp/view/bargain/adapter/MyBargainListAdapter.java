/*
 * Binds each bargain entry in the user's list to a row showing product image, name, price range, a
 * countdown, and a tip and action button that depend on the entry's status. convert chooses the
 * row's look from join_status. For live or unpaid entries it asks the shared
 * BargainListCountDownHelper to run the countdown at that adapter position. Taps on the action
 * button go through onButtonClick, which turns the entry into an action code for the ICallback.
 * setCountDownHelper must be called before any row is bound.
 */
package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.bargain.BargainHomeListBean;
import com.ralbenor.hdphone.mvp.model.bargain.BargainListCountDownHelper;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MyBargainListAdapter extends BaseQuickAdapter<BargainHomeListBean.DataBean,
        BaseViewHolder> {

    private ICallback callback;
    /**
     * Shared countdown driver that holds the adapter's data list; convert uses it without a null
     * check.
     */
    private BargainListCountDownHelper countDownHelper;

    public MyBargainListAdapter(int layoutResId, @Nullable List<BargainHomeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BargainHomeListBean.DataBean item) {
        ImageView ivProductPhoto = helper.getView(R.id.iv_product_photo);
        TextView tvProductName = helper.getView(com.ralbenor.module_user.R.id.tv_product_name);
        TextView tvPrice = helper.getView(com.lanmetra.module_repair.R.id.tv_price);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tvTips = helper.getView(R.id.tv_tips);
        TextView rtvAction = (RTextView) helper.getView(R.id.rtv_action);
        CountdownView cvTime = helper.getView(R.id.cv_time);

        ImageLoaderV4.getInstance().displayImage(mContext, item.getMin_img(), ivProductPhoto);
        tvProductName.setText(item.getProduct_name());
        // The price string takes min_price and then max_price as its two format arguments.
        tvPrice.setText(mContext.getString(R.string.bargain_min_price_to_max_price,
                item.getMin_price(), item.getMax_price()));

        cvTime.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
        // Registers this row's CountdownView under its current adapter position for every status,
        // before the switch decides whether to start or stop it.
        countDownHelper.bindCountdownView(helper.getAdapterPosition(), cvTime);
        // server_time and end_time are treated as seconds and multiplied by 1000 below, e.g.
        // server_time 1,000 and end_time 4,600 reach the helper as 1,000,000 and 4,600,000 ms, a
        // one-hour span.
        final long orderTime = item.getServer_time();
        // A join_status outside 0 to 4 leaves text, visibility and colours as they were on the
        // recycled row.
        switch (item.getJoin_status()) {
            case "0": // 进行中
                tvStatus.setText("后结束");
                cvTime.setVisibility(View.VISIBLE);
                tvTips.setText(mContext.getString(R.string.has_bargain, item.getTotal_bg_num()));
                countDownHelper.startCountDown(helper.getAdapterPosition(), orderTime * 1000L,
                        item.getEnd_time() * 1000L);
                tvTips.setTextColor(ContextCompat.getColor(mContext, R.color.red_f54567));
                rtvAction.setVisibility(View.VISIBLE);
                rtvAction.setText("继续砍价");
                try {
                    double third_price = StringUtils.toDouble(item.getThird_price());
                    double hasAmount = StringUtils.toDouble(item.getTotal_bg_num());
                    // Compares total_bg_num with third_price: 50 against 30 switches the label to
                    // buy now. If parsing throws, the continue-bargaining label set above stays.
                    if (hasAmount >= third_price)
                        rtvAction.setText("立即购买");
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                break;
            case "3": // 失败
                tvStatus.setText("已结束");
                cvTime.setVisibility(View.GONE);
                tvTips.setText("砍价失败");
                tvTips.setTextColor(ContextCompat.getColor(mContext, R.color.black_4f606e));
                rtvAction.setVisibility(View.GONE);
                // Stops any countdown still running on this view, which a recycled row may have
                // started for an earlier item.
                cvTime.stop();
                break;
            case "1": // 成功
                cvTime.stop();
                tvStatus.setText("已结束");
                rtvAction.setVisibility(View.VISIBLE);
                rtvAction.setText("查看订单");
                cvTime.setVisibility(View.GONE);
                tvTips.setTextColor(ContextCompat.getColor(mContext, R.color.red_f54567));
                tvTips.setText("已购买");
                break;
            case "2":
                tvStatus.setText("已结束");
                cvTime.stop();
                cvTime.setVisibility(View.GONE);
                tvTips.setText("砍价失败");
                rtvAction.setVisibility(View.GONE);
                tvTips.setTextColor(ContextCompat.getColor(mContext, R.color.black_4f606e));
                break;
            case "4": // 待支付
                tvStatus.setText("后结束");
                countDownHelper.startCountDown(helper.getAdapterPosition(), orderTime * 1000L,
                        item.getEnd_time() * 1000L);
                cvTime.setVisibility(View.VISIBLE);
                tvTips.setText("已下单，待支付");
                rtvAction.setVisibility(View.VISIBLE);
                rtvAction.setText("查看订单");
                tvTips.setTextColor(ContextCompat.getColor(mContext, R.color.red_f54567));
                break;
        }
        // The listener is replaced on every bind, so a recycled button acts on the item it now
        // shows.
        rtvAction.setOnClickListener(v -> onButtonClick(item, helper, v));
    }

    @SensorsDataInstrumented
    private void onButtonClick(BargainHomeListBean.DataBean item, BaseViewHolder helper, View v) {
        // No callback is made without a listener or for a tap that WidgetUtils treats as a fast
        // double click; the tracking call below runs either way.
        if (callback != null && !WidgetUtils.isFastDoubleClick(v)) {
            // Action 1 covers status 4 or 1, or any entry with a non-empty order_no. Because this
            // test comes first, a status-0 entry with an order number also gets action 1.
            if (TextUtils.equals("4", item.getJoin_status())
                    || TextUtils.equals("1", item.getJoin_status())
                    || !TextUtils.isEmpty(item.getOrder_no())) {
                callback.onBargainAction(helper.getAdapterPosition(), v, item, 1);

            } else if (TextUtils.equals("0", item.getJoin_status())) {
                callback.onBargainAction(helper.getAdapterPosition(), v, item, 2);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    /**
     * Attaches the adapter's current data list to the helper and keeps whatever attachData returns
     * as the helper convert uses.
     */
    public void setCountDownHelper(BargainListCountDownHelper helper) {
        this.countDownHelper = helper.attachData(mData);
    }

    /**
     * Receives the tapped row's position, view, item and action code (1 or 2, as chosen in
     * onButtonClick).
     */
    public interface ICallback {
        void onBargainAction(int position, View view, BargainHomeListBean.DataBean item,
                             int action);
    }
}
