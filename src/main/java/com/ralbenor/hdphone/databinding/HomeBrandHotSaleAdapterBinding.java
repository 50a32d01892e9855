/*
 * Binds the home_brand_hot_sale_adapter layout, whose RelativeLayout root also serves as the rlTop
 * field, plus five required children. inflate reads the resource, attaches it to a parent only
 * when asked, and always ends in bind. bind casts the root, resolves the children by id in order,
 * and either returns the holder or throws naming the first missing id. getRoot tries the hot-fix
 * proxy before reading the stored root.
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

public final class HomeBrandHotSaleAdapterBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  /**
   * Holds the same object as the root, not a separate child.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ImageView ivMainPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvQi;

  private HomeBrandHotSaleAdapterBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlTop,
      @NonNull ImageView ivMainPic,
      @NonNull TextView tvName,
      @NonNull TextView tvTag,
      @NonNull TextView tvPrice,
      @NonNull TextView tvQi) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.ivMainPic = ivMainPic;
    this.tvName = tvName;
    this.tvTag = tvTag;
    this.tvPrice = tvPrice;
    this.tvQi = tvQi;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2405, new Class[0], View.class);
    // When no patch supports the call, the stored RelativeLayout is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeBrandHotSaleAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller decides where the view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBrandHotSaleAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false at this call. A true value attaches afterwards via addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_brand_hot_sale_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBrandHotSaleAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break below leaves id set to the child that could not be found, and the code after this
    // block turns it into the exception message.
    missingId: {
      // The root itself plays the part of rlTop, so it is cast instead of looked up. This cast
      // runs before any child search and throws ClassCastException for a root that is not a
      // RelativeLayout.
      RelativeLayout rlTop = (RelativeLayout) rootView;

      // findChildViewById searches the root's children, not the root, so only the five children
      // below go through a lookup.
      id = R.id.iv_main_pic;
      ImageView ivMainPic = ViewBindings.findChildViewById(rootView, id);
      if (ivMainPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_qi;
      TextView tvQi = ViewBindings.findChildViewById(rootView, id);
      if (tvQi == null) {
        break missingId;
      }

      // Both the root argument and rlTop are the same view.
      return new HomeBrandHotSaleAdapterBinding((RelativeLayout) rootView,
          rlTop,
          ivMainPic,
          tvName,
          tvTag,
          tvPrice,
          tvQi);
    }
    // Example: when tv_price is missing, the name of tv_price is reported, and tv_qi is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
