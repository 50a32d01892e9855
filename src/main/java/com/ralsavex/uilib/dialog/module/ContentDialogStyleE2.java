/*
 * Reuses all of ContentDialog's logic and its 1001/1002/1000 click codes, swapping only the
 * layout, which must keep the same view ids.
 */
package com.ralsavex.uilib.dialog.module;

import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

/**
 * 标题、正文、左右双按钮，无高亮
 */
@DialogDataType(name = "titleContentLeftAndRightTwoBtnTypeNoHigh")
public class ContentDialogStyleE2 extends ContentDialog {
	@Override
	protected int getLayoutId() {
		return R.layout.common_dialog_layout_content_style_e2;
	}
}
