package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a RelativeLayout root. getRoot hands it back as View, and getRootView keeps
 * the concrete type.
 */
public final class HomeBrandHotSaleAdapterBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2405, new Class[0], View.class);
    // When the patch supports this call, its result is returned and the field is skipped.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RelativeLayout getRootView() {
    // Same object as getRoot, typed as RelativeLayout.
    return rootView;
  }
}
