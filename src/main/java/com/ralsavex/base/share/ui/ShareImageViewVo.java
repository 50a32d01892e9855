/*
 * Holds one share image choice: title, subtitle, summary, bitmap and a selection flag set in the
 * constructor, plus a position that stays 0 until setPosition is called.
 */
package com.ralsavex.base.share.ui;

import android.graphics.Bitmap;

public class ShareImageViewVo {
    private String title;
    private String subtitle;
    private String summary;
    private Bitmap bitmap;
    private int position;

    /**
     * Only selected and position can change after construction. The text fields and the bitmap
     * have no setters.
     */
    private boolean selected;

    public ShareImageViewVo(String title, String subtitle, String summary, Bitmap bitmap, boolean selected) {
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.bitmap = bitmap;
        this.selected = selected;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getPosition() {
        return position;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
