package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.zljuicommentmodule.view.round.RoundRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a RoundRelativeLayout root. It has the same shape as the non-V5 coupon
 * binding, but it is a separate class with its own patch constant.
 */
public final class HomeAreaCouponV5Binding implements ViewBinding {
  @NonNull
  private RoundRelativeLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2389, new Class[0], View.class);
    // A supported patch returns its own View, and the field below is bypassed.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RoundRelativeLayout getRootView() {
    // Typed access to the root layout.
    return rootView;
  }
}
