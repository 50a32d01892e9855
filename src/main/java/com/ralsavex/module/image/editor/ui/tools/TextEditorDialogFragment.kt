package com.ralsavex.module.image.editor.ui.tools

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.ralsavex.module.image.editor.ui.R

/**
 * Edits the text of a text on the picture: the text in its colour, taken back with "done".
 */
class TextEditorDialogFragment : DialogFragment() {

    interface TextEditorListener {
        fun onDone(inputText: String, textColor: Int)
    }

    private var textEditorListener: TextEditorListener? = null

    fun setOnTextEditorListener(textEditorListener: TextEditorListener) {
        this.textEditorListener = textEditorListener
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog = dialog ?: return
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.module_image_editor_layout_add_text_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText = view.findViewById<EditText>(R.id.add_text_edit_text)
        val arguments = requireArguments()
        val colorCode = arguments.getInt(EXTRA_COLOR_CODE)
        editText.setText(arguments.getString(EXTRA_INPUT_TEXT))
        editText.setTextColor(colorCode)
        editText.requestFocus()
        val imm = requireActivity().getSystemService(InputMethodManager::class.java)
        imm?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        view.findViewById<TextView>(R.id.add_text_done_tv).setOnClickListener {
            imm?.hideSoftInputFromWindow(it.windowToken, 0)
            dismiss()
            val inputText = editText.text.toString()
            if (inputText.isNotEmpty()) {
                textEditorListener?.onDone(inputText, colorCode)
            }
        }
    }

    companion object {
        private val TAG = TextEditorDialogFragment::class.java.simpleName
        const val EXTRA_INPUT_TEXT = "extra_input_text"
        const val EXTRA_COLOR_CODE = "extra_color_code"

        @JvmStatic
        fun show(appCompatActivity: AppCompatActivity, inputText: String, colorCode: Int): TextEditorDialogFragment {
            val fragment = TextEditorDialogFragment()
            fragment.arguments = Bundle().apply {
                putString(EXTRA_INPUT_TEXT, inputText)
                putInt(EXTRA_COLOR_CODE, colorCode)
            }
            fragment.show(appCompatActivity.supportFragmentManager, TAG)
            return fragment
        }
    }
}
