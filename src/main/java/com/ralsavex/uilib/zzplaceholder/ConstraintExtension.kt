/*
 * Extension helpers for editing ConstraintLayout constraints by view instead of by id; all of them
 * read view.id, so each view needs an id set.
 */
package com.ralsavex.uilib.zzplaceholder

import android.view.View
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/***********************************************************ConstraintLayout 常用的一些Helper对象******************************************************************/


fun ConstraintLayout.applyConstraints(block: ConstraintSet.() -> Unit) {
  val constraint = ConstraintSet()
  // Cloning first copies the layout's current constraints, so the block changes only what it
  // touches and applyTo writes the whole set back.
  constraint.clone(this)
  constraint.block()
  constraint.applyTo(this)
}

// top to
fun ConstraintSet.clearTop(view: View) {
  clear(view.id, ConstraintSet.TOP)
}

fun ConstraintSet.connectTopToParent(view: View, @Px margin: Int = 0) {
  connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, margin)
}

fun ConstraintSet.connectTopToBottomOf(view: View, anchor: View, @Px margin: Int = 0) {
  connect(view.id, ConstraintSet.TOP, anchor.id, ConstraintSet.BOTTOM, margin)
}

// vertical
fun ConstraintSet.centerVertically(view: View) {
  centerVertically(view.id, ConstraintSet.PARENT_ID)
}

fun ConstraintSet.clearVertical(view: View) {
  // Clears both vertical anchors while horizontal ones stay.
  clearTop(view)
  clearBottom(view)
}

// bottom to
fun ConstraintSet.clearBottom(view: View) {
  clear(view.id, ConstraintSet.BOTTOM)
}
