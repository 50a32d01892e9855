/*
 * Holds the settings for one popup: the anchor view, the cancelable flag and the content view are
 * fixed by the constructor. The X and Y offsets start at 0 and are the only values that can change
 * afterwards.
 */
package com.ralbenor.liveplayermodule.view.dialogpopup;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public class PopupParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean cancelable;
    private View anchorView;
    /**
     * Both offsets stay 0 unless their setters are called.
     */
    private int offsetX, offsetY;
    private View contentView;

    public PopupParam(View anchorView, boolean cancelable, View contentView) {
        this.anchorView = anchorView;
        this.cancelable = cancelable;
        this.contentView = contentView;
    }

    public View getAnchorView() {
        return anchorView;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public View getContentView() {
        return contentView;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }
}
