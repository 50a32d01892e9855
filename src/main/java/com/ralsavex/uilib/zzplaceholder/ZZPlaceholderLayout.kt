/*
 * ZZPlaceholderLayout renders the placeholder content for the current non-SUCCESS state. If
 * placeholderViewProvider supplies a view, that view is added in place of the bound default
 * layout. Otherwise setView fills the default layout from the StateModel in placeholderModel for
 * that state. Once content is shown, applyPlaceMode sets the container's vertical constraints.
 * While the layout is attached, applyPlaceMode runs again on every layout change so placement
 * follows the measured heights. viewBinding is lateinit, so bindViews must run before showState,
 * setView or applyPlaceMode touch it, or an UninitializedPropertyAccessException is thrown.
 */
package com.ralsavex.uilib.zzplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.children
import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.uilib.zzplaceholder.databinding.LayoutZzPlaceHolderBinding

class ZZPlaceholderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : IPlaceHolderLayout(context, attrs, defStyleAttr), View.OnLayoutChangeListener {

    lateinit var viewBinding: LayoutZzPlaceHolderBinding

    /**
     * Assigning a new model re-renders the current mState at once, subject to the same early
     * returns as showState.
     */
    var placeholderModel = ZZPlaceholderModel.createModel()
        set(value) {
            field = value
            showState(this@ZZPlaceholderLayout.mState)
        }

    var placeMode = PlaceMode.AUTO
        set(value) {
            field = value
            applyPlaceMode()
        }

    /**
     * This is the last mode whose constraints were applied, and null means none yet.
     * applyPlaceMode compares against it so repeated layout passes do not rewrite identical
     * constraints.
     */
    private var appliedPlaceMode: PlaceMode? = null

    init {
        // A default background is set only when none came from attributes or style.
        if (background == null) {
            setPlaceHolderBackgroundColor(UtilExport.APP.getColorById(R.color.zzWhiteColorForBackground))
        }
    }

    /**
     * Every child of both containers is hidden first so nothing from a previous state stays
     * visible. A state without a model returns here and leaves everything hidden.
     */
    private fun setView(state: State) {
        viewBinding.placeholderContainer.apply {
            children.forEach { it.visibility = View.GONE }
        }
        viewBinding.btnContainer.apply {
            children.forEach { it.visibility = View.GONE }
        }

        val model = placeholderModel.stateModels[state] ?: return
        val hasAnim = when {
            model.lottieJsonUrl?.isNotEmpty() == true -> {
                viewBinding.lottieAnimation.setAnimationFromUrl(model.lottieJsonUrl)
                true
            }
            model.resId != 0 -> {
                viewBinding.lottieAnimation.setAnimation(model.resId)
                true
            }
            else -> false
        }
        if (hasAnim) {
            viewBinding.lottieAnimation.apply {
                visibility = View.VISIBLE
                layoutParams = layoutParams.apply {
                    // The loading animation is sized at 50dp square and every other state's
                    // animation at 150dp square.
                    if (state == State.LOADING) {
                        height = UtilExport.MATH.dp2px(50f)
                        width = UtilExport.MATH.dp2px(50f)
                    } else {
                        height = UtilExport.MATH.dp2px(150f)
                        width = UtilExport.MATH.dp2px(150f)
                    }
                }
            }
        }
        if (!model.title.isNullOrEmpty()) {
            viewBinding.title.apply {
                visibility = View.VISIBLE
                text = model.title
            }
        }
        if (!model.subtitle.isNullOrEmpty()) {
            viewBinding.subtitle.apply {
                visibility = View.VISIBLE
                text = model.subtitle
            }
        }
        if (!model.positiveButton.isNullOrEmpty()) {
            viewBinding.btnPositive.apply {
                visibility = View.VISIBLE
                text = model.positiveButton
                // Setting the listener replaces any listener left from an earlier state, including
                // with null.
                setOnClickListener(model.positiveButtonClickListener)
            }
        }
        if (!model.negativeButton.isNullOrEmpty()) {
            viewBinding.btnNegative.apply {
                visibility = View.VISIBLE
                text = model.negativeButton
                setOnClickListener(model.negativeButtonClickListener)
            }
        }

        // The button row is shown only when at least one button became visible above.
        viewBinding.btnContainer.visibility =
            if (viewBinding.btnPositive.visibility == View.VISIBLE ||
                viewBinding.btnNegative.visibility == View.VISIBLE
            ) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The new content may change the container's height, so placement is re-evaluated here.
        applyPlaceMode()
    }

