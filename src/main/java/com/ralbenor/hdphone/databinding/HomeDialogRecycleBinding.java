package com.ralbenor.hdphone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a ConstraintLayout root. getRoot widens it to View for the ViewBinding
 * contract, and getRootView keeps the layout type.
 */
public final class HomeDialogRecycleBinding implements ViewBinding {
  @SuppressWarnings("unused")
  @NonNull
  private ConstraintLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2421, new Class[0], View.class);
    // When the patch reports support, its result is returned without reading the field.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public ConstraintLayout getRootView() {
    // Same object that getRoot returns.
    return rootView;
  }
}
