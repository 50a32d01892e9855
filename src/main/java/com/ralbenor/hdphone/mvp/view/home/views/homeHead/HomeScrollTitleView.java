/*
 * Inflates the fragment_home_title_bar_new layout into this frame as soon as it is constructed;
 * each constructor funnels into the three-argument one, which inflates once the superclass
 * constructor has run.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeScrollTitleView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeScrollTitleView(@NonNull Context context) {
        this(context, null);
    }

    private void inflateLayout(Context context) {
        // If a redirect is installed and reports the call as supported, inflation is skipped and
        // the frame stays empty.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12758, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Attaching to this frame makes the inflated views its children.
        LayoutInflater.from(context).inflate(R.layout.fragment_home_title_bar_new, this, true);
    }

    public HomeScrollTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeScrollTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }


}