    private fun onButtonClick(layout: ZZPlaceholderLayout, view: View) {
        if (layout.isCallbackEnabled()) {
            // The current mState is passed so the callback knows which state's view was clicked.
            // Nothing happens when the callback is disabled or null.
            layout.callback?.onStateClicked(layout.mState)
        }
    }

    private fun applyPlaceMode() {
        if (state == null || state == State.SUCCESS || !isReady) {
            return
        }

        var realMode = placeMode
        if (realMode == PlaceMode.AUTO) {
            // Pick the position from how much of the layout the placeholder content takes up.
            val rootHeight = viewBinding.root.height
            val placeHolderHeight = viewBinding.placeholderContainer.height
            // Example: with a root of 1000px and a container of 600px, 1200 > 1000 gives CENTER.
            // With a container of 300px, neither test holds and the result is TOP_MARGIN_20.
            // Before the first layout both heights are 0, which also gives TOP_MARGIN_20.
            realMode = when {
                placeHolderHeight * 2 > rootHeight -> PlaceMode.CENTER
                rootHeight < placeHolderHeight -> PlaceMode.TOP
                else -> PlaceMode.TOP_MARGIN_20
            }
        }

        // LOADING is always centred, whatever placeMode says.
        if (state == State.LOADING) {
            realMode = PlaceMode.CENTER
        }

        if (realMode == appliedPlaceMode) {
            return
        }
        appliedPlaceMode = realMode

        // The else branch handles TOP_MARGIN_20 by placing the container's top below
        // guideline20Percent. AUTO never reaches this point because it was resolved above.
        when (realMode) {
            PlaceMode.CENTER -> {
                viewBinding.root.applyConstraints {
                    centerVertically(viewBinding.placeholderContainer)
                }
            }
            PlaceMode.TOP -> {
                viewBinding.root.applyConstraints {
                    clearVertical(viewBinding.placeholderContainer)
                    connectTopToParent(viewBinding.placeholderContainer)
                }
            }
            else -> {
                viewBinding.root.applyConstraints {
                    clearVertical(viewBinding.placeholderContainer)
                    connectTopToBottomOf(viewBinding.placeholderContainer, viewBinding.guideline20Percent)
                }
            }
        }
    }

    private var placeholderView: View? = null
    private var placeholderViewProvider: PlaceholderViewProvider? = null

    override fun showState(state: State?) {
        if (state == null || state == State.SUCCESS || !isReady) {
            return
        }

        // Any previously added custom view is removed, so at most one is attached at a time.
        placeholderView?.let {
            removeView(it)
        }
        placeholderView = null

        val placeholderView = placeholderViewProvider?.createView(state, this)
        if (placeholderView != null) {
            // When a custom view is used, the default layout is hidden and a click anywhere on the
            // custom view goes to onButtonClick.
            viewBinding.root.visibility = View.GONE
            placeholderView.setOnClickListener { v: View ->
                this@ZZPlaceholderLayout.onButtonClick(this@ZZPlaceholderLayout, v)
            }
            addView(placeholderView)
            this.placeholderView = placeholderView
        } else {
            viewBinding.root.visibility = View.VISIBLE
            setView(state)
        }
    }

    override fun bindViews(rootView: View) {
        viewBinding = LayoutZzPlaceHolderBinding.bind(rootView)
    }

    /**
     * Only the model is updated here, so the shown text changes on the next showState. Null or
     * SUCCESS states, null subtitles and states without a model are ignored.
     */
    override fun setStateSubtitle(state: State?, subtitle: String?) {
        if (state == null || state == State.SUCCESS || subtitle == null) {
            return
        }
        placeholderModel.stateModels[state]?.let {
            it.subtitle = subtitle
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_zz_place_holder
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout listens to its own layout changes only while attached, and the matching
        // removal happens in onDetachedFromWindow.
        addOnLayoutChangeListener(this@ZZPlaceholderLayout)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnLayoutChangeListener(this@ZZPlaceholderLayout)
    }

    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Placement is recomputed on each bounds change. Thanks to appliedPlaceMode, this does
        // nothing when the resolved mode is unchanged.
        applyPlaceMode()
    }
}
