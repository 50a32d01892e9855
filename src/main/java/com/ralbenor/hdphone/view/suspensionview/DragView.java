package com.ralbenor.hdphone.view.suspensionview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The floating back-to-app button at the screen's left edge: the source app's picture and a
 * "back to" label. The user can drag it up and down inside its root view; a tap that does not
 * move it is a click.
 */
public class DragView extends LinearLayout {

    private final int touchSlop;
    private final ImageView iconView;
    private final TextView nameView;
    private ViewGroup rootView;
    private IDragViewMoveYListener moveYListener;
    private float downRawY;
    private float downY;
    private boolean dragging;

    public DragView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(6 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC333333"));
        background.setCornerRadius(padding * 3);
        setBackground(background);
        iconView = new ImageView(context);
        int iconSize = Math.round(20 * getResources().getDisplayMetrics().density);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setTextSize(12);
        nameView.setPadding(padding, 0, 0, 0);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the config's picture (when there is one) and its name as "返回<name>". */
    public void bindConfig(Activity activity, PlanetConfigBean config) {
        if (config == null) {
            return;
        }
        if (TextUtils.isEmpty(config.getBackpic())) {
            iconView.setVisibility(GONE);
        } else {
            iconView.setVisibility(VISIBLE);
            Glide.with(activity).load(config.getBackpic()).into(iconView);
        }
        nameView.setText(TextUtils.isEmpty(config.getName()) ? "返回" : "返回" + config.getName());
    }

    public void setDragViewMoveYListener(IDragViewMoveYListener listener) {
        this.moveYListener = listener;
    }

    public void setRootOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    /** The view the button moves inside; its height bounds the drag. */
    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                downY = getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downRawY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    setY(clampY(downY + dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (moveYListener != null) {
                        moveYListener.onMoveY(getY());
                    }
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging && moveYListener != null) {
                    moveYListener.onMoveY(getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float clampY(float y) {
        int max = rootView == null ? Integer.MAX_VALUE : rootView.getHeight() - getHeight();
        return Math.max(0, Math.min(y, Math.max(0, max)));
    }
}
