/*
 * Binds a single-model adapter's state stream to a view while that view is attached to a window.
 * On attach it collects states and renders them, either through a placeholder that is built only
 * when first needed or by binding the holder. It may also hook window touches for the delegate and
 * check exposure. On detach it cancels collection and unlinks the touch wrapper, so each attach
 * needs a matching detach.
 */
package com.ralsavex.base.adapter

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ralsavex.base.R
import com.ralsavex.base.adapter.extension.findComponentActivityFromView
import com.ralsavex.base.adapter.view.Delegate
import com.ralsavex.base.adapter.view.Empty
import com.ralsavex.base.adapter.view.Error
import com.ralsavex.base.adapter.view.Holder
import com.ralsavex.base.adapter.view.Loading
import com.ralsavex.base.adapter.view.OnPageTouchListener
import com.ralsavex.uilib.zzplaceholder.IPlaceHolderLayout
import com.ralsavex.uilib.zzplaceholder.ZZPlaceholderLayout
import com.ralsavex.uilib.zzplaceholder.ZZPlaceHolderUtil
import com.ralsavex.zpm.buz.trackExposure
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class FrameLayoutTarget constructor(
    private val frameLayout: FrameLayout,
    val adapter: SingleModelAdapter<*>,
    private val delegate: Delegate<out Model, out Any>,
    private val holder: Holder<out Model>,
    private val view: View
) : View.OnAttachStateChangeListener {

    private var state: State<out Model>? = null
    /**
     * The placeholder is created only on the first Empty, Error or Loading render. Success calls
     * showContent only if it already exists, so a view that only ever gets Success never builds
     * one.
     */
    private val placeholder: Lazy<ZZPlaceholderLayout> =
        lazy(PlaceholderFactory(this))
    private var job: Job? = null

    override fun onViewAttachedToWindow(v: View) {
        holder.onAttached()
        // Main.immediate runs the collection on the main thread, without a re-dispatch when the
        // caller is already there.
        job = adapter.scope.launch(Dispatchers.Main.immediate) {
            val activity = findComponentActivityFromView(frameLayout)
            // Without a ComponentActivity, every emitted state is rendered, with no comparison to
            // the last one.
            if (activity == null) {
                adapter.stateSource.state.collect {
                    render(it)
                }
            } else {
                // Collection stops when the activity drops below STARTED and restarts when it
                // comes back. Comparing with the last rendered state keeps a restart from
                // rendering the same state again.
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    adapter.stateSource.state.collect {
                        if (it == state) return@collect
                        state = it
                        render(it)
                    }
                }
            }
        }

        // Wraps the current window callback so each touch goes to onPageTouch before reaching the
        // previous callback. The wrapper is stored in a view tag so detach can find it.
        if (delegate is OnPageTouchListener) {
            findComponentActivityFromView(view)?.window?.callback?.let {
                val newCallback: Window.Callback = object : WindowCallbackWrapper(it) {
                    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                        (delegate as OnPageTouchListener).onPageTouch(event)
                        return super.dispatchTouchEvent(event)
                    }
                }
                findComponentActivityFromView(view)?.window?.callback = newCallback
                view.setTag(R.id.single_model_callback_wrapper, newCallback)
            }
        }

        // Report exposure once the visible share of the view reaches the threshold
        delegate.viewType?.let { exposePercent ->
            if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                // The visible area as a percentage of the full area is compared with viewType as
                // the threshold. For example, a 200x100 view with a 200x50 visible rect gives
                // 10000*100/20000 = 50, which meets a threshold of 50.
                val r = Rect()
                if (view.getGlobalVisibleRect(r)) {
                    val visibleSize = r.height() * r.width()
                    val totalSize = view.height * view.width
                    val percent = visibleSize * 100f / totalSize
                    if (percent >= exposePercent) {
                        view.trackExposure()
                    }
                }
            } else {
                // The view is not laid out yet, so measuring waits for the next layout. The
                // listener removes itself first so that it runs once.
                view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        v?.removeOnLayoutChangeListener(this)
                        val r = Rect()
                        if (view.getGlobalVisibleRect(r)) {
                            val visibleSize = r.height() * r.width()
                            val totalSize = view.height * view.width
                            val percent = visibleSize * 100f / totalSize
                            if (percent >= exposePercent) {
                                view.trackExposure()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * Success binds only non-null data to the holder; with null data only the placeholder is
     * switched to content.
     */
    private fun render(state: State<out Model>){
        when (state) {
            State.Empty -> {
                placeholder.value.showEmpty()
            }
            State.Error -> {
                placeholder.value.showError()
            }
            State.Loading -> {
                placeholder.value.showLoading()
            }
            is State.Success -> {
                if (placeholder.isInitialized()) {
                    placeholder.value.showContent()
                }
                val s = state as State.Success
                s.data?.let { (holder as Holder<Model>).bind(it) }
            }
            else -> {
            }
        }
    }

    /**
     * Stops state collection, then removes this target's wrapper from the window callback chain.
     */
    override fun onViewDetachedFromWindow(v: View) {
        holder.onDetached()
        job?.cancel()

        if (delegate is OnPageTouchListener) {
            findComponentActivityFromView(view)?.window?.callback?.let { c->
                if (c is WindowCallbackWrapper) {
                    (view.getTag(R.id.single_model_callback_wrapper) as? WindowCallbackWrapper)?.let { w ->
                        if (c !== w) {
                            // Other targets may have wrapped on top of this one, so the chain is
                            // walked to splice this wrapper out. For A -> B -> original, removing
                            // B sets A.wrapped to original.
                            var wrapper: Window.Callback? = c
                            while(wrapper is WindowCallbackWrapper) {
                                if (wrapper.wrapped == w) {
                                    wrapper.wrapped = w.wrapped
                                    break
                                }
                                wrapper = wrapper.wrapped
                            }
                        } else {
                            // 当前WindowCallBackWin是首个
                            findComponentActivityFromView(view)?.window?.callback = w.wrapped
                        }
                        view.setTag(R.id.single_model_callback_wrapper, null)
                    }
                }
            }
        }
    }

    /**
     * Builds the placeholder, marks its loading, empty and error states for clicks, and attaches
     * it over the target view with a click callback.
     */
    private class PlaceholderFactory(
        private val target: FrameLayoutTarget
    ) : () -> ZZPlaceholderLayout {
        override fun invoke(): ZZPlaceholderLayout {
            // The handler is read once, at build time, and receives every later click action.
            val handler = target.adapter.actionHandler
            return ZZPlaceholderLayout(target.frameLayout.context).apply {
                setAvailableStateForClick(
                    IPlaceHolderLayout.State.LOADING,
                    IPlaceHolderLayout.State.EMPTY,
                    IPlaceHolderLayout.State.ERROR
                )
                ZZPlaceHolderUtil.attach(target.view, this) {
                    dispatchPlaceholderState(handler, it)
                }
            }
        }

        /**
         * A null or unlisted state sends no action.
         */
        private fun dispatchPlaceholderState(actionHandler: ActionHandler, state: IPlaceHolderLayout.State?) {
            when(state) {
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
