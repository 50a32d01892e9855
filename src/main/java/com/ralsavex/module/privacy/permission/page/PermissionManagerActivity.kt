/*
 * Shows a list of permission items and, when one is tapped, sends the user either to the scene
 * permission manager or to system settings, dispatching a tracking event each time. The
 * scene-permission flag chooses which path a tap takes. The adapter is built once in onCreate and
 * refreshed in every onResume, so returning from a settings screen redraws the rows.
 */
package com.ralsavex.module.privacy.permission.page

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.common.Event
import com.ralsavex.module.privacy.permission.common.PermissionEventBus
import com.ralsavex.module.privacy.permission.common.StatusBar

internal class PermissionManagerActivity : FragmentActivity() {

    private var adapter: PermissionItemAdapter? = null
    /**
     * Read once when the activity is constructed, so it stays fixed for this instance; it is
     * passed to the adapter and also picks the branch in the click callback below.
     */
    private val enableScenePermission = ZZPrivacyPermission.isEnableScenePermission()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBar.setHalfTransparent(window)
        setContentView(R.layout.privacy_activity_permission_manager)
        findViewById<View>(R.id.title_bar_back)!!.setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.title_bar_title)!!.text = "系统权限"
        adapter = PermissionItemAdapter(this, enableScenePermission) { _, permission ->
            if (enableScenePermission) {
                ZZPrivacyPermission.launchPermissionSceneManager(this, permission.map { it.permission }.toTypedArray())
                PermissionEventBus.dispatch(Event.ClickWithMultiPermission("system_permission_page_click_item", permission))
            } else {
                PermissionEventBus.dispatch(Event.ClickWithMultiPermission("scene_permission_page_click_settings", permission))
                // Only the first entry of the clicked list picks the destination: the overlay
                // permission opens its own settings screen, and anything else opens the app's
                // settings page. The list must be non-empty because first() throws on empty.
                if (permission.first().permission == Manifest.permission.SYSTEM_ALERT_WINDOW) {
                    ZZPrivacyPermission.launchOverlaysSettings(this)
                } else {
                    ZZPrivacyPermission.launchAppSettings(this)
                }
            }
        }
        findViewById<RecyclerView>(R.id.permission_list)!!.run {
            layoutManager = LinearLayoutManager(this@PermissionManagerActivity)
            // The qualifier is required because inside run a bare adapter means the RecyclerView's
            // own property, which would assign it to itself.
            adapter = this@PermissionManagerActivity.adapter
        }
        PermissionEventBus.dispatch(Event.Launch("system_permission_page_launch"))

    }

    override fun onResume() {
        super.onResume()
        // Rebinds every row after the user comes back, since a permission may have been granted or
        // revoked in settings while the activity was paused.
        adapter?.notifyDataSetChanged()
    }

}
