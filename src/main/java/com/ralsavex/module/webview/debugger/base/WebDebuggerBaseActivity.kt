package com.ralsavex.module.webview.debugger.base

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import com.ralsavex.module.dialog_style_layout.DialogStyle
import com.ralsavex.module.dialog_style_layout.DialogStyleLayout

/**
 * A debugger page shown as a dialog rising from the bottom, as WebDebuggerActivity shows itself:
 * the page's own layout is the dialog's content, and finishing dismisses the dialog first.
 */
abstract class WebDebuggerBaseActivity : FragmentActivity() {

    private val dialogStyleLayout by lazy {
        DialogStyleLayout(this)
    }

    @LayoutRes
    abstract fun getContentLayoutId(): Int

    /** Binds the content's views; runs once the content layout is set. */
    abstract fun initContentLayout()

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(dialogStyleLayout)
        dialogStyleLayout.setContentView(LayoutInflater.from(this).inflate(getContentLayoutId(), null))
        dialogStyleLayout.dialogStyle = DialogStyle(cornerRadius = 32, contentPercentHeight = .88f)
        dialogStyleLayout.callback = object : DialogStyleLayout.Callback {
            override fun onShow() {
            }

            override fun onDismiss() {
                super@WebDebuggerBaseActivity.finish()
                overridePendingTransition(0, 0)
            }

            override fun onShowCanceled() {
            }

            override fun onDismissCanceled() {
            }
        }
        initContentLayout()
        dialogStyleLayout.postDelayed({
            dialogStyleLayout.show()
        }, 50)
    }

    override fun finish() {
        dialogStyleLayout.dismiss()
    }
}
