/*
 * Binds the fifteen views of the dialog_privacy_hint layout under a LinearLayout root. They are a
 * FrameLayout content holder and three groups, each a LinearLayout with title, cancel and sure
 * text views; the hint and detention groups also carry a content text. inflate passes the inflated
 * root to bind, which resolves every ID among the root's descendants in declaration order and
 * throws with the first missing one. getRoot returns a PatchProxy result when supported, and
 * otherwise the root.
 */
package com.ralbenor.hdphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ralbenor.hdphone.R;

public final class DialogPrivacyHintBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootLayout;

  /**
   * bind requires all three group layouts and their text views to exist. A binding therefore
   * always exposes every group, whatever their visibility, since findViewById also finds views
   * that are not shown.
   */
  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final LinearLayout llHintContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final LinearLayout llDetentionContent;

  @NonNull
  public final TextView tvDetentionTitle;

  @NonNull
  public final TextView tvDetentionContent;

  @NonNull
  public final TextView tvDetentionCancel;

  @NonNull
  public final TextView tvDetentionSure;

  @NonNull
  public final LinearLayout llAgainContent;

  @NonNull
  public final TextView tvAgainTitle;

  @NonNull
  public final TextView tvAgainCancel;

  @NonNull
  public final TextView tvAgainSure;

  /**
   * The constructor is private; bind constructs an instance only once all fifteen lookups succeed.
   */
  private DialogPrivacyHintBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout flContent,
      @NonNull LinearLayout llHintContent,
      @NonNull TextView tvTitle,
      @NonNull TextView tvContent,
      @NonNull TextView tvCancel,
      @NonNull TextView tvSure,
      @NonNull LinearLayout llDetentionContent,
      @NonNull TextView tvDetentionTitle,
      @NonNull TextView tvDetentionContent,
      @NonNull TextView tvDetentionCancel,
      @NonNull TextView tvDetentionSure,
      @NonNull LinearLayout llAgainContent,
      @NonNull TextView tvAgainTitle,
      @NonNull TextView tvAgainCancel,
      @NonNull TextView tvAgainSure) {
    this.rootLayout = rootLayout;
    this.flContent = flContent;
    this.llHintContent = llHintContent;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.llDetentionContent = llDetentionContent;
    this.tvDetentionTitle = tvDetentionTitle;
    this.tvDetentionContent = tvDetentionContent;
    this.tvDetentionCancel = tvDetentionCancel;
    this.tvDetentionSure = tvDetentionSure;
    this.llAgainContent = llAgainContent;
    this.tvAgainTitle = tvAgainTitle;
    this.tvAgainCancel = tvAgainCancel;
    this.tvAgainSure = tvAgainSure;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  /**
   * Static redirect handle read by PatchProxy.proxy in getRoot.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  @NonNull
  public View getRoot() {
    // getRoot passes this and false as a non-static call with no arguments; a supported result
    // replaces the getRootLayout return.
    PatchProxyResult pRs = PatchProxy.proxy(new Object[0],this, com.ralbenor.hdphone.databinding.DialogPrivacyHintBinding.changeQuickRedirect, false, 1881, new Class[0], View.class);
    if(pRs.isSupported){return (View)pRs.result;}
    return getRootLayout();
  }

  @NonNull
  public static DialogPrivacyHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the LinearLayout root that bind
    // needs. addView attaches it afterwards when asked, and throws NullPointerException for a null
    // parent.
    View root = inflater.inflate(R.layout.dialog_privacy_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out here, leaving id at the ID just tried so the throw below can
    // name it.
    missingId: {
      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ll_hint_content;
      // Lookups reach nested views such as this group, since findChildViewById calls findViewById
      // on each child of the root, which searches that child's whole subtree.
      LinearLayout llHintContent = ViewBindings.findChildViewById(rootView, id);
      if (llHintContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.ll_detention_content;
      LinearLayout llDetentionContent = ViewBindings.findChildViewById(rootView, id);
      if (llDetentionContent == null) {
        break missingId;
      }

      id = R.id.tv_detention_title;
      TextView tvDetentionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetentionTitle == null) {
        break missingId;
      }

      id = R.id.tv_detention_content;
      TextView tvDetentionContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDetentionContent == null) {
        break missingId;
      }

      id = R.id.tv_detention_cancel;
      TextView tvDetentionCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetentionCancel == null) {
        break missingId;
      }

      id = R.id.tv_detention_sure;
      TextView tvDetentionSure = ViewBindings.findChildViewById(rootView, id);
      if (tvDetentionSure == null) {
        break missingId;
      }

      // The again group has no content text, so only its layout, title, cancel and sure views are
      // looked up.
      id = R.id.ll_again_content;
      LinearLayout llAgainContent = ViewBindings.findChildViewById(rootView, id);
      if (llAgainContent == null) {
        break missingId;
      }

      id = R.id.tv_again_title;
      TextView tvAgainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainTitle == null) {
        break missingId;
      }

      id = R.id.tv_again_cancel;
      TextView tvAgainCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainCancel == null) {
        break missingId;
      }

      id = R.id.tv_again_sure;
      TextView tvAgainSure = ViewBindings.findChildViewById(rootView, id);
      if (tvAgainSure == null) {
        break missingId;
      }

      // The LinearLayout cast runs after all lookups; a root of another type throws
      // ClassCastException at this point.
      return new DialogPrivacyHintBinding((LinearLayout) rootView,
          flContent,
          llHintContent,
          tvTitle,
          tvContent,
          tvCancel,
          tvSure,
          llDetentionContent,
          tvDetentionTitle,
          tvDetentionContent,
          tvDetentionCancel,
          tvDetentionSure,
          llAgainContent,
          tvAgainTitle,
          tvAgainCancel,
          tvAgainSure);
    }
    // Example: if the hint and detention groups all resolve but ll_again_content is absent, the
    // break leaves id at ll_again_content and the message reports it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
