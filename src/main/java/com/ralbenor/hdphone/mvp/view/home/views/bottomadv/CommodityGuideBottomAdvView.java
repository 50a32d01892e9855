/*
 * Bottom banner that points the user to a commodity described by a LastCommodityBean. setData
 * fills an icon, a colored rounded background and a text, and makes the whole view clickable. It
 * also starts a five-second timer whose end reports onClose, so the banner asks to be dismissed on
 * its own. Clicks and the close go to the base class's itemClickListener, and detaching from the
 * window cancels the timer.
 */
package com.ralbenor.hdphone.mvp.view.home.views.bottomadv;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.LastCommodityBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommodityGuideBottomAdvView extends BaseBottomAdvView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView goDetailIcon;

    private TextView descText;

    /**
     * The single live timer; startCountDown replaces it and onDetachedFromWindow cancels it.
     */
    private CountDownTimer countDownTimer;

    private ConstraintLayout parentLayout;

    public CommodityGuideBottomAdvView(@NonNull Context context) {
        super(context);
    }

    public CommodityGuideBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommodityGuideBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * 获取 layout id
     */
    @Override
    public int getInflateView() {
        return R.layout.commodity_guide_bottom_adv;
    }

    /**
     * 查找子 View
     */
    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12595, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        goDetailIcon = findViewById(R.id.iv_go_detail);
        descText = findViewById(R.id.tv_desc);
        parentLayout = (ConstraintLayout) findViewById(R.id.cl_parent);
    }

    public void setData(LastCommodityBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12594, new Class[]{LastCommodityBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.setData is a non-virtual call to the base storage method, so it does not loop back
        // through setData(Object). It stores data before the callbacks that read it are wired, and
        // each setData restarts the 5000 ms countdown.
        super.setData(data);
        //开启计时
        startCountDown(5000);
        //设置跳转图标

        ZljImageLoader.createImageFrom(context)
                .fromUrl(data.getJumpIcon())
                .into(goDetailIcon)
                .start();


        //设置描述文案并设置颜色
        int defaultBgColor = ColorTools.parseColorOrFallback(data.getBgColor(), "#FF3333");
        // The background color comes from getBgColor through ColorTools.parseColorOrFallback with
        // #FF3333 as the fallback, drawn as a solid shape with corner value 6.
        parentLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, defaultBgColor, 6f));
        descText.setText(data.getJumpTxt());
        String txtColor = data.getTxtColor();
        descText.setTextColor(ColorTools.parseColor(txtColor));
        //设置点击
        setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12599, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener is read at click time, so one set after setData still receives
                // clicks; the base data field is cast back to LastCommodityBean.
                if(itemClickListener != null){
                    itemClickListener.onClick(v, (LastCommodityBean) CommodityGuideBottomAdvView.this.data);
                }
            }
        });
    }

    /**
     * days goes straight to CountDownTimer as the total duration in milliseconds; setData passes
     * 5000.
     */
    private void startCountDown(long days) {
        if (PatchProxy.proxy(new Object[]{new Long(days)}, this, changeQuickRedirect, false, 12596, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the previous timer keeps a single countdown, so a second setData within five
        // seconds moves the close to a full five seconds from then rather than firing twice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Ticks every 1000 ms but does nothing per tick; only onFinish acts.
        countDownTimer = new CountDownTimer(days, 1000) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12600, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // When the countdown ends, the listener is asked to close the banner with the
                // bound data.
                if(itemClickListener != null){
                    itemClickListener.onClose((LastCommodityBean) data);
                }
            }
        }.start();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12597, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Cancelling on detach keeps onClose from firing for a banner no longer shown; only a new
        // setData starts another countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void setData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12598, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entry point for callers typed against the base class; the cast means any data that is
        // not a LastCommodityBean throws ClassCastException.
        setData((LastCommodityBean) data);
    }
}
