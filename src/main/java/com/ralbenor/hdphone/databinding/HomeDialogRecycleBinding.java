/*
 * Binds the home_dialog_recycle layout: a ConstraintLayout root with six required children,
 * including two RecyclerViews and a LinearLayout container. inflate reads the resource, attaches
 * it by hand when asked, and ends in bind. bind resolves the children by id in field order and
 * either returns a holder of final references or throws naming the first absent id. getRoot lets
 * the hot-fix proxy answer before returning the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class HomeDialogRecycleBinding implements ViewBinding {
  @SuppressWarnings("unused")
  @NonNull
  private ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFlow;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvPrice;

  private HomeDialogRecycleBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvFlow,
      @NonNull RecyclerView rvProduct,
      @NonNull LinearLayout llContainer,
      @NonNull TextView tvName,
      @NonNull ImageView ivClose,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.rvFlow = rvFlow;
    this.rvProduct = rvProduct;
    this.llContainer = llContainer;
    this.tvName = tvName;
    this.ivClose = ivClose;
    this.tvPrice = tvPrice;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2421, new Class[0], View.class);
    // When no patch supports the call, the stored ConstraintLayout is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeDialogRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeDialogRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root even when a parent is given. That
    // matters because bind casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.home_dialog_recycle, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDialogRecycleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup records its id first, so after a break, id identifies the failing child. Later
    // lookups are skipped.
    missingId: {
      id = R.id.rv_flow;
      RecyclerView rvFlow = ViewBindings.findChildViewById(rootView, id);
      if (rvFlow == null) {
        break missingId;
      }

      id = R.id.rv_product;
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      // ll_container is typed as LinearLayout. A different view type with this id would throw
      // ClassCastException at this assignment rather than break out.
      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // All six children were found by the time this line runs. Only the root cast can still fail.
      return new HomeDialogRecycleBinding((ConstraintLayout) rootView,
          rvFlow,
          rvProduct,
          llContainer,
          tvName,
          ivClose,
          tvPrice);
    }
    // Example: a layout lacking iv_close yields a message naming iv_close, after rv_flow,
    // rv_product, ll_container and tv_name were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
