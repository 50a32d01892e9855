/*
 * A RelativeLayout with no content of its own. Its constructors chain into initView, which adds
 * nothing, so the view shows only children declared in XML or added by callers.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;

public class GamsToolsBottomView extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GamsToolsBottomView(Context context) {
        this(context, null);
    }

    public GamsToolsBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GamsToolsBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
    }
}
