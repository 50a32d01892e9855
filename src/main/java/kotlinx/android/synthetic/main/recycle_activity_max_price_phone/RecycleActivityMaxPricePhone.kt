package kotlinx.android.synthetic.main.recycle_activity_max_price_phone

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_max_price_phone (the plugin is gone
 * from Kotlin 2.x): each view of the layout that the code reads, looked up on the fragment that shows it.
 */

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Fragment.iv_beishu: ImageView get() = requireView().findViewById(R.id.iv_beishu)
val Fragment.iv_button_tag: ImageView get() = requireView().findViewById(R.id.iv_button_tag)
val Fragment.iv_icon: ImageView get() = requireView().findViewById(R.id.iv_icon)
val Fragment.ll_wheel_bg: LinearLayout get() = requireView().findViewById(R.id.ll_wheel_bg)
val Fragment.more_history_transaction_tv: TextView get() = requireView().findViewById(R.id.more_history_transaction_tv)
val Fragment.rv_attribute: RecyclerView get() = requireView().findViewById(R.id.rv_attribute)
val Fragment.rv_wheel_result: RecyclerView get() = requireView().findViewById(R.id.rv_wheel_result)
val Fragment.status_view: StatusView get() = requireView().findViewById(R.id.status_view)
val Fragment.title_bar: TitleBar get() = requireView().findViewById(R.id.title_bar)
val Fragment.tv_evaluate: TextView get() = requireView().findViewById(R.id.tv_evaluate)
val Fragment.tv_price: TextView get() = requireView().findViewById(R.id.tv_price)
val Fragment.tv_price_add_percent: TextView get() = requireView().findViewById(R.id.tv_price_add_percent)
val Fragment.tv_price_hint: TextView get() = requireView().findViewById(R.id.tv_price_hint)
val Fragment.tv_product_name: TextView get() = requireView().findViewById(R.id.tv_product_name)
val Fragment.tv_recycle: TextView get() = requireView().findViewById(R.id.tv_recycle)
val Fragment.tv_reselect: TextView get() = requireView().findViewById(R.id.tv_reselect)
val Fragment.wheel_title_tv: TextView get() = requireView().findViewById(R.id.wheel_title_tv)
