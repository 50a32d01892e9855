package kotlinx.android.synthetic.main.recycle_submit_dialog_maxprice

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_submit_dialog_maxprice (the plugin is gone
 * from Kotlin 2.x): each view of the layout, looked up on the dialog that shows it.
 */

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbenor.module_recycle.R

val Dialog.ll_container: LinearLayout get() = findViewById(R.id.ll_container)
val Dialog.tv_title: TextView get() = findViewById(R.id.tv_title)
val Dialog.tv_content: TextView get() = findViewById(R.id.tv_content)
val Dialog.tv_known: TextView get() = findViewById(R.id.tv_known)
