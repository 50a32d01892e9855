package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * A grid laid out at its full content height (inside a scrolling list), that hands a touch on the
 * space between or after its cells to a listener: the listener's answer is the touch's result, so
 * a listener returning false lets the row under the grid take the tap.
 */
public class FullGridView extends GridView {
    private OnTouchInvalidPositionListener onTouchInvalidPositionListener;

    public FullGridView(Context context) {
        super(context);
    }

    public FullGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onTouchInvalidPositionListener != null && !isEnabled()) {
            return isClickable() || isLongClickable();
        }
        if (onTouchInvalidPositionListener != null
                && pointToPosition((int) event.getX(), (int) event.getY()) == INVALID_POSITION) {
            return onTouchInvalidPositionListener.onTouchInvalidPosition(event.getActionMasked());
        }
        return super.onTouchEvent(event);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        this.onTouchInvalidPositionListener = listener;
    }

    public interface OnTouchInvalidPositionListener {
        /** The touch's action; true keeps the touch in the grid. */
        boolean onTouchInvalidPosition(int motionEvent);
    }
}
