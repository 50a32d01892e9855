/*
 * FrameLayout whose suggested minimum height is only its own minimum height. The stock View
 * version also takes the background drawable's minimum height into account, so a tall background
 * no longer raises the height this layout measures to.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeBlockBaseFrameLayout extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeBlockBaseFrameLayout(@NonNull Context context) {
        super(context);
    }

    public HomeBlockBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBlockBaseFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getSuggestedMinimumHeight() {

        // When a hot patch for this method is present, the patch's Integer result replaces the
        // normal return.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12322, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Example: with minHeight 0 and a background whose minimum height is 200 px, the stock
        // method gives 200 while this one gives 0.
        return getMinimumHeight();
    }
}
