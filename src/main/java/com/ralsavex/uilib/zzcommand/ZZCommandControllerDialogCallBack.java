/*
 * Forwards every input dialog event to the controller field's onDialogCallBack, so that field must
 * be set before the dialog fires.
 */
package com.ralsavex.uilib.zzcommand;

import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;

public class ZZCommandControllerDialogCallBack extends DialogCallBack {
    ZZCommandController controller;

    @Override
    public void onEvent(DialogCallBackEntity entity) {
        controller.onDialogCallBack(entity);
    }
}
