package kotlinx.android.synthetic.main.recycle_recycle_home_v2

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_recycle_home_v2 (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the activity.
 */

import android.app.Activity
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.widget.RecycleHomeOnlineNavigationView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Activity.home_layout: RelativeLayout get() = findViewById(R.id.home_layout)
val Activity.navigationView: RecycleHomeOnlineNavigationView get() = findViewById(R.id.navigationView)
val Activity.fl_content: FrameLayout get() = findViewById(R.id.fl_content)
val Activity.status_view: StatusView get() = findViewById(R.id.status_view)
