/*
 * Binds the article detail layout, whose root must be a StatusView, into typed fields for an
 * AppBarLayout, a CoordinatorLayout, frame and linear containers, an included bottom-comment
 * binding and a ZLJWebView. Both inflate overloads end in bind, which looks up each required view
 * by id under the root and throws NullPointerException naming the first one it cannot find. Every
 * public method first offers the call to Robust's PatchProxy through the shared
 * changeQuickRedirect; when a patch reports isSupported, its result is returned and the body below
 * is skipped.
 */
package com.ralbenor.module_content.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.ui.base.view.ZLJWebView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ContentFragmentDetailArticleBinding implements ViewBinding {
  // Set by the Robust patch loader; proxied methods check it before running their own body.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Root of the inflated layout, also exposed as statusView; it is kept as the concrete StatusView
   * so getRootView needs no cast.
   */
  @NonNull
  private final StatusView rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout container;

  /**
   * Binding for the included layout, built by bind from the view found at include_bottom_comment
   * rather than stored as a bare View.
   */
  @NonNull
  public final ContentIncludeBottomCommentBinding includeBottomComment;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final ZLJWebView webContent;

  private ContentFragmentDetailArticleBinding(@NonNull StatusView rootView,
      @NonNull AppBarLayout appBar, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout container,
      @NonNull ContentIncludeBottomCommentBinding includeBottomComment,
      @NonNull LinearLayout llContainer, @NonNull StatusView statusView,
      @NonNull ZLJWebView webContent) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.coordinator = coordinator;
    this.container = container;
    this.includeBottomComment = includeBottomComment;
    this.llContainer = llContainer;
    this.statusView = statusView;
    this.webContent = webContent;
  }

  @NonNull
  public StatusView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance methods pass this and false, while the static ones pass null and true, so the patch
    // can tell whether there is a receiver.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23401,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static ContentFragmentDetailArticleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 23398,
        new Class[]{LayoutInflater.class}, ContentFragmentDetailArticleBinding.class);
    if (result.isSupported) {
      return (ContentFragmentDetailArticleBinding) result.result;
    }
    // Delegates with no parent and no attach, so the root gets no LayoutParams from a container;
    // the nested overload runs its own patch check as well.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentFragmentDetailArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 23399,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ContentFragmentDetailArticleBinding.class);
    if (result.isSupported) {
      return (ContentFragmentDetailArticleBinding) result.result;
    }
    // Inflation never attaches here, so the returned View is the layout root and not the parent;
    // attaching is done by hand below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.content_fragment_detail_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentFragmentDetailArticleBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 23400,
        new Class[]{View.class}, ContentFragmentDetailArticleBinding.class);
    if (result.isSupported) {
      return (ContentFragmentDetailArticleBinding) result.result;
    }
    // id holds the last looked-up view id so the error can name the missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view that failed. For
    // example, if app_bar is found but cl_content is not, id is R.id.cl_content and the exception
    // below names it.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_content;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.include_bottom_comment;
      View includeBottomComment = rootView.findViewById(id);
      if (includeBottomComment == null) {
        break missingId;
      }
      // Only the include's presence is checked at this level; its contents are handed to the
      // nested binding's bind.
      ContentIncludeBottomCommentBinding binding_includeBottomComment = ContentIncludeBottomCommentBinding.bind(includeBottomComment);

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as statusView, so this step cannot break,
      // but a root of another class fails the cast with ClassCastException.
      StatusView statusView = (StatusView) rootView;

      id = R.id.web_content;
      ZLJWebView webContent = rootView.findViewById(id);
      if (webContent == null) {
        break missingId;
      }

      return new ContentFragmentDetailArticleBinding((StatusView) rootView, appBar, coordinator,
          container, binding_includeBottomComment, llContainer, statusView, webContent);
    }
    // getResourceName gives a package:id/entry name, so the message is the fixed prefix followed
    // by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
