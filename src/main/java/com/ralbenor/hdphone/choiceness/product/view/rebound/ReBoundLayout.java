package com.ralbenor.hdphone.choiceness.product.view.rebound;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * Holds one scrolling view (a list) and lets it be pulled past its first or last item along the
 * layout's orientation: the view follows the finger at half the pull and springs back when it is
 * let go (or stays open at the reset distance, when asked to). The listener hears the distance
 * while the view is pulled and once more when the finger lifts, with the edge pulled past.
 */
public class ReBoundLayout extends LinearLayout {
    /** The edges a pull passes, as the listener gets them. */
    public static final int EDGE_START = 0;
    public static final int EDGE_END = 1;

    private boolean bounceEnabled = true;
    private boolean needReset;
    private int resetDistance;
    private OnBounceDistanceChangeListener onBounceDistanceChangeListener;
    private final int touchSlop;
    private float downPosition;
    private int pulledEdge = -1;

    public ReBoundLayout(Context context) {
        this(context, null);
    }

    public ReBoundLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setBounceEnabled(boolean bounceEnabled) {
        this.bounceEnabled = bounceEnabled;
    }

    /** Whether a pull let go past the reset distance stays open there instead of springing back. */
    public void setNeedReset(boolean needReset) {
        this.needReset = needReset;
    }

    public void setResetDistance(int resetDistance) {
        this.resetDistance = resetDistance;
    }

    public void setOnBounceDistanceChangeListener(OnBounceDistanceChangeListener listener) {
        this.onBounceDistanceChangeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        if (!bounceEnabled || target == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPosition = position(ev);
            pulledEdge = -1;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float travel = position(ev) - downPosition;
            if (travel < -touchSlop && !canScroll(target, 1)) {
                pulledEdge = EDGE_END;
            } else if (travel > touchSlop && !canScroll(target, -1)) {
                pulledEdge = EDGE_START;
            }
            if (pulledEdge != -1) {
                downPosition = position(ev);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getChildCount() > 0 ? getChildAt(0) : null;
        if (pulledEdge == -1 || target == null) {
            return super.onTouchEvent(ev);
        }
        float travel = position(ev) - downPosition;
        int distance = (int) Math.max(0, (pulledEdge == EDGE_END ? -travel : travel) / 2);
        int sign = pulledEdge == EDGE_END ? -1 : 1;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (getOrientation() == HORIZONTAL) {
                    target.setTranslationX(sign * distance);
                } else {
                    target.setTranslationY(sign * distance);
                }
                if (onBounceDistanceChangeListener != null) {
                    onBounceDistanceChangeListener.onBottomBounceDistanceChanged(distance, pulledEdge);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (onBounceDistanceChangeListener != null) {
                    onBounceDistanceChangeListener.onTopBounceDistanceChanged(distance, pulledEdge);
                }
                float rest = needReset && distance > resetDistance ? sign * resetDistance : 0;
                if (getOrientation() == HORIZONTAL) {
                    target.animate().translationX(rest).setDuration(200);
                } else {
                    target.animate().translationY(rest).setDuration(200);
                }
                pulledEdge = -1;
                break;
            default:
                break;
        }
        return true;
    }

    private float position(MotionEvent ev) {
        return getOrientation() == HORIZONTAL ? ev.getX() : ev.getY();
    }

    private boolean canScroll(View target, int direction) {
        return getOrientation() == HORIZONTAL ? target.canScrollHorizontally(direction) : target.canScrollVertically(direction);
    }
}
