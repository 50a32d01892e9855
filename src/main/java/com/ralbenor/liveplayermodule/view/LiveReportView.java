/*
 * A small floating control with a toggle icon and a report entry. Tapping the toggle animates the
 * entry's top margin between 0 and moveDistance, and tapping the entry forwards to an
 * OnLiveReportListener. expanded flips only when an animation ends, inside the shared
 * animatorListener, which also swaps the icon and shows or hides the entry. Toggle taps during a
 * running animation are ignored. resetState forces the collapsed look, and detaching removes
 * listeners from the latest animator.
 */
package com.ralbenor.liveplayermodule.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.liveplayermodule.R;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class LiveReportView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String className;
    private TextView menuText;
    private ImageView moreIcon;
    private boolean expanded;
    /**
     * Read in pixels from the moveDistance attribute. When the attribute is missing, 84 is used as
     * a raw pixel value.
     */
    private float moveDistance;
    private ValueAnimator expandAnimator;
    /**
     * Shared by every animator created on a toggle tap, so the state changes live in one place.
     */
    private Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 23052, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            // Shows the entry at the start of both directions, so the collapse movement is visible
            // and not only the expand.
            menuText.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 23053, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                return;
            }
            // expanded flips only at the end, so during the animation it still describes the state
            // being left.
            expanded = !expanded;
            moreIcon.setImageResource(expanded ? R.mipmap.live_close : R.mipmap.live_more);
            menuText.setVisibility(expanded ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };
    private OnLiveReportListener reportListener;

    public LiveReportView(Context context) {
        this(context, null);
    }

    public LiveReportView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveReportView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.className = getClass().getSimpleName();
        // The TypedArray is recycled as soon as the single dimension has been read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LiveReportView);
        moveDistance = typedArray.getDimension(R.styleable.LiveReportView_moveDistance, 84);
        typedArray.recycle();
    }

    public void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sets the collapsed look directly. The next toggle tap then animates from 0 to
        // moveDistance.
        expanded = false;
        moreIcon.setImageResource(R.mipmap.live_more);
        menuText.setVisibility(View.GONE);
        requestLayout();
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23048, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();

        // expandAnimator stays null until the first toggle tap, hence the check.
        if (null != expandAnimator) {
            expandAnimator.removeAllUpdateListeners();
            expandAnimator.removeListener(animatorListener);
        }
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23046, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        setBackgroundResource(R.drawable.live_report_shape_bg);
        // With this view as root, inflate attaches the layout and returns this view, so the
        // lookups search its own children.
        View view = View.inflate(getContext(), R.layout.live_report_view, this);
        moreIcon = view.findViewById(R.id.ivMore);
        menuText = view.findViewById(R.id.tv);

        menuText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23049, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // The fast-click guard drops rapid repeat taps. Taps with no listener set do
                // nothing.
                if (!WidgetUtils.isViewFastClick(v) && null != reportListener) {
                    reportListener.onReportClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        view.findViewById(R.id.flClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23050, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // 如果正在执行动画
                if (null != expandAnimator && expandAnimator.isRunning()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // The direction comes from the current state. With moveDistance 84, a collapsed
                // view animates the margin from 0 to 84 and an expanded one from 84 to 0.
                if (!expanded) {
                    expandAnimator = ValueAnimator.ofFloat(0f, moveDistance);
                } else {
                    expandAnimator = ValueAnimator.ofFloat(moveDistance, 0f);
                }

                // A fresh animator is built on each tap. The field keeps only the latest one,
                // which is the one detaching cleans up.
                expandAnimator.setDuration(500);
                expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 23051, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        float value = (float) animation.getAnimatedValue();
                        ((ViewGroup.MarginLayoutParams) menuText.getLayoutParams()).topMargin = (int) value;
                        menuText.requestLayout();
                    }
                });
                expandAnimator.addListener(animatorListener);

                expandAnimator.start();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Null is ignored, so once a listener is set it cannot be cleared through this method.
     */
    public void setLiveReportListener(OnLiveReportListener reportListener) {
        if (reportListener != null) {
            this.reportListener = reportListener;
        }
    }

    public interface OnLiveReportListener {
        void onReportClick();
    }
}
