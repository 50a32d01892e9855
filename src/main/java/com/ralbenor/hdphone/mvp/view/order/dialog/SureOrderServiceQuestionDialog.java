/*
 * Confirmation dialog, centred on screen, that shows a question title, a body and a confirm
 * button, all read from a SureOrderServiceQuestionBean. When the bean carries link text, that text
 * is appended to the body and made clickable through the inner TextContentUrlSpan. That span hands
 * the bean's link URL to ActivityUrlInterceptUtils. The confirm button only dismisses the dialog.
 */
package com.ralbenor.hdphone.mvp.view.order.dialog;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderServiceQuestionBean;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;

/**
 * 服务问题
 */
public class SureOrderServiceQuestionDialog extends BaseDialog<SureOrderServiceQuestionBean> {
    private LinearLayout rootLayout;
    private TextView titleText, contentText, sureButton;

    /**
     * The only constructor passes null context and null data to the base class; initData reads
     * mData directly, so mData must be non-null by the time initData runs.
     */
    protected SureOrderServiceQuestionDialog() {
        super(null, null);
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getDialogHeight() {
        return getDefaultDialogHeight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_sure_order_service_question;
    }

    @Override
    public void initView() {
        rootLayout = findViewById(R.id.ll_root);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        sureButton = findViewById(R.id.tv_sure);
    }

    @Override
    public void initData() {
        rootLayout.setBackground(DrawableTools.createSolidCornerDrawable(mContext, Color.WHITE, 10f));
        titleText.setText(mData.getQuestionTitle());
        String buttonText = mData.getQuestionBottomSureText();
        // A null or empty button text falls back to the fixed default label.
        sureButton.setText(TextUtils.isEmpty(buttonText) ? "知道了" : buttonText);
        String contentStr = mData.getQuestionContent();
        String linkText = mData.getQuestionLinkText();
        // Without link text, the body is plain text and no movement method is installed.
        if (TextUtils.isEmpty(linkText)) {
            contentText.setText(contentStr);
        } else {
            String contentWithLink = contentStr + linkText;
            SpannableStringBuilder builder = new SpannableStringBuilder(contentWithLink);
            // The span starts where the appended link text begins, even when the content already
            // contains the same words. If content is null
            // the concatenation adds "null" in front.
            int startPosition = contentWithLink.length() - linkText.length();
            // For the body "See terms " (10 chars) and the link "here" (4 chars), the string is 14
            // long, the start is 10 and the span covers indexes 10 to 14. EXCLUSIVE_EXCLUSIVE
            // keeps text inserted at either edge out of the span.
            builder.setSpan(new TextContentUrlSpan(), startPosition,
                    startPosition + linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(builder);
            // LinkMovementMethod routes touches on the text view to ClickableSpan.onClick; without
            // it the link would draw but not respond.
            contentText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SureOrderServiceQuestionDialog.this.dismiss();
            }
        });
    }

    /**
     * Inner, non-static class, so it can read mData and mContext of the enclosing dialog; the URL
     * is read at click time, not when the span is created.
     */
    public class TextContentUrlSpan extends ClickableSpan {
        private TextContentUrlSpan() {}

        @Override
        public void onClick(@NonNull View widget) {
            ActivityUrlInterceptUtils.interceptActivityUrl(mData.getQuestionLinkUrl(),
                    mContext);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ColorTools.parseColor("#4A90E2"));
            ds.setUnderlineText(false);
        }
    }
}
