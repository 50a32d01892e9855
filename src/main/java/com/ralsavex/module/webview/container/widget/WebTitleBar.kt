/*
 * Title bar view with a title text, back and close buttons, a row with one left image button and
 * one right text button, and a container for arbitrary views. It works like the inner title bar:
 * onClick passes back and close clicks to the listener sets, and the row buttons take their
 * listeners straight from the setters. Unlike the inner bar, it shows a title, and setVisible
 * changes only the bar itself.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.lib.webcontainer.R
import com.ralsavex.module.webview.lib.webcontainer.databinding.WebcontainerLayoutTitlebarBinding

@NBSInstrumented
class WebTitleBar @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

	/**
	 * Hash sets ignore a second add of the same listener and fire several listeners in no defined
	 * order.
	 */
	private val onBackClickListeners: MutableSet<View.OnClickListener> = HashSet()
	private val onCloseClickListeners: MutableSet<View.OnClickListener> = HashSet()

	private val viewBinding = WebcontainerLayoutTitlebarBinding.inflate(
			LayoutInflater.from(context),
			this
	)
	private val btnRowOld = viewBinding.titlebarBtnRowOld
	private val btnOldLeft = viewBinding.titlebarBtnRowOldLeftBtn
	private val btnOldRight = viewBinding.titlebarBtnRowOldRightBtn
	private val btnRowNew = viewBinding.titlebarButtonContainer

	init {

		viewBinding.titlebarBackBtn.setOnClickListener(this)
		viewBinding.titlebarCloseBtn.setOnClickListener(this)
	}

	fun addButtonContainerView(view: View) {
		btnRowNew.addView(view)
	}

	fun addOnBackClickListener(listener: View.OnClickListener) {
		onBackClickListeners.add(listener)
	}

	fun addOnCloseClickListener(listener: View.OnClickListener) {
		onCloseClickListeners.add(listener)
	}

	fun clearButtonContainer() {
		btnRowNew.removeAllViews()
	}

	fun getButtonContainerChildAt(index: Int): View? {
		return btnRowNew.getChildAt(index)
	}

	fun getButtonContainerChildCount(): Int {
		return btnRowNew.childCount
	}

	/**
	 * A null view or any other id matches no branch and dispatches nothing; the exit call still
	 * runs after the listeners.
	 */
	override fun onClick(v: View?) {
		NBSActionInstrumentation.onClickEventEnter(v)
		AutoTrackClick.autoTrackOnClick(v)
		val viewId = v?.id
		when (viewId) {
			R.id.titlebar_back_btn -> {
				onBackClickListeners.forEach {
					it.onClick(v)
				}
			}

			R.id.titlebar_close_btn -> {
				onCloseClickListeners.forEach {
					it.onClick(v)
				}
			}

			else -> {
			}
		}
		NBSActionInstrumentation.onClickEventExit()
	}

	fun removeOnBackClickListener(listener: View.OnClickListener) {
		onBackClickListeners.remove(listener)
	}

	fun removeOnCloseClickListener(listener: View.OnClickListener) {
		onCloseClickListeners.remove(listener)
	}

	fun resetLeftButton() {

		btnOldLeft.visibility = GONE
		btnOldLeft.setImageDrawable(null)
		btnOldLeft.setOnClickListener(null)
	}

	fun resetRightButton() {

		btnOldRight.visibility = GONE
		btnOldRight.text = ""
		btnOldRight.setOnClickListener(null)
	}

	fun setCloseBtnVisible(visible: Boolean) {
		viewBinding.titlebarCloseBtn.visibility = if (visible) VISIBLE else GONE
	}

	fun setLeftButton(imageDrawable: Drawable, onClickListener: View.OnClickListener?) {

		btnOldLeft.setImageDrawable(imageDrawable)
		btnOldLeft.setOnClickListener(onClickListener)
		btnOldLeft.visibility = VISIBLE
	}

	/**
	 * Null or empty text returns at once and leaves the button as it was; otherwise text, colour
	 * and listener are set before the button is shown.
	 */
	fun setRightButton(
		text: String?, colorInt: Int, onClickListener: View.OnClickListener?
	) {
		if (TextUtils.isEmpty(text)) {
			return
		}

		btnOldRight.text = text
		btnOldRight.setTextColor(colorInt)
		btnOldRight.setOnClickListener(onClickListener)
		btnOldRight.visibility = VISIBLE
	}

	/**
	 * A null title shows an empty title rather than the literal text null.
	 */
	fun setTitle(title: String?) {
		viewBinding.titlebarTitle.text = title ?: ""
	}

	/**
	 * Only the bar's own visibility changes, so the children keep their state and reappear as they
	 * were when the bar is shown again.
	 */
	fun setVisible(visible: Boolean) {
		this.visibility = if (visible) VISIBLE else GONE
	}

	fun showSearchButton(onClickListener: View.OnClickListener) {

		viewBinding.titlebarBackBtn.visibility = VISIBLE
		btnOldLeft.visibility = VISIBLE
		btnOldLeft.setImageDrawable(btnOldLeft.context.resources.getDrawable(R.drawable.webcontainer_wv_search))
		btnOldLeft.setOnClickListener(onClickListener)
	}

	/**
	 * A null drawable returns with no change; otherwise the text is cleared and the drawable goes
	 * on the start side. It needs bounds already set, since setCompoundDrawables does not set
	 * them.
	 */
	fun setRightButton(drawable: Drawable?, onClickListener: View.OnClickListener?) {

		if (drawable == null) {
			return
		}

		btnOldRight.text = ""
		btnOldRight.setCompoundDrawables(drawable, null, null, null)
		btnOldRight.setOnClickListener(onClickListener)
		btnOldRight.visibility = VISIBLE
	}

	fun setRightButton(text: String) {

		btnOldRight.text = text
	}

	/**
	 * Puts the drawable on the end side with the given padding; text, listener and visibility stay
	 * unchanged.
	 */
	fun setRightButton(rightDrawable: Drawable, drawablePadding: Int) {

		btnOldRight.setCompoundDrawables(null, null, rightDrawable, null)
		btnOldRight.compoundDrawablePadding = drawablePadding
	}

	/**
	 * Runs the two-argument setter first, then sets the listener and shows the button.
	 */
	fun setRightButton(
			rightDrawable: Drawable, drawablePadding: Int, onClickListener: View.OnClickListener?
	) {
		setRightButton(rightDrawable, drawablePadding)
		btnOldRight.setOnClickListener(onClickListener)
		btnOldRight.visibility = VISIBLE
	}
}
