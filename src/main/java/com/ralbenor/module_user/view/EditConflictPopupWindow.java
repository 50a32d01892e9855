/*
 * A popup based on EasyPopup whose touch interceptor returns true for ACTION_OUTSIDE, so outside
 * touches count as handled while every other event reaches the popup as usual.
 */
package com.ralbenor.module_user.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.ralbenor.platformsdk.ui.base.popupwindow.EasyPopup;

public class EditConflictPopupWindow extends EasyPopup {

    public static EditConflictPopupWindow create() {
        return new EditConflictPopupWindow();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews(View view) {
        super.initViews(view);
        // consume touches outside the popup
        popupWindow.setTouchInterceptor((v, event) -> event.getAction() == MotionEvent.ACTION_OUTSIDE);
    }
}
