/*
 * Finishes a dismiss when the animator ends or is cancelled: it hides the layout, marks it HIDDEN,
 * clears currentAnimator and calls onDismiss.
 */
package com.ralsavex.module.dialog_style_layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

internal class DismissAnimatorListener(private val layout: DialogStyleLayout) :
  AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator?) {
    layout.visibility = View.GONE
    layout.visibilityState = DialogStyleLayout.VISIBILITY_STATE_HIDDEN
    layout.currentAnimator = null
    layout.callback?.onDismiss()
  }
}
