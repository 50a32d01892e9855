/*
 * Finishes a show when the animator ends or is cancelled: it marks the layout SHOWING, clears
 * currentAnimator and calls onShow.
 */
package com.ralsavex.module.dialog_style_layout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ShowAnimatorListener(private val layout: DialogStyleLayout) : AnimatorListenerAdapter() {

  override fun onAnimationEnd(animation: Animator?) {
    layout.visibilityState = DialogStyleLayout.VISIBILITY_STATE_SHOWING
    layout.currentAnimator = null
    layout.callback?.onShow()
  }
}
