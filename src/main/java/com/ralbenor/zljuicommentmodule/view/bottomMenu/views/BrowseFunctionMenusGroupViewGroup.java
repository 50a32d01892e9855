package com.ralbenor.zljuicommentmodule.view.bottomMenu.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom menu bar of browse mode (the app before the privacy policy is accepted).
 */
public class BrowseFunctionMenusGroupViewGroup extends FunctionMenusGroupViewGroup {

    public BrowseFunctionMenusGroupViewGroup(Context context) {
        this(context, null);
    }

    public BrowseFunctionMenusGroupViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseFunctionMenusGroupViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
