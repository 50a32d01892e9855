package kotlinx.android.synthetic.main.repair_frag_classify_content

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout repair_frag_classify_content
 * (the plugin is gone from Kotlin 2.x): each view of the layout that the code reads, looked up on
 * the fragment that shows it.
 */

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanmetra.module_repair.R
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout

val Fragment.left_rv: RecyclerView get() = requireView().findViewById(R.id.left_rv)
val Fragment.right_refresh_layout: TwinklingRefreshLayout get() = requireView().findViewById(R.id.right_refresh_layout)
val Fragment.right_rv: RecyclerView get() = requireView().findViewById(R.id.right_rv)
