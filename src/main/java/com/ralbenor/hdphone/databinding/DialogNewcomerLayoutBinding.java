/*
 * Binds the dialog_newcomer_layout layout: a RelativeLayout root that bind also exposes as
 * rlNewCountBg, plus ivClose, ivBtn and tvCountDown. inflate delegates to bind, which resolves the
 * three children by ID below the root and throws with the first missing ID's name. getRoot checks
 * PatchProxy first.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogNewcomerLayoutBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootLayout;

  /**
   * Same instance as rootLayout, set from the cast rootView in bind.
   */
  @NonNull
  public final RelativeLayout rlNewCountBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final TextView tvCountDown;

  private DialogNewcomerLayoutBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rlNewCountBg,
      @NonNull ImageView ivClose,
      @NonNull ImageView ivBtn,
      @NonNull TextView tvCountDown) {
    this.rootLayout = rootLayout;
    this.rlNewCountBg = rlNewCountBg;
    this.ivClose = ivClose;
    this.ivBtn = ivBtn;
    this.tvCountDown = tvCountDown;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle used by getRoot's PatchProxy call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogNewcomerLayoutBinding.changeQuickRedirect, false, 1845, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogNewcomerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewcomerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled with addView after inflation, so bind sees the inflated root even
    // when attaching. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_newcomer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewcomerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root cast runs first, so a root that is not a RelativeLayout throws ClassCastException
      // before any child lookup.
      RelativeLayout rlNewCountBg = (RelativeLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // If iv_close resolved but ivBtn does not, the break leaves id at ivBtn for the message, and
      // tvCountDown is never searched.
      id = R.id.ivBtn;
      ImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      return new DialogNewcomerLayoutBinding((RelativeLayout) rootView,
          rlNewCountBg,
          ivClose,
          ivBtn,
          tvCountDown);
    }
    // getResourceName turns the integer id into its package:type/entry name so the exception
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
