package com.ralsavex.module.filetransfer.dialog;

import com.ralsavex.uilib.dialog.config.DialogDataType;
import com.ralsavex.uilib.dialog.module.ContentDialog;

/**
 * The file transfer module's simple dialog: a title, a content and up to two buttons.
 */
@DialogDataType(name = "ModuleMy_Simple")
public class SimpleDialog extends ContentDialog {
}
