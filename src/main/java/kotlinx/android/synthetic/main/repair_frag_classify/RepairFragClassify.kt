package kotlinx.android.synthetic.main.repair_frag_classify

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout repair_frag_classify (the
 * plugin is gone from Kotlin 2.x): each view of the layout that the code reads, looked up on the
 * fragment that shows it.
 */

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lanmetra.module_repair.R
import com.shizhefei.view.indicator.ScrollIndicatorView

val Fragment.classify_layout: LinearLayout get() = requireView().findViewById(R.id.classify_layout)
val Fragment.back_iv: ImageView get() = requireView().findViewById(R.id.back_iv)
val Fragment.search_ll: LinearLayout get() = requireView().findViewById(R.id.search_ll)
val Fragment.tab_indicator: ScrollIndicatorView get() = requireView().findViewById(R.id.tab_indicator)
val Fragment.view_pager: ViewPager get() = requireView().findViewById(R.id.view_pager)
