/*
 * Binds filtrate_brand_fragment, a LinearLayout root that must hold a ListView and a
 * VerticalViewPager. All four public methods first go through PatchProxy using
 * changeQuickRedirect. Without a redirect, inflate(inflater) calls the three-argument overload,
 * which inflates the layout and passes the root to bind. bind finds both views or throws an
 * exception naming the missing one, and getRoot returns the root that bind stored.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.hdphone.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

/**
 * <p>Automatically generated for {@link R.layout#filtrate_brand_fragment}.</p>
 *
 */

public final class FiltrateBrandFragmentBinding implements ViewBinding {
  /**
   * A static hook consulted by getRoot, bind and both inflate overloads.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ListView lvLeftTitle;

  @NonNull
  public final VerticalViewPager verticalViewPage;

  private FiltrateBrandFragmentBinding(@NonNull LinearLayout rootLayout,
      @NonNull ListView lvLeftTitle, @NonNull VerticalViewPager verticalViewPage) {
    this.rootLayout = rootLayout;
    this.lvLeftTitle = lvLeftTitle;
    this.verticalViewPage = verticalViewPage;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2125, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }

    // This line is reached when no redirect accepted the call.
    return getRootLayout();
  }

  
  @NonNull
  public static FiltrateBrandFragmentBinding bind(@NonNull View rootView) {
    // This is a static proxy call, so the target is null and the flag is true; rootView is the
    // single argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ rootView }, null, changeQuickRedirect, true, 2124, new Class[]{ View.class}, FiltrateBrandFragmentBinding.class);
    if (result.isSupported) {
      return (FiltrateBrandFragmentBinding) result.result;
    }

    int id;
    // findViewById on rootView also considers rootView itself. id records the current lookup, so
    // if lv_left_title is found and vertical_view_page is missing, vertical_view_page's name ends
    // up in the message.
    missingId: {
      id = R.id.lv_left_title;
      ListView lvLeftTitle = rootView.findViewById(id);
      if (lvLeftTitle == null) {
        break missingId;
      }

      id = R.id.vertical_view_page;
      VerticalViewPager verticalViewPage = rootView.findViewById(id);
      if (verticalViewPage == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, otherwise it throws ClassCastException.
      return new FiltrateBrandFragmentBinding((LinearLayout) rootView, lvLeftTitle,
          verticalViewPage);
    }
    // The numeric id is turned into its resource name so the message shows a readable identifier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FiltrateBrandFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 2122, new Class[]{ LayoutInflater.class }, FiltrateBrandFragmentBinding.class);
    if (result.isSupported) {
      return (FiltrateBrandFragmentBinding) result.result;
    }

    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltrateBrandFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels as a Byte of 1 or 0 in the argument array, while its declared type
    // stays boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 2123, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, FiltrateBrandFragmentBinding.class);
    if (result.isSupported) {
      return (FiltrateBrandFragmentBinding) result.result;
    }

    // parent only shapes the root's layout params here; the addView below attaches the root when
    // asked.
    View root = inflater.inflate(R.layout.filtrate_brand_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
