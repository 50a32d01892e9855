/*
 * Shows a custom-layout toast; the shared toast field makes each call cancel the previous one
 * first.
 */
package com.ralsavex.ext

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.ralsavex.video_clip.R

private var toast: Toast? = null
fun Context.showToast(desc: String) {
    toast?.cancel()
    toast = Toast(this)

    val view = View.inflate(this, R.layout.baseres_toast_layout, null)
    val text = view.findViewById<TextView>(R.id.message)
    if (!TextUtils.isEmpty(desc)) {
        text?.text = desc
    }

    toast!!.duration = Toast.LENGTH_SHORT
    toast!!.view = view
    // An offset of half the screen height from the top, e.g. 960 on a 1920 screen, puts it near
    // mid-screen.
    toast!!.setGravity(Gravity.TOP, 0, resources.displayMetrics.heightPixels / 2)
    toast!!.show()
}
