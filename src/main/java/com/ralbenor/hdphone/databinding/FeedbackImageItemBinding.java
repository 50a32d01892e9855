package com.ralbenor.hdphone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FeedbackImageItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private LinearLayout rootLayout;

  public FeedbackImageItemBinding() {
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-patch hook: if a patch is installed for this method and reports isSupported, its
    // result is returned instead of the body below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2097, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // Without a patch this returns rootLayout, which no shown code assigns, so it stays null
    // despite the NonNull annotation.
    return getRootLayout();
  }
}
