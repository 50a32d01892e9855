/*
 * Holds the global debug entry state: ZZKit.Builder stores the Application in ZZKitEnv, and its
 * init() runs initialize() once. initialize() sets up the utility and KitBox libraries, registers
 * activity lifecycle callbacks, and shows the entry if the builder asked for it. showEntry and
 * hideEntry check ZZKitManager.isVisible, flip ZZKitManager flags, ask ZZKitViewManager to show or
 * hide views, and then notify the registered listeners.
 */
package com.ralsavex.zzkit.entry

import android.app.Application

import androidx.annotation.RestrictTo

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils

import com.ralsavex.zzkit.core.kitbox.KitBox
import com.ralsavex.zzkit.core.ui.DebugKitActivity
import com.ralsavex.zzkit.entry.viewmanager.ZZKitActivityLifecycleCallbacks
import com.ralsavex.zzkit.entry.viewmanager.ZZKitManager
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewManager

/**
 * ZZKit 管理器
 */
object ZZKit {

    /**
     * Assigned only inside initialize(), so reading it before Builder.init() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app :Application
    /**
     * This is the default the builder asks for, and initialize() is the only place that reads it.
     * Later showEntry or hideEntry calls do not update it.
     */
    private var entryVisible = false
    /**
     * Keeps a second init() from registering the lifecycle callbacks and initializing the
     * libraries again.
     */
    private var initialized = false

    /**
     * A LinkedHashSet calls listeners in the order they were added and keeps each listener only
     * once.
     */
    private val entryVisibleChangeListeners: MutableSet<EntryVisibleChangeListener> by lazy {
        LinkedHashSet()
    }


    /**
     * Reads ZZKitManager.isVisible, not the builder flag, so it reports the manager's current
     * state.
     */
    val isEntryVisible: Boolean
        get() = ZZKitManager.isVisible

    /**
     * 更新入口显示状态
     */
    private fun updateEntryVisible(entryVisible: Boolean) {
        this.entryVisible = entryVisible
    }

    /**
     * 通知入口可见性变化
     *
     * @param isEntryVisible 入口是否可见
     */
    private fun notifyEntryVisibleChanged(isEntryVisible: Boolean) {
        for (listener in entryVisibleChangeListeners) {
            // Each call has its own try block, so a listener that throws does not stop the
            // listeners after it from being notified.
            try {
                listener.onEntryVisibleChanged(isEntryVisible)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    @JvmStatic
    fun hideEntry() {
        // This does nothing when the manager already reports the entry as hidden, so repeated
        // calls send no extra notifications.
        if (isEntryVisible) {
            ZZKitManager.isVisible = false
            ZZKitManager.isShowEntry = false
            ZZKitViewManager.getInstance().hideAllKitViews()
            notifyEntryVisibleChanged(false)
        }
    }
    private fun initialize(application: Application) {
        // Returns early on repeat calls, so settings made after the first init() have no effect.
        if (initialized) return

        this.app = application

        // Utils.init gives AndroidUtilCode the application, which ActivityUtils and ScreenUtils
        // use later.
        Utils.init(app)

        // 注册 KitBox
        KitBox.init(app)

        app.registerActivityLifecycleCallbacks(ZZKitActivityLifecycleCallbacks())

        initialized = true

        // This runs after initialized is set, so listeners added during showEntry get called back
        // right away.
        if (entryVisible) {
            showEntry()
        }
    }
    @JvmStatic
    fun showEntry() {
        // This only acts when ZZKitManager.isVisible is false. It sets isShowEntry and asks for
        // the entrance on the current top activity.
        if (!isEntryVisible) {
            ZZKitManager.isShowEntry = true
            showKitView()

            notifyEntryVisibleChanged(true)
        }
    }
    private fun showKitView() {
        ZZKitViewManager.getInstance()
            .showEntrance(ActivityUtils.getTopActivity())
    }
    /**
     * 添加入口可见性监听器，监听器直接添加到全局 ZZKit 中；已初始化时会立即回调当前入口状态
     */
    fun addEntryVisibleChangeListener(listener: EntryVisibleChangeListener) {
        entryVisibleChangeListeners.add(listener)
        // Once initialized, a new listener immediately gets ZZKitManager.isShowEntry. Before that,
        // it only hears about later changes.
        if (initialized) {
            try {
                listener.onEntryVisibleChanged(ZZKitManager.isShowEntry)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
    fun openDebugKitActivity() {
        // The top activity is used both to build the intent and to start it.
        val debugH5Intent = DebugKitActivity.createIntent(ActivityUtils.getTopActivity())
        ActivityUtils.getTopActivity().startActivity(debugH5Intent)
    }
    /**
     * 配置开关变化监听器
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    interface EntryVisibleChangeListener {
        /**
         * 开关变化回调
         *
         * @param isEntryVisible 当前入口是否可见
         */
        fun onEntryVisibleChanged(isEntryVisible: Boolean)
    }
    /**
     * The constructor puts the Application into ZZKitEnv right away, before init() runs.
     */
    class Builder(private val app: Application) {

        private var label: String = ""

        init {
            ZZKitEnv.setApp(app)
        }
        /**
         * Call setEntryVisible before this, because the flag is only read inside initialize() and
         * any later init() returns early.
         */
        fun init(){
            initialize(app)
        }

        /**
         * 设置入口默认显示状态
         */
        fun setEntryVisible(entryVisible: Boolean): Builder {
            // Only stores the private flag; initialize() reads it to show the entry by default.
            updateEntryVisible(entryVisible)
            return this
        }

    }

}
