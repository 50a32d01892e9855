package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FiltrateContentFallsListItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private LinearLayout rootLayout;

  public FiltrateContentFallsListItemBinding() {
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When a patch reports isSupported its View wins; otherwise this returns rootLayout, which
    // nothing assigns, so it is null.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2149, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    return getRootLayout();
  }
}
