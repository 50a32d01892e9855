package com.ralsavex.module.privacy.permission.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * An on/off switch. A tap toggles it unless the listener intercepts the tap first.
 */
public class PrivacySwitchView extends View {

    /**
     * Told of each change of state.
     */
    public interface OnCheckedChangeListener2 {
        /**
         * @param isTouch the change came from a tap, not from {@link #setChecked(boolean)}
         */
        void onSwitchStateChange(boolean isChecked, boolean isTouch);

        /**
         * Asked before a tap changes the state.
         *
         * @return true to keep the state as it is
         */
        boolean onSwitchStateChangeBeforeByTouch();
    }

    private static final int COLOR_ON = Color.rgb(0xFF, 0x48, 0x3C);
    private static final int COLOR_OFF = Color.rgb(0xCC, 0xCC, 0xCC);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean checked;
    private OnCheckedChangeListener2 listener;

    public PrivacySwitchView(Context context) {
        this(context, null);
    }

    public PrivacySwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> {
            if (listener != null && listener.onSwitchStateChangeBeforeByTouch()) {
                return;
            }
            changeState(!checked, true);
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        changeState(checked, false);
    }

    public void setOnCheckedChangeListener2(@Nullable OnCheckedChangeListener2 listener) {
        this.listener = listener;
    }

    private void changeState(boolean newState, boolean isTouch) {
        if (checked == newState) {
            return;
        }
        checked = newState;
        invalidate();
        if (listener != null) {
            listener.onSwitchStateChange(newState, isTouch);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (44 * density), widthMeasureSpec),
                resolveSize((int) (26 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        float radius = height / 2;
        paint.setColor(checked ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, getWidth(), height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float cx = checked ? getWidth() - radius : radius;
        canvas.drawCircle(cx, radius, radius - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
