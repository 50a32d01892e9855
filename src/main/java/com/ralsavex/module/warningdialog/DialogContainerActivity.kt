/*
 * Hosts a single warning dialog whose content arrives in the launching intent. onCreate unpacks a
 * DialogData from a bundle stored under KEY_INTENT_EXTRA_DATA and shows a non-cancelable
 * AlertDialog. The data's type picks the positive button, which either rethrows the carried
 * throwable, prints its stack and closes, or simply closes. The dialog reference is cleared on
 * dismiss, and onDestroy dismisses any dialog still held.
 */
package com.ralsavex.module.warningdialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AlertDialog

import com.ralsavex.autotrack.sdk.AutoTrackClick

/**
 * Dialog 显示的统一容器
 */
class DialogContainerActivity : Activity() {

    private fun getDialogData(intent: Intent?): DialogData? {
        val extra = intent?.getBundleExtra(KEY_INTENT_EXTRA_DATA)
        return extra?.getParcelable(KEY_INTENT_DATA_DIALOG_DATA)
    }

    private var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareShow(intent)
    }

    private fun prepareShow(intent: Intent?) {
        // The intent must carry the data; without it, the non-null assertion throws during
        // onCreate.
        val dialogData = getDialogData(intent)!!
        showDialog(dialogData)
    }

    override fun onDestroy() {
        super.onDestroy()
        val dialog = dialog
        dialog?.dismiss()
    }

    /**
     * 显示 dialog
     */
    private fun showDialog(dialogData: DialogData) {
        val builder = AlertDialog.Builder(this)
            .setTitle(dialogData.title)
            .setMessage(dialogData.msg)
            .setCancelable(false)
            .setOnDismissListener {
                dialog = null
            }
        setDialogPositiveButton(dialogData, builder)
        dialog = builder.show()
    }

    /**
     * 设置 dialog 中的 positiveButton
     */
    private fun setDialogPositiveButton(dialogData: DialogData, builder: AlertDialog.Builder) {
        when (dialogData.type) {
            1 -> {
                builder.setPositiveButton("抛出异常") { v, which ->
                    AutoTrackClick.autoTrackDialogOnClick(v, which)
                    // Rethrows the carried throwable from the click handler without finishing the
                    // activity.
                    throw dialogData.throwable!!
                }
            }
            2 -> {
                builder.setPositiveButton("打印堆栈") { v, which ->
                    AutoTrackClick.autoTrackDialogOnClick(v, which)
                    dialogData.throwable!!.printStackTrace()
                    finish()
                }
            }
            3 -> {
                builder.setPositiveButton("我知道了") { v, which ->
                    AutoTrackClick.autoTrackDialogOnClick(v, which)
                    finish()
                }
            }
        }
    }

    companion object {
        private const val KEY_PREFIX = "com.ralsavex.module.warningdialog.DialogContainerActivity"
        const val KEY_INTENT_EXTRA_DATA = "$KEY_PREFIX.data"
        /**
         * Key for the DialogData inside the bundle that is stored under KEY_INTENT_EXTRA_DATA.
         */
        const val KEY_INTENT_DATA_DIALOG_DATA = "$KEY_PREFIX.data.dialogData"
    }
}
