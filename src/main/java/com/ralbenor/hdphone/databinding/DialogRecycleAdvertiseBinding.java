/*
 * Binds the dialog_recycle_advertise layout: a LinearLayout root with a RelativeLayout content
 * area and the ivAdv and ivClose image views. inflate passes the inflated root to bind, which
 * resolves rl_content, iv_adv and iv_close among the root's descendants and throws with the first
 * absent one. getRoot consults PatchProxy before falling back to the root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogRecycleAdvertiseBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final ImageView ivAdv;

  @NonNull
  public final ImageView ivClose;

  private DialogRecycleAdvertiseBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout rlContent,
      @NonNull ImageView ivAdv,
      @NonNull ImageView ivClose) {
    this.rootLayout = rootLayout;
    this.rlContent = rlContent;
    this.ivAdv = ivAdv;
    this.ivClose = ivClose;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle read by PatchProxy.proxy in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogRecycleAdvertiseBinding.changeQuickRedirect, false, 1893, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogRecycleAdvertiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecycleAdvertiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate addView that needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_recycle_advertise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecycleAdvertiseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.rl_content;
      // findChildViewById returns null rather than throwing when rootView has no child with this
      // ID, which routes control to the exception below.
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.iv_adv;
      ImageView ivAdv = ViewBindings.findChildViewById(rootView, id);
      if (ivAdv == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException at this cast, after all three
      // lookups have passed.
      return new DialogRecycleAdvertiseBinding((LinearLayout) rootView, rlContent, ivAdv, ivClose);
    }
    // If rl_content resolves but iv_adv does not, iv_close is never searched, and id holds the
    // iv_adv ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
