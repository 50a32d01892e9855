/*
 * Holds process-wide state for an in-app web debugger. init must run first: it tracks the most
 * recently resumed activity and switches the debug tools on or off when the entry's visibility
 * changes. launchDebugger stores a container layout under its uniqueId and opens
 * WebDebuggerActivity with that id as an extra. That lets the debugger screen fetch the layout
 * through getWebContainerLayout. removeWebContainerLayout drops the entry again.
 * findWebContainerLayout walks up from any view to the container layout that encloses it.
 */
package com.ralsavex.module.webview.debugger

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.ralsavex.module.webview.container.WebContainer
import com.ralsavex.module.webview.container.helper.JSInvokeLogMonitor
import com.ralsavex.module.webview.container.widget.WebContainerLayout
import com.ralsavex.module.webview.debugger.plugin.WebResourceDebugger
import com.ralsavex.module.webview.debugger.widget.WebDebuggerEntranceView
import com.ralsavex.module.zzwebresource.ZZWebResource
import com.ralsavex.zzkit.entry.ZZKit
import java.lang.ref.WeakReference

/**
 * Web调试器
 */
object WebDebugger {

  /**
   * Intent extra key that carries the container's uniqueId to WebDebuggerActivity.
   */
  const val WEB_CONTAINER_UNIQUE_ID = "webContainerUniqueId"
  /**
   * Only the visibility listener changes this flag, so the tools are not attached or detached
   * twice in a row.
   */
  var entranceVisible = false
    private set
  /**
   * A weak reference, so a finished activity can still be garbage-collected.
   */
  var topActivity: WeakReference<Activity>? = null
    private set

  /**
   * Keeps strong references until removeWebContainerLayout is called. A second launch with the
   * same uniqueId replaces the earlier entry.
   */
  private val webContainerLayouts by lazy { mutableMapOf<String, WebContainerLayout>() }

  fun findWebContainerLayout(view: View?): WebContainerLayout? {
    // The walk starts at the parent, so a WebContainerLayout passed in as the view itself is not
    // returned. It ends with null when it reaches a parent that is not a View.
    var parent = view?.parent
    while (parent != null) {
      if (parent is WebContainerLayout) {
        return parent
      } else {
        parent = if (parent is View) parent.parent else null
      }
    }
    return null
  }
  internal fun getWebContainerLayout(uniqueId: String) = webContainerLayouts[uniqueId]

  // region Debugger initialize define

  internal fun init(application: Application) {
    application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
      override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
      override fun onActivityStarted(activity: Activity) {}
      override fun onActivityResumed(activity: Activity) {
        // Replaces the reference only when a different activity resumes.
        if (topActivity?.get() != activity) {
          topActivity = WeakReference(activity)
        }
      }
      override fun onActivityPaused(activity: Activity) {}
      override fun onActivityStopped(activity: Activity) {}
      override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
      override fun onActivityDestroyed(activity: Activity) {}
    })

    ZZKit.addEntryVisibleChangeListener(object : ZZKit.EntryVisibleChangeListener {
      override fun onEntryVisibleChanged(visible: Boolean) {
        // Only changes in visibility act here; repeated notifications with the same value are
        // ignored.
        if (visible && !entranceVisible) {
          entranceVisible = true
          WebContainer.setDebugForInternalTool(true)
          ZZWebResource.setDebugForInternalTool(true)
          // 入口显示
          WebResourceDebugger.attach()
          JSInvokeLogMonitor.attach()
          WebDebuggerEntranceView.attach()
        } else if (!visible && entranceVisible) {
          entranceVisible = false
          WebContainer.setDebugForInternalTool(false)
          ZZWebResource.setDebugForInternalTool(false)
          // 入口关闭
          WebResourceDebugger.detach()
          JSInvokeLogMonitor.detach()
          WebDebuggerEntranceView.detach()
        }
      }
    })
  }

  // endregion

  fun launchDebugger(webContainer: WebContainerLayout) {
    // Without a host activity, nothing is stored and nothing is launched.
    val activity = webContainer.host?.hostActivity ?: return
    webContainerLayouts[webContainer.uniqueId] = webContainer

    val intent = Intent(activity, WebDebuggerActivity::class.java)
    intent.putExtra(WEB_CONTAINER_UNIQUE_ID, webContainer.uniqueId)
    activity.startActivity(intent)
    // Passing 0 and 0 turns off the opening transition animation.
    activity.overridePendingTransition(0, 0)
  }

  internal fun removeWebContainerLayout(uniqueId: String) {
    webContainerLayouts.remove(uniqueId)
  }
}
