package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a ConstraintLayout root. getRoot widens the same object to View for the
 * ViewBinding interface.
 */
public final class HomeAreaCouponBinding implements ViewBinding {
  @SuppressWarnings("unused")
  @NonNull
  private ConstraintLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2381, new Class[0], View.class);
    // A supported patch result is cast to View and returned, and getRootView is not reached.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public ConstraintLayout getRootView() {
    // Gives callers the ConstraintLayout type without a cast.
    return rootView;
  }
}
