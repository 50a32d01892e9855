/*
 * Exposes the LinearLayout held in rootLayout as this binding's root view, letting a PatchProxy
 * redirect supply getRoot's result first.
 */
package com.ralbenor.module_user.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserEmptyChooseAddressBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the proxy result reports isSupported, its value is returned and getRootLayout is
    // skipped.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28872, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }
}
