/*
 * Hosts a small entry screen for the repair module. onCreate inflates the layout, makes sure the
 * debug switch is on, then wires two text views that lead to the repair home screen: one through
 * the router path "/repair/act/home" and one through a direct Intent to RepairHomeActivity. Views
 * are looked up through findCachedView, which keeps a lazily created id-to-view map in viewCache.
 * Each lifecycle override places its NBS begin/end or state-monitor calls around the super call,
 * so those pairs must stay where they are.
 */
package com.lanmetra.module_repair

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.sylatec.annotation.DebugTag
import com.lanmetra.module_repair.view.home.RepairHomeActivity
import com.ralbenor.platformsdk.common.GlobalConfig
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.functions.Consumer

@DebugTag(show = true)
@NBSInstrumented
class MainActivity : Base2Activity() {

    /**
     * Stays null until the first findCachedView call creates it, not at construction.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private fun init(){
        bindClick(
            findCachedView<TextView>(R.id.classify_btn),
            object : Consumer<Any> {
                override fun accept(t: Any?) {
                    ZLJRouter.getInstance().build("/repair/act/home").navigateFrom(this@MainActivity)
                }
            }
        )
        // The !! throws if tv_1 is missing from repair_act_main. The click body is bracketed by
        // the NBS enter/exit calls, with Sensors click tracking after the Intent is started.
        findCachedView<TextView>(R.id.tv_1)!!.setOnClickListener(object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(view: View) {
                NBSActionInstrumentation.onClickEventEnter(view, this)
                startActivity(Intent(this@MainActivity, RepairHomeActivity::class.java))
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                NBSActionInstrumentation.onClickEventExit()
            }
        })
    }

    /**
     * Reads the debug state by reflection. Any failure, such as the class or method not being
     * found or a non-Boolean result, is printed and reported as false, which makes onCreate call
     * openDebug.
     */
    private fun isDebugOpen(): Boolean {
        try {
            val declaredMethod = Class.forName("com.sylatec.debuglibrary.config.GlobalConfigManager")
                .getDeclaredMethod("isOpenDebug")
            declaredMethod.isAccessible = true
            // Invoked on GlobalConfig.globalConfigManager; if that is null or of another type, invoke
            // throws and the catch returns false.
            return declaredMethod.invoke(GlobalConfig.globalConfigManager) as Boolean
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSTraceEngine.startTracing(MainActivity::class.java.name)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.repair_act_main)

        // 调试未开启时，打开调试
        if (!isDebugOpen()) {
            GlobalConfig.globalConfigManager?.openDebug()
        }
        // init must run after setContentView, because findCachedView needs the inflated layout.
        init()
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event);
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this::class.java.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this::class.java.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this::class.java.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this::class.java.name)
        super.onStop()
    }

    /**
     * Returns the view for id and caches each lookup per activity. A null result is stored as
     * null, so it is looked up again on the next call. The cast to T is unchecked, so asking for
     * the wrong type fails where the caller uses the view, not here.
     */
    fun <T : View?> findCachedView(id: Int): T? {
        var viewCache: HashMap<Int, View?> = viewCache ?: HashMap<Int, View?>().apply { this@MainActivity.viewCache=this }
        var view = viewCache[id]
        if (view == null) {
            view = this?.findViewById<View?>(id)
            viewCache[id] = view
        }
        return view as T?
    }

}
