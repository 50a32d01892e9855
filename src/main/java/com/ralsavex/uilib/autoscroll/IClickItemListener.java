/*
 * Callback for a tap on the banner, given the index of the page that is showing.
 */
package com.ralsavex.uilib.autoscroll;

public interface IClickItemListener {
    void onItemClick(int index);
}
