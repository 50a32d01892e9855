/*
 * Shows an agreement prompt that Back and outside taps cannot close, whose card holds three
 * stacked pages in one frame; showStage keeps exactly one of them visible. The first page shows
 * the terms text with two tappable spans for the user agreement and the privacy policy, and their
 * taps only hand a fixed address to OnPrivacyListener. Its confirm and cancel buttons dismiss the
 * dialog and then report onConfirmClick or onCancelClick. On the second page, confirm returns to
 * the first and cancel moves to the third. On the third page, confirm returns to the first while
 * cancel dismisses and reports onCancelClick. Every page switch also resets the card's side
 * margins.
 */
package com.ralbenor.hdphone.mvp.view.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PrivacyHintDialog extends BaseDialog<String> {
    private FrameLayout contentFrame;//父容器
    private LinearLayout hintContent;//第一张页面
    private TextView titleView;
    private TextView contentView;
    private TextView cancelView;
    private TextView sureView;

    private LinearLayout detentionContent;//第二张页面
    private TextView detentionTitle;
    private TextView detentionText;
    private TextView detentionCancel;
    private TextView detentionSure;

    private LinearLayout againContent;//第三张页面
    private TextView againTitle;
    private TextView againCancel;
    private TextView againSure;

    /**
     * May be null. Every use checks it first, so buttons still dismiss and links do nothing when
     * no listener is set.
     */
    private OnPrivacyListener listener;

    public PrivacyHintDialog(Context context, String dialog_title) {
        super(context, dialog_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy_hint;
    }

    @Override
    protected void initViews() {
        // All view fields stay null until this runs, and setupContent and the helper methods
        // dereference them without checks.
        contentFrame = findViewById(R.id.fl_content);

        hintContent = findViewById(R.id.ll_hint_content);
        titleView = findViewById(com.ralbenor.module_share.R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        sureView = findViewById(R.id.tv_sure);

        detentionContent = findViewById(R.id.ll_detention_content);
        detentionTitle = findViewById(R.id.tv_detention_title);
        detentionText = findViewById(R.id.tv_detention_content);
        detentionCancel = findViewById(R.id.tv_detention_cancel);
        detentionSure = findViewById(R.id.tv_detention_sure);

        againContent = findViewById(R.id.ll_again_content);
        againTitle = findViewById(R.id.tv_again_title);
        againCancel = findViewById(R.id.tv_again_cancel);
        againSure = findViewById(R.id.tv_again_sure);
    }

    public void setOnPrivacyListener(OnPrivacyListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        // Returning false keeps outside touches from closing the dialog.
        return false;
    }

    @Override
    protected void setupContent() {
        // setCancelable(false) stops the Back key and outside taps from closing the dialog, so it
        // closes only through the dismiss() calls in the button listeners.
        setCancelable(false);
        // Gives the frame a white rectangle with 8dp corners, built in applyRoundBackground.
        applyRoundBackground(contentFrame, R.color.white, 8.0f);
        // The first page starts with 16dp side margins. The page listeners later switch them to
        // 12dp or 26dp.
        setContentMargins(16.0f, 16.0f);

        showStage(1);//显示第一个页面

        String mTextClick = "《优品汇用户服务协议》";
        String mTextClickTwo = "《优品汇隐私权政策》";
        String mTextDetail = "(点击了解详细内容)";
        String mContent = "感谢您一直以来对优品汇的信任!\n"
                + "请充分阅读理解并同意" + mTextClick + "和" + mTextClickTwo + mTextDetail + "。我们做出了诸多有利于保护用户个人信息的声明，向您说明如下："
                + " \n1、为向您提供交易相关基本功能，经授权后我们会收集、使用必要的信息，并向您说明对应信息的业务使用场景；"
                + "\n2、基于您的明示授权，我们可能会获取设备号信息（以保障您账号与交易安全）等信息，您有权拒绝或取消授权；"
                + " \n3、我们会采取业界先进的安全措施保护您的信息安全；"
                + " \n4、基于App安全运行和交易风控，我们需要获取您的硬件序列号、设备 MAC 地址、软件安装列表、唯一设备识别码（IMEI/Android ID/IDFA/OpenUDID/GUID/SIM卡IMSI信息）；"
                + " \n5、未经您同意，我们不会从第三方处获取、共享或向其提供您的信息；"
                + " \n6、您可以查询、更正、删除您的个人信息，我们也提供账号注销功能；"
                + "\n7、您可以通过\"个人-设置-优品汇平台协议\"的操作路径查看隐私协议";

        // Worked indices for this text: the 16-character greeting line and the 10-character
        // lead-in put the agreement title at [26, 37). The privacy title starts at 38, and the
        // detail note ends at 58, so the second span covers [38, 58).
        SpannableStringBuilder spannableString = new SpannableStringBuilder(mContent);
        int len = mTextClick.length();
        // endLen is the exclusive end of the agreement title: its start plus its 11 characters.
        int endLen = len + mContent.indexOf(mTextClick);
        // 隐私政策链接包含其后的"(点击了解详细内容)"
        int startTwo = mContent.indexOf(mTextClickTwo);
        int endLenTwo = mContent.indexOf(mTextDetail) + mTextDetail.length();
        // Both spans rely on indexOf finding the marker strings. If either marker is edited out of
        // mContent, indexOf returns -1 and setSpan throws.
        spannableString.setSpan(new TextUserURLSpan(), mContent.indexOf(mTextClick),
                endLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The click, style, underline and color spans share the same range, so each link is styled
        // over exactly the characters that respond to taps.
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), mContent.indexOf(mTextClick),
                endLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), mContent.indexOf(mTextClick),
                endLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1890FF")), mContent.indexOf(mTextClick),
                endLen, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextViewURLSpan(), startTwo,
                endLenTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.NORMAL), startTwo,
                endLenTwo, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), startTwo,
                endLenTwo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#1890FF")), startTwo,
                endLenTwo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannableString);
        // LinkMovementMethod makes the TextView pass taps to the ClickableSpans. Without it the
        // spans would render but never call onClick.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());

        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The Enter and Exit instrumentation calls bracket each handler body and stay
                // paired around the real work.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The dialog is dismissed before the listener runs, so the listener can open
                // another screen without this dialog still on top.
                dismiss();
                if (listener != null) {
                    listener.onConfirmClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                dismiss();
                if (listener != null) {
                    listener.onCancelClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        detentionSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Going back to the first page sets 12dp margins, not the initial 16dp.
                setContentMargins(12.0f, 12.0f);
                showStage(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        detentionCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The third page uses the widest margins, 26dp per side.
                setContentMargins(26.0f, 26.0f);
                showStage(3);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        againSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setContentMargins(12.0f, 12.0f);
                showStage(1);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        againCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Only this third-page cancel and the first-page cancel report onCancelClick. The
                // other page buttons just switch pages.
                dismiss();
                if (listener != null) {
                    listener.onCancelClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 用户服务协议链接
     */
    @NBSInstrumented
    private class TextUserURLSpan extends ClickableSpan {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (listener != null) {
                // Passes a fixed address for the user agreement. Opening it is left to the
                // listener.
                listener.onUserAgreementClick(view, "https://m.shop.example/protocol/qualification-content?needNewWebview=1&type=current&name=user_agreement");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //这里面可以设置链接字体属性
            ds.setColor(ContextCompat.getColor(getContext(),R.color.text_color_262626));
            ds.setUnderlineText(false);
        }
    }

    /**
     * 隐私权政策链接
     */
    @NBSInstrumented
    private class TextViewURLSpan extends ClickableSpan {
        @Override
        @SensorsDataInstrumented
        public void onClick(@NonNull View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (listener != null) {
                // Same as the agreement span but with the privacy-policy address, reached by
                // tapping the policy title or the detail note after it.
                listener.onPrivacyPolicyClick(view, "https://m.shop.example/protocol/qualification-content?needNewWebview=1&type=current&name=privacy_policy");
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            //这里面可以设置链接字体属性
            ds.setColor(ContextCompat.getColor(getContext(),R.color.text_color_262626));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Builds a solid rectangle in the given color resource, with the radius converted from dp to
     * pixels, and sets it as the view's background.
     */
    private void applyRoundBackground(View targetView, @ColorRes int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), color));
        drawable.setCornerRadius(Dimen2Utils.dpToPx(getContext(), radius));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        targetView.setBackground(drawable);
    }

    private void setContentMargins(float left, float right) {
        // The cast requires contentFrame's parent to be a LinearLayout, or it throws
        // ClassCastException. Setting the params again applies the new margins.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentFrame.getLayoutParams();
        layoutParams.leftMargin = Dimen2Utils.dpToPx(getContext(), left);
        layoutParams.rightMargin = Dimen2Utils.dpToPx(getContext(), right);
        contentFrame.setLayoutParams(layoutParams);
    }

    /**
     * Stage values 1 to 3 show one page and hide the other two. Any other value leaves visibility
     * unchanged.
     */
    private void showStage(int stage) {
        switch (stage) {
            case 1:
                hintContent.setVisibility(View.VISIBLE);
                detentionContent.setVisibility(View.GONE);
                againContent.setVisibility(View.GONE);
                break;
            case 2:
                hintContent.setVisibility(View.GONE);
                detentionContent.setVisibility(View.VISIBLE);
                againContent.setVisibility(View.GONE);
                break;
            case 3:
                hintContent.setVisibility(View.GONE);
                detentionContent.setVisibility(View.GONE);
                againContent.setVisibility(View.VISIBLE);
                break;
        }
    }

    public interface OnPrivacyListener {

        /**
         * url is the fixed agreement address built into the span that was tapped.
         */
        void onUserAgreementClick(View view, String url);

        /**
         * url is the fixed privacy-policy address built into the span that was tapped.
         */
        void onPrivacyPolicyClick(View view, String url);

        /**
         * 同意用户协议以及隐私政策
         */
        void onConfirmClick(View view);

        /**
         * 取消用户协议以及隐私政策
         */
        void onCancelClick(View view);
    }
}
