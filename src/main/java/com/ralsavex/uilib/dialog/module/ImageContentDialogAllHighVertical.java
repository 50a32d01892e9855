/*
 * Shows the ImageContentDialog content in a vertical full-height layout and changes only the codes
 * that the two buttons report.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

/**
 * <p>
 * dialog_data_type = topImageTitleContentLeftAndRightTwoBtnTypeAllHighVertical
 * 上下排列的全高弹框
 *
 */
@DialogDataType(name = "topImageTitleContentLeftAndRightTwoBtnTypeAllHighVertical")
@NBSInstrumented
public class ImageContentDialogAllHighVertical extends ImageContentDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_image_content_all_high_vertical;
    }

    /**
     * Same as the parent's handler except that the buttons send 1003 and 1004 instead of 1001 and
     * 1002, and the click is not passed to AutoTrackClick.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (v.getId() == R.id.common_dialog_operate_one_btn) {
            callBack(1003);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_operate_two_btn) {
            callBack(1004);
            if (closeDialogAfterClickButton) {
                closeDialog();
            }
        } else if (v.getId() == R.id.common_dialog_close_btn) {
            callBack(1000);
            closeDialog();
        } else if (v.getId() == R.id.common_dialog_top_image) {
            //万能回调
            callBack(1005);
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
