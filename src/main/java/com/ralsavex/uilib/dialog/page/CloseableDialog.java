package com.ralsavex.uilib.dialog.page;

/**
 * Support close function
 */
public interface CloseableDialog {
    /**
     * Playing dismiss animation and close dialog finally.
     */
    void dismissAnimated();

    /**
     * Close dialog directly
     */
    void close();
}
