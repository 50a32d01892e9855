/*
 * Holds a LinearLayout supplied by the caller through a public constructor; there is no inflate or
 * bind here. getRoot first lets the hot-fix proxy return a view and otherwise returns the stored
 * root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HomeRecycleItemEvaluateListItemBinding implements ViewBinding {
  @SuppressWarnings("unused")
  @NonNull
  private LinearLayout rootView;

  /**
   * The caller must pass an already inflated layout root. No lookup or type check happens here.
   */
  public HomeRecycleItemEvaluateListItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2471, new Class[0], View.class);
    // Only a result flagged isSupported is returned in place of the stored LinearLayout.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }
}
