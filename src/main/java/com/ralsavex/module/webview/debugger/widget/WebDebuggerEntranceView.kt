/*
 * Adds a small draggable button to web container layouts that opens the web debugger when tapped.
 * The companion registers a lifecycle callback: on a resume of a container with no entrance yet,
 * it posts AddEntranceViewRunnable and asks the eruda and ui-check injectors to inject their
 * tools. The runnable waits until the container is measured, then adds the view, which places
 * itself vertically centered on the left edge. Weak references to the created views let detach
 * remove those still alive.
 */
package com.ralsavex.module.webview.debugger.widget

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import com.ralsavex.module.webview.container.helper.WebLifecycleMonitor
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.WebDebugger
import com.ralsavex.module.webview.debugger.utils.ErudaToolInjector
import com.ralsavex.module.webview.debugger.utils.UICheckToolInjector
import java.lang.ref.WeakReference
import kotlin.math.abs

@SuppressLint("ViewConstructor")
internal class WebDebuggerEntranceView private constructor(
    webContainerLayout: WebContainerLayout
) : ConstraintLayout(webContainerLayout.context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.web_debugger_entry, this, true)

        // The entrance is a 48 dp square; at density 3 that is 144 px, and in a container measured
        // 1920 px high the top margin becomes (1920 - 144) / 2 = 888.
        val density = webContainerLayout.context.resources.displayMetrics.density
        val width = (density * 48).toInt()
        this.layoutParams = ConstraintLayout.LayoutParams(width, width).apply {
            startToStart = ConstraintSet.PARENT_ID
            topToTop = ConstraintSet.PARENT_ID
            topMargin = (webContainerLayout.measuredHeight - width) / 2
        }

        setOnClickListener {
            WebDebugger.launchDebugger(webContainerLayout)
        }

        val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        // Drag the entrance around and snap it to the nearest horizontal edge on release
        setOnTouchListener(object : OnTouchListener {

            // intercept becomes true once the gesture has moved at least touchSlop and stays true
            // until the next ACTION_DOWN.
            var intercept = false
            var startX = 0f
            var startY = 0f
            var startRawX = 0f
            var startRawY = 0f

            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                        startY = event.y
                        startRawX = event.rawX
                        startRawY = event.rawY
                        intercept = false
                    }

                    MotionEvent.ACTION_MOVE -> {
                        onActionMove(v, event)
                    }

                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_CANCEL -> {
                        onActionUpOrCancel(v, event)
                    }
                }
                if (!intercept) {
                    // Distance is the sum of the absolute raw x and y offsets from the down point,
                    // so with a touchSlop of 8, moving 5 px right and 3 px down counts as a drag.
                    // Returning true then consumes the event, so the view's own handling, and with
                    // it the click, does not run.
                    intercept = abs((event.rawX - startRawX).toInt()) +
                            abs((event.rawY - startRawY).toInt()) >= touchSlop
                }
                return intercept
            }

            private fun onActionMove(v: View, event: MotionEvent) {
                with(v.layoutParams as ConstraintLayout.LayoutParams) {
                    // Offsets are taken in view-local coordinates against the point first pressed,
                    // so the margins shift by how far the finger has moved from its grab point.
                    val deltaX = (event.x - startX).toInt()
                    val deltaY = (event.y - startY).toInt()
                    leftMargin += deltaX
                    topMargin += deltaY
                    // Keeps the view at least one view height below the top, at least two view
                    // heights above the bottom and fully inside horizontally; with a 1080 px
                    // parent and a 144 px view, leftMargin stays within 0 to 936.
                    topMargin = topMargin.coerceAtLeast(v.height)
                    leftMargin = leftMargin.coerceAtLeast(0)
                    if (v.parent is View) {
                        (v.parent as View).let { parent ->
                            topMargin =
                                topMargin.coerceAtMost(parent.height - v.height * 2)
                            leftMargin = leftMargin.coerceAtMost(parent.width - v.width)
                        }
                    }
                    v.requestLayout()
                }
            }

            private fun onActionUpOrCancel(v: View, event: MotionEvent) {
                with(v.layoutParams as ConstraintLayout.LayoutParams) {
                    if (v.parent is View) {
                        val value = (v.parent as View).let {
                            // Snaps to the left edge when the margin is below half the parent
                            // width: in a 1080 px parent, a margin of 600 is not below 540, so the
                            // target is 1080 - 144 = 936.
                            if (it.width / 2 > leftMargin) 0 else it.width - v.width
                        }
                        ObjectAnimator.ofInt(leftMargin, value).let { animator ->
                            animator.duration = 100
                            // Each animation frame writes the interpolated margin back and
                            // requests layout, sliding the view over the 100 ms.
                            animator.addUpdateListener {
                                leftMargin = it.animatedValue as Int
                                v.requestLayout()
                            }
                            animator.start()
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Weak references, so this list does not keep entrance views from being collected.
         */
        private val entranceViews: MutableList<WeakReference<WebDebuggerEntranceView>> by lazy {
            mutableListOf()
        }

        private val webContainerLifecycleChangeCallback by lazy {
            object : WebLifecycleMonitor.Callback {
                override fun onLifecycleChanged(
                    webContainerLayout: WebContainerLayout, event: Lifecycle.Event
                ) {
                    // Both the resume event and allowInjectEntrance must hold, so a container that
                    // already has an entrance, or a disabled entrance, gets neither a new view nor
                    // the tool injection.
                    if (event == Lifecycle.Event.ON_RESUME && allowInjectEntrance(
                            webContainerLayout
                        )
                    ) {
                        webContainerLayout.post(AddEntranceViewRunnable(webContainerLayout))
                        // 注入 eruda 工具能力
                        ErudaToolInjector.injectToolIfNeed(webContainerLayout)
                        // 注入 ui-check 工具能力
                        UICheckToolInjector.injectToolIfNeed(webContainerLayout)
                    }
                }
            }
        }

        fun attach() {
            WebLifecycleMonitor.addWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
        }

        fun detach() {
            WebLifecycleMonitor.removeWebContainerLifecycleCallback(webContainerLifecycleChangeCallback)
            entranceViews.forEach {
                it.get()?.let { view ->
                    (view.parent as? ViewGroup)?.removeView(view)
                }
            }
        }

        private fun allowInjectEntrance(webContainerLayout: WebContainerLayout): Boolean =
            WebDebugger.entranceVisible
                    && webContainerLayout.children.none { it is WebDebuggerEntranceView }
    }

    class AddEntranceViewRunnable(
        private val webContainerLayout: WebContainerLayout
    ) : Runnable {
        override fun run() {
            // Checked again at run time, since the entrance may have been disabled or added
            // between posting and running.
            if (allowInjectEntrance(webContainerLayout)) {
                if (webContainerLayout.measuredHeight > 0) {
                    WebDebuggerEntranceView(webContainerLayout).let {
                        entranceViews.add(WeakReference(it))
                        webContainerLayout.addView(it)
                    }
                } else {
                    // Not measured yet; retry later
                    webContainerLayout.postDelayed(this, 200)
                }
            }
        }
    }
}
