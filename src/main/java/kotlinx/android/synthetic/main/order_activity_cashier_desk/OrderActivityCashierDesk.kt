package kotlinx.android.synthetic.main.order_activity_cashier_desk

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout order_activity_cashier_desk
 * (the plugin is gone from Kotlin 2.x): each view the cashier desk uses, looked up on the activity.
 */

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.zljuicommentmodule.view.recycleview.PayRecyclerView

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.status_view: StatusView get() = findViewById(R.id.status_view)
val Activity.ll_container: LinearLayout get() = findViewById(R.id.ll_container)
val Activity.tv_count_down_hint: TextView get() = findViewById(R.id.tv_count_down_hint)
val Activity.tv_price: TextView get() = findViewById(R.id.tv_price)
val Activity.rv_pay: PayRecyclerView get() = findViewById(R.id.rv_pay)
val Activity.tv_commit: TextView get() = findViewById(R.id.tv_commit)
