/*
 * Shows a dialog that lists requested permissions, one row per merged permission group, each with
 * a name, a description and an on/off switch. onCreateView fills the layout from dialogParam and
 * records each group's switch in permissionSwitches. When either button is pressed,
 * syncPermissionStatus first copies every switch state into the params' permissionStatus map, so
 * the button callback sees the user's choices. Instances come from createInstance, so dialogParam
 * is set before show.
 */
package com.ralsavex.module.privacy.permission.common

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.privacy.permission.PermissionDetail
import com.ralsavex.module.privacy.permission.R
import com.ralsavex.module.privacy.permission.ZZPrivacyPermission
import com.ralsavex.module.privacy.permission.ZZPrivacySystemPermission

@NBSInstrumented
class MultiPermissionRequestDialog : BaseDialogFragment<MultiPermissionRequestParams>() {

    /**
     * Keyed by the group list, so one switch controls every permission in that group; filled once
     * per onCreateView.
     */
    val permissionSwitches = mutableMapOf<List<PermissionDetail>, PrivacySwitchView>()

    @SuppressLint("InflateParams", "SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.privacy_dialog_request_scene_permission, container, false)
        val dataResource = dialogParam.dataResource
        rootView.apply {
            findViewById<TextView>(R.id.privacy_dialog_title_text)!!.text = dialogParam.title
            findViewById<TextView>(R.id.privacy_dialog_content_text)!!.text = dialogParam.content
            val contentList: LinearLayout = findViewById(R.id.privacy_dialog_content_list)
            val detailList: Array<MutableList<PermissionDetail>> =
                ZZPrivacyPermission.mergePermissionGroup(dataResource?.permissions)
            detailList.forEachIndexed { index, detailSubList ->
                val detail = detailSubList.firstOrNull() ?: return@forEachIndexed
                val permissionData = ZZPrivacySystemPermission.getPermission(detail.permission)
                var permissionName: CharSequence = ""
                var permissionDescription = ""
                // With scene permissions enabled, the texts come from the requested detail;
                // otherwise they come from the system permission lookup, and both stay empty if
                // that lookup returns null.
                if (ZZPrivacyPermission.isEnableScenePermission()) {
                    permissionName = detail.name
                    permissionDescription = detail.description
                } else if (permissionData != null) {
                    permissionName = permissionData.permissionName
                    permissionDescription = permissionData.description
                }
                val itemView = inflater.inflate(R.layout.privacy_view_request_scene_permission_item, null)
                val nameView = itemView.findViewById<TextView>(R.id.permission_name)
                // An empty name falls back to a label loaded for the raw permission string through
                // the item's context.
                if (permissionName.isEmpty()) {
                    permissionName = ZZPrivacyPermission.loadPermissionLabel(nameView!!.context, detail.permission)
                }
                nameView!!.text = permissionName
                (nameView!!.layoutParams as ConstraintLayout.LayoutParams).run {
                    // Rows after the first get 8dp of top spacing in pixels, so at density 2.75
                    // that is 8 * 2.75 = 22 px; the first row gets 0.
                    topMargin = if (index > 0) (nameView!!.resources.displayMetrics.density * 8).toInt() else 0
                }
                itemView.findViewById<TextView>(R.id.permission_description)!!.text = permissionDescription
                // The separator line shows only between rows, never above the first.
                itemView.findViewById<View>(R.id.permission_line)!!.visibility = if (index > 0) View.VISIBLE else View.GONE
                itemView.findViewById<PrivacySwitchView>(R.id.permission_switch)!!.apply {
                    // Switches start on, so when switchVisible hides them every group is reported
                    // as true by syncPermissionStatus.
                    isChecked = true
                    // Assumes dataResource is set whenever at least one row is built.
                    visibility = if (dataResource!!.switchVisible) View.VISIBLE else View.GONE
                    permissionSwitches[detailSubList] = this
                }
                contentList.addView(itemView)
            }

            findViewById<TextView>(R.id.privacy_dialog_content_text_suffix)!!.apply {
                text = dataResource?.contentSuffix
                visibility = if (TextUtils.isEmpty(dataResource?.contentSuffix)) View.GONE else View.VISIBLE
            }
            findViewById<TextView>(R.id.privacy_dialog_operate_one_btn)!!.apply {
                // The label comes from btnText index 0, and the text is null when btnText is null.
                text = dialogParam.btnText?.get(0)
                setOnClickListener {
                    // Errors from syncing or from the callback are printed and swallowed, so the
                    // dismissal below still happens.
                    try {
                        syncPermissionStatus()
                        dialogParam.onLeftButtonClickListener?.invoke()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // When closeDialogAfterClickButton is false the dialog stays open for the
                    // caller to close; dismissAllowingStateLoss lets it close even after state was
                    // saved.
                    if (dialogParam.closeDialogAfterClickButton) {
                        dismissAllowingStateLoss()
                    }
                }
            }
            findViewById<TextView>(R.id.privacy_dialog_operate_two_btn)!!.apply {
                // Same flow as the first button, using index 1 and the right-button callback.
                text = dialogParam.btnText?.get(1)
                setOnClickListener {
                    try {
                        syncPermissionStatus()
                        dialogParam.onRightButtonClickListener?.invoke()
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    if (dialogParam.closeDialogAfterClickButton) {
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
        return rootView
    }

    /**
     * Writes each switch's checked state to every permission name in its group. A permission that
     * appears in two groups keeps the value from the group inserted later, because the map
     * iterates in insertion order.
     */
    private fun syncPermissionStatus() {
        val dataResource = dialogParam.dataResource
        for ((permissionGroup, permissionSwitch) in permissionSwitches) {
            val status = permissionSwitch.isChecked
            permissionGroup.forEach {
                dataResource!!.permissionStatus[it.permission] = status
            }
        }
    }

    companion object {
        /**
         * Installs the given param on a new dialog; call show afterwards so cancelable is read
         * from it.
         */
        fun createInstance(dialogParam: DialogParam<MultiPermissionRequestParams>): MultiPermissionRequestDialog {
            return MultiPermissionRequestDialog().apply {
                this.dialogParam = dialogParam
            }
        }
    }
}
