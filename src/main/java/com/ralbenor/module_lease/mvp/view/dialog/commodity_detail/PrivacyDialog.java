/*
 * Centered dialog that turns the 《隐私权政策》 phrase in the layout's content text into a blue link with
 * no underline, and asks the user to agree or disagree. The String data is the policy URL: tapping
 * the link routes to "/home_lease/browseractivity" with it as "url". The agree and disagree
 * buttons notify the optional OnPrivacyAgreeListener first and then dismiss, so the listener sees
 * the choice before the dialog closes.
 */
package com.ralbenor.module_lease.mvp.view.dialog.commodity_detail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ColorTools;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PrivacyDialog extends BaseDialog<String> {

    private TextView agreeView;
    private TextView disagreeView;
    private TextView contentView;

    private OnPrivacyAgreeListener agreeListener;

    public PrivacyDialog(Context context, String data) {
        super(context, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_layout_privacy_dialog;
    }

    @Override
    protected void initViews() {
        contentView = findViewById(R.id.tv_content);
        disagreeView = findViewById(R.id.tv_disagree);
        agreeView = findViewById(R.id.tv_agree);
    }

    @Override
    protected void initData() {
        // The span is built over the text already set in the layout, not over data.
        String text = contentView.getText().toString();
        // The layout text has to contain the phrase. The span starts at its first occurrence and
        // covers its seven characters, so an index of 10 gives the range 10 to 17.
        int index = text.indexOf("《隐私权政策》");
        SpannableString spanText = new SpannableString(text);
        spanText.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(@NonNull View widget) {
                // The NBS enter and exit calls bracket the whole click body, including navigation
                // and Sensors tracking.
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // The URL is read at click time, so the link uses whatever data holds then.
                ZLJRouter.getInstance().build("/home_lease/browseractivity")
                        .withString("url", PrivacyDialog.this.data)
                        .navigate();
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The default link styling is applied first, and only the color and underline are
                // then overridden.
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(ColorTools.parseColor("#1890FF"));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, index, index + "《隐私权政策》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        contentView.setText(spanText);
        // The ClickableSpan receives taps only with LinkMovementMethod set on the TextView;
        // without it the link would not respond.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        disagreeView.setOnClickListener(v -> onDisagreeClicked(v));
        agreeView.setOnClickListener(v -> onAgreeClicked(v));
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getHeight() {
        // Height wraps the content, so the dialog grows with the length of the policy text.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWidth() {
        // For example, a screen width of 1080 gives 918, and the cast drops any fraction.
        return (int) (ScreenUtils.getScreenWidth() * 0.85);
    }

    @Override
    public int getBottomMargin() {
        return getDefaultBottomMargin();
    }

    @Override
    public int getHorizontalMargin() {
        return 0;
    }

    @Override
    public int getVerticalMargin() {
        return 0;
    }

    @Override
    public boolean isCancelable() {
        return false;
    }

    @SensorsDataInstrumented
    private void onDisagreeClicked(View v) {
        // The listener is optional. With none set, both buttons simply dismiss.
        if (agreeListener != null)
            agreeListener.onDisagree();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAgreeClicked(View v) {
        if (agreeListener != null)
            agreeListener.onAgree();
        dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnPrivacyAgreeListener {
        void onDisagree();

        void onAgree();
    }

    /**
     * 设置隐私政策是否同意监听
     *
     * @param agreeListener 是否同意监听
     */
    public void setOnPrivacyAgreeListener(OnPrivacyAgreeListener agreeListener) {
        // Only one listener is kept, and a later call replaces it.
        this.agreeListener = agreeListener;
    }
}
