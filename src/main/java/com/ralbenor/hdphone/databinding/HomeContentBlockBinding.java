/*
 * Holds a RoundLinearLayout supplied by the caller through a public constructor; there is no
 * inflate or bind here. getRoot lets the hot-fix proxy return the view first, and otherwise
 * returns the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HomeContentBlockBinding implements ViewBinding {
  @NonNull
  private RoundLinearLayout rootView;

  /**
   * The caller must already own an inflated layout. No child lookup or type check is done here.
   */
  public HomeContentBlockBinding(@NonNull RoundLinearLayout rootView) {
    this.rootView = rootView;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2413, new Class[0], View.class);
    // A supported patch result replaces the stored root as the return value.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RoundLinearLayout getRootView() {
    return rootView;
  }
}
