package kotlinx.android.synthetic.main.recycle_activity_scan

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout recycle_activity_scan (the
 * plugin is gone from Kotlin 2.x): each view of the layout, looked up on the activity.
 */

import android.app.Activity
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.ralbenor.module_recycle.R

val Activity.zxingview: ZXingView get() = findViewById(R.id.zxingview)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.iv_light: ImageView get() = findViewById(R.id.iv_light)
val Activity.iv_gallery: ImageView get() = findViewById(R.id.iv_gallery)
val Activity.rl_no_code: RelativeLayout get() = findViewById(R.id.rl_no_code)
