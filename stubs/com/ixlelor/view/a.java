/*
 * Stand-in for the FQL instalment pay SDK's dialog library (outside Maven; its obfuscated build):
 * called members only. The SDK's dialog, built as the framework's alert dialog.
 */
package com.ixlelor.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a {

    public static class a_2 {
        private final AlertDialog.Builder builder;

        public a_2(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        /** The title. */
        public a_2 b(String title) {
            builder.setTitle(title);
            return this;
        }

        /** The message. */
        public a_2 a(String message) {
            builder.setMessage(message);
            return this;
        }

        /** The positive button. */
        public a_2 a(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** The negative button. */
        public a_2 c(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public a_2 a(DialogInterface.OnKeyListener listener) {
            builder.setOnKeyListener(listener);
            return this;
        }

        /** Whether Back closes the dialog. */
        public a_2 a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        /** The dialog, not yet shown. */
        public AlertDialog a() {
            return builder.create();
        }
    }
}
