package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class Fill50FullScreenTextDialogBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private RelativeLayout rootLayout;

  public Fill50FullScreenTextDialogBinding() {
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A patch that reports isSupported returns its own View here, and the rootLayout fallback is
    // then skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2109, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // With no patch installed this returns rootLayout, which nothing shown assigns, so the value
    // is null.
    return getRootLayout();
  }
}
