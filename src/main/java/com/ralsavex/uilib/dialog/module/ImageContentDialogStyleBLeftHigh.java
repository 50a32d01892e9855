/*
 * Variant of ImageContentDialog whose only change is the layout resource returned, and it inherits
 * everything else.
 */
package com.ralsavex.uilib.dialog.module;

import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogDataType;

@DialogDataType(name = "middleImageTitleContentLeftAndRightTwoBtnTypeHigh")
public class ImageContentDialogStyleBLeftHigh extends ImageContentDialog {

    @Override
    protected int getLayoutId() {
        return R.layout.common_dialog_layout_image_content_style_b_left_high;
    }

}
