package kotlinx.android.synthetic.main.lease_black_card_activity_certification_fill_info

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout
 * lease_black_card_activity_certification_fill_info (the plugin is gone from Kotlin 2.x): each view
 * of the layout that the code names, looked up on the activity.
 */

import android.app.Activity
import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.widget.NoScrollViewPager
import com.ralbenor.platformsdk.ui.base.view.TitleBar

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.vp_content: NoScrollViewPager get() = findViewById(R.id.vp_content)
