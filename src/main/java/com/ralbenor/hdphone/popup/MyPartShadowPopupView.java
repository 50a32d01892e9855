/*
 * Shared base for the filter's partial-shadow drop-downs that adjusts XPopup's layout: after the
 * parent's sizing it sets the popup's bottom margin to zero, and after attaching it grows the
 * content height by the navigation bar height when that bar is visible. Both steps catch and print
 * any exception.
 */
package com.ralbenor.hdphone.popup;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.lxj.xpopup.util.XPopupUtils;

public class MyPartShadowPopupView extends PartShadowPopupView {
    public MyPartShadowPopupView(@NonNull Context context) {
        super(context);
    }
    @Override
    public void applySize(boolean isShowLeft) {
        try {
            super.applySize(isShowLeft);
            // The cast needs FrameLayout params; a ClassCastException or null params lands in the
            // catch, and the parent's sizing has already been applied by then.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
            layoutParams.bottomMargin = 0;
            this.setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public void doAttach() {
        try {
            super.doAttach();
            // The parent attaches first so the content view exists; any failure in the height
            // change is caught below.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getPopupContentView().getLayoutParams();
            if (XPopupUtils.isNavBarVisible(getContext())) {
                // Lengthens the content by the value XPopupUtils.getNavBarHeight() returns whenever
                // XPopupUtils.isNavBarVisible() is true for this context.
                layoutParams.height += XPopupUtils.getNavBarHeight();
            }
            getPopupContentView().setLayoutParams(layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
