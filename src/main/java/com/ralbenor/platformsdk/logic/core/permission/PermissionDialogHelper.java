package com.ralbenor.platformsdk.logic.core.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

import com.ralsavex.module.privacy.permission.PermissionBasic;
import com.ralsavex.module.privacy.permission.PermissionDetail;

/**
 * The explanation shown before the system asks for permissions: for each permission, its name and
 * why the app needs it (the details registered with the privacy module). Confirming goes on to the
 * system request, cancelling drops it.
 */
public class PermissionDialogHelper {

    public interface ICallBack {
        void onConfirm();

        void onCancel();
    }

    public static void showPermissionDialog(Activity activity, final ICallBack callBack, String... permissions) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (permissions != null) {
            for (String permission : permissions) {
                PermissionDetail detail = new PermissionBasic(permission, "").convertToDetail();
                String line = TextUtils.isEmpty(detail.getName())
                        ? detail.getDescription() : detail.getName() + "：" + detail.getDescription();
                // Permissions of one group share their description, which is shown once.
                if (!TextUtils.isEmpty(line) && message.indexOf(line) < 0) {
                    message.append(message.length() > 0 ? "\n" : "").append(line);
                }
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onCancel();
                    }
                })
                .setPositiveButton("确定", (dialog, which) -> {
                    if (callBack != null) {
                        callBack.onConfirm();
                    }
                })
                .show();
    }
}
