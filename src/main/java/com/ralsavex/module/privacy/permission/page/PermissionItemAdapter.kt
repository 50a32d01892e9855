/*
 * Shows one row per permission group in a RecyclerView. Groups are built lazily from all scene
 * permissions, and enableScenePermission chooses between a layout with scenes and one with a
 * status label. A row click reaches the holder as a position, which this adapter turns into that
 * position plus its group for the caller's listener.
 */
package com.ralsavex.module.privacy.permission.page

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.ZZPrivacyUsageScene

@NBSInstrumented
internal class PermissionItemAdapter(
        private val context: Context,
        private val enableScenePermission: Boolean,
        onItemClickListener: (Int, List<PermissionDetail>) -> Unit
) : RecyclerView.Adapter<PermissionItemViewHolder>() {
    /**
     * Each entry is a list of PermissionDetail, and rows read name and description from its first
     * element, so every group must be non-empty.
     */
    private val permissions by lazy {
        ZZPrivacyPermission.mergePermissionGroup(ZZPrivacyUsageScene.getAllPermissions().toTypedArray())
    }

    /**
     * Wraps the caller's listener so the holder only has to report a position.
     */
    private val onItemClick: (Int) -> Unit by lazy {
        {
            onItemClickListener.invoke(it, permissions[it])
        }
    }

    override fun getItemCount(): Int {
        return permissions.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PermissionItemViewHolder {
        return LayoutInflater.from(parent.context).inflate(
                if (enableScenePermission) {
                    R.layout.privacy_adapter_permission_item
                } else {
                    R.layout.privacy_adapter_permission_item_without_scene
                },
                parent,
                false
        ).let {
            PermissionItemViewHolder(it, onItemClick, enableScenePermission)
        }
    }

    override fun onBindViewHolder(holder: PermissionItemViewHolder, position: Int) {
        holder.run {
            // Only the first row hides its divider line, and INVISIBLE keeps the space it takes.
            line?.visibility = if (position == 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            name?.text = permissions[position].first().settingDesc
            description?.text = permissions[position].first().description
            // Status is only set without scenes, since the holder leaves it null otherwise.
            if (!enableScenePermission) {
                status?.run {
                    // The label reads 已开启 in grey if the check passes for any permission in the
                    // group, otherwise 去设置 in blue.
                    if (permissions[position].any { ZZPrivacyPermission.checkSystemPermissionNoEffect(context, it.permission) }) {
                        text = "已开启"
                        setTextColor(Color.parseColor("#FF999999"))
                    } else {
                        text = "去设置"
                        setTextColor(Color.parseColor("#FF4A90E2"))
                    }
                }
            }
        }
    }
}
