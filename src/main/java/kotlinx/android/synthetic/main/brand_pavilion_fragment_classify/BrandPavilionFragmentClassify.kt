package kotlinx.android.synthetic.main.brand_pavilion_fragment_classify

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout brand_pavilion_fragment_classify (the
 * plugin is gone from Kotlin 2.x): each view of the layout that the code reads, looked up on the
 * fragment that shows it.
 */

import android.widget.LinearLayout
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import fr.castorflex.android.verticalviewpager.VerticalViewPager

val Fragment.ll_container: LinearLayout get() = requireView().findViewById(R.id.ll_container)
val Fragment.status_view: StatusView get() = requireView().findViewById(R.id.status_view)
val Fragment.lv_left_series: ListView get() = requireView().findViewById(R.id.lv_left_series)
val Fragment.vvp_content: VerticalViewPager get() = requireView().findViewById(R.id.vvp_content)
