/*
 * Binds the dialog_product_bargain_guide layout: a ConstraintLayout root with a bargain title and
 * content, a RecyclerView body, a close ImageView and a tvKnow text view. inflate hands the
 * inflated root to bind, which looks up the five IDs among the root's descendants in order and
 * throws with the first missing one. getRoot checks PatchProxy before returning getRootLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogProductBargainGuideBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvBargainTitle;

  @NonNull
  public final TextView tvBargainContent;

  /**
   * Typed as RecyclerView, so the view with ID ryBody must be one or a subclass, or bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final RecyclerView ryBody;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvKnow;

  private DialogProductBargainGuideBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvBargainTitle,
      @NonNull TextView tvBargainContent,
      @NonNull RecyclerView ryBody,
      @NonNull ImageView ivClose,
      @NonNull TextView tvKnow) {
    this.rootLayout = rootLayout;
    this.tvBargainTitle = tvBargainTitle;
    this.tvBargainContent = tvBargainContent;
    this.ryBody = ryBody;
    this.ivClose = ivClose;
    this.tvKnow = tvKnow;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle read by PatchProxy.proxy in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogProductBargainGuideBinding.changeQuickRedirect, false, 1889, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogProductBargainGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductBargainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the ConstraintLayout that bind casts. addView runs
    // only on request and requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_product_bargain_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductBargainGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so the throw below can name the first view that was not
      // found.
      id = R.id.tvBargainTitle;
      TextView tvBargainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBargainTitle == null) {
        break missingId;
      }

      id = R.id.tvBargainContent;
      TextView tvBargainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvBargainContent == null) {
        break missingId;
      }

      id = R.id.ryBody;
      RecyclerView ryBody = ViewBindings.findChildViewById(rootView, id);
      if (ryBody == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvKnow;
      TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvKnow == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup; a root of another type throws
      // ClassCastException here.
      return new DialogProductBargainGuideBinding((ConstraintLayout) rootView,
          tvBargainTitle,
          tvBargainContent,
          ryBody,
          ivClose,
          tvKnow);
    }
    // Example: with tvBargainTitle, tvBargainContent and ryBody found but ivClose absent, id stays
    // at ivClose, tvKnow is never searched, and getResourceName supplies the name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
