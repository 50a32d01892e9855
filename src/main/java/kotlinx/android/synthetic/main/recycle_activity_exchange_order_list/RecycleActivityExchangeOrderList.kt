package kotlinx.android.synthetic.main.recycle_activity_exchange_order_list

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_exchange_order_list (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the activity.
 */

import android.app.Activity
import android.widget.FrameLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.fl_content: FrameLayout get() = findViewById(R.id.fl_content)
