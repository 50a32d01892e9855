package kotlinx.android.synthetic.main.choiceness_fragment_home_recommend

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout choiceness_fragment_home_recommend (the
 * plugin is gone from Kotlin 2.x): each view of the layout that the code reads, looked up on the
 * fragment that shows it.
 */

import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.ralbenor.hdphone.R
import net.lucode.hackware.magicindicator.MagicIndicator

val Fragment.appbar: AppBarLayout get() = requireView().findViewById(R.id.appbar)
val Fragment.rv_content: RecyclerView get() = requireView().findViewById(R.id.rv_content)
val Fragment.tl_tabs: MagicIndicator get() = requireView().findViewById(R.id.tl_tabs)
val Fragment.vp_content: ViewPager get() = requireView().findViewById(R.id.vp_content)
val Fragment.iv_rocket: ImageView get() = requireView().findViewById(R.id.iv_rocket)
