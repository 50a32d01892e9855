package kotlinx.android.synthetic.main.recycle_order_detail

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_order_detail (the plugin is gone
 * from Kotlin 2.x): each view of the layout that the code reads, looked up on the activity that shows it.
 */

import android.app.Activity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Activity.edit_express_number: TextView get() = findViewById(R.id.edit_express_number)
val Activity.iv_camera: ImageView get() = findViewById(R.id.iv_camera)
val Activity.iv_fix_header_tip: ImageView get() = findViewById(R.id.iv_fix_header_tip)
val Activity.iv_submit_tip: ImageView get() = findViewById(R.id.iv_submit_tip)
val Activity.re_detail_fix_header: FrameLayout get() = findViewById(R.id.re_detail_fix_header)
val Activity.re_detail_iv_back: ImageView get() = findViewById(R.id.re_detail_iv_back)
val Activity.re_detail_iv_kefu: ImageView get() = findViewById(R.id.re_detail_iv_kefu)
val Activity.re_detail_ll_bottom: LinearLayout get() = findViewById(R.id.re_detail_ll_bottom)
val Activity.re_detail_recycle: RecyclerView get() = findViewById(R.id.re_detail_recycle)
val Activity.re_detail_refresh: SwipeRefreshLayout get() = findViewById(R.id.re_detail_refresh)
val Activity.re_detail_status_View: StatusView get() = findViewById(R.id.re_detail_status_View)
val Activity.re_detail_title_bar: RelativeLayout get() = findViewById(R.id.re_detail_title_bar)
val Activity.re_detail_tv_title: TextView get() = findViewById(R.id.re_detail_tv_title)
val Activity.rl_sel_company: FrameLayout get() = findViewById(R.id.rl_sel_company)
val Activity.rl_submit: FrameLayout get() = findViewById(R.id.rl_submit)
val Activity.tv_company_name: TextView get() = findViewById(R.id.tv_company_name)
val Activity.tv_countdown_hint: TextView get() = findViewById(R.id.tv_countdown_hint)
val Activity.tv_countdown_tag: TextView get() = findViewById(R.id.tv_countdown_tag)
val Activity.tv_countdown_time: TextView get() = findViewById(R.id.tv_countdown_time)
val Activity.tv_detail_warn: TextView get() = findViewById(R.id.tv_detail_warn)
val Activity.tv_warn_title: TextView get() = findViewById(R.id.tv_warn_title)
