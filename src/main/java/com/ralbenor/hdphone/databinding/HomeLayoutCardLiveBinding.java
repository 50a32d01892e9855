package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * View binding with a plain View root. Unlike the other bindings here, getRoot has no patch hook
 * and no typed getter.
 */
public final class HomeLayoutCardLiveBinding implements ViewBinding {
  @NonNull
  private View rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Returns the field directly with no patch check.
    return rootView;
  }
}
