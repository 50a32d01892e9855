/*
 * A load-more footer for SmartRefreshLayout built from an inflated layout holding an arrow image
 * and a tip text. The refresh layout drives it through the RefreshFooter callbacks:
 * onStartAnimator spins the arrow, and the spin is cancelled when the state returns to None or the
 * view leaves the window. setNoMoreData hides the arrow and shows a no-more message. A primary
 * color is kept and handed to the RefreshKernel for background drawing, either at onInitialized or
 * at once if the kernel is already known.
 */
package com.ralbenor.module_content.mvp.view.contentDetail.shortVideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ShortVideoFooter extends RelativeLayout implements RefreshFooter {
    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private String tag = getClass().getSimpleName();
    private ImageView arrowView;
    private TextView tipView;
    protected RefreshKernel refreshKernel;
    protected int primaryColor;
    protected boolean primaryColorSet;

    public ShortVideoFooter(Context context) {
        this(context, null);
    }

    public ShortVideoFooter(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ShortVideoFooter(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.content_video_more_footer, this, true);
        arrowView = findViewById(R.id.ivArrow);
        tipView = findViewById(R.id.tvTip);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int footerHeight, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    // Keeps the arrow spinning while loading; cancelled once the state returns to None
    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int footerHeight, int extendHeight) {
        Logger2.log(tag,"onStartAnimator");
        // 36000 degrees over 100000 ms is 100 turns at one turn per second, enough to look endless
        // until cancelled. Rotation is absolute, so a later start spins from wherever the last
        // cancel left the arrow toward 36000.
        arrowView.animate().rotation(36000).setDuration(100000).start();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        Logger2.log(tag,"setNoMoreData " + noMoreData);
        // Only the true case changes the view; passing false leaves the arrow and tip as they are.
        if (noMoreData) {
            arrowView.setVisibility(GONE);
            tipView.setText("暂时没有更多了");
        }
        // Returning true tells the refresh layout that this footer shows the no-more state itself.
        return true;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        Logger2.log(tag,"onFinish " + success);
        // The return value is the delay in milliseconds before the footer is retracted; 0 retracts
        // it at once.
        return 0;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
        // Kept so setPrimaryColor can redraw the background later; a color set before this point
        // is applied here.
        this.refreshKernel = kernel;
        kernel.requestDrawBackgroundFor(this, primaryColor);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        Logger2.log(tag,"onStateChanged " + newState);
        if (newState == RefreshState.None) {
            arrowView.animate().cancel();
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.FixedBehind;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.log(tag,"onDetachedFromWindow");
        arrowView.animate().cancel();
    }

    /**
     * Marks the color as chosen explicitly, so later theme colors from setPrimaryColors no longer
     * replace it.
     */
    public void setPrimaryColor(@ColorInt int primaryColor) {
        this.primaryColorSet = true;
        this.primaryColor = primaryColor;
        if (this.refreshKernel != null) {
            this.refreshKernel.requestDrawBackgroundFor(this, primaryColor);
        }

    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        // Applies only the first color, and only when none was set explicitly; resetting the flag
        // keeps theme colors from counting as explicit. Example: setPrimaryColors(red, white) sets
        // red and keeps following the theme, but after setPrimaryColor(blue) later calls here are
        // ignored. An empty array changes nothing.
        if (colors.length > 0) {
            if (!this.primaryColorSet) {
                setPrimaryColor(colors[0]);
                this.primaryColorSet = false;
            }
            Logger2.log(tag, "colors " + colors[0]);
        }
    }
}
