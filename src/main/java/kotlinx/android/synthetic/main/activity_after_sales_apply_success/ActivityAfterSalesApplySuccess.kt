package kotlinx.android.synthetic.main.activity_after_sales_apply_success

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.ralbenor.hdphone.R

val Activity.tvDescribetion: TextView get() = findViewById(R.id.tvDescribetion)
val Activity.tvStatue: TextView get() = findViewById(R.id.tvStatue)
val Activity.llReturnMoney: View get() = findViewById(R.id.llReturnMoney)
val Activity.tvReturnMoney: TextView get() = findViewById(R.id.tvReturnMoney)
val Activity.tvKnow: TextView get() = findViewById(R.id.tvKnow)
