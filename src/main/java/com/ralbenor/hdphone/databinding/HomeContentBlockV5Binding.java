/*
 * Binds the home_content_block_v5 layout: a RelativeLayout root containing one required
 * RecyclerView. inflate reads the resource, attaches it to a parent only on request, then calls
 * bind. bind looks up the RecyclerView by id and throws with its resource name if it is absent.
 * getRoot goes through the hot-fix proxy before returning the stored root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class HomeContentBlockV5Binding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvBlock;

  private HomeContentBlockV5Binding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvBlock) {
    this.rootView = rootView;
    this.rvBlock = rvBlock;
  }

  @SuppressWarnings("unused")
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-fix hook: a loaded patch may supply the result instead
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2417, new Class[0], View.class);
    // When the proxy result is unsupported, the plain getter's RelativeLayout is returned.
    if(patchProxyResult.isSupported)return (View)patchProxyResult.result;
    return getRootView();
  }
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static HomeContentBlockV5Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContentBlockV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. attachToParent is handled below, and a
    // null parent with true fails at addView.
    View root = inflater.inflate(R.layout.home_content_block_v5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContentBlockV5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With a single lookup, a break can only mean rv_block was not found.
    missingId: {
      id = R.id.rv_block;
      RecyclerView rvBlock = ViewBindings.findChildViewById(rootView, id);
      if (rvBlock == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout and throws ClassCastException for any other root
      // type.
      return new HomeContentBlockV5Binding((RelativeLayout) rootView, rvBlock);
    }
    // The message names rv_block through its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
