package kotlinx.android.synthetic.main.recycle_home_classify

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_home_classify (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the fragment.
 */

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralbenor.module_recycle.R

val Fragment.root_layout: FrameLayout get() = requireView().findViewById(R.id.root_layout)
val Fragment.fl_container: FrameLayout get() = requireView().findViewById(R.id.fl_container)
val Fragment.tv_classify_search: TextView get() = requireView().findViewById(R.id.tv_classify_search)
