package kotlinx.android.synthetic.main.recycle_activity_use_coupon

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_use_coupon (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the activity.
 */

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.trl_refresh: TwinklingRefreshLayout get() = findViewById(R.id.trl_refresh)
val Activity.rv_content: RecyclerView get() = findViewById(R.id.rv_content)
val Activity.status_view: StatusView get() = findViewById(R.id.status_view)
