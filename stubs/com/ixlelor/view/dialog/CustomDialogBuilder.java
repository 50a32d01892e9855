/*
 * Stand-in for the FQL instalment pay SDK's dialog library (outside Maven): called members only.
 * The SDK's message dialog with up to two buttons, built as the framework's alert dialog.
 */
package com.ixlelor.view.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class CustomDialogBuilder extends AlertDialog.Builder {

    public CustomDialogBuilder(Context context) {
        super(context);
    }
}
