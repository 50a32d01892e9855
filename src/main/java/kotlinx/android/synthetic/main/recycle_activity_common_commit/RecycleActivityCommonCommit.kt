package kotlinx.android.synthetic.main.recycle_activity_common_commit

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_common_commit (the plugin is
 * gone from Kotlin 2.x): each view of the layout, looked up on the activity that shows it.
 */

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.iwgang.countdownview.CountdownView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.status_view: StatusView get() = findViewById(R.id.status_view)
val Activity.fl_content: FrameLayout get() = findViewById(R.id.fl_content)
val Activity.tv_commit_order: RTextView get() = findViewById(R.id.tv_commit_order)
val Activity.iv_top_bg: ImageView get() = findViewById(R.id.iv_top_bg)
val Activity.view_bg: View get() = findViewById(R.id.view_bg)
val Activity.iv_top_shadow_bg: ImageView get() = findViewById(R.id.iv_top_shadow_bg)
val Activity.tv_product_name: TextView get() = findViewById(R.id.tv_product_name)
val Activity.iv_price_question: ImageView get() = findViewById(R.id.iv_price_question)
val Activity.tv_product_price: TextView get() = findViewById(R.id.tv_product_price)
val Activity.tv_hint: TextView get() = findViewById(R.id.tv_hint)
val Activity.tv_estimate_max_price: TextView get() = findViewById(R.id.tv_estimate_max_price)
val Activity.tv_detail: TextView get() = findViewById(R.id.tv_detail)
val Activity.tv_reappraisal: TextView get() = findViewById(R.id.tv_reappraisal)
val Activity.cl_privilege: ConstraintLayout get() = findViewById(R.id.cl_privilege)
val Activity.tv_estimate_price: TextView get() = findViewById(R.id.tv_estimate_price)
val Activity.tv_privilege_ratio: TextView get() = findViewById(R.id.tv_privilege_ratio)
val Activity.tv_privilege_price: TextView get() = findViewById(R.id.tv_privilege_price)
val Activity.tv_privilege_price2: TextView get() = findViewById(R.id.tv_privilege_price2)
val Activity.csl_coupon_countdown: ConstraintLayout get() = findViewById(R.id.csl_coupon_countdown)
val Activity.tv_time_day: TextView get() = findViewById(R.id.tv_time_day)
val Activity.tv_coupon_countdown_time: CountdownView get() = findViewById(R.id.tv_coupon_countdown_time)
val Activity.tv_sf: RTextView get() = findViewById(R.id.tv_sf)
val Activity.tv_me_mail: RTextView get() = findViewById(R.id.tv_me_mail)
val Activity.tv_mail_hint: TextView get() = findViewById(R.id.tv_mail_hint)
val Activity.tv_expressage_explain: TextView get() = findViewById(R.id.tv_expressage_explain)
val Activity.ll_sf: LinearLayout get() = findViewById(R.id.ll_sf)
val Activity.rl_empty_address: RelativeLayout get() = findViewById(R.id.rl_empty_address)
val Activity.rl_address: RelativeLayout get() = findViewById(R.id.rl_address)
val Activity.tv_name: TextView get() = findViewById(R.id.tv_name)
val Activity.tv_phone: TextView get() = findViewById(R.id.tv_phone)
val Activity.tv_address: TextView get() = findViewById(R.id.tv_address)
val Activity.rl_door_time: RelativeLayout get() = findViewById(R.id.rl_door_time)
val Activity.tv_door_time: TextView get() = findViewById(R.id.tv_door_time)
val Activity.cl_mail_address: ConstraintLayout get() = findViewById(R.id.cl_mail_address)
val Activity.tv_mail_consignee: TextView get() = findViewById(R.id.tv_mail_consignee)
val Activity.tv_mail_phone: TextView get() = findViewById(R.id.tv_mail_phone)
val Activity.tv_mail_address: TextView get() = findViewById(R.id.tv_mail_address)
val Activity.tv_consignee_copy: TextView get() = findViewById(R.id.tv_consignee_copy)
val Activity.tv_mail_tips: TextView get() = findViewById(R.id.tv_mail_tips)
val Activity.line2: View get() = findViewById(R.id.line2)
val Activity.tv_protocol: TextView get() = findViewById(R.id.tv_protocol)
