package kotlinx.android.synthetic.main.recycle_dialog_score_explain_1

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_score_explain_1 (the plugin is gone
 * from Kotlin 2.x): each view of the layout, looked up on the dialog that shows it.
 */

import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbenor.module_recycle.R

val Dialog.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Dialog.ll_container: LinearLayout get() = findViewById(R.id.ll_container)
val Dialog.ll_parent: LinearLayout get() = findViewById(R.id.ll_parent)
val Dialog.tv_known: TextView get() = findViewById(R.id.tv_known)
