/*
 * Tip bar laid out as one horizontal row of three TextViews built in code: a label on its own
 * background, a message that takes the leftover width, and an action text. initViews creates and
 * styles all three with 14dp text and colours from app resources, pads the bar, and sets mode 0.
 * setMode stores mode and returns this so calls can be chained.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.MathUtil;

/**
 * 新版提示条UI: labelText + messageText + actionText
 * BannedTipView废弃
 */
public class BannedTipView2 extends LinearLayout {
    private TextView labelView;
    private TextView messageView;
    private TextView actionView;

    private int mode;

    public BannedTipView2(@NonNull Context context) {
        this(context, null);
    }

    public BannedTipView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannedTipView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(UtilExport.APP.getColorById(R.color.colorViewBgBanned));
        // Every size below is converted from dp to pixels through this shared MathUtil.
        MathUtil mathUtil = UtilExport.MATH;
        final int paddings = mathUtil.dp2px(13.0f);
        final int hPaddings = mathUtil.dp2px(16.0f);
        setPadding(hPaddings, paddings, hPaddings, paddings);

        labelView = new TextView(getContext());
        labelView.setBackgroundResource(R.drawable.bg_label_banned_tip_view);
        labelView.setIncludeFontPadding(false);
        labelView.setTextColor(UtilExport.APP.getColorById(R.color.colorTextBanned2));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mathUtil.dp2px(14.0f));
        int tmpPadding5dp = mathUtil.dp2px(5.0f);
        labelView.setPadding(tmpPadding5dp, 0, tmpPadding5dp, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = mathUtil.dp2px(6.0f);
        // In a horizontal row this centres the label vertically against the other two views.
        params.gravity = Gravity.CENTER;
        addView(labelView, params);

        messageView = new TextView(getContext());
        messageView.setIncludeFontPadding(false);
        messageView.setTextColor(UtilExport.APP.getColorById(R.color.colorTextBanned));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mathUtil.dp2px(14.0f));
        // Adds 6dp between lines of a wrapped message.
        messageView.setLineSpacing(mathUtil.dp2px(6.0f), 1.0f);
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Weight 1 lets the message take the width left after the label and action are measured.
        params.weight = 1.0f;
        addView(messageView, params);

        actionView = new TextView(getContext());
        actionView.setIncludeFontPadding(false);
        actionView.setTextColor(UtilExport.APP.getColorById(R.color.colorTextBanned2));
        actionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mathUtil.dp2px(14.0f));
        // Space between the action text and any compound drawable set on it.
        actionView.setCompoundDrawablePadding(mathUtil.dp2px(6.0f));
        actionView.setGravity(Gravity.CENTER_VERTICAL);
        // Full row height plus CENTER_VERTICAL gravity keeps the action text centred vertically
        // however tall the message grows.
        params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = mathUtil.dp2px(12.0f);
        addView(actionView, params);

        setMode(0);
    }

    public BannedTipView2 setMode(int mode) {
        this.mode = mode;
        return this;
    }
}
