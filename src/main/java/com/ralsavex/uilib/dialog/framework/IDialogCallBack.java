package com.ralsavex.uilib.dialog.framework;

import com.ralsavex.uilib.dialog.container.IDialogController;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;

/**
 * The events a dialog reports to whoever showed it (DialogCallBack gives each an empty body).
 */
public interface IDialogCallBack<T> {

    void onEvent(DialogCallBackEntity data);

    void onController(DialogCallBackEntity data, IDialogController controller);

    void onParams(DialogCallBackEntity data, T obj);

    void onToken(DialogCallBackEntity data, String token);

    void onDismiss();
}
