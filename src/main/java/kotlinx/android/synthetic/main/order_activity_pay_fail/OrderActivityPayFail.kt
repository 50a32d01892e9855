package kotlinx.android.synthetic.main.order_activity_pay_fail

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout order_activity_pay_fail
 * (the plugin is gone from Kotlin 2.x): each view the pay-fail page uses, looked up on the activity.
 */

import android.app.Activity
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.status_view: StatusView get() = findViewById(R.id.status_view)
val Activity.nsv_content: NestedScrollView get() = findViewById(R.id.nsv_content)
val Activity.tv_lease: TextView get() = findViewById(R.id.tv_lease)
val Activity.tv_xiaohua: TextView get() = findViewById(R.id.tv_xiaohua)
val Activity.rv_container: RecyclerView get() = findViewById(R.id.rv_container)
