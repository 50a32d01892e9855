package kotlinx.android.synthetic.main.repair_act_order_commit_success

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout
 * repair_act_order_commit_success (the plugin is gone from Kotlin 2.x): each view of the layout
 * that the code reads, looked up on the activity that shows it.
 */

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.lanmetra.module_repair.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar

val Activity.titleBar: TitleBar get() = findViewById(R.id.titleBar)
val Activity.main_tv: TextView get() = findViewById(R.id.main_tv)
val Activity.order_tv: TextView get() = findViewById(R.id.order_tv)
val Activity.rep_time_tv: TextView get() = findViewById(R.id.rep_time_tv)
val Activity.order_tips_tv: TextView get() = findViewById(R.id.order_tips_tv)
val Activity.titleTv: TextView get() = findViewById(R.id.titleTv)
val Activity.subTitleTv: TextView get() = findViewById(R.id.subTitleTv)
val Activity.flow_fl: LinearLayout get() = findViewById(R.id.flow_fl)
