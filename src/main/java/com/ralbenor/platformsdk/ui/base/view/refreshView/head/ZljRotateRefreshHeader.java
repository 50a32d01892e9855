/*
 * Pull-to-refresh header for SmartRefreshLayout: a vertical layout with a loading icon above a
 * status label. While the user drags, onMoving turns the icon in proportion to the pull. When the
 * layout starts its animator, the icon spins endlessly, and onStateChanged updates the label for
 * each refresh state. The spin stops only when the state returns to None, and onFinish asks the
 * layout to keep the header open for finishDelay milliseconds.
 */
package com.ralbenor.platformsdk.ui.base.view.refreshView.head;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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

public class ZljRotateRefreshHeader extends LinearLayout implements RefreshHeader {
    private final String logTag = "ZljRotateRefreshHeader";
    private RotateAnimation rotateAnimation;
    private ImageView refreshImage;
    private TextView titleView;
    /**
     * Indexed by state: 0 pull, 1 release, 2 refreshing, 3 finished.
     */
    private String[] titles = {"下拉可以刷新", "释放立即刷新", "正在刷新...", "刷新完成"};
    /**
     * Rotation at a full pull: percent 1.0 gives 540 degrees (one and a half turns), and 0.5 gives
     * 270.
     */
    private float maxRotation = 540f;
    /**
     * In milliseconds; returned from onFinish.
     */
    private final int finishDelay = 300;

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

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Bottom padding of 11dp keeps the label off the content that the header slides above.
        setPadding(0, 0, 0, Dimen2Utils.dpToPx(context, 11));
        refreshImage = new ImageView(context);
        titleView = new TextView(context);
        titleView.setTextColor(0xffffffff);
        titleView.setTextSize(14f);
        titleView.setText(titles[0]);
        // The icon is fixed at 24dp by 24dp, and its centre sets the pivot of the spin.
        LinearLayout.LayoutParams layoutParams = generateDefaultLayoutParams();
        layoutParams.width = Dimen2Utils.dpToPx(context, 24);
        layoutParams.height = Dimen2Utils.dpToPx(context, 24);
        refreshImage.setImageResource(R.drawable.zlj_icon_refresh_loading);
        addView(refreshImage, layoutParams);

        LinearLayout.LayoutParams layoutParams1 = generateDefaultLayoutParams();
        layoutParams1.width = LayoutParams.WRAP_CONTENT;
        layoutParams1.height = LayoutParams.WRAP_CONTENT;
        layoutParams1.topMargin = Dimen2Utils.dpToPx(context, 13);
        addView(titleView, layoutParams1);

        // This constructor takes pivots in absolute pixels, so 12dp by 12dp is the centre of the
        // 24dp icon; the icon turns once every 600 ms and repeats until it is cancelled.
        this.rotateAnimation = new RotateAnimation(0f, 360f,
                Dimen2Utils.dpToPx(context, 12), Dimen2Utils.dpToPx(context, 12));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(600);
    }

    public void setTextColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * The TextView reads the value in sp, its default unit.
     */
    public void setTextSize(int textSize) {
        titleView.setTextSize(textSize);
    }

    public void setRotateImg(int imageResourceId) {
        refreshImage.setImageResource(imageResourceId);
    }

    private void setText(String text) {
        // Skips the update when the label already matches, since state callbacks can repeat the
        // same title.
        if (!TextUtils.equals(text, titleView.getText().toString())) {
            titleView.setText(text);
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the content instead of staying fixed
        // behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Logger2.debug(logTag, "onReleased");
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
        Logger2.debug(logTag, "onStartAnimator");
        // The same animation object is reused on every refresh and runs until onStateChanged
        // cancels it at None.
        refreshImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        Logger2.debug(logTag, "onMoving percent = " + percent);
        // Only while the finger is down; while the layout animates on its own, the icon keeps its
        // last angle.
        if (isDragging) {
            refreshImage.setRotation(maxRotation * percent);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        Logger2.debug(logTag, "onStateChanged newState = " + newState);
        switch (newState) {
            case PullDownToRefresh:
                setText(titles[0]);
                break;
            case ReleaseToRefresh:
                setText(titles[1]);
                break;
            case Refreshing:
                setText(titles[2]);
                break;
            case RefreshFinish:
                setText(titles[3]);
                break;
            case None:
                // The only place the spin stops, so it keeps running through RefreshFinish until
                // the header has fully closed.
                rotateAnimation.cancel();
                break;
            // Other states leave the label and the animation unchanged.
            default:
                break;
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, which is why onHorizontalDrag does nothing.
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean isSuccess) {
        // Tells the layout how long to show the finished title before it collapses the header;
        // this is the same value for success and failure.
        return finishDelay;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }
}
