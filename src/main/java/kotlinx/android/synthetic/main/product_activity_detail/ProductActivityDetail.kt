package kotlinx.android.synthetic.main.product_activity_detail

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout product_activity_detail (the plugin is
 * gone from Kotlin 2.x): each view of the layout, looked up on the activity that shows it.
 */

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.view.product.view.ProductDetailUnifyRecycleView
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.ZljRefreshLayout
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import net.lucode.hackware.magicindicator.MagicIndicator

val Activity.status_view: StatusView get() = findViewById(R.id.status_view)
val Activity.zlj_refresh: ZljRefreshLayout get() = findViewById(R.id.zlj_refresh)
val Activity.rv_content: ProductDetailUnifyRecycleView get() = findViewById(R.id.rv_content)
val Activity.rl_top: RelativeLayout get() = findViewById(R.id.rl_top)
val Activity.view_status_bar: View get() = findViewById(R.id.view_status_bar)
val Activity.ll_back: LinearLayout get() = findViewById(R.id.ll_back)
val Activity.iv_back: ImageView get() = findViewById(R.id.iv_back)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tl_tab: MagicIndicator get() = findViewById(R.id.tl_tab)
val Activity.top_line: View get() = findViewById(R.id.top_line)
val Activity.ll_buy_cart: LinearLayout get() = findViewById(R.id.ll_buy_cart)
val Activity.tv_service: TextView get() = findViewById(R.id.tv_service)
val Activity.tv_collect: TextView get() = findViewById(R.id.tv_collect)
val Activity.tv_shop_cart: TextView get() = findViewById(R.id.tv_shop_cart)
val Activity.tv_shop_cart_num: RTextView get() = findViewById(R.id.tv_shop_cart_num)
val Activity.tv_go_shop_cart: TextView get() = findViewById(R.id.tv_go_shop_cart)
val Activity.tv_buy: TextView get() = findViewById(R.id.tv_buy)
val Activity.fl_sold: FrameLayout get() = findViewById(R.id.fl_sold)
