package kotlinx.android.synthetic.main.choiceness_fragment_reclassify

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout choiceness_fragment_reclassify (the
 * plugin is gone from Kotlin 2.x): each view of the layout that the code reads, looked up on the
 * fragment that shows it.
 */

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Fragment.rv_content: RecyclerView get() = requireView().findViewById(R.id.rv_content)
val Fragment.status_view: StatusView get() = requireView().findViewById(R.id.status_view)
