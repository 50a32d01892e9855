package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.zljuicommentmodule.view.round.RoundRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a RoundRelativeLayout root. getRoot returns it as a plain View unless a patch
 * takes over the call.
 */
public final class HomeAreaCouponNewBinding implements ViewBinding {
  @NonNull
  private RoundRelativeLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2385, new Class[0], View.class);
    // If the patch reports support, its result replaces the normal path, and the field is not
    // read.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RoundRelativeLayout getRootView() {
    // Same object as getRoot, typed as RoundRelativeLayout.
    return rootView;
  }
}
