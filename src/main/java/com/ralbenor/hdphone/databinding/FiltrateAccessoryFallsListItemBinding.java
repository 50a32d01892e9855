package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FiltrateAccessoryFallsListItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private LinearLayout rootLayout;

  public FiltrateAccessoryFallsListItemBinding() {
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Hot-patch interception comes first: a supported patch result is returned in place of the
    // field below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2113, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // The empty constructor never assigns rootLayout, so without a patch this returns null.
    return getRootLayout();
  }
}
