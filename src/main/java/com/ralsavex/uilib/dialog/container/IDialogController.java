package com.ralsavex.uilib.dialog.container;

/**
 * The window a dialog module sits in (one container per layout style); the module closes itself
 * through it.
 */
public interface IDialogController {
    /**
     * Starts the container's close (animated where the container animates) and runs the callback,
     * when one is given, once it is gone.
     */
    void setDismissCallback(Runnable onDismissListener);
}
