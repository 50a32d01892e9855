/*
 * Lets callers look up a menu view by its position in the bar.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView;

import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.IMenuView;

public interface IBottomNavigationView {
    IMenuView getMenuView(int menuPosition);
}
