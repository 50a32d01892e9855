package kotlinx.android.synthetic.main.recycle_dialog_quick_receive_money

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_quick_receive_money (the plugin is gone
 * from Kotlin 2.x): each view of the layout, looked up on the dialog that shows it.
 */

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R

val Dialog.ll_container: LinearLayout get() = findViewById(R.id.ll_container)
val Dialog.tv_title: TextView get() = findViewById(R.id.tv_title)
val Dialog.rv_content: RecyclerView get() = findViewById(R.id.rv_content)
val Dialog.rtv_sure: TextView get() = findViewById(R.id.rtv_sure)
