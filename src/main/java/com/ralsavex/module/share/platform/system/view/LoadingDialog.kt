package com.ralsavex.module.share.platform.system.view

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with a line of text.
 */
class LoadingDialog private constructor(activity: Activity, private val text: CharSequence?) :
    AbsLoadingDialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val density = context.resources.displayMetrics.density
        val padding = (16 * density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            background = GradientDrawable().apply {
                setColor(Color.argb(0xCC, 0, 0, 0))
                cornerRadius = 8 * density
            }
            addView(ProgressBar(context))
            if (!text.isNullOrEmpty()) {
                addView(TextView(context).apply {
                    setTextColor(Color.WHITE)
                    this.text = this@LoadingDialog.text
                })
            }
        }
        setContentView(content)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    class Builder(private val activity: Activity) {
        private var cancelable = false
        private var text: CharSequence? = null

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setText(text: CharSequence?): Builder {
            this.text = text
            return this
        }

        /**
         * @return null when the activity is closing and can show no dialog
         */
        fun create(): AbsLoadingDialog? {
            if (activity.isFinishing || activity.isDestroyed) {
                return null
            }
            return LoadingDialog(activity, text).apply {
                setCancelable(cancelable)
                setCanceledOnTouchOutside(false)
            }
        }
    }
}
