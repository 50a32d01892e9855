/*
 * Holds a ShadowLayout as its root and exposes it through getRootLayout and getRoot. getRoot first
 * asks the PatchProxy redirect in changeQuickRedirect.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.platformsdk.util.ShadowLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FiltrateBrandTabItem3Binding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private ShadowLayout rootLayout;

  public FiltrateBrandTabItem3Binding() {
  }

  @NonNull
  public ShadowLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // With no redirect, getRoot returns whatever rootLayout holds.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2145, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    return getRootLayout();
  }
}
