package kotlinx.android.synthetic.main.recycle_fragment_model_evaluation

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_fragment_model_evaluation (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the fragment.
 */

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Fragment.status_bar_padding_v: View get() = requireView().findViewById(R.id.status_bar_padding_v)
val Fragment.titleBar: TitleBar get() = requireView().findViewById(R.id.titleBar)
val Fragment.rl_content: RelativeLayout get() = requireView().findViewById(R.id.rl_content)
val Fragment.rv_sku: RecyclerView get() = requireView().findViewById(R.id.rv_sku)
val Fragment.status_view: StatusView get() = requireView().findViewById(R.id.status_view)
val Fragment.bottom_coupon_layout: LinearLayout get() = requireView().findViewById(R.id.bottom_coupon_layout)
val Fragment.label_coupon_tv: TextView get() = requireView().findViewById(R.id.label_coupon_tv)
val Fragment.coupon_money_tv: TextView get() = requireView().findViewById(R.id.coupon_money_tv)
val Fragment.bottom_price_rl: LinearLayout get() = requireView().findViewById(R.id.bottom_price_rl)
val Fragment.bottom_price_tv: TextView get() = requireView().findViewById(R.id.bottom_price_tv)
val Fragment.bottom_price_suffix_tv: TextView get() = requireView().findViewById(R.id.bottom_price_suffix_tv)
val Fragment.bottom_progress_rl: RelativeLayout get() = requireView().findViewById(R.id.bottom_progress_rl)
val Fragment.recycle_btn: TextView get() = requireView().findViewById(R.id.recycle_btn)
