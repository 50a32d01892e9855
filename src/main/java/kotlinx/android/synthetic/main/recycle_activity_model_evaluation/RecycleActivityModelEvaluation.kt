package kotlinx.android.synthetic.main.recycle_activity_model_evaluation

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_model_evaluation (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the activity.
 */

import android.app.Activity
import android.widget.FrameLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Activity.fl_content: FrameLayout get() = findViewById(R.id.fl_content)
val Activity.status_view: StatusView get() = findViewById(R.id.status_view)
