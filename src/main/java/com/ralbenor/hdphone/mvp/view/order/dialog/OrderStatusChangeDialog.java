/*
 * Shows a non-cancelable confirmation dialog for an order status change, built from the
 * order_status_change_hint_dialog layout. initView binds the five views, and initData then gives
 * the content area a white rounded background and wires both buttons. The text setters and
 * setHighlightContent fill the views after binding. The cancel button only closes the dialog,
 * while the confirm button first reports the click to the listener set through
 * setOnStatusChangeClickListener and then closes it.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.order.listener.IOrderStatusChangeClick;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;

/**
 * 订单状态变化弹窗
 */
public class OrderStatusChangeDialog extends BaseDialog<String> {

    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;

    /**
     * Optional; while it is null the confirm button simply dismisses the dialog.
     */
    private IOrderStatusChangeClick clickListener;

    public OrderStatusChangeDialog(Context context, String data) {
        super(context, data);
    }

    @Override
    public void initData() {
        contentLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#ffffff"), 10.0F));

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it gets the clicked view while the dialog
                // is still showing.
                if (clickListener != null) {
                    clickListener.onStatusChangeClick(v);
                }
                dismiss();
            }
        });
    }

    /**
     * The view fields stay null until initView runs, so calling this or the other two text setters
     * earlier does nothing and the text is dropped.
     */
    public void setTitleText(String content) {
        if (titleView != null)
            titleView.setText(content);
    }

    public void setCancelText(String content) {
        if (cancelView != null)
            cancelView.setText(content);
    }

    public void setSureText(String content) {
        if (sureView != null)
            sureView.setText(content);
    }

    /**
     * Joins both strings and colors only the second part. For "Order " and "changed" the content
     * is "Order changed", the span runs from index 6 to 13, and only "changed" takes the #FF3333
     * color; a null second string adds no text.
     */
    public void setHighlightContent(String highLightText, String subHighLightText) {
        String content = (highLightText + (subHighLightText == null ? "" : subHighLightText));
        int startIndex = highLightText.length();
        int totalLength = content.length();
        SpannableString ss = new SpannableString(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorTools.parseColor("#FF3333"));
        ss.setSpan(foregroundColorSpan, startIndex, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Lets any clickable spans in the text respond to taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(ss);
    }

    public void setOnStatusChangeClickListener(IOrderStatusChangeClick clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void initView() {
        contentLayout = findViewById(R.id.ll_content);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);
    }

    /**
     * Returning false reports the dialog to BaseDialog as not cancelable, so only the two buttons
     * are wired here to close it.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public int getDialogWidth() {
        return -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.order_status_change_hint_dialog;
    }

    @Override
    public int getGravity() {
        return getDefaultGravity();
    }

    @Override
    public int getAnimationStyle() {
        return getDefaultAnimationStyle();
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getDialogHeight() {
        return getDefaultHeight();
    }

    @Override
    public int getHorizontalMargin() {
        return getDefaultHorizontalMargin();
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }
}
