package com.ralbenor.platformsdk.ui.base.dialog;

import android.view.View;

import androidx.annotation.IdRes;

/**
 * How a dialog's window is laid out. Every value has a default (kept in
 * {@link BaseDialogViewDefaults}); a dialog overrides only what it changes.
 */
public interface IBaseDialogView {

    /** Window width in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    default int getDialogWidth() {
        return BaseDialogViewDefaults.getDefaultWidth(this);
    }

    /** Window height in pixels, or MATCH_PARENT / WRAP_CONTENT. */
    default int getDialogHeight() {
        return BaseDialogViewDefaults.getDefaultHeight(this);
    }

    default int getGravity() {
        return BaseDialogViewDefaults.getDefaultGravity(this);
    }

    /** Horizontal offset from the gravity's edge, in pixels. */
    default int getOffsetX() {
        return 0;
    }

    /** Vertical offset from the gravity's edge (the bottom one for a bottom sheet), in pixels. */
    default int getOffsetY() {
        return BaseDialogViewDefaults.getDefaultMarginTop(this);
    }

    /** The window animation style, 0 for none. */
    default int getAnimationStyle() {
        return BaseDialogViewDefaults.getAnimStyle(this);
    }

    /** The colour resource behind the layout. */
    default int getBackgroundColor() {
        return BaseDialogViewDefaults.getBackgroundColor(this);
    }

    default boolean isCancelable() {
        return BaseDialogViewDefaults.isDefaultCancelable(this);
    }

    default boolean isCanceledOnTouchOutside() {
        return isCancelable();
    }

    <V extends View> V findViewById(@IdRes int id);

    /**
     * A view of the dialog's content. Declared here, on a type without type parameters, so that
     * dialogs extending the raw BaseDialog get the view's own type too.
     */
    default <V extends View> V findView(@IdRes int id) {
        return findViewById(id);
    }
}
