/*
 * Shopping-bag dialog binding with a LinearLayout root, served by getRoot once PatchProxy has
 * declined to supply a different View.
 */
package com.ralbenor.liveplayermodule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogLiveShoppingBagBinding implements ViewBinding {
  /**
   * Static redirect hook read by PatchProxy on each getRoot call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private LinearLayout rootView;

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21200, new Class[]{}, View.class);
    if(proxy.isSupported){
      return (View) proxy.result;
    }
    // Default: the stored LinearLayout as a View.
    return getRootView();
  }

}
