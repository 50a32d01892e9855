/*
 * Pairs a permission exception that carries a message with static helpers that build a
 * non-cancelable dialog asking the user to enable a permission. The dialog text is the app name
 * followed by the given description, or by a default string resource when the description is
 * empty. Its positive button runs the caller's listener, or else records the click with
 * AutoTrackClick and opens system settings. The show methods build and display at once, and the
 * get methods return the builder.
 */
package com.ixlelor.tools;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.text.TextUtils;

import com.ixlelor.view.dialog.CustomDialogBuilder;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.fql.R;

public class CustomPermissionException extends Exception {


    public CustomPermissionException(String message) {
        super(message);
    }

    /**
     * An empty description selects the default message; a cancel button is shown.
     */
    public static void showPermissionHintDialog(final Context context, OnClickListener listener) {
        showPermissionHintDialog(context, "", listener, true);
    }

    /**
     * With no listener, the positive button opens system settings.
     */
    public static void gotoSystemSetting(final Context context) {
        showPermissionHintDialog(context, null, null, true);
    }

    public static void gotoSystemSetting(final Context context, String msg) {
        showPermissionHintDialog(context, msg, null, true);
    }

    /**
     * The last argument is passed on as showCancel, so it only decides whether a cancel button is
     * added.
     */
    public static void showPermissionHintDialog(final Context context, String desc, final OnClickListener listener, boolean isFinish) {
        getPermissionHintDialog(context, desc, listener, isFinish).create().show();
    }




    public static CustomDialogBuilder getPermissionHintDialog(final Context context, String desc, final OnClickListener listener, boolean showCancel) {
        CustomDialogBuilder customDialog = new CustomDialogBuilder(context);
        String appname = AppInfoUtil.getAppName(context);
        // The description is appended directly after the app name, so an app name "Demo" and a
        // description " needs camera access" give "Demo needs camera access".
        if (!android.text.TextUtils.isEmpty(desc)) {
            customDialog.setMessage(appname + desc);
        } else {
            customDialog.setMessage(appname + context.getString(R.string.ixlelor_request_permission_fail));
        }
        if (listener != null) {
            customDialog.setPositiveButton("去开启", listener);
        } else {
            customDialog.setPositiveButton("去开启", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog,which);
                    SystemSettingHelper.open(context);
                }
            });
        }

        // The negative button is added only when showCancel is true, and it has no listener.
        if (showCancel) {
            customDialog.setNegativeButton("取消", null);
        }

        customDialog.setCancelable(false);

        // The builder is returned without calling create or show.
        return customDialog;
    }

    /**
     * This variant always adds a negative button, using listenerCancel when it is given.
     */
    public static CustomDialogBuilder getPermissionHintDialog(final Context context, String desc, final OnClickListener listener, final OnClickListener listenerCancel) {
        CustomDialogBuilder customDialog = new CustomDialogBuilder(context);
        String appname = AppInfoUtil.getAppName(context);
        if (!android.text.TextUtils.isEmpty(desc)) {
            customDialog.setMessage(appname + desc);
        } else {
            customDialog.setMessage(appname + context.getString(R.string.ixlelor_request_permission_fail));
        }
        if (listener != null) {
            customDialog.setPositiveButton("去开启", listener);
        } else {
            customDialog.setPositiveButton("去开启", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    AutoTrackClick.INSTANCE.autoTrackDialogOnClick(dialog,which);
                    SystemSettingHelper.open(context);
                }
            });
        }
        if (listenerCancel != null) {
            customDialog.setNegativeButton("取消", listenerCancel);
        } else {
            customDialog.setNegativeButton("取消", null);
        }
        customDialog.setCancelable(false);
        return customDialog;
    }
}
