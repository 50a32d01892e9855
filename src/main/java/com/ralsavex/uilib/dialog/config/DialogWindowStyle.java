/*
 * Holds the window-level settings a dialog is shown with, as fields with defaults read through
 * getters. Only showTitle, fullScreen, gravity and softInputMode have setters here, each returning
 * this so calls chain, as in new DialogWindowStyle().setGravity(g).setFullScreen(true).
 */
package com.ralsavex.uilib.dialog.config;

import androidx.annotation.Nullable;

import com.ralsavex.uilib.dialog.ZZDialogFrameLayout;
import com.ralsavex.uilib.manager.PopupMessage;

/**
 * 弹框窗口样式配置
 */
public class DialogWindowStyle {
    /**
     * 弹窗背景是否透明
     */
    private boolean transparent = false;
    /**
     * 是否显示标题
     */
    private boolean showTitle = true;
    /**
     * 是否全屏显示
     */
    private boolean fullScreen = false;

    /**
     * 是否裁剪背景
     */
    private boolean clipToOutline = true;
    /**
     * 是否有dismiss/show动画
     */
    private boolean animated = true;

    /**
     * 内容区域更靠近哪个方向
     */
    private int gravity;

    /**
     * 点击弹窗外是否关闭弹窗
     */
    private boolean outsideTouchable = true;

    /**
     * 是否显示阴影
     */
    private boolean shadow = true;

    /**
     * 状态栏是否透明
     */
    private boolean statusBarTransparent = false;

    /**
     * 窗口软键盘模式
     */
    private int softInputMode = -1;

    private boolean dismissible = true;

    /**
     * The four margins have no initializer, so each reads 0 until set, and this class fixes no
     * unit for them.
     */
    private int marginLeft;
    private int marginBottom;
    private int marginTop;
    private int marginRight;

    private PopupMessage popupMessage;

    /**
     * 不绘制背景的矩形区域
     */
    private ZZDialogFrameLayout.NoBgRightAndBottomRect noBgRect;

    /**
     * 进场动画
     */
    private int enterAnimation = -1;

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginRight() {
        return marginRight;
    }

    @Nullable
    public PopupMessage getPopupMessage() {
        return popupMessage;
    }

    public int getGravity() {
        return gravity;
    }

    /**
     * Returns null unless the field was set, unlike ZZDialogFrameLayout, whose own rectangle
     * starts as an empty instance; if this null is handed to its setNoBgRect, its draw skips both
     * the dim layer and the cut-out.
     */
    public ZZDialogFrameLayout.NoBgRightAndBottomRect getNoBgRect() {
        return noBgRect;
    }

    /**
     * @return 进场动画
     */
    public int getEnterAnimation() {
        // Returns -1 until the field is set, so a check against 0 alone would not catch the
        // default.
        return enterAnimation;
    }

    /**
     * Also -1 by default; setSoftInputMode stores any int as given, with no range check.
     */
    public int getSoftInputMode() {
        return softInputMode;
    }

    public boolean isTransparent() {
        return transparent;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isClipToOutline() {
        return clipToOutline;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    public boolean isAnimated() {
        return animated;
    }

    public boolean isOutsideTouchable() {
        return outsideTouchable;
    }

    public boolean isStatusBarTransparent() {
        return statusBarTransparent;
    }

    public boolean isShadow() {
        return shadow;
    }

    public DialogWindowStyle setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public DialogWindowStyle setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        return this;
    }

    public DialogWindowStyle setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogWindowStyle setSoftInputMode(int softInputMode) {
        this.softInputMode = softInputMode;
        return this;
    }
}
