/*
 * Binds the home_fragment_revision_evaluate_list layout, whose ZljRefreshLayout root doubles as
 * the trlRefresh field and wraps one required RecyclerView. inflate reads the resource, attaches
 * it only on request, and calls bind. bind casts the root, looks up the RecyclerView, and throws
 * with its name if it is missing. getRoot defers to the hot-fix proxy before returning the stored
 * root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;

public final class HomeFragmentRevisionEvaluateListBinding implements ViewBinding {
  @NonNull
  private ZljRefreshLayout rootView;

  /**
   * Holds the same object as the root.
   */
  @NonNull
  public final ZljRefreshLayout trlRefresh;

  @NonNull
  public final RecyclerView rvContent;

  private HomeFragmentRevisionEvaluateListBinding(@NonNull ZljRefreshLayout rootView,
      @NonNull ZljRefreshLayout trlRefresh,
      @NonNull RecyclerView rvContent) {
    this.rootView = rootView;
    this.trlRefresh = trlRefresh;
    this.rvContent = rvContent;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2429, new Class[0], View.class);
    // Without a supported patch, the stored ZljRefreshLayout is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public ZljRefreshLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentRevisionEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentRevisionEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, so a null parent with true fails there.
    View root = inflater.inflate(R.layout.home_fragment_revision_evaluate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentRevisionEvaluateListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break here can only come from the rv_content lookup.
    missingId: {
      // The root is used as trlRefresh, so it is cast rather than looked up. A root of another
      // type throws ClassCastException before the child search.
      ZljRefreshLayout trlRefresh = (ZljRefreshLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      // The root and trlRefresh arguments are the same view.
      return new HomeFragmentRevisionEvaluateListBinding((ZljRefreshLayout) rootView,
          trlRefresh,
          rvContent);
    }
    // The message names rv_content by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
