/*
 * Shows one leaderboard RankBean's price drop in a dialog. initView looks up the child views and
 * initData fills them, so initView must have run before initData touches those fields. initData
 * loads the main picture, formats the after, before and gap prices through the get_money string,
 * and sets the intro. It draws the history price chart only when history data has a positive day
 * count. The buy button forwards its view to an optional OnClickDialogListener, the close button
 * dismisses the dialog, and tapping outside does not close it.
 */
package com.ralbenor.hdphone.mvp.view.leaderboard.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean;
import com.ralbenor.hdphone.view.PriceChartView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ReducedPriceDialog extends BaseDialog<LeaderBoardListBean.RankBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView descriptionView;
    private ImageView mainImage;
    private LinearLayout priceDescLayout;
    private TextView beforePriceView;
    private TextView afterPriceView;
    private TextView changePriceView;
    private RTextView buyButton;
    private ImageView closeButton;
    private PriceChartView priceChart;
    /**
     * This is null until setOnClickDialogListener is called; onViewClick checks it, so a buy tap
     * with no listener only records the click tracking.
     */
    private OnClickDialogListener clickListener;

    public ReducedPriceDialog(Context context, LeaderBoardListBean.RankBean bean) {
        super(context, bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reduced_price;
    }

    @Override
    public int getGravity() {
        // Gravity and the four paddings all return the BaseDialog defaults unless a Robust patch
        // supplies a value, which is unboxed from the patch result.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13472, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultGravity();
    }

    @Override
    public int getPaddingTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13475, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultPaddingTop();
    }

    @Override
    public int getPaddingRight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13473, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultPaddingRight();
    }

    @Override
    public int getPaddingBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13476, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultPaddingBottom();
    }

    @Override
    public int getPaddingLeft() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13474, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return getDefaultPaddingLeft();
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        descriptionView = findViewById(R.id.tv_des);
        priceChart = findViewById(R.id.chart);
        mainImage = findViewById(R.id.iv_main_pic);
        priceDescLayout = findViewById(R.id.ll_price_des);
        beforePriceView = findViewById(R.id.tv_before_price);
        afterPriceView = findViewById(R.id.tv_after_price);
        changePriceView = findViewById(R.id.tv_change_price);
        buyButton = findViewById(R.id.tv_go_buy);
        closeButton = findViewById(R.id.iv_close);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13471, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // mData is the RankBean passed to the constructor; ImageLoaderV4 loads its img value into
        // mainImage.
        ImageLoaderV4.getInstance().displayImage(mContext, mData.getImg(), mainImage);
        // All three prices go through the same get_money format resource, so changing that string
        // changes every price line together.
        afterPriceView.setText(mContext.getString(R.string.get_money, mData.getPrice_after()));
        beforePriceView.setText(mContext.getString(R.string.get_money, mData.getPrice_before()));
        changePriceView.setText(mContext.getString(R.string.get_money, mData.getPrice_gap()));
        descriptionView.setText(mData.getIntro());
        LeaderBoardListBean.HistoryPriceBean historyPrice = mData.getHistoryPrice();
        // A null history or a day count of zero or less skips the chart entirely, leaving it
        // without a step size or data.
        if (historyPrice != null && historyPrice.getDay() > 0) {
            priceChart.setxStepSize(historyPrice.getDay());
            priceChart.setPriceData(historyPrice.getPrice_y(),
                    historyPrice.getPrice_x(),
                    historyPrice.getMax_price(),
                    historyPrice.getMin_price());
        }
        // The lambda routes through onViewClick so the buy tap gets the same instrumentation and
        // tracking as the close button.
        buyButton.setOnClickListener(v -> {
            onViewClick(v);
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // onClickEventExit is called on this early-return path too, so every
                // onClickEventEnter stays paired.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13478, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // The qualified this is required because a plain this here refers to the anonymous
                // listener, not the dialog.
                ReducedPriceDialog.this.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Taps outside the dialog do not cancel it, so the close button is the in-dialog way to
     * dismiss it.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    private void onViewClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13477, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) {
            clickListener.onClick2(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public int getDialogWidth() {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimPopup;
    }


    /**
     * This replaces any earlier listener; passing null makes buy taps record tracking only.
     */
    public void setOnClickDialogListener(OnClickDialogListener clickDialogListener) {
        this.clickListener = clickDialogListener;
    }

    /**
     * Receives the buy button view when it is tapped.
     */
    public interface OnClickDialogListener {
        void onClick2(View v);
    }

}
