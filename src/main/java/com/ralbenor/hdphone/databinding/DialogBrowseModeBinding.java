/*
 * Wraps the root LinearLayout of the dialog_browse_mode layout so callers can inflate or bind it
 * and hand it to a dialog through getRoot. Both inflate overloads end in bind, which only checks
 * for null and casts the root, since this layout exposes no child views by ID. getRoot consults
 * the PatchProxy hook before falling back to getRootLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogBrowseModeBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  private DialogBrowseModeBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle passed to PatchProxy.proxy; getRoot returns the proxy's result only
   * when isSupported is true.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogBrowseModeBinding.changeQuickRedirect, false, 1813, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogBrowseModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBrowseModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout params without adding the
    // view. Attaching, when asked, happens on the next lines, so a true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_browse_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBrowseModeBinding bind(@NonNull View rootView) {
    // The explicit check turns a null root into a NullPointerException whose message is rootView.
    // A non-null root that is not a LinearLayout fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogBrowseModeBinding((LinearLayout) rootView);
  }
}
