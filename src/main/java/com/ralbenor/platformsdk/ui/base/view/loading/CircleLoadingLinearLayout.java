/*
 * Rounded, translucent dark panel that stacks a circular progress view above a small white
 * message. Every constructor runs initView once after super, which sets the background, adds the
 * progress view and then the text, and switches to vertical centered layout. setMessage later
 * replaces only the label text.
 */
package com.ralbenor.platformsdk.ui.base.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CircleLoadingLinearLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Initial label text; setMessage updates the TextView but never this field.
     */
    private String message = "正在加载中";
    private TextView messageView;

    private void initView(Context context) {
        if(PatchProxy.proxy(new Object[]{context},this, changeQuickRedirect,false, 32992, new Class[]{Context.class},Void.TYPE).isSupported)
            return;
        GradientDrawable drawable = new GradientDrawable();
        // ARGB black with alpha 0x73 of 0xFF, so content behind the panel stays partly visible.
        drawable.setColor(Color.parseColor("#73000000"));
        drawable.setCornerRadius(Dimen2Utils.dpToPx(context, 8.0F));
        setBackground(drawable);
        LoadCircleProgressView progressView = new LoadCircleProgressView(context);
        // Child order sets vertical order: progress view first (top), message second (below).
        addView(progressView);
        messageView = new TextView(context);
        messageView.setText(message);
        // Single-argument setTextSize is in sp, so the label scales with the user's font setting.
        messageView.setTextSize(12);
        messageView.setTextColor(Color.WHITE);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Top margin spaces the text below the progress view.
        layoutParams.topMargin = Dimen2Utils.dpToPx(context, 6.0F);
        messageView.setLayoutParams(layoutParams);
        addView(messageView);
        setGravity(Gravity.CENTER);
        // Orientation is set last, but that is harmless because layout happens after construction.
        setOrientation(VERTICAL);
    }

    /**
     * 设置提示消息
     */
    public void setMessage(String msg) {
        if(PatchProxy.proxy(new Object[]{msg},this, changeQuickRedirect,false, 32993, new Class[]{String.class},Void.TYPE).isSupported)
            return;
        // initView returns early when a patch handles it, which leaves messageView null; this
        // check prevents a crash in that case.
        if (messageView != null) {
            messageView.setText(msg);
        }
    }

    public CircleLoadingLinearLayout(Context context) {
        super(context);
        initView(context);
    }

    public CircleLoadingLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CircleLoadingLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
