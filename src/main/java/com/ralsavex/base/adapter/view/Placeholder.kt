/*
 * Shows one placeholder layout per state model and turns taps on it back into actions. onCreated
 * sizes the layout and registers a click callback, then bind switches the layout to the state
 * matching Loading, Empty or Error. A tap maps the layout's state back to the same singleton,
 * which is sent through the delegate's actionHandler, so that handler must be set before any tap.
 */
package com.ralsavex.base.adapter.view

import android.view.ViewGroup
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout
import com.ralsavex.uilib.zzplaceholder.ZZPlaceholderLayout

/**
 * 占位View，内部为[ZZPlaceholderLayout]
 * 在初始化时设置可点击状态为[IPlaceHolderLayout.State.LOADING]|[IPlaceHolderLayout.State.EMPTY]|[IPlaceHolderLayout.State.ERROR],
 * 在[ZZPlaceholderLayout]点击时，将对应的状态事件传递给[ActionHandler]。
 */
class Placeholder :
    ViewDelegate<PlaceholderModel, ZZPlaceholderLayout>({ ZZPlaceholderLayout(it.context) }) {
    override fun bind(view: ZZPlaceholderLayout, model: PlaceholderModel) {
        when (model) {
            Empty -> {
                //show empty layout
                view.showEmpty()
            }
            Error -> {
                //show error layout
                view.showError()
            }
            Loading -> {
                //show loading layout
                view.showLoading()
            }
        }
    }

    override fun onCreated(view: ZZPlaceholderLayout) {
        // Fills the parent in both directions.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Configure [ZZPlaceholderLayout]
        view.setAvailableStateForClick(
            IPlaceHolderLayout.State.LOADING,
            IPlaceHolderLayout.State.EMPTY,
            IPlaceHolderLayout.State.ERROR
        )
        // Any other state the layout reports is ignored and sends no action.
        view.setPlaceHolderCallback { state ->
            when (state) {
                IPlaceHolderLayout.State.LOADING -> {
                    actionHandler.handle(Loading)
                }
                IPlaceHolderLayout.State.EMPTY -> {
                    actionHandler.handle(Empty)
                }
                IPlaceHolderLayout.State.ERROR -> {
                    actionHandler.handle(Error)
                }
                else -> {
                }
            }
        }
    }
}
