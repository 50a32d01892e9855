/*
 * Builds a SmartRefreshLayout header as a vertical column: a 20dp RefreshHeadView icon above a
 * gray status label. While the user drags, onMoving() turns the icon in proportion to the pull
 * percent. When the layout starts its refresh animator, the icon spins without end until
 * onStateChanged() reaches None, which cancels the spin. onStateChanged() also switches the label
 * between the pull, release and refreshing texts through setText(), which skips text that is
 * already shown. onFinish() only supplies the closing delay, and the Translate spinner style moves
 * the header together with the content.
 */
package com.ralbenor.platformsdk.ui.base.view.refreshView.head;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ZljRotateCircleRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * A static redirect handed to every PatchProxy check; when a check reports the call as
     * supported, the method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private RefreshHeadView headView;
    private TextView statusText;
    private RotateAnimation rotateAnimation;
    private final String logTag = "ZljRotateRefreshHeader";
    /**
     * The order is used by index in onStateChanged(): 0 pull, 1 release, 2 refreshing. Index 3 is never
     * selected in this class.
     */
    private String[] statusTexts = new String[]{
        "下拉开始刷新",
        "释放立即刷新",
        "刷新中",
        "刷新完成"
    };
    /**
     * Degrees turned at a full pull: percent 1.0 gives 540°, one and a half turns, and 0.5 gives
     * 270°; a percent above 1 keeps turning further.
     */
    private float maxRotation = 540f;
    /**
     * Returned from onFinish() as the delay in milliseconds before the header closes after a refresh
     * ends.
     */
    private final int finishDelay = 300;

    public ZljRotateCircleRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public ZljRotateCircleRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZljRotateCircleRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Lays out the icon and label and prepares the spin; all three constructors call it, so the
     * views exist before any callback.
     */
    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33141, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0,
            Dimen2Utils.dipToPx(context, 20),
            0,
            Dimen2Utils.dipToPx(context, 12));
        // headView
        headView = new RefreshHeadView(context);
        // statusText
        statusText = new TextView(context);
        statusText.setTextColor(Color.parseColor("#FF999999"));
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12f);
        // Starts with the pull text so the label has content before the first state change.
        statusText.setText(statusTexts[0]);
        // headView
        LayoutParams headViewLp = generateDefaultLayoutParams();
        // This 20dp square matches the 10dp pivot given to rotateAnimation, so the icon spins
        // around its own center.
        headViewLp.width = Dimen2Utils.dipToPx(context, 20);
        headViewLp.height = Dimen2Utils.dipToPx(context, 20);
        addView(headView,headViewLp);
        // statusText
        LayoutParams statusTextLp = generateDefaultLayoutParams();
        statusTextLp.width = LayoutParams.WRAP_CONTENT;
        statusTextLp.height = LayoutParams.WRAP_CONTENT;
        statusTextLp.topMargin = Dimen2Utils.dipToPx(context, 8);
        addView(statusText,statusTextLp);
        // rotateAnimation
        rotateAnimation = new RotateAnimation(0f, 360f,
            Dimen2Utils.dipToPx(context, 10),
            Dimen2Utils.dipToPx(context, 10));
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setDuration(600);
    }

    /**
     * Replaces the default #FF999999 gray that initView() gives the status label.
     */
    public void setTextColor(final int color){
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 33142, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        statusText.setTextColor(color);
    }

    /**
     * The size goes to TextView.setTextSize(float), which reads it in sp.
     */
    public void setTextSize(final int size){
        if (PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 33143, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        statusText.setTextSize(size);
    }

    /**
     * Theme colors from the refresh layout are ignored; only setTextColor() changes the label.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
        if (PatchProxy.proxy(new Object[]{new Byte(isDragging ? (byte) 1 : (byte) 0), new Float(percent), new Integer(offset), new Integer(headerHeight), new Integer(extendHeight)}, this, changeQuickRedirect, false, 33144, new Class[]{Boolean.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(logTag,"onMoving percent = "+percent);
        // Rotation follows only the finger; while the header springs back, the icon keeps its last
        // angle instead of unwinding.
        if (isDragging) {
            headView.setRotation(maxRotation * percent);
        }

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int headerHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (PatchProxy.proxy(new Object[]{layout, new Integer(height), new Integer(maxDragHeight)}, this, changeQuickRedirect, false, 33145, new Class[]{RefreshLayout.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(logTag,"onReleased");
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (PatchProxy.proxy(new Object[]{layout, new Integer(height), new Integer(maxDragHeight)}, this, changeQuickRedirect, false, 33146, new Class[]{RefreshLayout.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(logTag,"onStartAnimator");
        // Starts the endless spin, which keeps running through refreshing until the None state
        // cancels it.
        headView.startAnimation(rotateAnimation);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Gives the same delay for success and failure, since success is not read.
        return finishDelay;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (PatchProxy.proxy(new Object[]{refreshLayout, oldState, newState}, this, changeQuickRedirect, false, 33147, new Class[]{RefreshLayout.class, RefreshState.class, RefreshState.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(logTag,"onStateChanged newState = "+ newState);
        // States not listed here, such as RefreshFinish, leave both the label and the animation
        // unchanged.
        switch (newState) {
            case PullDownToRefresh:
                setText(statusTexts[0]);
                break;
            case ReleaseToRefresh:
                setText(statusTexts[1]);
                break;
            case Refreshing:
                setText(statusTexts[2]);
                break;
            case None:
                // Cancelling on None stops the spin once the header is idle, and the label keeps
                // its last text until the next pull state sets it.
                rotateAnimation.cancel();
                break;
        }
    }

    private void setText(final String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 33148, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Repeated callbacks for the same state would otherwise set identical text on the label
        // again.
        if (!TextUtils.equals(text,statusText.getText().toString())) {
            statusText.setText(text);
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Declares no horizontal drag support, which matches the empty onHorizontalDrag().
        return false;
    }

    /**
     * The kernel is not stored, so this header never drives the layout itself.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int extendHeight) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header down together with the content, rather than leaving it fixed
        // behind it.
        return SpinnerStyle.Translate;
    }
}
