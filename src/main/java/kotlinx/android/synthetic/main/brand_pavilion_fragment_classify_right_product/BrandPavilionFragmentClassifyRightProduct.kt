package kotlinx.android.synthetic.main.brand_pavilion_fragment_classify_right_product

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout
 * brand_pavilion_fragment_classify_right_product (the plugin is gone from Kotlin 2.x): each view of
 * the layout that the code reads, looked up on the fragment that shows it.
 */

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R

val Fragment.rv_content: RecyclerView get() = requireView().findViewById(R.id.rv_content)
