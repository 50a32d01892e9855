/*
 * Provides a semi-transparent overlay that reports a page-load error and offers close and reload
 * actions. It inflates its layout only on the first show. Callers set a Callback and a message,
 * then call show or showAutoReload. showAutoReload runs a once-per-second countdown on the given
 * lifecycle scope, adds the remaining seconds to the reload button's label, and clicks that button
 * at zero. The countdown job is cancelled by dismiss, by detaching from the window, or by starting
 * a new countdown, and a cancelled countdown restores the button's original label.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.lib.webcontainer.R
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 加载错误时的处理Widget
 *
 */
@NBSInstrumented
class WebViewErrorWidget @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

  interface Callback {
    fun onClose()
    fun onReload()
  }

  // region Data Define
  private var callback: Callback? = null
  /**
   * Stored so that a message set before the layout is inflated can still be applied when
   * initLayout runs.
   */
  private var errorMessage: String? = null
  /**
   * Holds the countdown started by showAutoReload so that dismiss, detach or a later countdown can
   * cancel it.
   */
  var countdownDismissJob: Job? = null
  // endregion

  // region View Define
  private var errorMessageTv: TextView? = null
  private var errorReload: TextView? = null
  // endregion

  init {
    // An alpha of 125 out of 255 gives a roughly half-opaque black backdrop over the page.
    setBackgroundColor(Color.argb(125, 0, 0, 0))
    // Stays hidden, with no layout inflated, until show is called.
    visibility = GONE
  }

  private fun initLayout() {
    // attachToRoot is true, so the inflated views become children of this layout and the
    // findViewById calls below can find them.
    LayoutInflater.from(context).inflate(R.layout.webcontainer_error_widget, this, true)
    errorMessageTv = findViewById(R.id.error_message)
    // Applies a message that setErrorMessage stored before inflation.
    if (errorMessage != null && errorMessageTv != null) {
      errorMessageTv!!.text = errorMessage
    }
    // The !! throws if the layout has no error_close view. Close hides the widget and cancels any
    // countdown before notifying the callback.
    findViewById<View>(R.id.error_close)!!.setOnClickListener { view ->
      NBSActionInstrumentation.onClickEventEnter(view)
      AutoTrackClick.autoTrackOnClick(view)
      dismiss()
      callback?.onClose()
      NBSActionInstrumentation.onClickEventExit()
    }
    errorReload = findViewById(R.id.error_reload)
    // Reload leaves the widget visible and only notifies the callback. The countdown also reaches
    // this listener through performClick.
    errorReload?.setOnClickListener { view ->
      NBSActionInstrumentation.onClickEventEnter(view)
      AutoTrackClick.autoTrackOnClick(view)
      callback?.onReload()
      NBSActionInstrumentation.onClickEventExit()
    }
  }

  fun dismiss() {
    visibility = GONE
    countdownDismissJob?.cancel()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    countdownDismissJob?.cancel()
  }

  fun setCallback(callback: Callback) {
    this.callback = callback
  }

  fun setErrorMessage(message: String) {
    this.errorMessage = message
    // Before inflation errorMessageTv is null, so only the stored field changes here.
    errorMessageTv?.text = message
  }

  fun show() {
    if (errorMessageTv == null) {
      // 延迟初始化布局，没有报错的时候，就不用加载布局
      initLayout()
    }
    visibility = VISIBLE
  }

  /**
   * 显示异常信息，倒计时自动刷新
   */
  fun showAutoReload(lifecycleOwner: LifecycleOwner, countDownTime: Int) {
    show()
    // Cancels any earlier countdown so that only one countdown updates the button at a time.
    countdownDismissJob?.cancel()
    countdownDismissJob = lifecycleOwner.lifecycleScope.launch {
      // Keeps the plain label so the seconds suffix can be removed when the countdown finishes or
      // is cancelled.
      val reloadText: CharSequence = errorReload?.text ?: ""
      try {
        // For a countDownTime of 3 and a label L, the button shows L(3), L(2) and L(1) one second
        // apart, then shows L again and is clicked. A value of 0 clicks at once, and a negative
        // value gives an empty range, so nothing happens.
        for (time in countDownTime downTo 0) {
          if (time == 0) {
            errorReload?.text = reloadText
            errorReload?.performClick()
          } else {
            errorReload?.text = "$reloadText(${time})"
            delay(1000)
          }
        }
      } catch (ignore: CancellationException) {
        // Reached when the job is cancelled, including when the lifecycle scope ends. The
        // exception is swallowed after the label is restored.
        errorReload?.text = reloadText
      }
    }
  }
}
