package kotlinx.android.synthetic.main.recycle_dialog_order_recover_v3

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_order_recover_v3 (the plugin is gone
 * from Kotlin 2.x): each view of the layout that the code reads, looked up on the dialog that shows it.
 */

import android.app.Dialog
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.widget.RecycleCountDownView

val Dialog.tv_cancel: TextView get() = findViewById(R.id.tv_cancel)
val Dialog.tv_continue: TextView get() = findViewById(R.id.tv_continue)
val Dialog.tv_coupon_price: TextView get() = findViewById(R.id.tv_coupon_price)
val Dialog.tv_coupon_tip: TextView get() = findViewById(R.id.tv_coupon_tip)
val Dialog.tv_origin_price: TextView get() = findViewById(R.id.tv_origin_price)
val Dialog.tv_origin_tip: TextView get() = findViewById(R.id.tv_origin_tip)
val Dialog.tv_sub_title: TextView get() = findViewById(R.id.tv_sub_title)
val Dialog.tv_title: TextView get() = findViewById(R.id.tv_title)
val Dialog.coupon_ctv: RecycleCountDownView get() = findViewById(R.id.coupon_ctv)
