package kotlinx.android.synthetic.main.recycle_dialog_score_auth_v2

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_score_auth_v2 (the plugin is gone
 * from Kotlin 2.x): each view of the layout that the code reads, looked up on the dialog that shows it.
 */

import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.ralbenor.module_recycle.R

val Dialog.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Dialog.iv_progress: ImageView get() = findViewById(R.id.iv_progress)
val Dialog.ll_bottom_op: LinearLayout get() = findViewById(R.id.ll_bottom_op)
val Dialog.ll_guess_container: LinearLayout get() = findViewById(R.id.ll_guess_container)
val Dialog.scrollview: NestedScrollView get() = findViewById(R.id.scrollview)
val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_guess_title: TextView get() = findViewById(R.id.tv_guess_title)
val Dialog.tv_progress_desc: TextView get() = findViewById(R.id.tv_progress_desc)
val Dialog.tv_progress_title: TextView get() = findViewById(R.id.tv_progress_title)
val Dialog.tv_sub_title: TextView get() = findViewById(R.id.tv_sub_title)
val Dialog.tv_sure: TextView get() = findViewById(R.id.tv_sure)
val Dialog.tv_term: TextView get() = findViewById(R.id.tv_term)
val Dialog.tv_title: TextView get() = findViewById(R.id.tv_title)
val Dialog.tv_top_title: TextView get() = findViewById(R.id.tv_top_title)
