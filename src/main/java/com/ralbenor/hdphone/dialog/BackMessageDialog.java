/*
 * Shows a centered confirmation dialog with a message and two buttons, reporting the user's choice
 * through the BtnClick callback. The short constructor supplies the dialog_back_message layout,
 * my_dialog_style and full-size window dimensions to the full constructor. The full constructor
 * sets the texts and wires each button to call its callback and then dismiss. Touching outside
 * also closes the dialog, but no BtnClick method is called in that case. show re-centers the
 * window, and onStart records a page-enter event.
 */
package com.ralbenor.hdphone.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class BackMessageDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BackMessageDialog(Context context, BtnClick cancelListener,  String title, String cancelText, String sureText) {
        // -1 for both width and height is MATCH_PARENT, so the window fills the screen in both
        // directions.
        this(context, R.layout.dialog_back_message, R.style.my_dialog_style, -1, -1, cancelListener, title, cancelText, sureText);

    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4353, new Class[0], void.class).isSupported) {
            return;
        }
        super.show();
        Window window = getWindow();
        // Gravity is applied after super.show, so the window is centered each time it is shown.
        window.setGravity(Gravity.CENTER);
    }

    /**
     * Callers using this form must pass a layout containing alert_message, btn_cancel and
     * btn_sure, or findViewById returns null and setText fails. cancelListener must be non-null
     * because both buttons call it.
     */
    public BackMessageDialog(Context context, int layout_id, int style_id, int width, int height, final BtnClick cancelListener, final String title, final String cancelText, final String sureText) {
        super(context, style_id);
        setContentView(layout_id);
        // An outside touch dismisses the dialog without reaching either callback.
        setCanceledOnTouchOutside(true);
        // Width and height are written to the window attributes right after setContentView and
        // before the dialog is shown.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = width;
        attributes.height = height;
        getWindow().setAttributes(attributes);
        TextView alertMessage = (TextView) findViewById(R.id.alert_message);
        alertMessage.setText(title);
        TextView btnCancel  = (TextView) findViewById(R.id.btn_cancel);
        btnCancel.setText(cancelText);
        TextView btnSure  = (TextView) findViewById(R.id.btn_sure);
        btnSure.setText(sureText);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4356,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // The callback runs before dismiss, so the caller sees the choice while the dialog
                // is still up.
                cancelListener.onCancelClick();
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4357,
                        new Class[]{View.class}, void.class).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // The same order as cancel: onSureClick first, then dismiss.
                cancelListener.onSureClick();
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }
    /**
     * Callers receive exactly one of these calls for each button press; closing by other means
     * calls neither.
     */
    public interface BtnClick {
        void onCancelClick();
        void onSureClick();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4355, new Class[0], void.class).isSupported) {
            return;
        }
        super.dismiss();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4354, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        // Records the page-enter event using the dialog's own context and class.
        UiPageTracker.trackPageEnter(getContext(),"dialog",getClass());
    }
}
