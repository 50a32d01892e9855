package kotlinx.android.synthetic.main.recycle_activity_logistics_progress

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_logistics_progress (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the activity.
 */

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.recycle_view: RecyclerView get() = findViewById(R.id.recycle_view)
