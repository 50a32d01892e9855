/*
 * Loading dialog with a text message whose layout depends on a busy flag. The Builder collects
 * cancelable, busy and message, creates the dialog and keeps a reference that DismissHandler uses
 * to close it. Back-key handling follows the dialog's own cancelable field, because build() turns
 * off the framework's cancel handling.
 */
package com.ralsavex.base.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class ZZLoadingDialog extends ILoadingDialog {
    private String message = "正在加载";

    private TextView messageView;

    private boolean cancelable;
    private boolean busy;
    private boolean finishActivityOnBack;
    private Context context;

    public ZZLoadingDialog(Context context) {
        super(context, R.style.lib_basepage_alert_no_bg);
        this.context = context;
    }

    private void updateMessageView() {
        // messageView is null until onCreate, so a message set earlier is only stored and then
        // applied there.
        if (messageView != null) {
            messageView.setText(message);
        }
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setMessage(String message) {
        this.message = message;
        updateMessageView();
    }

    /**
     * Called to process key events.  You can override this to intercept all key events before they are dispatched to the window. Be sure to call this
     * implementation for key events that should be handled normally.
     *
     * @param event The key event.
     * @return whether the key event was handled by this dialog.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // When cancelable, any back key event dismisses the dialog and is consumed; the next
        // branch checks no key code, so with finishActivityOnBack set and an Activity context any
        // key finishes the host activity.
        if (cancelable && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return true;
        } else if (finishActivityOnBack && context != null && context instanceof Activity) {
            ((Activity) context).finish();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is picked once in onCreate, so setBusy must be called before the dialog is
        // first created or shown.
        if (busy) {
            setContentView(R.layout.lib_basepage_busy_progress_dialog);
        } else {
            setContentView(R.layout.lib_basepage_progress_dialog);
        }
        messageView = findViewById(R.id.progress_text_view);
        updateMessageView();
    }

    public static class Builder implements ILoadingDialog.IBuilder {

        private boolean cancelable;
        private boolean busy;
        private final int dialogType = 1;
        private String message;

        private Context context;

        /**
         * Reassigned by each build(), so it refers to the most recently built dialog.
         */
        ZZLoadingDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }

        public ZZLoadingDialog build() {
            dialog = new ZZLoadingDialog(context);
            // Framework cancel is turned off, so neither back nor outside touches cancel it
            // through Dialog; the copied cancelable field governs back instead.
            dialog.setCancelable(false);
            dialog.cancelable = cancelable;
            if (message != null) {
                dialog.setMessage(message);
            }
            dialog.setBusy(busy);
            return dialog;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setBusy(boolean busy) {
            this.busy = busy;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
