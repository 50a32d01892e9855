package kotlinx.android.synthetic.main.recycle_activity_common_submit_v2

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_common_submit_v2 (the plugin is gone
 * from Kotlin 2.x): each view of the layout that the code reads, looked up on the activity that shows it.
 */

import android.app.Activity
import android.view.View
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeV4
import com.ralbenor.module_recycle.widget.layout.RecycleConstraintLayout
import com.ralbenor.module_recycle.widget.layout.RecycleLinearLayout
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Activity.csl_info_layout_3: ConstraintLayout get() = findViewById(R.id.csl_info_layout_3)
val Activity.csl_price_root: RecycleConstraintLayout get() = findViewById(R.id.csl_price_root)
val Activity.csl_send_type_self: ConstraintLayout get() = findViewById(R.id.csl_send_type_self)
val Activity.csl_send_type_sf: ConstraintLayout get() = findViewById(R.id.csl_send_type_sf)
val Activity.csl_send_type_updoor: ConstraintLayout get() = findViewById(R.id.csl_send_type_updoor)
val Activity.csl_submit_coupon_layout: ConstraintLayout get() = findViewById(R.id.csl_submit_coupon_layout)
val Activity.csl_time_layout_3: ConstraintLayout get() = findViewById(R.id.csl_time_layout_3)
val Activity.ctv_send_type_self: CheckedTextView get() = findViewById(R.id.ctv_send_type_self)
val Activity.ctv_send_type_sf: CheckedTextView get() = findViewById(R.id.ctv_send_type_sf)
val Activity.ctv_send_type_updoor: CheckedTextView get() = findViewById(R.id.ctv_send_type_updoor)
val Activity.flex_submit_protection_v2: FlexboxLayout get() = findViewById(R.id.flex_submit_protection_v2)
val Activity.flex_updoor_progress: FlexboxLayout get() = findViewById(R.id.flex_updoor_progress)
val Activity.include_send_type_type_v2: View get() = findViewById(R.id.include_send_type_type_v2)
val Activity.include_send_type_v3: View get() = findViewById(R.id.include_send_type_v3)
val Activity.iv_info_arrow_3: ImageView get() = findViewById(R.id.iv_info_arrow_3)
val Activity.iv_price_tip: ImageView get() = findViewById(R.id.iv_price_tip)
val Activity.iv_redpack_v2: ImageView get() = findViewById(R.id.iv_redpack_v2)
val Activity.iv_sf_3: ImageView get() = findViewById(R.id.iv_sf_3)
val Activity.line_time_3: View get() = findViewById(R.id.line_time_3)
val Activity.ll_submit_add: LinearLayout get() = findViewById(R.id.ll_submit_add)
val Activity.ll_submit_protection_v2: LinearLayoutCompat get() = findViewById(R.id.ll_submit_protection_v2)
val Activity.ll_submit_title_bar: LinearLayout get() = findViewById(R.id.ll_submit_title_bar)
val Activity.ll_updoor_progress: RecycleLinearLayout get() = findViewById(R.id.ll_updoor_progress)
val Activity.nsv_submit_container: NestedScrollView get() = findViewById(R.id.nsv_submit_container)
val Activity.ondoor_time_recommend_close: View get() = findViewById(R.id.ondoor_time_recommend_close)
val Activity.ondoor_time_recommend_ll: View get() = findViewById(R.id.ondoor_time_recommend_ll)
val Activity.ondoor_time_recommend_tv: TextView get() = findViewById(R.id.ondoor_time_recommend_tv)
val Activity.re_detail_tv_title: TextView get() = findViewById(R.id.re_detail_tv_title)
val Activity.rtv_free_fee: RTextView get() = findViewById(R.id.rtv_free_fee)
val Activity.rtv_free_fee_3: RTextView get() = findViewById(R.id.rtv_free_fee_3)
val Activity.rtv_protection_tip: RTextView get() = findViewById(R.id.rtv_protection_tip)
val Activity.rtv_self_sel_tag: RTextView get() = findViewById(R.id.rtv_self_sel_tag)
val Activity.rtv_sf_sel_tag: RTextView get() = findViewById(R.id.rtv_sf_sel_tag)
val Activity.rtv_submit_btn: RTextView get() = findViewById(R.id.rtv_submit_btn)
val Activity.rtv_updoor_sel_tag: RTextView get() = findViewById(R.id.rtv_updoor_sel_tag)
val Activity.status_view: StatusView get() = findViewById(R.id.status_view)
val Activity.tv_add_content: TextView get() = findViewById(R.id.tv_add_content)
val Activity.tv_complete_info: TextView get() = findViewById(R.id.tv_complete_info)
val Activity.tv_copy_3: TextView get() = findViewById(R.id.tv_copy_3)
val Activity.tv_countdown: TextView get() = findViewById(R.id.tv_countdown)
val Activity.tv_coupon_tip: TextView get() = findViewById(R.id.tv_coupon_tip)
val Activity.tv_free_express: TextView get() = findViewById(R.id.tv_free_express)
val Activity.tv_origin_tip: TextView get() = findViewById(R.id.tv_origin_tip)
val Activity.tv_price_down: TextView get() = findViewById(R.id.tv_price_down)
val Activity.tv_price_tip: TextView get() = findViewById(R.id.tv_price_tip)
val Activity.tv_protection_title: TextView get() = findViewById(R.id.tv_protection_title)
val Activity.tv_send_desc_3: TextView get() = findViewById(R.id.tv_send_desc_3)
val Activity.tv_send_type_title_3: TextView get() = findViewById(R.id.tv_send_type_title_3)
val Activity.tv_st_v4_more_types: TextView get() = findViewById(R.id.tv_st_v4_more_types)
val Activity.tv_time_3: TextView get() = findViewById(R.id.tv_time_3)
val Activity.tv_updoor_desc_title: TextView get() = findViewById(R.id.tv_updoor_desc_title)
val Activity.tv_user_address_3: TextView get() = findViewById(R.id.tv_user_address_3)
val Activity.tv_user_name_3: TextView get() = findViewById(R.id.tv_user_name_3)
val Activity.view_line_left: View get() = findViewById(R.id.view_line_left)
val Activity.st_v4: RecSendTypeV4 get() = findViewById(R.id.st_v4)
