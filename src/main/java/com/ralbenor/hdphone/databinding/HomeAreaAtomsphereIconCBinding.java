/*
 * Keeps a plain View as its root and returns it directly from getRoot. No PatchProxy call is made
 * despite the declared changeQuickRedirect.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 主页（标识）
 */
public final class HomeAreaAtomsphereIconCBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private View root;


    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
