package kotlinx.android.synthetic.main.zlj_fragment_product_venue_filter

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout
 * zlj_fragment_product_venue_filter (the plugin is gone from Kotlin 2.x): each view of the layout
 * that the code reads, looked up on the fragment that shows it.
 */

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R

val Fragment.rvProperty: RecyclerView get() = requireView().findViewById(R.id.rvProperty)
val Fragment.tv_complete: TextView get() = requireView().findViewById(R.id.tv_complete)
