package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class Fill50FullScreenImageTitleBgDialogBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private FrameLayout rootLayout;

  public Fill50FullScreenImageTitleBgDialogBinding() {
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When a patch claims this call through isSupported, its result replaces the root lookup
    // below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2105, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // The no-argument constructor leaves rootLayout unset, so this falls back to a null root
    // without a patch.
    return getRootLayout();
  }
}
