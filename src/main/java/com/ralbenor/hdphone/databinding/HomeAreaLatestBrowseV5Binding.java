package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a ConstraintLayout root. This differs from the non-V5 browse binding, whose
 * root is a RoundLinearLayout, so callers of getRootView get different types.
 */
public final class HomeAreaLatestBrowseV5Binding implements ViewBinding {
  @SuppressWarnings("unused")
  @NonNull
  private ConstraintLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2397, new Class[0], View.class);
    // A supported patch short-circuits the call with its own result.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public ConstraintLayout getRootView() {
    // Returns the ConstraintLayout root unchanged.
    return rootView;
  }
}
