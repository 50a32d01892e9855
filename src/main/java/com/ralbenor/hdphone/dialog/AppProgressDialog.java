/*
 * Shows a progress dialog with a custom layout whose prompt text can be changed at any time. The
 * message is kept in a field, so updateMessage works both before and after the views exist.
 * onCreate sets the layout, finds the prompt and loading views, and applies the stored message.
 * show records a page-enter event after the dialog appears.
 */
package com.ralbenor.hdphone.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppProgressDialog extends ProgressDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView promptView;
    private LoadingView loadingView;
    private String message;

    public AppProgressDialog(Context context) {
        super(context, R.style.my_dialog_style);
        this.context = context;
        // Default prompt shown when updateMessage is never called.
        this.message = "正在加载...";
    }

    public void updateMessage(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 4349, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Stored even when promptView is still null, so onCreate can apply it later.
        this.message = msg;
        // promptView exists only after onCreate has run; before that, only the field is updated.
        if (this.promptView != null) {
            this.promptView.setText(msg);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4350,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.app_progress_dialog);
        this.promptView = (TextView) this.findViewById(R.id.promptTV);
        this.loadingView = (LoadingView) this.findViewById(R.id.loadView);
        // Applies whichever message was last set, either the default or one passed to
        // updateMessage before creation.
        this.promptView.setText(this.message);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4352, new Class[0], void.class).isSupported) {
            return;
        }
        super.show();
        // Tracking happens after super.show, so it is skipped if PatchProxy handles the call.
        UiPageTracker.trackPageEnter(context,"dialog",getClass());
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4351, new Class[0], void.class).isSupported) {
            return;
        }
        super.dismiss();
    }
}
