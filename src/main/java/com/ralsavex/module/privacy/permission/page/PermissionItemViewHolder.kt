/*
 * Holds the views of one permission row and turns a click on the whole row into a position
 * callback.
 */
package com.ralsavex.module.privacy.permission.page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.privacy.permission.R

@NBSInstrumented
internal class PermissionItemViewHolder(
        itemView: View,
        onItemClick: (Int) -> Unit,
        private val enableScenePermission: Boolean
) : RecyclerView.ViewHolder(itemView) {
    val line: View? = itemView.findViewById<View>(R.id.permission_line)
    val name: TextView? = itemView.findViewById<TextView>(R.id.permission_name)
    val description: TextView? = itemView.findViewById<TextView>(R.id.permission_description)
    /**
     * Left null when scenes are enabled, so the adapter skips the status update for that layout.
     */
    val status: TextView? =
            if (enableScenePermission) null else itemView.findViewById<TextView>(R.id.permission_status)

    /**
     * layoutPosition is read at click time, so the reported index is the row's current position,
     * not the one it had when created.
     */
    init {
        itemView.setOnClickListener {
            onItemClick(layoutPosition)
        }
    }
}
