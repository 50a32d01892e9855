package com.ralbenor.platformsdk.ui.base.dialog;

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
}
