package com.ralbenor.zljuicommentmodule.view.bottomMenu.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A tab of the browse-mode bottom menu bar.
 */
public class BrowseBaseFunctionMenusView extends BaseFunctionMenusView {

    public BrowseBaseFunctionMenusView(Context context) {
        super(context);
    }

    public BrowseBaseFunctionMenusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseBaseFunctionMenusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
