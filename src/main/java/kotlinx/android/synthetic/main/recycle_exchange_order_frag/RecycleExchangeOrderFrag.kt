package kotlinx.android.synthetic.main.recycle_exchange_order_frag

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_exchange_order_frag (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the fragment.
 */

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Fragment.exchange_refresh: SwipeRefreshLayout get() = requireView().findViewById(R.id.exchange_refresh)
val Fragment.exchange_recycle: RecyclerView get() = requireView().findViewById(R.id.exchange_recycle)
val Fragment.exchange_status_view: StatusView get() = requireView().findViewById(R.id.exchange_status_view)
