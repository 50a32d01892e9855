/*
 * Popup window that logs an error when a content view is set while it holds no bubble content,
 * then sets the content view anyway.
 */
package com.ralsavex.uilib.bubble;

import android.util.Log;
import android.view.View;

import com.ralsavex.uilib.common.ZZPopupWindow;

public class BubblePopupWindow extends ZZPopupWindow {

    private BubbleContent bubbleContent;

    @Override
    public void setContentView(View contentView) {
        if (bubbleContent == null) {
            Log.e(BubblePopupWindow.class.getSimpleName(), "BubblePopupWindow must use setBubbleContent()");
        }
        super.setContentView(contentView);
    }
}
