/*
 * Shows one permission, or a group of permissions, together with the usage scenes that depend on
 * it. onCreate reads the permission details from the intent extras and finishes if there are none.
 * It fills the header from the first entry, groups the scenes by scene id and hands the groups to
 * PermissionSceneAdapter. refreshUI runs on every resume and, for the overlay permission, on every
 * app-op change; it sets the status text and the adapter's switchEnable from whether any listed
 * permission is granted. onDestroy unregisters the app-op listener.
 */
package com.ralsavex.module.privacy.permission.page

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene
import com.ralsavex.module.privacy.permission.common.Event
import com.ralsavex.module.privacy.permission.common.PermissionEventBus
import com.ralsavex.module.privacy.permission.common.StatusBar
import kotlin.LazyThreadSafetyMode

class PermissionSceneManagerActivity : FragmentActivity() {

    /**
     * Null until onCreate; once onCreate passes its guard, it is non-empty.
     */
    private var permissions: List<PermissionDetail>? = null
    /**
     * True only when the first entry is SYSTEM_ALERT_WINDOW. This picks the overlay settings
     * screen and turns on app-op watching.
     */
    private var isOverlaysPermission = false
    private var adapter: PermissionSceneAdapter? = null
    /**
     * Set only inside startWatchingAppOps; when it stays null, onDestroy unregisters nothing.
     */
    private var appOpsMgr: AppOpsManager? = null
    /**
     * Lazy, so the instance registered here is the same one passed to stopWatchingMode. Each
     * callback posts refreshUI to the UI thread.
     */
    private val onOpChangedListener: AppOpsManager.OnOpChangedListener by lazy(
        LazyThreadSafetyMode.NONE
    ) { AppOpsManager.OnOpChangedListener { op: String?, packageName: String? -> runOnUiThread { refreshUI() } } }

    /**
     * Refreshes the UI whenever the overlay permission state changes.
     */
    @SuppressLint("InlinedApi")
    private fun startWatchingAppOps() {
        if (isOverlaysPermission && ZZPrivacyPermission.isVersionO()) {
            // A failure here is swallowed; the page then still refreshes on every onResume, but
            // not on live changes.
            runCatching {
                appOpsMgr = applicationContext.getSystemService(APP_OPS_SERVICE) as? AppOpsManager
                appOpsMgr?.startWatchingMode(
                    AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                    null,
                    onOpChangedListener
                )
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshUI() {
        // One granted entry is enough. For example, if two permissions are listed and only the
        // second is granted, any returns true. A null list compares unequal to true and takes the
        // else branch.
        if (permissions?.any {
                ZZPrivacyPermission.checkSystemPermissionNoEffect(
                    this, it.permission
                )
            } == true) {
            findViewById<TextView>(R.id.permission_status)!!.apply {
                text = "已开启"
                setTextColor(Color.parseColor("#FF999999"))
            }
            // notifyDataSetChanged below rebinds every row, so each row sees the new switchEnable
            // value.
            adapter?.switchEnable = true
        } else {
            findViewById<TextView>(R.id.permission_status)!!.apply {
                text = "去设置"
                setTextColor(Color.parseColor("#FF4A90E2"))
            }
            adapter?.switchEnable = false
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBar.setHalfTransparent(window)
        // The array extra is preferred, and filterIsInstance drops entries of other types. The
        // single "permission" extra is used only when the array is missing or yields nothing.
        permissions = run {
            val permissionList = intent?.extras?.getParcelableArray("permissions")?.filterIsInstance<PermissionDetail>()
            if (!permissionList.isNullOrEmpty()) permissionList
            else intent?.extras?.getParcelable<PermissionDetail>("permission")?.run { listOf(this) }?.takeIf { it.isNotEmpty() }
        }
        // Returns before the layout and adapter exist, so nothing below runs for an empty request.
        if(permissions.isNullOrEmpty()) return finish()
        isOverlaysPermission = permissions!!.first().permission == Manifest.permission.SYSTEM_ALERT_WINDOW
        setContentView(R.layout.privacy_activity_permission_scene_manager)
        findViewById<View>(R.id.title_bar_back)!!.setOnClickListener { finish() }
        findViewById<TextView>(R.id.title_bar_title)!!.text = "场景权限"
        findViewById<TextView>(R.id.permission_name)!!.text = permissions!!.first().settingDesc
        findViewById<TextView>(R.id.permission_description)!!.text = permissions!!.first().description
        // Logs the click with the full list, then opens overlay or app settings. The onResume that
        // follows the return from settings refreshes the status.
        findViewById<View>(R.id.permission_detail_container)!!.setOnClickListener {
            PermissionEventBus.dispatch(Event.ClickWithMultiPermission("scene_permission_page_click_settings", permissions!!))
            if(isOverlaysPermission) ZZPrivacyPermission.launchOverlaysSettings(this@PermissionSceneManagerActivity)
            else ZZPrivacyPermission.launchAppSettings(this@PermissionSceneManagerActivity)
        }
        // A scene id shared by several permissions becomes one group. For example, if A and B both
        // have scene x, the group for x holds two triples and gets one row.
        val scenes = mutableMapOf<String, MutableList<Triple<UsageScene, PermissionBasic, Boolean>>>().apply {
            permissions!!.forEach { p ->
                ZZPrivacyUsageScene.getPermissionScenes(p.permission).forEach {
                    getOrPut(it.first.id) { mutableListOf() }.add(it)
                }
            }
        }
        // mutableMapOf keeps insertion order, so rows follow the order in which scene ids first
        // appear.
        adapter = PermissionSceneAdapter(this, scenes.values.toTypedArray())
        findViewById<RecyclerView>(R.id.permission_scene_list)!!.run {
            layoutManager = LinearLayoutManager(this@PermissionSceneManagerActivity)
            // Qualified so the activity's adapter field is assigned, not the RecyclerView property
            // onto itself.
            adapter = this@PermissionSceneManagerActivity.adapter
        }
        // Started after the adapter exists, because the listener calls refreshUI.
        startWatchingAppOps()
        PermissionEventBus.dispatch(Event.Launch("scene_permission_page_launch"))
    }

    override fun onDestroy() {
        super.onDestroy()
        appOpsMgr?.stopWatchingMode(onOpChangedListener)
    }

    override fun onResume() {
        super.onResume()
        refreshUI()
    }
}
