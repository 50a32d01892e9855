/*
 * Binds the views of a placeholder layout rooted at a ConstraintLayout. The static bind method
 * looks up each required child by resource ID and stops at the first one it cannot find, throwing
 * with that ID's resource name. When every child is found, it builds an instance whose public
 * final fields expose the views for direct use. getRoot returns the same root that was passed to
 * bind.
 */
package com.ralsavex.uilib.zzplaceholder.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ralsavex.uilib.zzplaceholder.R;

public final class LayoutZzPlaceHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnContainer;

  @NonNull
  public final TextView btnNegative;

  @NonNull
  public final TextView btnPositive;

  @NonNull
  public final Guideline guideline20Percent;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final ConstraintLayout placeholderContainer;

  /**
   * Same object as the root view, obtained by casting the bound root rather than by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout rootView1;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so none of the fields
   * is null.
   */
  private LayoutZzPlaceHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnContainer, @NonNull TextView btnNegative,
      @NonNull TextView btnPositive, @NonNull Guideline guideline20Percent,
      @NonNull LottieAnimationView lottieAnimation,
      @NonNull ConstraintLayout placeholderContainer, @NonNull ConstraintLayout rootView1,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnContainer = btnContainer;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.guideline20Percent = guideline20Percent;
    this.lottieAnimation = lottieAnimation;
    this.placeholderContainer = placeholderContainer;
    this.rootView1 = rootView1;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order, and id is set just before each one, so at any failure it names
   * the view that was not found. If every lookup before the cast for rootView1 succeeds, a root
   * that is not a ConstraintLayout fails there with ClassCastException rather than with the
   * missing-view exception.
   */
  @NonNull
  public static LayoutZzPlaceHolderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below with id still
    // set, instead of repeating the throw after each check.
    missingId: {
      id = R.id.btn_container;
      LinearLayout btnContainer = (LinearLayout) rootView.findViewById(id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.btn_negative;
      TextView btnNegative = (TextView) rootView.findViewById(id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      TextView btnPositive = (TextView) rootView.findViewById(id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.guideline_20_percent;
      Guideline guideline20Percent = (Guideline) rootView.findViewById(id);
      if (guideline20Percent == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      LottieAnimationView lottieAnimation = (LottieAnimationView) rootView.findViewById(id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.placeholder_container;
      ConstraintLayout placeholderContainer = (ConstraintLayout) rootView.findViewById(id);
      if (placeholderContainer == null) {
        break missingId;
      }

      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new LayoutZzPlaceHolderBinding((ConstraintLayout) rootView, btnContainer, btnNegative,
          btnPositive, guideline20Percent, lottieAnimation, placeholderContainer, rootView1,
          subtitle, title);
    }
    // Example: if btn_negative is absent, id still holds R.id.btn_negative when the block is left,
    // so the message ends with that ID's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
