/*
 * Binds the detail comment layout, whose root is a ZljRefreshLayout that wraps a RecyclerView
 * found at rv_content. inflate(inflater) delegates to the three-argument inflate, which inflates
 * without attaching, adds the root to the parent if asked, and passes it to bind. bind resolves
 * the list and throws NullPointerException naming rv_content if it is absent. Each public method
 * first lets PatchProxy run a loaded patch in its place.
 */
package com.ralbenor.module_content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentFragmentDetailCommentBinding implements ViewBinding {
  // Set by the Robust patch loader; proxied methods check it before running their own body.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final ZljRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind takes it from the root by cast, not by id lookup.
   */
  @NonNull
  public final ZljRefreshLayout refreshLayout;

  private ContentFragmentDetailCommentBinding(@NonNull ZljRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ZljRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public ZljRefreshLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the patch result is not supported, this falls through to getRootView and returns the
    // root widened to View.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23405,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static ContentFragmentDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23402,
        new Class[]{LayoutInflater.class}, ContentFragmentDetailCommentBinding.class);
    if (result.isSupported) {
      return (ContentFragmentDetailCommentBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 23403,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ContentFragmentDetailCommentBinding.class);
    if (result.isSupported) {
      return (ContentFragmentDetailCommentBinding) result.result;
    }
    // Inflated with attachToRoot false, so the layout root and not the parent reaches bind. If
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.content_fragment_detail_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentDetailCommentBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 23404,
        new Class[]{View.class}, ContentFragmentDetailCommentBinding.class);
    if (result.isSupported) {
      return (ContentFragmentDetailCommentBinding) result.result;
    }
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      // rv_content is the only lookup; findViewById searches the root and its descendants and
      // returns the first match.
      id = R.id.rv_content;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a ZljRefreshLayout throws ClassCastException here, after the list
      // lookup has already succeeded.
      ZljRefreshLayout refreshLayout = (ZljRefreshLayout) rootView;

      return new ContentFragmentDetailCommentBinding((ZljRefreshLayout) rootView, recyclerView,
          refreshLayout);
    }
    // Reached only through the break, when id still holds R.id.rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
