package kotlinx.android.synthetic.main.recycle_dialog_shibbole

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_dialog_shibbole (the plugin is gone
 * from Kotlin 2.x): each view of the layout, looked up on the fragment that shows it.
 */

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralbenor.module_recycle.R

val Fragment.fl_container: FrameLayout get() = requireView().findViewById(R.id.fl_container)
val Fragment.iv_close: ImageView get() = requireView().findViewById(R.id.iv_close)
val Fragment.tv_title: TextView get() = requireView().findViewById(R.id.tv_title)
val Fragment.rl_container: RelativeLayout get() = requireView().findViewById(R.id.rl_container)
val Fragment.iv_icon: ImageView get() = requireView().findViewById(R.id.iv_icon)
val Fragment.tv_name: TextView get() = requireView().findViewById(R.id.tv_name)
val Fragment.tv_price: TextView get() = requireView().findViewById(R.id.tv_price)
val Fragment.tv_bazaar_price: TextView get() = requireView().findViewById(R.id.tv_bazaar_price)
val Fragment.iv_portrait: ImageView get() = requireView().findViewById(R.id.iv_portrait)
val Fragment.tv_btn: TextView get() = requireView().findViewById(R.id.tv_btn)
