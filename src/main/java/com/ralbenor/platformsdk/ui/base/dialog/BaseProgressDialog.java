package com.ralbenor.platformsdk.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.platformsdk.R;

/**
 * The app's loading dialog: a spinner with an optional message, shown while a request runs.
 */
public class BaseProgressDialog extends Dialog {

    private TextView messageView;
    private CharSequence message;

    public BaseProgressDialog(Context context) {
        super(context, R.style.BaseProgressDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platformsdk_progress_dialog);
        messageView = findViewById(R.id.tv_progress_message);
        showMessage();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
        showMessage();
    }

    public void setLoadingText(CharSequence text) {
        setMessage(text);
    }

    public void setProgressText(CharSequence text) {
        setMessage(text);
    }

    private void showMessage() {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
