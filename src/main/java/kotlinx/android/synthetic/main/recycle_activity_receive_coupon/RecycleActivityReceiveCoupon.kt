package kotlinx.android.synthetic.main.recycle_activity_receive_coupon

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_receive_coupon (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the activity or fragment.
 */

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Activity.status_bar_padding: View get() = findViewById(R.id.status_bar_padding)
val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.ll_content: LinearLayout get() = findViewById(R.id.ll_content)
val Activity.tab_layout: TabLayout get() = findViewById(R.id.tab_layout)
val Activity.view_pager: ViewPager get() = findViewById(R.id.view_pager)
val Activity.status_view: StatusView get() = findViewById(R.id.status_view)
val Fragment.status_bar_padding: View get() = requireView().findViewById(R.id.status_bar_padding)
val Fragment.title_bar: TitleBar get() = requireView().findViewById(R.id.title_bar)
val Fragment.ll_content: LinearLayout get() = requireView().findViewById(R.id.ll_content)
val Fragment.tab_layout: TabLayout get() = requireView().findViewById(R.id.tab_layout)
val Fragment.view_pager: ViewPager get() = requireView().findViewById(R.id.view_pager)
val Fragment.status_view: StatusView get() = requireView().findViewById(R.id.status_view)
