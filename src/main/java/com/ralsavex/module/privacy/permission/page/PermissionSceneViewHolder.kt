/*
 * Holds the views of one scene row and forwards its switch events to callbacks supplied by the
 * adapter. Each callback is keyed by the row's layoutPosition, which is read when the event fires.
 */
package com.ralsavex.module.privacy.permission.page

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.common.PrivacySwitchView

class PermissionSceneViewHolder(
    itemView : View,
    onCheckedChangeListener: (Int, Boolean) -> Unit,
    onInterceptListener: (Int) -> Boolean
) : RecyclerView.ViewHolder(itemView) {
    val line: View? = itemView.findViewById(R.id.permission_line)
    val name: TextView? = itemView.findViewById(R.id.permission_name)
    val description: TextView? = itemView.findViewById(R.id.permission_description)
    /**
     * Nullable; without this view in the layout, no listener is attached.
     */
    val switch: PrivacySwitchView? = itemView.findViewById(R.id.permission_switch)
    init {
        switch?.setOnCheckedChangeListener2(object : PrivacySwitchView.OnCheckedChangeListener2 {
            override fun onSwitchStateChange(isChecked: Boolean, isTouch: Boolean) {
                // Only touch-driven changes are reported, so changing the checked state from code
                // does not call the callback.
                if(isTouch) onCheckedChangeListener.invoke(layoutPosition, isChecked)
            }
            // The callback's Boolean is returned to the switch before it toggles by touch.
            override fun onSwitchStateChangeBeforeByTouch() = onInterceptListener.invoke(layoutPosition)
        })
    }
}
