/*
 * Uses all data binding and click handling from ImageContentDialog unchanged and only supplies a
 * different layout for its dialog type.
 */
package com.ralsavex.uilib.dialog.module;

import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

/**
 * <p>
 * dialog_data_type = topImageTitleContentLeftAndRightTwoBtnTypeAllHigh;
 *
 */
@DialogDataType(name = "topImageTitleContentLeftAndRightTwoBtnTypeAllHigh")
public class ImageContentDialogAllHigh extends ImageContentDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_image_content_all_high;
    }

}
