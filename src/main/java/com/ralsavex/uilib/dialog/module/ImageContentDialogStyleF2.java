/*
 * Variant of ImageContentDialog that sets its own layout and routes taps by view id to callback
 * codes 1003, 1004, 1000 and 1005. An instrumentation enter starts each tap, and each branch calls
 * exit before it returns, so exactly one exit follows every enter.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

@DialogDataType(name = "bearImageTitleContentLeftAndRightTwoBtnTypeAllHighVertical")
@NBSInstrumented
public class ImageContentDialogStyleF2 extends ImageContentDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_image_content_style_f2;
    }

    /**
     * 按点击的控件回调对应的事件码；关闭按钮总是关闭弹窗，两个操作按钮按 closeDialogAfterClickButton 决定
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // The callback fires first, so code 1003 reaches the listener before closeDialog runs, if
        // it runs at all.
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1003);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1004);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The top image reports 1005, and the dialog is never closed here.
        if (v.getId() == R.id.common_dialog_top_image) {
            callBack(1005);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Unrecognised ids get no callback, and only the exit call runs.
        NBSActionInstrumentation.onClickEventExit();
    }

}
