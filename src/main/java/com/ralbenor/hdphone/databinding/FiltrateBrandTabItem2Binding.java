/*
 * Binds filtrate_brand_tab_item2: a RelativeLayout root, which is also exposed as rlTabItem,
 * holding a LinearLayoutCompat, a TextView and an ImageView. inflate builds the tree and hands it
 * to bind. bind reuses the root for rlTabItem, looks up the other three in order, and throws an
 * exception naming the first one missing. getRoot returns the root unless the PatchProxy redirect
 * answers first.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class FiltrateBrandTabItem2Binding implements ViewBinding {
  /**
   * A static hook consulted only by getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private RelativeLayout rootLayout;

  /**
   * This is always the same object as rootLayout, because bind casts the root itself rather than
   * looking it up.
   */
  @NonNull
  public final RelativeLayout rlTabItem;

  @NonNull
  public final LinearLayoutCompat ivTabRoot;

  @NonNull
  public final TextView tvTabName;

  @NonNull
  public final ImageView ivTabImg;

  private FiltrateBrandTabItem2Binding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout rlTabItem,
      @NonNull LinearLayoutCompat ivTabRoot,
      @NonNull TextView tvTabName,
      @NonNull ImageView ivTabImg) {
    this.rootLayout = rootLayout;
    this.rlTabItem = rlTabItem;
    this.ivTabRoot = ivTabRoot;
    this.tvTabName = tvTabName;
    this.ivTabImg = ivTabImg;
  }


  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Without a patch this returns the root view that bind() stored.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2141, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    return getRootLayout();
  }

  @NonNull
  public static FiltrateBrandTabItem2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateBrandTabItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent and is added by addView only on request.
    View root = inflater.inflate(R.layout.filtrate_brand_tab_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltrateBrandTabItem2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // No lookup happens for the tab item. findChildViewById skips rootView itself, so the root
      // is reused directly and this step cannot break out of the block.
      RelativeLayout rlTabItem = (RelativeLayout) rootView;

      // The remaining lookups run iv_tab_root, tv_tab_name, iv_tab_img, with id set before each
      // one. A missing tv_tab_name, for example, is the name reported.
      id = R.id.iv_tab_root;
      LinearLayoutCompat ivTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (ivTabRoot == null) {
        break missingId;
      }

      id = R.id.tv_tab_name;
      TextView tvTabName = ViewBindings.findChildViewById(rootView, id);
      if (tvTabName == null) {
        break missingId;
      }

      id = R.id.iv_tab_img;
      ImageView ivTabImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabImg == null) {
        break missingId;
      }

      return new FiltrateBrandTabItem2Binding((RelativeLayout) rootView,
          rlTabItem,
          ivTabRoot,
          tvTabName,
          ivTabImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
