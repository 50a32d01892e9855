/*
 * Mutable settings bean for a horizontal progress display. It holds ints named for a total width,
 * padding, cut size, progress, line height, and colour and drawable resources, plus two tag
 * strings. Each getter returns its field and each setter overwrites it with no range or null
 * checks, so a progress larger than the width or a negative padding is stored as given. Unset ints
 * read 0 and unset strings read null, so an unset resource id comes back as 0.
 */
package com.ralbenor.platformsdk.ui.base.view.entity;

import com.meituan.robust.ChangeQuickRedirect;

public class HorizontalProgressBean {
    /**
     * Robust hot-patch hook; no method in this class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
   private int allWidth;
    private int unChooseLineColorRes;
    private int chooseLineColorRes;
    private int padding;
    private int cutSize;
    private int progress;
   private  String tag_name;
    private String tag_status;
    private  int drawableResId;
    private int lineHeight;

    public int getAllWidth() {
        return this.allWidth;
    }

    public int getChooseLineColorRes() {
        return this.chooseLineColorRes;
    }

    public int getCutSize() {
        return this.cutSize;
    }

    public int getDrawableResId() {
        return this.drawableResId;
    }

    public int getLineHeight() {
        return this.lineHeight;
    }

    public int getPadding() {
        return this.padding;
    }

    public int getProgress() {
        return this.progress;
    }

    public String getTag_name() {
        return this.tag_name;
    }

    public String getTag_status() {
        return this.tag_status;
    }

    public int getUnChooseLineColorRes() {
        return this.unChooseLineColorRes;
    }

    public void setAllWidth(int i) {
        this.allWidth = i;
    }

    public void setChooseLineColorRes(int i) {
        this.chooseLineColorRes = i;
    }

    public void setCutSize(int i) {
        this.cutSize = i;
    }

    public void setDrawableResId(int i) {
        this.drawableResId = i;
    }

    public void setLineHeight(int i) {
        this.lineHeight = i;
    }

    public void setPadding(int i) {
        this.padding = i;
    }

    public void setProgress(int i) {
        this.progress = i;
    }

    public void setTag_name(String str) {
        this.tag_name = str;
    }

    public void setTag_status(String str) {
        this.tag_status = str;
    }

    public void setUnChooseLineColorRes(int i) {
        this.unChooseLineColorRes = i;
    }
}
