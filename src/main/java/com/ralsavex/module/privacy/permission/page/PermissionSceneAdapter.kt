/*
 * Binds one row per usage scene, where each row is a group of (scene, permission, enabled)
 * triples. Flipping a row's switch writes the new state into every triple of that group, persists
 * each one through ZZPrivacyUsageScene, and dispatches one event. An interceptor blocks the flip
 * and shows a toast while switchEnable is false. Both callbacks are created lazily once and shared
 * by all view holders.
 */
package com.ralsavex.module.privacy.permission.page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.privacy.permission.PermissionBasic
import com.ralsavex.module.privacy.permission.UsageScene
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene
import com.ralsavex.module.privacy.permission.common.Event
import com.ralsavex.module.privacy.permission.common.PermissionEventBus

internal class PermissionSceneAdapter(
        val context: Context,
        val scenes: Array<MutableList<Triple<UsageScene, PermissionBasic, Boolean>>>
) : RecyclerView.Adapter<PermissionSceneViewHolder>() {

    // 开关是否可以被修改
    var switchEnable: Boolean = false

    /**
     * For position p and value v, each triple in scenes[p] is replaced with a copy carrying v and
     * persisted. For example, a group of two false triples switched on becomes two true triples
     * and makes two insert-or-update calls. The event reads the first item after the loop, so its
     * third value equals v.
     */
    private val onCheckedChangeListener: (Int, Boolean) -> Unit by lazy {
        { position, visible ->
            scenes[position].forEachIndexed { index, item ->
                scenes[position][index] = Triple(item.first, item.second, visible)
                ZZPrivacyUsageScene.insertOrUpdateScene(item.first, item.second, visible)
            }
            val item = scenes[position].first()
            PermissionEventBus.dispatch(Event.ClickWithSceneState("scene_permission_page_switch_changed", Triple(item.first, scenes[position].map { it.second }, item.third)))
        }
    }

    /**
     * Returns true to block the change; only in that case it shows a toast naming the first
     * permission of the group.
     */
    private val onInterceptListener: (Int) -> Boolean by lazy {
        {
            if (!switchEnable) {
                Toast.makeText(context, "请先点击上方的“去设置”，打开${scenes[it].first().second.convertToDetail().name}的系统权限", Toast.LENGTH_SHORT).show()
            }
            !switchEnable
        }
    }

    override fun getItemCount(): Int = scenes.size

    override fun onBindViewHolder(holder: PermissionSceneViewHolder, position: Int) {
        // Hides the divider on the first row only.
        holder.line?.isInvisible = position == 0
        holder.name?.text = scenes[position].first().first.name
        holder.description?.text = scenes[position].first().second.description
        holder.switch?.let { switch ->
            val checked = scenes[position].let { pair -> pair.any { it.third } }
            switch.setChecked(checked)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionSceneViewHolder {
        return PermissionSceneViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.privacy_adapter_permission_scene_item, parent, false),
                onCheckedChangeListener,
                onInterceptListener
        )
    }

}
