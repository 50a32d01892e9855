package kotlinx.android.synthetic.main.recycle_activity_eva_history_list

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_eva_history_list (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the activity.
 */

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.re_history_refresh: SmartRefreshLayout get() = findViewById(R.id.re_history_refresh)
val Activity.history_rv: RecyclerView get() = findViewById(R.id.history_rv)
val Activity.re_home_status_view: StatusView get() = findViewById(R.id.re_home_status_view)
val Activity.foot_tv: TextView get() = findViewById(R.id.foot_tv)
