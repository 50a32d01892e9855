package com.ralsavex.uilib.dialog.framework;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.page.IDialogContainer;

/**
 * A dialog module: {@link com.ralsavex.uilib.dialog.page.DialogFragmentV2} hands it its window,
 * fragment and data, asks it for its view, and tells it of back presses and of its end.
 */
public interface ICommonDialog<T> {
    void closeDialog();

    void end(int code);

    View initView(ViewGroup parentView);

    void onBackPress();

    void start();

    void setCallBack(DialogCallBack callBack);

    void setDialogContainer(IDialogContainer dialogContainer);

    void setFragment(Fragment fragment);

    void setOriginalDialog(Dialog originalDialog);

    void setParams(DialogParam<T> params);

    void setWindow(Object window);
}
