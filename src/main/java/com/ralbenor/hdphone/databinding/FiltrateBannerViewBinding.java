package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FiltrateBannerViewBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private FrameLayout rootLayout;

  public FiltrateBannerViewBinding() {
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // If a Robust patch covers this method and reports isSupported, its View is returned instead
    // of the field.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2117, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // rootLayout has no assignment in the shown code, so this returns null unless a patch handled
    // the call.
    return getRootLayout();
  }
}
