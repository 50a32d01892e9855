package kotlinx.android.synthetic.main.brand_pavilion_fragment_home

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout brand_pavilion_fragment_home (the
 * plugin is gone from Kotlin 2.x): each view of the layout that the code reads, looked up on the
 * fragment that shows it.
 */

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ralbenor.hdphone.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Fragment.sort: TextView get() = requireView().findViewById(R.id.sort)
val Fragment.tl_tab: MagicIndicator get() = requireView().findViewById(R.id.tl_tab)
val Fragment.vp_content: ViewPager get() = requireView().findViewById(R.id.vp_content)
