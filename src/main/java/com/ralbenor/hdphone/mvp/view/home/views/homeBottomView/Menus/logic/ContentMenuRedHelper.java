/*
 * Holds a badge view plus an unread count that classes in this package write directly and then
 * call updateVisibility, which hides the view when the count is zero or less.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.logic;

import android.view.View;

public class ContentMenuRedHelper {
    private View redView;
    int redCount;
    private boolean alwaysShow;

    public ContentMenuRedHelper(View redView) {
        this.redView = redView;
    }

    // 有未读消息或需要常显时显示红点
    final void updateVisibility(){
        if (!alwaysShow && redCount<=0){
            redView.setVisibility(View.GONE);
        }else{
            redView.setVisibility(View.VISIBLE);
        }
    }
}
