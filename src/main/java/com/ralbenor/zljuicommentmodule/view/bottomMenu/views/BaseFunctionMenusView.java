package com.ralbenor.zljuicommentmodule.view.bottomMenu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * One tab of a bottom menu bar: keeps its selected state; a tab that is not selectable only
 * reports its taps.
 */
public class BaseFunctionMenusView extends LinearLayout {
    private boolean tabSelected;

    public BaseFunctionMenusView(Context context) {
        super(context);
    }

    public BaseFunctionMenusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseFunctionMenusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isSelectable() {
        return true;
    }

    public boolean isTabSelected() {
        return tabSelected;
    }

    public void setTabSelected(boolean selected) {
        tabSelected = selected;
    }

    public void select() {
        setTabSelected(true);
    }

    public void deselect() {
        setTabSelected(false);
    }

    /** A tap on the tab while it is selected already. */
    public void onDoubleTapped() {
    }
}
