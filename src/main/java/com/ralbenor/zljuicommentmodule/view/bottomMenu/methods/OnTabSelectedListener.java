package com.ralbenor.zljuicommentmodule.view.bottomMenu.methods;

/**
 * Told when a tab of a bottom menu bar is tapped: onTabSelected for a tab that can be selected,
 * onTabUnselected for one that can't (it jumps elsewhere instead).
 */
public interface OnTabSelectedListener {
    void onTabSelected(int position);

    void onTabUnselected(int position);
}
