/*
 * Binds R.layout.user_activity_main to a LinearLayout root, two Buttons and a TitleBar. The two
 * inflate overloads and bind follow the usual chain: inflate unattached, optionally add to the
 * parent, then look up each id. The first absent id is reported through a NullPointerException.
 * Each public method first defers to PatchProxy through the static changeQuickRedirect.
 */
package com.ralbenor.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class UserActivityMainBinding implements ViewBinding {
  /**
   * Static hook consulted by every PatchProxy.proxy call below before each method runs its own
   * body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnAddress;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private; only bind calls it, after all three lookups returned non-null views.
   */
  private UserActivityMainBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnAddress,
      @NonNull Button btnSelect, @NonNull TitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.btnAddress = btnAddress;
    this.btnSelect = btnSelect;
    this.titleBar = titleBar;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported proxy result replaces the root returned by getRootLayout.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28852, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static UserActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Unless patched, this is the three-argument inflate with no parent and no attach.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28849, new Class[]{LayoutInflater.class}, UserActivityMainBinding.class);
    if (!proxy.isSupported) {
      return inflate(inflater, null, false);
    }
    return (UserActivityMainBinding) proxy.result;
  }

  @NonNull
  public static UserActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28850, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, UserActivityMainBinding.class);
    if (proxy.isSupported) {
      return (UserActivityMainBinding) proxy.result;
    }
    // Inflated unattached so that the returned view is the layout root, not the parent. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.user_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityMainBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 28851, new Class[]{View.class}, UserActivityMainBinding.class);
    if (!proxy.isSupported) {
      // Each required view is looked up in turn; the first missing one leaves the block with its id.
      int id;
      missingId: {
        // id is set before each lookup, so a break leaves it on the failing id; for example, a
        // missing R.id.btn_select makes the message name btn_select and skips the title bar
        // lookup.
        id = R.id.btn_address;
        Button btnAddress = (Button) rootView.findViewById(id);
        if (btnAddress == null) {
          break missingId;
        }

        id = R.id.btn_select;
        Button btnSelect = (Button) rootView.findViewById(id);
        if (btnSelect == null) {
          break missingId;
        }

        id = R.id.title_bar;
        TitleBar titleBar = (TitleBar) rootView.findViewById(id);
        if (titleBar == null) {
          break missingId;
        }

        // The root is cast rather than looked up; a root that is not a LinearLayout throws a
        // ClassCastException here.
        return new UserActivityMainBinding((LinearLayout) rootView, btnAddress, btnSelect, titleBar);
      }
      // Converts the numeric id to its resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return (UserActivityMainBinding) proxy.result;
  }
}
