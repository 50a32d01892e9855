/*
 * A simple dialog fragment with a title, a message and one button. The factory applies a no-title
 * style and the scanner dialog theme, and onCreateView fills in the views from the constructor
 * values. Clicking the button passes the dialog to the callback, which decides whether to dismiss
 * it.
 */
package com.ralsavex.module.scanner

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 *@description：常规业务弹框
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@NBSInstrumented
class CommonDialog(
    private val title: String,
    private val content: String,
    private val buttonTxt: String,
    private val cancelable: Boolean,
    private val contentGravity: Int,
    private val onButtonClick: (dialog: CommonDialog) -> Unit
) : DialogFragment() {

    companion object {

        const val TAG = "CommonDialog"

        fun createInstance(
            title: String, content: String, buttonTxt: String, cancelable: Boolean,
            contentGravity: Int = Gravity.START,
            onButtonClick: (dialog: CommonDialog) -> Unit
        ): CommonDialog {
            return CommonDialog(title, content, buttonTxt, cancelable, contentGravity, onButtonClick).apply {
                // The style is set in the factory, before the dialog is shown, so it is in place
                // when the dialog is created.
                setStyle(STYLE_NO_TITLE, R.style.scanner_base_dialog_theme)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,

        savedInstanceState: Bundle?
    ): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // Cancelability is applied each time the view is created, so it always follows the
        // constructor flag.
        isCancelable = cancelable
        val view = inflater.inflate(R.layout.scanner_common_dialog, container, false)
        // Each view is looked up with ?., so a missing view in the layout is skipped without an
        // error.
        view.findViewById<TextView>(R.id.scanner_dialog_title_text)?.let {
            it.text = title
        }
        view.findViewById<TextView>(R.id.scanner_dialog_content_text)?.let {
            it.gravity = contentGravity
            it.text = content
        }
        view.findViewById<TextView>(R.id.scanner_dialog_operate_btn)?.let {
            it.text = buttonTxt
            // Inside let, this still means the CommonDialog, so the callback gets the dialog and
            // not the clicked TextView.
            it.setOnClickListener { view -> onButtonClick(this) }
        }
        // The NBS begin and end calls must enclose all view building, so the end call comes just
        // before the return.
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return view
    }
}
