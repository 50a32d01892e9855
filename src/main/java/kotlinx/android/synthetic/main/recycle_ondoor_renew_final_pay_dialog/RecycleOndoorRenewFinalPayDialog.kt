package kotlinx.android.synthetic.main.recycle_ondoor_renew_final_pay_dialog

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_ondoor_renew_final_pay_dialog (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the fragment that shows it.
 */

import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView

val Fragment.pay_root: LinearLayout get() = requireView().findViewById(R.id.pay_root)
val Fragment.pay_status_view: StatusView get() = requireView().findViewById(R.id.pay_status_view)
val Fragment.csl_pay_content: ConstraintLayout get() = requireView().findViewById(R.id.csl_pay_content)
val Fragment.iv_wechat: ImageView get() = requireView().findViewById(R.id.iv_wechat)
val Fragment.ctv_weChat: CheckedTextView get() = requireView().findViewById(R.id.ctv_weChat)
val Fragment.iv_ali: ImageView get() = requireView().findViewById(R.id.iv_ali)
val Fragment.ctv_ali: CheckedTextView get() = requireView().findViewById(R.id.ctv_ali)
val Fragment.rtv_pay: RTextView get() = requireView().findViewById(R.id.rtv_pay)
