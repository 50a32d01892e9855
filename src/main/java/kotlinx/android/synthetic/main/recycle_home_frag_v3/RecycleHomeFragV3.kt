package kotlinx.android.synthetic.main.recycle_home_frag_v3

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_home_frag_v3 (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the fragment.
 */

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Fragment.iv_status_bg: ImageView get() = requireView().findViewById(R.id.iv_status_bg)
val Fragment.status_bar_padding_v: View get() = requireView().findViewById(R.id.status_bar_padding_v)
val Fragment.rl_home_title: RelativeLayout get() = requireView().findViewById(R.id.rl_home_title)
val Fragment.re_home_back_iv: ImageView get() = requireView().findViewById(R.id.re_home_back_iv)
val Fragment.re_home_services_iv: ImageView get() = requireView().findViewById(R.id.re_home_services_iv)
val Fragment.ll_search_placeholder: LinearLayout get() = requireView().findViewById(R.id.ll_search_placeholder)
val Fragment.re_home_v3_flipper: ViewFlipper get() = requireView().findViewById(R.id.re_home_v3_flipper)
val Fragment.re_home_refresh: SmartRefreshLayout get() = requireView().findViewById(R.id.re_home_refresh)
val Fragment.re_home_rv: RecyclerView get() = requireView().findViewById(R.id.re_home_rv)
val Fragment.re_home_status_view: StatusView get() = requireView().findViewById(R.id.re_home_status_view)
val Fragment.fl_serve: FrameLayout get() = requireView().findViewById(R.id.fl_serve)
val Fragment.tv_service_tip: TextView get() = requireView().findViewById(R.id.tv_service_tip)
val Fragment.iv_home_serve: ImageView get() = requireView().findViewById(R.id.iv_home_serve)
val Fragment.home_bottom_container: FrameLayout get() = requireView().findViewById(R.id.home_bottom_container)
val Fragment.include_assess_1: LinearLayout get() = requireView().findViewById(R.id.include_assess_1)
val Fragment.include_assess_2: LinearLayout get() = requireView().findViewById(R.id.include_assess_2)
