package com.ralsavex.uilib.dialog;

import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.module.ContentDialog;

/**
 * 标题、正文、左右双按钮，正文随倒计时刷新：the title-and-content dialog whose content the caller
 * refreshes on each count-down tick (refreshContentText).
 */
@DialogDataType(name = "countDownTitleContentLeftAndRightTwoButtonType")
public class CountDownTitleContentWithTwoButtonsDialog extends ContentDialog {
}
