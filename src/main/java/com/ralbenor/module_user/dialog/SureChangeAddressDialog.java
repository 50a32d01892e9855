/*
 * Shows a two-button confirmation dialog on top of BaseDialog, built from the
 * user_dialog_sure_change_address layout. Chained setters only store text, colors, sizes, the
 * cancelable flag and an ICallback. initViews then looks up the views, applies colors, sizes and
 * line spacing once, and wires both buttons, while updateViews copies the stored texts and decides
 * which views are visible. Each button click dismisses the dialog and, unless throttled, reports
 * to the callback with callbackIndex and the button's text. Both lifecycle methods and both click
 * handlers first ask the Robust PatchProxy and skip their body when a patch handles the call.
 */
package com.ralbenor.module_user.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class SureChangeAddressDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /*弹窗标题*/
    private TextView titleView;
    private TextView subTitleView;

    /*弹窗内容*/
    private TextView contentView;

    private FrameLayout containerLayout;

    /*取消按钮*/
    private TextView cancelButton;
    /**
     * Holds a color resource id, not a color value. initViews resolves it with
     * ContextCompat.getColor, and 0 leaves the layout's color in place.
     */
    private int cancelTextColor;
    /**
     * Size in sp. Only values above 0 are applied, so the default 0 keeps the layout's text size.
     */
    private int cancelTextSize;

    /*确定按钮*/
    private TextView confirmButton;
    private int confirmTextColor;
    private int confirmTextSize;

    /*弹窗回调*/
    private ICallback callback;
    /**
     * Passed unchanged as the type argument of both onConfirm and onCancel.
     */
    private int callbackIndex;

    /* 弹窗文本 */
    private String titleText;
    private String subTitleText;
    private String contentText;
    /**
     * When set, it wins over contentText in updateViews.
     */
    private SpannableString contentSpannable;
    private String confirmText;
    private String cancelText;

    /* 标志位 */
    private boolean showFlag = false;
    private boolean contentVisible = true;
    private boolean cancelable = true;
    private boolean centerTitle;
    private boolean titleVisible = true;
    private boolean confirmEnabled = true;

    /**
     * 1 shows both buttons; any other value hides the cancel button and leaves only confirm.
     */
    private int buttonMode = 1;
    private int widthParam = -2;
    private int heightParam = -2;
    /**
     * Together with lineSpacingExtra, fed to setLineSpacing in initViews; the defaults of 1.0 and
     * 0 leave normal spacing.
     */
    private float lineSpacingMultiplier = 1.0F;
    private float lineSpacingExtra = 0.0F;
    /**
     * When non-null, updateViews puts this view into containerLayout in place of the content text.
     */
    private View customView;

    /*弹窗构造器*/
    public SureChangeAddressDialog(Context builderData, Object styleParams) {
        super(builderData, styleParams);
    }

    /**
     * Copies the stored texts into the views found by initViews. It relies on initViews having run
     * first, since every view field is assigned only there.
     */
    @Override
    public void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28914, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(this.titleText);

        // The subtitle is only ever shown here, never hidden, so an empty subTitleText leaves it
        // with whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(this.subTitleText)) {
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(this.subTitleText);
        }

        // If both contentSpannable and contentText are null, the content view keeps its previous
        // text.
        if (contentSpannable != null) {
            contentView.setText(this.contentSpannable);
        } else if (this.contentText != null) {
            contentView.setText(this.contentText);
        }

        cancelButton.setText(this.cancelText);
        confirmButton.setText(this.confirmText);
        if (customView != null) {
            containerLayout.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated calls from stacking views. It also detaches customView
            // from this container, because adding a view that still has a parent throws
            // IllegalStateException.
            containerLayout.removeAllViews();
            containerLayout.addView(customView);
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            containerLayout.setVisibility(View.GONE);
        }
        if (buttonMode == 1) {
            cancelButton.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            confirmButton.setVisibility(View.VISIBLE);
        }
        // This line decides the content view's final visibility, overriding the choice made in the
        // customView branch above. With the default contentVisible of true, the content view ends
        // up visible.
        contentView.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        // Only a true centerTitle changes the title's gravity; false leaves the layout's gravity
        // untouched.
        if (centerTitle) {
            titleView.setGravity(4);
        }
    }

    /**
     * type receives callbackIndex, and key receives the current text of the clicked button.
     */
    public interface ICallback {
        void onConfirm(int type, String key);

        void onCancel(int type, String key);
    }

    public SureChangeAddressDialog setCallback(ICallback callback) {
        this.callback = callback;
        return this;
    }

    public SureChangeAddressDialog setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public SureChangeAddressDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public SureChangeAddressDialog setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
        return this;
    }

    /**
     * Expects a color resource id, resolved only when initViews runs. Colors and sizes set after
     * initViews are not read again in this class.
     */
    public SureChangeAddressDialog setConfirmTextColor(@ColorRes int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
        return this;
    }

    public SureChangeAddressDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public SureChangeAddressDialog setConfirmTextSize(int confirmTextSize) {
        this.confirmTextSize = confirmTextSize;
        return this;
    }

    public SureChangeAddressDialog setContentText(String content) {
        this.contentText = content;
        return this;
    }

    /**
     * Backs isCancelable below, which reports this flag.
     */
    public SureChangeAddressDialog setDialogCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public SureChangeAddressDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    @Override
    public boolean isCancelable() {
        return this.cancelable;
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_dialog_sure_change_address;
    }

    @Override
    public void initViews() {
        // Each findView result is kept in a field for updateViews and the click handlers. Colors,
        // sizes, title visibility and confirm enablement are read from their fields once, here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28913, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        this.titleView = (TextView) this.findView(R.id.tv_title);
        this.subTitleView = (TextView) this.findView(R.id.tv_sub_title);
        this.contentView = (TextView) this.findView(R.id.tv_content);
        this.containerLayout = (FrameLayout) this.findView(R.id.fl_container);
        this.cancelButton = (TextView) this.findView(R.id.btn_cancel);
        this.confirmButton = (TextView) this.findView(R.id.btn_confirm);
        // setLineSpacing takes the extra spacing first and the multiplier second.
        this.contentView.setLineSpacing(this.lineSpacingExtra, this.lineSpacingMultiplier);
        if (this.cancelTextColor != 0) {
            this.cancelButton.setTextColor(ContextCompat.getColor(this.getContext(), this.cancelTextColor));
        }

        if (this.confirmTextColor != 0) {
            this.confirmButton.setTextColor(ContextCompat.getColor(this.getContext(), this.confirmTextColor));
        }

        if (this.confirmTextSize > 0) {
            // The size scales with the user's font setting.
            this.confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) this.confirmTextSize);
        }

        // Applied in the same unit as the confirm size, and likewise only when above 0.
        if (this.cancelTextSize > 0) {
            this.cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) this.cancelTextSize);
        }

        // With both flags at their default of true, the title is shown and confirm can be pressed.
        titleView.setVisibility(titleVisible ? View.VISIBLE : View.GONE);
        confirmButton.setEnabled(confirmEnabled);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Enter and exit calls to NBSActionInstrumentation bracket every path through the
                // handler, which is why the early patch return also calls onClickEventExit.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28915, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Dismissal happens before the callback check, so the dialog closes even when
                // there is no callback or the click counts as a fast repeat.
                SureChangeAddressDialog.this.dismiss();
                // A null callback, or a click that WidgetUtils.isViewFastClick flags, skips
                // onCancel. key is the cancel button's displayed text, as stored by setCancelText
                // and applied by updateViews.
                if (SureChangeAddressDialog.this.callback != null && !WidgetUtils.isViewFastClick(v)) {
                    SureChangeAddressDialog.this.callback.onCancel(callbackIndex, SureChangeAddressDialog.this.cancelButton.getText().toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        this.confirmButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 28916, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Same order as the cancel handler: close first, then call onConfirm with
                // callbackIndex and the confirm button's text if there is a callback and the click
                // is not flagged as fast.
                SureChangeAddressDialog.this.dismiss();
                if (SureChangeAddressDialog.this.callback != null && !WidgetUtils.isViewFastClick(v)) {
                    SureChangeAddressDialog.this.callback.onConfirm(callbackIndex, SureChangeAddressDialog.this.confirmButton.getText().toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
}
