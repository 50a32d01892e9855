/*
 * A StatusView subclass for the live screens that adds no behaviour of its own. Both constructors
 * call initState after the base constructor, and initState is empty.
 */
package com.ralbenor.liveplayermodule.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;

public class LiveStateView extends StatusView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveStateView(Context context) {
        super(context);
        initState();
    }

    public LiveStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    private void initState() {

    }
}
