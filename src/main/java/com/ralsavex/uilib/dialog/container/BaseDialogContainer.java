/*
 * Holds the settings a dialog container reads when it shows or closes: whether a background tap
 * may close it, four animation resource ids for the child view and the background, whether the
 * child's enter and exit animations run, and whether background clicks are blocked while closing.
 * The constructor fills in defaults from DialogAnimationUtils, with cancelable off and both
 * child-animation flags on, and the setters adjust them before show. Its setDismissCallback does
 * nothing; CommonDialogContainer overrides it to store the callback and start closing.
 */
package com.ralsavex.uilib.dialog.container;

import com.ralsavex.uilib.dialog.utils.DialogAnimationUtils;

/**
 * 容器父类
 */

public abstract class BaseDialogContainer implements IDialogController {

    /**
     * Log tag taken from the runtime class's simple name, so a CommonDialogContainer logs as
     * CommonDialogContainer rather than as this base class.
     */
    protected final String tag;
    /**
     * 子View是否可以关闭
     */
    protected boolean cancelable;

    /**
     * 子View进入时的动画
     */
    protected int sonEnterAnim;

    /**
     * 父布局的进入动画
     */
    protected int backgroundEnterAnim;

    /**
     * 子View推出时的动画
     */
    protected int sonExitAnim;

    /**
     * 父布局的退出动画
     */
    protected int backgroundExitAnim;

    /**
     * 关闭父布局时需要先走子分支的动画
     */
    protected boolean closeSonAnim;

    /**
     * 显示时需要走子分支的动画
     */
    protected boolean showSonAnim;

    /**
     * 显示时禁止点击以防误触
     */
    protected boolean clickDisabled;

    /**
     * clickDisabled is not set here and so starts false, leaving background clicks enabled during
     * the close animation unless setClickDisabled(true) is called.
     */
    public BaseDialogContainer() {
        this.tag = getClass().getSimpleName();
        cancelable = false;
        sonEnterAnim = DialogAnimationUtils.DEFAULT_SON_ENTER_ANIM;
        backgroundEnterAnim = DialogAnimationUtils.DEFAULT_BACKGROUND_ENTER_ANIM;
        sonExitAnim = DialogAnimationUtils.DEFAULT_SON_EXIT_ANIM;
        backgroundExitAnim = DialogAnimationUtils.DEFAULT_BACKGROUND_EXIT_ANIM;
        showSonAnim = true;
        closeSonAnim = true;
    }

    /**
     * 是否能点击背景关闭
     *
     * @param cancelable T，true，点击背景能退出，否则不能退出
     */
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * 设置背景的入场动画
     *
     * @param backgroundEnterAnim 入场动画的资源id
     */
    public void setBackgroundEnterAnim(int backgroundEnterAnim) {
        // A value of 0 is never a valid Android resource id, so passing 0 keeps the current
        // animation instead of clearing it; the three other animation setters follow the same
        // rule.
        if (backgroundEnterAnim != 0) {
            this.backgroundEnterAnim = backgroundEnterAnim;
        }
    }

    /**
     * 设置背景的退出动画
     *
     * @param backgroundExitAnim 退出动画的资源id
     */
    public void setBackgroundExitAnim(int backgroundExitAnim) {
        if (backgroundExitAnim != 0) {
            this.backgroundExitAnim = backgroundExitAnim;
        }
    }

    /**
     * 设置子View的入场动画
     *
     * @param sonEnterAnim 入场动画的资源id
     */
    public void setSonEnterAnim(int sonEnterAnim) {
        if (sonEnterAnim != 0) {
            this.sonEnterAnim = sonEnterAnim;
        }
    }

    /**
     * 设置子View的退出动画
     *
     * @param sonExitAnim 退出动画
     */
    public void setSonExitAnim(int sonExitAnim) {
        if (sonExitAnim != 0) {
            this.sonExitAnim = sonExitAnim;
        }
    }

    /**
     * 设置是否需要子View的出现动画
     */
    public void setShowSonAnim(boolean showSonAnim) {
        this.showSonAnim = showSonAnim;
    }

    /**
     * 设置是否需要在关闭的时候执行子View的退出动画
     */
    public void setCloseSonAnim(boolean closeSonAnim) {
        this.closeSonAnim = closeSonAnim;
    }

    /**
     * 关闭动画开始时屏蔽背景点击
     *
     * @param clickDisabled true || false
     */
    public void setClickDisabled(boolean clickDisabled) {
        this.clickDisabled = clickDisabled;
    }

    /**
     * Does nothing here: no callback is kept and no dismissal starts, so a container that closes
     * through this method has to override it.
     */
    @Override
    public void setDismissCallback(Runnable onDismissListener) {

    }
}
