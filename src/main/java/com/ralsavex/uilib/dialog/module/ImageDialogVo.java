/*
 * Plain holder for a requested width, height and transparent-background flag, which the
 * image-title-button dialogs read through getParams().getData(). Those dialogs use only the height
 * and the flag, and a height of 0 makes them fall back to a resource default.
 */
package com.ralsavex.uilib.dialog.module;

import androidx.annotation.Keep;

public class ImageDialogVo {

    @Keep
    private int dialogWidth;

    @Keep
    private int dialogHeight;

    @Keep
    private boolean isImageNeedTransparent;

    public int getDialogHeight() {
        return dialogHeight;
    }

    public int getDialogWidth() {
        return dialogWidth;
    }

    public boolean isImageNeedTransparent() {
        return isImageNeedTransparent;
    }

    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
    }

    public void setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
    }

    public void setImageNeedTransparent(boolean imageNeedTransparent) {
        isImageNeedTransparent = imageNeedTransparent;
    }
}
