package kotlinx.android.synthetic.main.recycle_dialog_submit_check_phone

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_submit_check_phone (the plugin is gone
 * from Kotlin 2.x): each view of the layout, looked up on the dialog that shows it or the fragment that shows it.
 */

import android.app.Dialog
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.RTextView

val Dialog.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Dialog.tv_phone: TextView get() = findViewById(R.id.tv_phone)
val Dialog.tv_code: EditText get() = findViewById(R.id.tv_code)
val Dialog.tv_get_code: TextView get() = findViewById(R.id.tv_get_code)
val Dialog.tv_code_error: TextView get() = findViewById(R.id.tv_code_error)
val Dialog.rtv_commit: RTextView get() = findViewById(R.id.rtv_commit)
val Fragment.iv_close: ImageView get() = requireView().findViewById(R.id.iv_close)
val Fragment.tv_phone: TextView get() = requireView().findViewById(R.id.tv_phone)
val Fragment.tv_code: EditText get() = requireView().findViewById(R.id.tv_code)
val Fragment.tv_get_code: TextView get() = requireView().findViewById(R.id.tv_get_code)
val Fragment.tv_code_error: TextView get() = requireView().findViewById(R.id.tv_code_error)
val Fragment.rtv_commit: RTextView get() = requireView().findViewById(R.id.rtv_commit)
