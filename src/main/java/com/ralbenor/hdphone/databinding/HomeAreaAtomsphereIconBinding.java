/*
 * Holds a plain View root and returns it from getRoot directly, without consulting PatchProxy even
 * though a changeQuickRedirect field is declared.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 主页（标识）
 */
public final class HomeAreaAtomsphereIconBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private View root;


    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
