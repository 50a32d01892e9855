/*
 * Binds one batch-card banner item: an image, a button text and a mark view under an
 * RConstraintLayout root. inflate creates the item from its layout and passes the root to bind.
 * bind resolves the three children in order and throws naming the first missing id. getRoot
 * returns the root as a View unless a Robust patch answers.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.view.RConstraintLayout;

/**
 * View binding for R.layout.bga_banner_item_batch_card, rooted at a RConstraintLayout.
 */
public final class BgaBannerItemBatchCardBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Typed as RConstraintLayout, which getRootView returns directly without a cast.
   */
  @NonNull
  private RConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvBtnText;

  /**
   * A plain View, so bind accepts any view class under v_mark.
   */
  @NonNull
  public final View vMark;

  private BgaBannerItemBatchCardBinding(@NonNull RConstraintLayout rootView,
      @NonNull ImageView ivImage,
      @NonNull TextView tvBtnText,
      @NonNull View vMark) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvBtnText = tvBtnText;
    this.vMark = vMark;
  }

  @NonNull
  public RConstraintLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Delegates to a hot patch when one is installed.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1707,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static BgaBannerItemBatchCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgaBannerItemBatchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params, but attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bga_banner_item_batch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgaBannerItemBatchCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order is iv_image, tv_btn_text, v_mark; the first one absent is the one reported.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_btn_text;
      TextView tvBtnText = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnText == null) {
        break missingId;
      }

      id = R.id.v_mark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      // The cast to RConstraintLayout runs last, so a root of another type fails only after all
      // three children are found.
      return new BgaBannerItemBatchCardBinding((RConstraintLayout) rootView,
          ivImage,
          tvBtnText,
          vMark);
    }
    // For example, an item whose layout lacks tv_btn_text stops there, and the message names
    // tv_btn_text, not v_mark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
