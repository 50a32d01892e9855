package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding with a LinearLayout root. getRoot and getRootView return the same object with
 * different static types.
 */
public final class HomeIconRowLayoutBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2433, new Class[0], View.class);
    // A supported patch result short-circuits the normal return.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public LinearLayout getRootView() {
    // Typed access to the row layout.
    return rootView;
  }
}
