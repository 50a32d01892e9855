package kotlinx.android.synthetic.main.recycle_dialog_cancel_v2

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_cancel_v2 (the
 * plugin is gone from Kotlin 2.x): each view of the layout that the code reads, looked up on the
 * dialog that shows it.
 */

import android.app.Dialog
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import com.ralbenor.module_recycle.R

val Dialog.group_reason_container: RadioGroup get() = findViewById(R.id.group_reason_container)
val Dialog.edit_reason: AppCompatEditText get() = findViewById(R.id.edit_reason)
