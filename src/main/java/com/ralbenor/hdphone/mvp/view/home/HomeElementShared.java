/*
 * Single process-wide instance holding one View reference that any caller may set or read.
 */
package com.ralbenor.hdphone.mvp.view.home;

import android.view.View;

public class HomeElementShared {
    public static HomeElementShared instance = new HomeElementShared();
    private HomeElementShared() {
    }
    public View view;
}
