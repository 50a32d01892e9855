/*
 * Implements ViewBinding with a single stored root view that getRoot hands back unchanged. There
 * is no inflate or bind factory here.
 */
package com.ralbenor.module_content.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;

public final class ContentAboutShortVideoContentBinding implements ViewBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private View rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
