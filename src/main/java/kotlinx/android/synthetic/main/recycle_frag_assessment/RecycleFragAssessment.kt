package kotlinx.android.synthetic.main.recycle_frag_assessment

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_frag_assessment (the plugin is gone
 * from Kotlin 2.x): each view of the layout that the code reads, looked up on the fragment that shows it.
 */

import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.widget.RecycleProgressView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Fragment.expand_lv: ExpandableListView get() = requireView().findViewById(R.id.expand_lv)
val Fragment.ll_bottom_layout: LinearLayout get() = requireView().findViewById(R.id.ll_bottom_layout)
val Fragment.rpv_progress: RecycleProgressView get() = requireView().findViewById(R.id.rpv_progress)
val Fragment.status_view: StatusView get() = requireView().findViewById(R.id.status_view)
val Fragment.tb_title: TitleBar get() = requireView().findViewById(R.id.tb_title)
val Fragment.tv_assessment: TextView get() = requireView().findViewById(R.id.tv_assessment)
val Fragment.tv_phone_name: TextView get() = requireView().findViewById(R.id.tv_phone_name)
