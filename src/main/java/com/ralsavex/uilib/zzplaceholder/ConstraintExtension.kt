package com.ralsavex.uilib.zzplaceholder

import android.view.View
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/***********************************************************ConstraintLayout 常用的一些Helper对象******************************************************************/


fun ConstraintLayout.applyConstraints(block: ConstraintSet.() -> Unit) {
  // The set starts as a clone of the current layout, so the block changes only what it touches
  // before applyTo writes the set back.
  val constraint = ConstraintSet()
  constraint.clone(this)
  constraint.block()
  constraint.applyTo(this)
}

// top to
fun ConstraintSet.clearTop(v1: View) {
  // Each view passed to these helpers must have an id, because constraints are keyed by view id.
  clear(v1.id, ConstraintSet.TOP)
}

fun ConstraintSet.connectTopToParent(v1: View, @Px margin: Int = 0) {
  connect(v1.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
}

fun ConstraintSet.connectTopToBottomOf(v1: View, v2: View, @Px margin: Int = 0) {
  connect(v1.id, ConstraintSet.TOP, v2.id, ConstraintSet.BOTTOM, margin)
}

// vertical
fun ConstraintSet.centerVertically(v1: View) {
  centerVertically(v1.id, ConstraintSet.PARENT_ID)
}

/**
 * This clears both vertical anchors, so a view can be re-anchored without old constraints
 * conflicting.
 */
fun ConstraintSet.clearVertical(vi: View) {
  clearTop(vi)
  clearBottom(vi)
}

// bottom to
fun ConstraintSet.clearBottom(v1: View) {
  clear(v1.id, ConstraintSet.BOTTOM)
}
