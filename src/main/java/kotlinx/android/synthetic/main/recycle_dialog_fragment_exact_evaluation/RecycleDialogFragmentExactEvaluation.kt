package kotlinx.android.synthetic.main.recycle_dialog_fragment_exact_evaluation

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_fragment_exact_evaluation (the plugin is gone
 * from Kotlin 2.x): each view of the layout that the code reads, looked up on the fragment that shows it.
 */

import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Fragment.close_iv: ImageView get() = requireView().findViewById(R.id.close_iv)
val Fragment.model_img_iv: ImageView get() = requireView().findViewById(R.id.model_img_iv)
val Fragment.model_name_tv: TextView get() = requireView().findViewById(R.id.model_name_tv)
val Fragment.rl_content: RelativeLayout get() = requireView().findViewById(R.id.rl_content)
val Fragment.rv_sku: RecyclerView get() = requireView().findViewById(R.id.rv_sku)
val Fragment.status_view: StatusView get() = requireView().findViewById(R.id.status_view)
val Fragment.submit_btn: TextView get() = requireView().findViewById(R.id.submit_btn)
val Fragment.tv_change_model: TextView get() = requireView().findViewById(R.id.tv_change_model)
