/*
 * Shows a configurable two-button confirm dialog on BaseDialog, with a title, an optional
 * subtitle, text or custom content, and cancel and confirm buttons. Callers set fields through
 * chained setters that return this. initView reads the styling fields (line spacing, button
 * colours and sizes, title visibility, confirm enabled) and attaches the click handlers, and
 * bindData reads the texts, the content and the button style, so settings made after those methods
 * run are not shown. Each button dismisses the dialog and then, unless WidgetUtils judges the
 * click too fast, passes the stored position and the button's current text to the ICallback.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class TheNextDayCanArrivedDialog extends BaseDialog {

    public static ChangeQuickRedirect changeQuickRedirect;

    public TheNextDayCanArrivedDialog(Context context, Object data) {
        super(context, data);
    }

    private TextView titleView;
    private TextView subTitleView;
    private TextView contentView;
    private FrameLayout containerLayout;
    private TextView cancelButton;
    private TextView confirmButton;

    /**
     * Configuration read by initView and bindData; the colour and size fields use 0 to mean that
     * the layout's own value is kept.
     */
    private String title;
    private String subTitle;
    private String content;
    private SpannableString spannableContent;
    private String cancelText;
    private int cancelTextColorRes;
    private int cancelTextSize;
    private String confirmText;
    private int confirmTextColorRes;
    private int confirmTextSize;
    private boolean subTitleHidden = false;
    private boolean contentVisible = true;
    private View customView;
    private boolean cancelable = true;
    /**
     * Passed back as the first argument of both callbacks.
     */
    private int position;
    private ICallback callback;
    /**
     * A value of 1 shows both buttons; any other value hides cancel and keeps only confirm.
     */
    private int buttonStyle = 1;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean titleVisible = true;
    private boolean confirmEnabled = true;
    private boolean gravityCenter;

    public interface ICallback {

        void onConfirm(int dataPosition, String text);

        void onCancel(int dataPostion, String text);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4590,
                new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        titleView = (TextView) findView(R.id.tv_title);
        subTitleView = (TextView) findView(R.id.tv_sub_title);
        contentView = (TextView) findView(R.id.tv_content);
        containerLayout = (FrameLayout) findView(R.id.fl_container);
        cancelButton = (TextView) findView(R.id.btn_cancel);
        confirmButton = (TextView) findView(R.id.btn_confirm);

        // setLineSpacing takes the extra amount first and the multiplier second; the defaults of 0
        // and 1.0 leave normal spacing.
        contentView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        // A colour resource id of 0 means none was set, so the layout's colour is kept; non-zero
        // values must be colour resources, because ContextCompat.getColor resolves them.
        if (0 != cancelTextColorRes) {
            cancelButton.setTextColor(ContextCompat.getColor(getContext(),
                    cancelTextColorRes));
        }
        if (0 != confirmTextColorRes) {
            confirmButton.setTextColor(ContextCompat.getColor(getContext(),
                    confirmTextColorRes));
        }
        // Sizes are applied in sp and only when positive, so 0 keeps the layout's size.
        if (confirmTextSize > 0) {
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    confirmTextSize);
        }
        if (cancelTextSize > 0) {
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
        }

        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);

        confirmButton.setEnabled(confirmEnabled);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 4592, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Dismisses before the callback, and the dismissal happens even when the
                // fast-click check suppresses the callback. The text passed is whatever the button
                // shows; for example, after setCancelText("Cancel") the call is onCancel(position,
                // "Cancel").
                dismiss();
                if (null != callback
                        && !WidgetUtils.isViewFastClick(v)) {
                    callback.onCancel(position,
                            cancelButton.getText().toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect,
                        false, 4593, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Mirrors cancel: dismiss, then call onConfirm with the confirm button's text when
                // a callback is set and the click is not a fast repeat.
                dismiss();
                if (null != callback
                        && !WidgetUtils.isViewFastClick(v)) {
                    callback.onConfirm(position,
                            confirmButton.getText().toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0],
                this,
                changeQuickRedirect,
                false,
                4591,
                new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(title);
        // The subtitle is only ever made visible here; an empty or null subtitle leaves it with
        // the layout's visibility.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(subTitle);
        }
        // Spannable content takes priority over plain text; when both are null the content view
        // keeps its layout text.
        if (null != spannableContent) {
            contentView.setText(spannableContent);
        } else if (null != content) {
            contentView.setText(content);
        }
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        // A custom view replaces any earlier child of the container and hides the text content.
        if (null != customView) {
            containerLayout.setVisibility(View.VISIBLE);
            containerLayout.removeAllViews();
            containerLayout.addView(customView);
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
        }

        if (buttonStyle == 1) {
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        // This runs after the custom-view branch, so contentVisible, which is true by default,
        // decides the content view's final visibility even when a custom view was added.
        contentView.setVisibility(contentVisible ?
                View.VISIBLE :
                View.GONE);
        if (gravityCenter) {
            titleView.setGravity(4);
        }
    }

    /**
     * The setters only store values and return this for chaining; they take effect only if called
     * before initView or bindData reads them.
     */
    public TheNextDayCanArrivedDialog setCallback(ICallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Expects a colour resource id, which initView resolves through ContextCompat.getColor; 0
     * leaves the layout's colour.
     */
    public TheNextDayCanArrivedDialog setCancelTextColor(int cancelTextColorRes) {
        this.cancelTextColorRes = cancelTextColorRes;
        return this;
    }

    public TheNextDayCanArrivedDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    /**
     * Size in sp; initView ignores values of 0 or less.
     */
    public TheNextDayCanArrivedDialog setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
        return this;
    }

    public TheNextDayCanArrivedDialog setConfirmTextColor(@ColorRes int confirmTextColorRes) {
        this.confirmTextColorRes = confirmTextColorRes;
        return this;
    }

    public TheNextDayCanArrivedDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public TheNextDayCanArrivedDialog setConfirmTextSize(int confirmTextSize) {
        this.confirmTextSize = confirmTextSize;
        return this;
    }


    public TheNextDayCanArrivedDialog setContent(String content) {
        this.content = content;
        return this;
    }


    public TheNextDayCanArrivedDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_next_day_can_arrived;
    }

}
