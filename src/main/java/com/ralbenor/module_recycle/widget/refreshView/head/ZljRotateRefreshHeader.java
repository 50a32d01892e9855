/*
 * Builds a pull-down refresh header for SmartRefreshLayout: a 24dp icon stacked above a one-line
 * caption, both created in code. The layout drives it through the RefreshHeader callbacks.
 * onMoving turns the icon in step with the drag, and onStateChanged picks the caption for each
 * state. onStartAnimator starts an endless spin that runs until the None state cancels it.
 * Captions come from a fixed array read by position, and the finish delay is a constant 300 ms.
 */
package com.ralbenor.module_recycle.widget.refreshView.head;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Vertical LinearLayout that is itself the header view, since getView() returns this, so the
 * children added in initView() are what the layout shows.
 */
public class ZljRotateRefreshHeader extends LinearLayout implements RefreshHeader {
    private final String TAG = "ZljRotateRefreshHeader";
    private ImageView loadingIcon;
    private TextView titleView;
    private RotateAnimation rotateAnimation;
    /**
     * Order matters: onStateChanged() reads indices 0 to 3 by position for pulling, release, refreshing and finish,
     * so reordering swaps the captions shown.
     */
    private String[] texts = new String[]{"下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成"};
    /**
     * Degrees of icon turn for a full drag; onMoving multiplies it by the drag percent, so percent
     * 1.0 gives one and a half turns.
     */
    private float rotationRange = 540;
    /**
     * Milliseconds handed back to the layout from onFinish() as the delay before the header
     * retracts after refresh completes.
     */
    private final int finishDuration = 300;

    public ZljRotateRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public ZljRotateRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZljRotateRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Shared by all three constructors, so a header built in code or inflated from XML gets the
     * same children, sizes and animation.
     */
    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Bottom padding keeps the caption 11dp clear of the content below when the header slides
        // down with it.
        setPadding(0, 0, 0, Dimen2Utils.dpToPx(context, 11));

        loadingIcon = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(14);
        titleView.setText(texts[0]);

        LinearLayout.LayoutParams ivLP = generateDefaultLayoutParams();
        ivLP.width = Dimen2Utils.dpToPx(context, 24);
        ivLP.height = Dimen2Utils.dpToPx(context, 24);
        loadingIcon.setImageResource(R.drawable.zlj_icon_refresh_loading);
        addView(loadingIcon, ivLP);

        LinearLayout.LayoutParams tvLP = generateDefaultLayoutParams();
        tvLP.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvLP.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tvLP.topMargin = Dimen2Utils.dpToPx(context, 13);
        addView(titleView, tvLP);

        // The pivot values are absolute pixels, 12dp each, which is the centre of the 24dp icon;
        // with another icon size the spin would wobble off-centre.
        rotateAnimation = new RotateAnimation(0,
                360, Dimen2Utils.dpToPx(context, 12), Dimen2Utils.dpToPx(context, 12));
        // Each turn takes 600 ms and repeats without end.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(600);
    }

    private void setText(String text) {
        // Skips setText when the caption is unchanged, since onStateChanged() runs on every state change.
        if (!TextUtils.equals(text, titleView.getText().toString())) {
            titleView.setText(text);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Logger2.log(TAG, "onStartAnimator");
        // Starts the endless spin. Only the None state in onStateChanged() cancels it.
        loadingIcon.startAnimation(rotateAnimation);
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * Ignores success, so the finished and failed cases wait the same 300 ms and both show
     * texts[3].
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        return finishDuration;
    }

    @Override
    public void setPrimaryColors(int... rgbs) {

    }

    /**
     * States not listed here, such as RefreshReleased, leave the caption and animation as they
     * were.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        Logger2.log(TAG, "onStateChanged newState = " + newState);
        switch (newState) {
            case PullDownToRefresh:
                setText(texts[0]);
                break;
            case ReleaseToRefresh:
                setText(texts[1]);
                break;
            case Refreshing:
                setText(texts[2]);
                break;
            case RefreshFinish:
                setText(texts[3]);
                break;
            // None is the idle state after the header has retracted, so stopping the spin here
            // keeps it from running on a hidden view.
            case None:
                rotateAnimation.cancel();
                break;

        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the content instead of being revealed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        Logger2.log(TAG, "onReleased");
    }

    /**
     * Runs for every drag offset and, with hasScrolled false, during the layout's own rebound;
     * only the first case turns the icon by hand.
     */
    @Override
    public void onMoving(boolean hasScrolled, float percent, int offset, int imageHeight, int imageHeightOffset) {
        Logger2.log(TAG, "onMoving percent = " + percent);
        if (hasScrolled) {
            // Rotation grows linearly with the drag: percent 0.5 gives 270 degrees, and 1.0 gives
            // 540.
            loadingIcon.setRotation(rotationRange * percent);
        }
    }

    /**
     * 获取真实视图
     */
    @NonNull
    @Override
    public View getView() {
        return this;
    }

    /**
     * 设置刷新刷新旋转图标
     *
     * @param resId 资源id
     */
    public void setRotateImg(int resId) {
        loadingIcon.setImageResource(resId);
    }

    /**
     * 设置提示语字体颜色
     *
     * @param color 颜色值
     */
    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * 设置提示语字体大小
     *
     * @param size 字体大小
     */
    public void setTextSize(int size) {
        // The plain setTextSize(float) call treats size as sp, so 14 means 14sp.
        titleView.setTextSize(size);
    }
}
