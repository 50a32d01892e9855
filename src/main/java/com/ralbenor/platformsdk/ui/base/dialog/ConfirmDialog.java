/*
 * A configurable confirm/cancel dialog built on the dialog_confirm layout. Callers chain the
 * fluent setters, which mostly just store values in fields. initViews then binds the views by id
 * and applies colours, sizes, gravity, bold cancel, line spacing and title visibility;
 * refreshViews writes titles, texts, button labels and visibility. Store-only setters must
 * therefore be called before those two run, while the setters that touch a button directly work
 * only after initViews has bound it. Both buttons dismiss the dialog and then report to the
 * ICallback with the code from setDialogType.
 */
package com.ralbenor.platformsdk.ui.base.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class ConfirmDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged to ICallback; zero unless setDialogType is called.
     */
    private int callbackCode;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * 1 shows both buttons; any other value hides cancel and keeps only confirm.
     */
    private int buttonStyle = 1;
    private boolean cancelable = true;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Stays zero until setMaxHeight is called, and reaches BaseDialog through getMaxHeight.
     */
    private int maxHeight;
    /**
     * Colour resource ids resolved with ContextCompat in initViews; zero means unset and leaves
     * the layout's colour.
     */
    private int cancelColor, confirmColor, titleColor, contentColor;
    /**
     * Sizes in sp, applied only when greater than zero, so zero or a negative value keeps the
     * layout's size.
     */
    private int titleSize, contentSize, confirmTextSize, cancelTextSize;
    /**
     * Gravity of the title text; zero keeps the layout's own.
     */
    private int titleGravity;
    /**
     * Text alignment of the content (View.TEXT_ALIGNMENT_*); zero keeps the layout's own.
     */
    private int contentAlignment;
    /**
     * Gravity of the content text; zero keeps the layout's own.
     */
    private int contentGravity;
    private TextView cancelButton;
    private FrameLayout contentContainer;
    private TextView contentText, confirmButton, titleView, subTitleView;
    private SpannableString spannedContent;
    private String contentString, confirmText, cancelText, title, subTitle;
    /**
     * contentVisible is applied last in refreshViews; boldCancel can only be switched on.
     */
    private boolean contentVisible = true, boldCancel = false;
    /**
     * Defaults match TextView's own: no extra spacing and a multiplier of 1.0.
     */
    private float lineSpacingMultiplier = 1.0f, lineSpacingExtra = 0.0f;
    private boolean titleVisible = true;
    private boolean confirmEnabled = true;
    /**
     * Set through the setContentView override and placed in fl_container by refreshViews.
     */
    private View customContentView;
    private ICallback callback;

    public ConfirmDialog(Context context, Object data) {
        super(context, data);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getMaxHeight() {
        return maxHeight;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getMarginLeft() {
        return 0;
    }

    @Override
    public int getMarginTop() {
        return 0;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimInToOut;
    }

    @Override
    public int getBackgroundColor() {
        // Returns a colour resource id, not a resolved colour value.
        return R.color.transparent;
    }

    @Override
    public boolean isCancelable() {
        // Defaults to true; setDialogCancelable changes it.
        return cancelable;

    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // These ids must exist in the layout from getLayoutId; ConfirmDialogV2 swaps the layout,
        // so its file has to carry the same ids.
        titleView = (TextView) findView(R.id.tv_title);
        subTitleView = (TextView) findView(R.id.tv_sub_title);
        contentText = (TextView) findView(R.id.tv_content);
        contentContainer = (FrameLayout) findView(R.id.fl_container);
        cancelButton = (TextView) findView(R.id.btn_cancel);
        confirmButton = (TextView) findView(R.id.btn_confirm);
        // Extra spacing goes first and the multiplier second, the order TextView.setLineSpacing
        // expects and the order setLineSpacing takes them in.
        contentText.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        // A zero resource id is treated as unset; any non-zero value must be a real colour
        // resource or ContextCompat.getColor throws.
        if (cancelColor != 0) {
            cancelButton.setTextColor(ContextCompat.getColor(getContext(), this.cancelColor));
        }
        if (confirmColor != 0) {
            confirmButton.setTextColor(ContextCompat.getColor(getContext(), this.confirmColor));
        }
        if (titleColor != 0) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), this.titleColor));
        }
        if (contentColor != 0) {
            contentText.setTextColor(ContextCompat.getColor(getContext(), this.contentColor));
        }
        // Zero means unset, which also means Gravity.NO_GRAVITY (itself zero) cannot be applied
        // through this field.
        if (titleGravity != 0) {
            titleView.setGravity(titleGravity);
        }
        if (contentAlignment != 0) {
            contentText.setTextAlignment(contentAlignment);
        }
        if (contentGravity != 0) {
            contentText.setGravity(contentGravity);
        }
        if (titleSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        }
        if (contentSize > 0) {
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        }
        if (confirmTextSize > 0) {
            confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, confirmTextSize);
        }
        if (cancelTextSize > 0) {
            cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, cancelTextSize);
        }
        if (boldCancel) {
            cancelButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
        // Always applied, so setTitleVisible(false) hides the title even when a title text is
        // given.
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        // Applies the stored value here; later changes go through setConfirmEnabled on the bound
        // button.
        confirmButton.setEnabled(confirmEnabled);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32410, new Class[]{
                        View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // Dismissal happens first and regardless of the fast-click check; when WidgetUtils
                // reports a fast repeat, the dialog still closes but no callback fires.
                ConfirmDialog.this.dismiss();
                if (callback != null && !WidgetUtils.isFastDoubleClick(view)) {
                    callback.onCancel(callbackCode);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32411, new Class[]{
                        View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // Same order as cancel: dismiss, then onConfirm with callbackCode unless the
                // callback is null or the tap is a fast repeat.
                ConfirmDialog.this.dismiss();
                if (callback != null && !WidgetUtils.isFastDoubleClick(view)) {
                    callback.onConfirm(callbackCode);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public void refreshViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32409, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null title clears the text view; its visibility was already decided by titleVisible in
        // initViews.
        titleView.setText(title);
        // The subtitle is only ever shown here; when it is null or empty, the view keeps the
        // visibility the layout gives it.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(subTitle);
        }
        // When neither content is set, the text view keeps whatever it already shows.
        if (spannedContent != null) {
            contentText.setText(spannedContent);
        } else if (contentString != null) {
            contentText.setText(contentString);
        }
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
        // removeAllViews first detaches the view from an earlier refresh, since adding a child
        // that already has a parent would throw.
        if (customContentView != null) {
            contentContainer.setVisibility(View.VISIBLE);
            contentContainer.removeAllViews();
            contentContainer.addView(customContentView);
            contentText.setVisibility(View.GONE);
        } else {
            contentText.setVisibility(View.VISIBLE);
            contentContainer.setVisibility(View.GONE);
        }
        // For example, setButtonStyle(2) or setButtonStyle(0) leaves only the confirm button.
        if (buttonStyle == 1) {
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        // Runs after the custom-view branch, so its value is final: with the default true the text
        // view is shown even when a custom view was set, and false hides it in both cases.
        contentText.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    /**
     * Null until initViews has bound the views.
     */
    public TextView getContentText() {
        return contentText;
    }

    public ConfirmDialog setCallback(ICallback callback) {
        this.callback = callback;
        return this;
    }

    public ConfirmDialog setCancelColor(int colorRes) {
        this.cancelColor = colorRes;
        return this;
    }

    public ConfirmDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    /**
     * Acts on the bound cancel button only and has no effect before initViews; the string and a
     * fixed default are handed to ZljUtils' parseColor.
     */
    public ConfirmDialog setCancelTextColor(String color) {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 32408,
                new Class[]{String.class}, ConfirmDialog.class);
        if (runtime.isSupported) {
            return (ConfirmDialog) runtime.result;
        }
        if (this.cancelButton != null) {
            this.cancelButton.setTextColor(ZljUtils.colorUtils().parseColor(color, "#666666"));
        }
        return this;
    }

    public ConfirmDialog setCancelTextSize(int size) {
        this.cancelTextSize = size;
        return this;
    }

    public ConfirmDialog setBoldCancel() {
        this.boldCancel = true;
        return this;
    }

    public ConfirmDialog setConfirmColor(@ColorRes int colorRes) {
        this.confirmColor = colorRes;
        return this;
    }

    /**
     * Changes the live button only: before initViews it does nothing, and it does not alter the
     * confirmEnabled value that initViews applies.
     */
    public ConfirmDialog setConfirmEnabled(boolean enabled) {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 32402, new Class[]{Boolean.TYPE}, ConfirmDialog.class);
        if (runtime.isSupported) {
            return (ConfirmDialog) runtime.result;
        }
        if (this.confirmButton != null) {
            this.confirmButton.setEnabled(enabled);
        }
        return this;
    }

    public ConfirmDialog setConfirmText(String text) {
        this.confirmText = text;
        return this;
    }

    /**
     * Unlike setConfirmText, this writes straight to the bound button and is skipped while that
     * button is null; a later refreshViews overwrites it with confirmText.
     */
    public ConfirmDialog setConfirmButtonText(String text) {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 32404,
                new Class[]{String.class}, ConfirmDialog.class);
        if (runtime.isSupported) {
            return (ConfirmDialog) runtime.result;
        }
        if (this.confirmButton != null) {
            this.confirmButton.setText(text);
        }
        return this;
    }

    /**
     * Resolves colorRes at once against the bound button; the stored confirmColor that initViews
     * reads is left untouched.
     */
    public ConfirmDialog setConfirmButtonColor(@ColorRes int colorRes) {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[]{new Integer(colorRes)}, this, changeQuickRedirect, false,
                32405, new Class[]{Integer.TYPE}, ConfirmDialog.class);
        if (runtime.isSupported) {
            return (ConfirmDialog) runtime.result;
        }
        if (this.confirmButton != null) {
            this.confirmButton.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
        return this;
    }

    public ConfirmDialog setConfirmButtonColorHex(String color) {
        PatchProxyResult runtime = PatchProxy.proxy(new Object[]{color}, this, changeQuickRedirect, false, 32406,
                new Class[]{String.class}, ConfirmDialog.class);
        if (runtime.isSupported) {
            return (ConfirmDialog) runtime.result;
        }
        if (this.confirmButton != null) {
            this.confirmButton.setTextColor(ZljUtils.colorUtils().parseColor(color, "#262626"));
        }
        return this;
    }

    public ConfirmDialog setConfirmTextSize(int size) {
        this.confirmTextSize = size;
        return this;
    }

    public ConfirmDialog setContentText(String text) {
        this.contentString = text;
        return this;
    }

    /**
     * Spanned content (highlights, clickable spans); it wins over plain content.
     */
    public ConfirmDialog setContentText(SpannableString content) {
        this.spannedContent = content;
        return this;
    }

    /**
     * Read only in initViews, so calls made after that do not reach the bound text view.
     */
    public ConfirmDialog setLineSpacing(float extra, float multiplier) {
        this.lineSpacingMultiplier = multiplier;
        this.lineSpacingExtra = extra;
        return this;
    }

    public ConfirmDialog setContentColor(int colorRes) {
        this.contentColor = colorRes;
        return this;
    }

    /**
     * Expects a View.TEXT_ALIGNMENT_* value; TEXT_ALIGNMENT_INHERIT is zero and so cannot be set
     * through this.
     */
    public ConfirmDialog setContentAlignment(int alignment) {
        this.contentAlignment = alignment;
        return this;
    }

    public ConfirmDialog setContentTextSize(int size) {
        this.contentSize = size;
        return this;
    }

    public ConfirmDialog setContentVisible(boolean visible) {
        this.contentVisible = visible;
        return this;
    }

    public ConfirmDialog setButtonStyle(int style) {
        this.buttonStyle = style;
        return this;
    }

    /**
     * The code handed back to both callbacks, so one callback can tell its dialogs apart.
     */
    public ConfirmDialog setDialogType(int type) {
        this.callbackCode = type;
        return this;
    }

    public ConfirmDialog setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ConfirmDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ConfirmDialog setTitleColor(int colorRes) {
        this.titleColor = colorRes;
        return this;
    }

    public ConfirmDialog setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        return this;
    }

    public ConfirmDialog setTitleSize(int size) {
        this.titleSize = size;
        return this;
    }

    public ConfirmDialog setTitleAlign(int gravity) {
        this.titleGravity = gravity;
        return this;
    }

    public ConfirmDialog setContentGravity(int gravity) {
        this.contentGravity = gravity;
        return this;
    }

    /**
     * Defaults to WRAP_CONTENT; the value reaches BaseDialog through getWidth.
     */
    public ConfirmDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public ConfirmDialog setHeight(int height) {
        this.height = height;
        return this;
    }

    public ConfirmDialog setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    /**
     * Stores the view instead of installing it as the dialog's content, so the dialog_confirm
     * layout stays and the view lands inside fl_container on the next refreshViews.
     */
    @Override
    public void setContentView(View view) {
        customContentView = view;
    }

    /**
     * Both methods receive the code set by setDialogType.
     */
    public interface ICallback {
        void onCancel(int callbackCode);

        void onConfirm(int callbackCode);
    }
}
