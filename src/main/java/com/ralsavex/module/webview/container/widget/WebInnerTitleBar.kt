/*
 * Title bar view whose layout holds a back button, a close button, a row with one left image
 * button and one right text button, and a container for arbitrary views. Clicks on back and close
 * go through onClick, which passes them to every listener in the matching set. The row buttons
 * take a single listener each, straight from their setters. setMarginTop moves the back layout,
 * the row and the container down together, and setVisible shows or hides them together.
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
import com.ralsavex.module.webview.lib.webcontainer.databinding.WebcontainerLayoutInnerTitlebarBinding

@NBSInstrumented
class WebInnerTitleBar @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

	/**
	 * Back and close listeners live in hash sets, so adding one instance twice keeps it once, and
	 * the call order among several listeners is not defined.
	 */
	private val onBackClickListeners: MutableSet<View.OnClickListener> = HashSet()
	private val onCloseClickListeners: MutableSet<View.OnClickListener> = HashSet()

	/**
	 * Passing this as the parent places the inflated views under the bar, so the binding's views
	 * exist from construction on.
	 */
	private val viewBinding = WebcontainerLayoutInnerTitlebarBinding.inflate(
			LayoutInflater.from(context),
			this
	)
	private val btnOldLeft = viewBinding.innerTitlebarBtnRowOldLeftBtn
	private val btnOldRight = viewBinding.innerTitlebarBtnRowOldRightBtn

	init {

		// Only back and close go through onClick; the row buttons get their listeners from the
		// setters below.
		viewBinding.innerTitlebarBackBtn.setOnClickListener(this)
		viewBinding.innerTitlebarCloseBtn.setOnClickListener(this)
	}

	fun addButtonContainerView(view: View) {
		viewBinding.innerTitlebarButtonContainer.addView(view)
	}

	fun addOnBackClickListener(listener: View.OnClickListener) {
		onBackClickListeners.add(listener)
	}

	fun addOnCloseClickListener(listener: View.OnClickListener) {
		onCloseClickListeners.add(listener)
	}

	fun clearButtonContainer() {

		viewBinding.innerTitlebarButtonContainer.removeAllViews()
	}

	fun getButtonContainerChildAt(index: Int): View? {
		return viewBinding.innerTitlebarButtonContainer.getChildAt(index)
	}

	fun getButtonContainerChildCount(): Int {
		return viewBinding.innerTitlebarButtonContainer.childCount
	}

	fun hideLeftTopInnerBackLayout() {

		viewBinding.innerTitlebarBackLayout.visibility = GONE
	}

	/**
	 * A null view gives a null id and falls into the empty branch, so no listener runs; in every
	 * case the exit call follows the listeners and pairs with the enter call.
	 */
	override fun onClick(v: View?) {
		NBSActionInstrumentation.onClickEventEnter(v)
		AutoTrackClick.autoTrackOnClick(v)
		val viewId = v?.id
		when (viewId) {
			R.id.inner_titlebar_back_btn -> {
				onBackClickListeners.forEach {
					it.onClick(v)
				}
			}

			R.id.inner_titlebar_close_btn -> {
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

	/**
	 * Hides the left slot and drops its image and listener, so a later setter starts from an empty
	 * button.
	 */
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
		viewBinding.innerTitlebarCloseBtn.visibility = if (visible) VISIBLE else GONE
	}

	fun setLeftButton(imageDrawable: Drawable, onClickListener: View.OnClickListener?) {

		btnOldLeft.setImageDrawable(imageDrawable)
		btnOldLeft.setOnClickListener(onClickListener)
		btnOldLeft.visibility = VISIBLE
	}

	/**
	 * Gives the back layout, the container and the row the same top margin and sets their other
	 * margins to 0, so setMarginTop(48) moves all three down 48 px. Each layout params object must
	 * be a MarginLayoutParams or the cast throws, and the params are assigned back so the new
	 * margins take effect.
	 */
	fun setMarginTop(marginTop: Int) {
		val layoutParamInnerTitlebarBackLayout = viewBinding.innerTitlebarBackLayout.layoutParams
		val marginLayoutParamsInnerTitlebarBackLayout =
			layoutParamInnerTitlebarBackLayout as MarginLayoutParams
		marginLayoutParamsInnerTitlebarBackLayout.setMargins(0, marginTop, 0, 0)
		viewBinding.innerTitlebarBackLayout.layoutParams = marginLayoutParamsInnerTitlebarBackLayout

		val layoutParamInnerTitlebarBtnRowNew = viewBinding.innerTitlebarButtonContainer.layoutParams
		val marginLayoutParamsNew = layoutParamInnerTitlebarBtnRowNew as MarginLayoutParams
		marginLayoutParamsNew.setMargins(0, marginTop, 0, 0)
		viewBinding.innerTitlebarButtonContainer.layoutParams = marginLayoutParamsNew

		val layoutParamInnerTitlebarBtnRowOld = viewBinding.innerTitlebarBtnRowOld.layoutParams
		val marginLayoutParamsOld = layoutParamInnerTitlebarBtnRowOld as MarginLayoutParams
		marginLayoutParamsOld.setMargins(0, marginTop, 0, 0)
		viewBinding.innerTitlebarBtnRowOld.layoutParams = marginLayoutParamsOld
	}

	/**
	 * Null or empty text returns before any change, so the button keeps its earlier text, colour,
	 * listener and visibility.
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
	 * Hiding also hides the close button, but showing does not bring it back; setCloseBtnVisible
	 * controls it after that.
	 */
	fun setVisible(visible: Boolean) {

		if (visible) {
			this.visibility = VISIBLE

			viewBinding.innerTitlebarBackLayout.visibility = VISIBLE
			viewBinding.innerTitlebarBackBtn.visibility = VISIBLE

			viewBinding.innerTitlebarBtnRowOld.visibility = VISIBLE

			viewBinding.innerTitlebarButtonContainer.visibility = VISIBLE
		} else {
			this.visibility = GONE

			viewBinding.innerTitlebarBackLayout.visibility = GONE
			viewBinding.innerTitlebarBackBtn.visibility = GONE
			viewBinding.innerTitlebarCloseBtn.visibility = GONE

			viewBinding.innerTitlebarBtnRowOld.visibility = GONE

			viewBinding.innerTitlebarButtonContainer.visibility = GONE
		}
	}

	/**
	 * Shows the back button and puts the search icon and this listener on the left slot, replacing
	 * anything setLeftButton put there.
	 */
	fun showSearchButton(onClickListener: View.OnClickListener) {

		viewBinding.innerTitlebarBackBtn.visibility = VISIBLE
		btnOldLeft.visibility = VISIBLE
		btnOldLeft.setImageDrawable(btnOldLeft.context.resources.getDrawable(R.drawable.webcontainer_wv_search))
		btnOldLeft.setOnClickListener(onClickListener)
	}

	/**
	 * A null drawable returns with no change. setCompoundDrawables does not set bounds, so the
	 * drawable needs bounds already set or it is not drawn.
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

	/**
	 * Only replaces the text; colour, listener and visibility stay as they were.
	 */
	fun setRightButton(text: String) {

		btnOldRight.text = text
	}

	fun setRightButton(rightDrawable: Drawable, drawablePadding: Int) {

		btnOldRight.setCompoundDrawables(null, null, rightDrawable, null)
		btnOldRight.compoundDrawablePadding = drawablePadding
	}

	fun setRightButton(
			rightDrawable: Drawable, drawablePadding: Int, onClickListener: View.OnClickListener?
	) {
		setRightButton(rightDrawable, drawablePadding)
		btnOldRight.setOnClickListener(onClickListener)
		btnOldRight.visibility = VISIBLE
	}
}
