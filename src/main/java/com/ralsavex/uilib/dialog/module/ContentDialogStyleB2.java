/*
 * Reuses ContentDialog's view binding and text logic with a layout that stacks the buttons, where
 * the bottom button is highlighted; only the layout and the click codes differ.
 */
package com.ralsavex.uilib.dialog.module;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

/**
 * 标题、正文、上下双按钮，下方按钮高亮
 */
@NBSInstrumented
@DialogDataType(name = "titleContentTopAndBottomTwoBtnTypeBottomHighLight")
public class ContentDialogStyleB2 extends ContentDialog {
	@Override
	protected int getLayoutId() {
		return R.layout.common_dialog_layout_content_style_b2;
	}

	@Override
	public void onClick(View v) {
		// Buttons report 1003 and 1004 rather than the parent's 1001 and 1002; the close icon
		// sends 1000 and always dismisses, and unlike the parent there is no AutoTrackClick call.
		NBSActionInstrumentation.onClickEventEnter(v);
		if (v.getId() == R.id.common_dialog_operate_one_btn) {
			callBack(1003);
			if(closeDialogAfterClickButton) {
				closeDialog();
			}
		} else if (v.getId() == R.id.common_dialog_operate_two_btn) {
			callBack(1004);
			if(closeDialogAfterClickButton) {
				closeDialog();
			}
		} else if (v.getId() == R.id.common_dialog_close_btn) {
			callBack(1000);
			closeDialog();
		}
		NBSActionInstrumentation.onClickEventExit();
	}
}
