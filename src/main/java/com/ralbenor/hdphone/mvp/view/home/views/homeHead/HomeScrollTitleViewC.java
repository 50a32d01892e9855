/*
 * Inflates the fragment_home_title_bar_new_c layout into this frame on construction, then hands
 * the frame to GrayManager.applyObjectGray, passing it as both arguments. Every constructor chains
 * into the three-argument one, so inflation happens exactly once per instance, after the
 * superclass constructor.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeHead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.platformsdk.ui.base.home.app_gray.HomeGray;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The HomeGray annotation carries type 1; nothing in this class reads it.
 */
@HomeGray(type = 1)
public class HomeScrollTitleViewC extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HomeScrollTitleViewC(@NonNull Context context) {
        this(context, null);
    }

    private void inflateLayout(Context context) {
        // When a redirect handles this call, both the inflation and the gray step are skipped.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12759, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.fragment_home_title_bar_new_c, this, true);
        // Runs after inflation, so the children already exist when the frame is passed in.
        GrayManager.INSTANCE.applyObjectGray(this, this);
    }

    public HomeScrollTitleViewC(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeScrollTitleViewC(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateLayout(context);
    }


}
