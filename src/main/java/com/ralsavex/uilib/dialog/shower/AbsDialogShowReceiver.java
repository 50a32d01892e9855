/*
 * Abstract entry point for showing a dialog fragment: callers get an instance from the static
 * factory and call its one show method, which returns a handle that can close the dialog, or null
 * on failure.
 */
package com.ralsavex.uilib.dialog.shower;

import androidx.fragment.app.FragmentManager;

import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.config.DialogWindowStyle;
import com.ralsavex.uilib.dialog.framework.DialogCallBack;
import com.ralsavex.uilib.dialog.page.CloseableDialog;

/**
 * 弹窗控制接口
 *
 */
public abstract class AbsDialogShowReceiver {

    /**
     * 创建弹窗控制类
     */
    public static AbsDialogShowReceiver create() {
        // Each call builds a new DialogShowerImpl, so no Handler or other state is shared between
        // instances.
        return new DialogShowerImpl();
    }

    /**
     * 弹出弹窗
     *
     * @param dialogWindowStyle 弹窗样式配置，可为null
     * @param dialogType        弹窗唯一标示
     * @param callBack          弹窗回调
     * @return 返回弹窗实例，可能为null
     */
    public abstract CloseableDialog showDialog(FragmentManager fragmentManager, DialogWindowStyle dialogWindowStyle, DialogParam<?> dialogParam, String dialogType, DialogCallBack<?> callBack);
}
