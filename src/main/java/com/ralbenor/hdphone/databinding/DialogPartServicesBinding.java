/*
 * Wraps the FrameLayout root of the dialog_part_services layout. With no child views bound by ID,
 * bind reduces to a null check and a cast. Both inflate overloads end in bind, and getRoot lets
 * PatchProxy supply a result before falling back to the root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogPartServicesBinding implements ViewBinding {
  @NonNull
  private FrameLayout rootLayout;

  private DialogPartServicesBinding(@NonNull FrameLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Redirect handle consulted by getRoot's proxy call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogPartServicesBinding.changeQuickRedirect, false, 1857, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogPartServicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPartServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind receives the layout root. addView attaches it
    // afterwards when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.dialog_part_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPartServicesBinding bind(@NonNull View rootView) {
    // A null root produces a NullPointerException whose message is rootView; any root other than a
    // FrameLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogPartServicesBinding((FrameLayout) rootView);
  }
}
