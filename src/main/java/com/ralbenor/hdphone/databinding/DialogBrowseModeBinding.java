package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * View binding for a dialog whose root view is a LinearLayout, exposed through both getRootLayout
 * and getRoot.
 */
public final class DialogBrowseModeBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // A hot-patch hook. When the returned result reports isSupported, its value replaces this
    // method's body. 1813 is this method's own patch index.
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogBrowseModeBinding.changeQuickRedirect, false, 1813, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }
}
