package kotlinx.android.synthetic.main.recycle_dialog_order_recover

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_order_recover (the plugin is gone
 * from Kotlin 2.x): each view of the layout, looked up on the dialog that shows it.
 */

import android.app.Dialog
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbenor.module_recycle.R

val Dialog.ivClose: ImageView get() = findViewById(R.id.ivClose)
val Dialog.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Dialog.tvSubTitle: TextView get() = findViewById(R.id.tvSubTitle)
val Dialog.iv_icon_one: ImageView get() = findViewById(R.id.iv_icon_one)
val Dialog.tv_icon_one: TextView get() = findViewById(R.id.tv_icon_one)
val Dialog.iv_icon_two: ImageView get() = findViewById(R.id.iv_icon_two)
val Dialog.tv_icon_two: TextView get() = findViewById(R.id.tv_icon_two)
val Dialog.cl_bottom_container: ConstraintLayout get() = findViewById(R.id.cl_bottom_container)
val Dialog.tvGoCustom: TextView get() = findViewById(R.id.tvGoCustom)
val Dialog.tvBack: TextView get() = findViewById(R.id.tvBack)
