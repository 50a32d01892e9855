package com.ralsavex.uilib.dialog;

/**
 * Hears the back key of a dialog window.
 */
public interface IBackPresser {
    void onBackPressed();
}
