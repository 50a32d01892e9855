package kotlinx.android.synthetic.main.choiceness_fragment_normal

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout choiceness_fragment_normal (the
 * plugin is gone from Kotlin 2.x): each view of the layout that the code reads, looked up on the
 * fragment that shows it.
 */

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Fragment.ll_container: LinearLayout get() = requireView().findViewById(R.id.ll_container)
val Fragment.ll_filter_container: LinearLayout get() = requireView().findViewById(R.id.ll_filter_container)
val Fragment.tv_synthesize: TextView get() = requireView().findViewById(R.id.tv_synthesize)
val Fragment.tv_sales_volume: TextView get() = requireView().findViewById(R.id.tv_sales_volume)
val Fragment.tv_price: TextView get() = requireView().findViewById(R.id.tv_price)
val Fragment.rv_label: RecyclerView get() = requireView().findViewById(R.id.rv_label)
val Fragment.rv_content: RecyclerView get() = requireView().findViewById(R.id.rv_content)
val Fragment.status_view: StatusView get() = requireView().findViewById(R.id.status_view)
