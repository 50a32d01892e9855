/*
 * Builds the bottom action bar of an accessory detail page. When inflated from XML, it adds its
 * own child layout, wires four buttons to one click handler, and registers for lifecycle callbacks
 * if it is hosted in a LifeBaseMvpActivity. Each click must pass a fast-click filter and is then
 * passed, by view id, to the OnFooterViewListener set through setClickListener. The setters switch
 * the sold-out, cart and badge views, and every child lookup goes through getCachedView, which
 * keeps found views in a map it builds on first use.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils

/**
 * 配件商品详情,底部button
 */
class AccessoryDetailFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, LifeCycleCallBack {

    /**
     * Null until setClickListener runs, so a click that arrives before then reaches no listener
     * because of the safe calls in onClick.
     */
    private var footerViewListener: OnFooterViewListener? = null

    interface OnFooterViewListener {
        fun onBuyClick()

        fun onAddShopCartClick()

        fun onServiceClick()

        fun onContrastClick()
    }

    /**
     * Children are added here rather than in the constructor. A footer created in code instead of
     * from XML never inflates its layout, and every getCachedView lookup then returns null.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.layout_accessory_detail_footer, this, true)
        val tvService: TextView? = getCachedView(R.id.tv_service) as TextView?
        tvService?.setOnClickListener(this)
        val tvContrast: TextView? = getCachedView(R.id.tv_contrast) as TextView?
        tvContrast?.setOnClickListener(this)
        val shoppingCar: TextView? = getCachedView(R.id.add_shop_cart) as TextView?
        shoppingCar?.setOnClickListener(this)
        val buy: TextView? = getCachedView(R.id.buy) as TextView?
        buy?.setOnClickListener(this)
        if (context is LifeBaseMvpActivity<*>) {
            (context as LifeBaseMvpActivity<*>).registerLifeCycle(this)
        }
    }

    override fun onClick(v: View?) {
        // A click that WidgetUtils.isViewFastClick judges too quick becomes null and is ignored.
        val clickView = v?.takeIf { !WidgetUtils.isViewFastClick(it) }
        clickView?.let {
            when (it.id) {
                R.id.tv_service -> footerViewListener?.onServiceClick()
                R.id.tv_contrast -> footerViewListener?.onContrastClick()
                R.id.add_shop_cart -> footerViewListener?.onAddShopCartClick()
                R.id.buy -> footerViewListener?.onBuyClick()
            }
        }
    }

    fun setClickListener(clickListener: OnFooterViewListener) {
        this.footerViewListener = clickListener
    }

    /**
     * ll_buy_cart and rtSaleOver always take opposite visibility, so a sold-out product shows only
     * rtSaleOver.
     */
    fun setIsSoldOut(isSoldOut: Boolean) {
        (getCachedView(R.id.ll_buy_cart) as LinearLayout?)?.run {
            visibility = if (isSoldOut) View.GONE else View.VISIBLE
        }
        (getCachedView(R.id.rtSaleOver) as RTextView?)?.run {
            visibility = if (isSoldOut) View.VISIBLE else View.GONE
        }
    }

    fun setIsHideShopCart(isQg: Boolean) {
        (getCachedView(R.id.add_shop_cart) as TextView?)?.run {
            visibility = if (isQg) View.GONE else View.VISIBLE
        }
    }

    fun setBuyText(buyText: String) {
        (getCachedView(R.id.buy) as TextView?)?.run {
            text = buyText
        }
    }

    /**
     * A null bean or null data reaches the elvis branch and hides the badge. Otherwise total_num
     * is parsed: a count of 0 or less hides the badge, 1 to 99 shows total_num as given over
     * shop_cart_num_shape, and anything above 99, such as 150, shows "99+" over red_point.
     */
    fun setShopNums(nums: PatShopCartNumBean?) {
        nums?.data?.run {
            val count = StringUtils.toIntOrDefault(total_num, 0)
            if (count <= 0) {
                (getCachedView(R.id.shop_cart_num) as RTextView?)?.run {
                    visibility = View.GONE
                }
            } else if (count > 99) {
                (getCachedView(R.id.shop_cart_num) as RTextView?)?.run {
                    visibility = View.VISIBLE
                }
                (getCachedView(R.id.shop_cart_num) as RTextView?)?.run {
                    text = "99+"
                }
                (getCachedView(R.id.shop_cart_num) as RTextView?)?.run {
                    setBackgroundResource(R.drawable.red_point)
                }
            } else {
                (getCachedView(R.id.shop_cart_num) as RTextView?)?.run {
                    visibility = View.VISIBLE
                }
                (getCachedView(R.id.shop_cart_num) as RTextView?)?.run {
                    text = total_num
                }
                (getCachedView(R.id.shop_cart_num) as RTextView?)?.run {
                    setBackgroundResource(R.drawable.shop_cart_num_shape)
                }
            }
        } ?: let {
        (getCachedView(R.id.shop_cart_num) as RTextView?)?.run {
            visibility = View.GONE
        }
        }
    }

    // 缓存 View 的 Map
    private var viewCache: HashMap<Int, View?>? = null

    // 获取缓存 View 的方法
    fun getCachedView(id: Int): View? {
        // The map is created on first use, so lookups work before any setter runs. A null
        // findViewById result is stored, but a null entry reads the same as a missing one, so the
        // next call searches again.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * These callbacks only hand this view to LifeCycleDefaults. They are reached only if
     * onFinishInflate registered the view with a LifeBaseMvpActivity.
     */
    override fun isLifeCycleEnabled(): Boolean {
        return LifeCycleDefaults.isLifeCycleEnabled(this)
    }

    override fun onResume() {
        LifeCycleDefaults.onResume(this)
    }

    override fun onPause() {
        LifeCycleDefaults.onPause(this)
    }

    override fun onDestroy() {
        LifeCycleDefaults.onDestroy(this)
    }

    override fun onStop() {
        LifeCycleDefaults.onStop(this)
    }
}
