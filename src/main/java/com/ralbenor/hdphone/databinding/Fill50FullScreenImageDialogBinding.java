package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class Fill50FullScreenImageDialogBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private RelativeLayout rootLayout;

  public Fill50FullScreenImageDialogBinding() {
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A patch that reports isSupported returns its own View here and skips the fallback to
    // rootLayout below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2101, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // rootLayout is never set by the empty constructor, so without a patch this returns null.
    return getRootLayout();
  }
}
