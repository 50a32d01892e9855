/*
 * Simple dialog that shows a service description string in a white card with 8dp rounded corners.
 * initView looks up the close icon, card, text view and confirm button. initData then paints the
 * card, puts the string into the text view and makes both the confirm button and the close icon
 * dismiss the dialog.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;

/**
 * 服务
 */
public class SureOrderServiceDialog extends BaseDialog<String> {
    private ImageView closeButton;
    private LinearLayout contentLayout;
    private TextView sureButton, contentText;

    /**
     * Protected no-argument form that passes a null context and null content to the base class.
     */
    protected SureOrderServiceDialog() {
        super(null, null);
    }

    /** A dialog that shows the given service description. */
    public SureOrderServiceDialog(Context context, String content) {
        super(context, content);
    }

    /**
     * Only the confirm button and the close icon dismiss it; outside touches are ignored.
     */
    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getAnimationStyle() {
        return getDefaultAnimationStyle();
    }

    @Override
    public int getGravity() {
        return getDefaultGravity();
    }

    @Override
    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getOffsetY() {
        return getDefaultOffsetY();
    }

    @Override
    public int getOffsetX() {
        return getDefaultOffsetX();
    }

    @Override
    public int getMaxHeight() {
        return getDefaultMaxHeight();
    }

    @Override
    public int getDialogHeight() {
        return getDefaultDialogHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_order_service;
    }

    @Override
    public void initView() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        contentText = (TextView) findViewById(R.id.tv_content);
        sureButton = (TextView) findViewById(R.id.tv_sure);
    }

    @Override
    public void initData() {
        setupBackground();
        // The string is shown as plain text, with no spans or links.
        contentText.setText(mData);

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setupBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.white));
        // Unlike the commodity price sheet, all four corners here get the same 8dp radius.
        drawable.setCornerRadius(Dimen2Utils.dpToPx(getContext(), 8.0F));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        contentLayout.setBackground(drawable);
    }
}
