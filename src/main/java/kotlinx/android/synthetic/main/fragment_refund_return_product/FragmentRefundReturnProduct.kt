package kotlinx.android.synthetic.main.fragment_refund_return_product

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout fragment_refund_return_product
 * (the plugin is gone from Kotlin 2.x): each view the fragment uses, looked up in the fragment's view.
 */

import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.view.afterSales.AfterSalesChoosePhotoesView
import com.ralbenor.hdphone.mvp.view.afterSales.CheckUnlockView

val Fragment.rl_reason: RelativeLayout get() = requireView().findViewById(R.id.rl_reason)
val Fragment.tvReason: TextView get() = requireView().findViewById(R.id.tvReason)
val Fragment.v_line_2: View get() = requireView().findViewById(R.id.v_line_2)
val Fragment.rl_problem_type: RelativeLayout get() = requireView().findViewById(R.id.rl_problem_type)
val Fragment.tvProblemReason: TextView get() = requireView().findViewById(R.id.tvProblemReason)
val Fragment.checkLockView: CheckUnlockView get() = requireView().findViewById(R.id.checkLockView)
val Fragment.tvWarn: TextView get() = requireView().findViewById(R.id.tvWarn)
val Fragment.et_apply: EditText get() = requireView().findViewById(R.id.et_apply)
val Fragment.tvNums: TextView get() = requireView().findViewById(R.id.tvNums)
val Fragment.pv: AfterSalesChoosePhotoesView get() = requireView().findViewById(R.id.pv)
val Fragment.tvSubmit: TextView get() = requireView().findViewById(R.id.tvSubmit)
