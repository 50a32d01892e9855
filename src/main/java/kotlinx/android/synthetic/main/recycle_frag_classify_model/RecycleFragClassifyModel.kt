package kotlinx.android.synthetic.main.recycle_frag_classify_model

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_frag_classify_model (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the fragment.
 */

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R

val Fragment.rv_right_content: RecyclerView get() = requireView().findViewById(R.id.rv_right_content)
