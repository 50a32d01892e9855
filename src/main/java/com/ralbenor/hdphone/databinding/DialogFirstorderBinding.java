/*
 * Collects the thirteen views of the dialog_firstorder layout (four ImageViews, six TextViews, two
 * LinearLayouts and a FrameLayout) under a RelativeLayout root. inflate creates the view tree and
 * passes its root to bind. bind resolves each view by ID among the root's descendants in
 * declaration order, stopping at the first absent one and throwing with its resource name. Only
 * getRoot passes through the PatchProxy hook, falling back to getRootLayout.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class DialogFirstorderBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is assigned once in the constructor and returned by
   * getRootLayout and, without a patch, by getRoot.
   */
  @NonNull
  private RelativeLayout rootLayout;

  @NonNull
  public final ImageView firstorderClose;

  @NonNull
  public final ImageView firstorderRibbon;

  @NonNull
  public final ImageView firstorderDrawbutton;

  @NonNull
  public final ImageView firstorderOut;

  @NonNull
  public final TextView firstorderTitle;

  @NonNull
  public final TextView firstorderDesc;

  @NonNull
  public final TextView firstorderReword;

  @NonNull
  public final LinearLayout firstorderDescll;

  @NonNull
  public final LinearLayout firstorderAfterdrawll;

  @NonNull
  public final TextView firstorderGotobuy;

  @NonNull
  public final FrameLayout firstorderFl;

  @NonNull
  public final TextView firstorderWhole;

  @NonNull
  public final TextView firstorderGotoaccount;

  /**
   * The constructor is private, so instances come only from bind, which has confirmed that every
   * argument was found before constructing.
   */
  private DialogFirstorderBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView firstorderClose,
      @NonNull ImageView firstorderRibbon,
      @NonNull ImageView firstorderDrawbutton,
      @NonNull ImageView firstorderOut,
      @NonNull TextView firstorderTitle,
      @NonNull TextView firstorderDesc,
      @NonNull TextView firstorderReword,
      @NonNull LinearLayout firstorderDescll,
      @NonNull LinearLayout firstorderAfterdrawll,
      @NonNull TextView firstorderGotobuy,
      @NonNull FrameLayout firstorderFl,
      @NonNull TextView firstorderWhole,
      @NonNull TextView firstorderGotoaccount) {
    this.rootLayout = rootLayout;
    this.firstorderClose = firstorderClose;
    this.firstorderRibbon = firstorderRibbon;
    this.firstorderDrawbutton = firstorderDrawbutton;
    this.firstorderOut = firstorderOut;
    this.firstorderTitle = firstorderTitle;
    this.firstorderDesc = firstorderDesc;
    this.firstorderReword = firstorderReword;
    this.firstorderDescll = firstorderDescll;
    this.firstorderAfterdrawll = firstorderAfterdrawll;
    this.firstorderGotobuy = firstorderGotobuy;
    this.firstorderFl = firstorderFl;
    this.firstorderWhole = firstorderWhole;
    this.firstorderGotoaccount = firstorderGotoaccount;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle given to PatchProxy.proxy in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // The proxy receives an empty argument array, this instance, the redirect handle, false for a
    // non-static call, a numeric constant and View as the return type. When the result reports
    // isSupported, its value is returned instead of getRootLayout.
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogFirstorderBinding.changeQuickRedirect, false, 1825, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogFirstorderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false leaves the view unattached and without
    // parent-supplied layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching is done separately below. This way bind
    // always receives the inflated root itself rather than the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.dialog_firstorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstorderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order, and the first null lookup breaks out of this block with id
    // still set to that lookup's ID.
    missingId: {
      id = R.id.firstorder_close;
      // findChildViewById checks only descendants of rootView, so an ID carried by the root itself
      // would not match.
      ImageView firstorderClose = ViewBindings.findChildViewById(rootView, id);
      if (firstorderClose == null) {
        break missingId;
      }

      id = R.id.firstorder_ribbon;
      ImageView firstorderRibbon = ViewBindings.findChildViewById(rootView, id);
      if (firstorderRibbon == null) {
        break missingId;
      }

      id = R.id.firstorder_drawbutton;
      ImageView firstorderDrawbutton = ViewBindings.findChildViewById(rootView, id);
      if (firstorderDrawbutton == null) {
        break missingId;
      }

      id = R.id.firstorder_out;
      ImageView firstorderOut = ViewBindings.findChildViewById(rootView, id);
      if (firstorderOut == null) {
        break missingId;
      }

      id = R.id.firstorder_title;
      TextView firstorderTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstorderTitle == null) {
        break missingId;
      }

      id = R.id.firstorder_desc;
      TextView firstorderDesc = ViewBindings.findChildViewById(rootView, id);
      if (firstorderDesc == null) {
        break missingId;
      }

      id = R.id.firstorder_reword;
      TextView firstorderReword = ViewBindings.findChildViewById(rootView, id);
      if (firstorderReword == null) {
        break missingId;
      }

      id = R.id.firstorder_descll;
      LinearLayout firstorderDescll = ViewBindings.findChildViewById(rootView, id);
      if (firstorderDescll == null) {
        break missingId;
      }

      id = R.id.firstorder_afterdrawll;
      LinearLayout firstorderAfterdrawll = ViewBindings.findChildViewById(rootView, id);
      if (firstorderAfterdrawll == null) {
        break missingId;
      }

      id = R.id.firstorder_gotobuy;
      TextView firstorderGotobuy = ViewBindings.findChildViewById(rootView, id);
      if (firstorderGotobuy == null) {
        break missingId;
      }

      id = R.id.firstorder_fl;
      FrameLayout firstorderFl = ViewBindings.findChildViewById(rootView, id);
      if (firstorderFl == null) {
        break missingId;
      }

      id = R.id.firstorder_whole;
      TextView firstorderWhole = ViewBindings.findChildViewById(rootView, id);
      if (firstorderWhole == null) {
        break missingId;
      }

      id = R.id.firstorder_gotoaccount;
      TextView firstorderGotoaccount = ViewBindings.findChildViewById(rootView, id);
      if (firstorderGotoaccount == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a RelativeLayout,
      // even after every child lookup has succeeded.
      return new DialogFirstorderBinding((RelativeLayout) rootView,
          firstorderClose,
          firstorderRibbon,
          firstorderDrawbutton,
          firstorderOut,
          firstorderTitle,
          firstorderDesc,
          firstorderReword,
          firstorderDescll,
          firstorderAfterdrawll,
          firstorderGotobuy,
          firstorderFl,
          firstorderWhole,
          firstorderGotoaccount);
    }
    // Example: if the four ImageViews resolve but firstorder_title does not, the break leaves id
    // at firstorder_title, and getResourceName turns it into the package:id/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
