package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FiltrateBrandRightFragFooterBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private LinearLayout rootLayout;

  public FiltrateBrandRightFragFooterBinding() {
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Hot-patch check first; without a patch this returns rootLayout, which the empty constructor
    // never sets, so it is null.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2133, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    return getRootLayout();
  }
}
