package kotlinx.android.synthetic.main.recycle_dialog_confirm_receipt

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_confirm_receipt (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the activity.
 */

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.RTextView

val Activity.iv_close: ImageView get() = findViewById(R.id.iv_close)
val Activity.tv_money: TextView get() = findViewById(R.id.tv_money)
val Activity.tv_receipt_desc: TextView get() = findViewById(R.id.tv_receipt_desc)
val Activity.tv_receipt_time: TextView get() = findViewById(R.id.tv_receipt_time)
val Activity.tv_receipt_account_tip: TextView get() = findViewById(R.id.tv_receipt_account_tip)
val Activity.iv_receipt_avatar: ImageView get() = findViewById(R.id.iv_receipt_avatar)
val Activity.tv_receipt_account: TextView get() = findViewById(R.id.tv_receipt_account)
val Activity.tv_receipt_type: TextView get() = findViewById(R.id.tv_receipt_type)
val Activity.tv_receipt_coupon_tip: TextView get() = findViewById(R.id.tv_receipt_coupon_tip)
val Activity.tv_receipt_coupon_desc: TextView get() = findViewById(R.id.tv_receipt_coupon_desc)
val Activity.rtv_sure_receipt: RTextView get() = findViewById(R.id.rtv_sure_receipt)
