package com.ralsavex.module.coreutils.interf;

import android.view.View;

/**
 * Handles a click on a link inside a text.
 */
public interface LinkClickDealer {
    /**
     * @param url      the link
     * @param position where the link stands
     * @param anchor   the view that was clicked
     */
    void deal(String url, int position, View anchor);
}
