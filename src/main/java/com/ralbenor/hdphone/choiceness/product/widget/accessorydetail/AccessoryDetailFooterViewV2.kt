/*
 * Builds a second bottom action bar for an accessory detail page. After inflating its own layout,
 * it styles the badges and buttons in code, registers for lifecycle callbacks when hosted in a
 * LifeBaseMvpActivity, and then attaches one click handler to four views. Each click must pass a
 * fast-click filter and is then mapped by view id to an OnFooterViewListener method. Public
 * setters switch the sold-out and cart views, the buy label, an after-bonus price line and the
 * cart badge, and they read every child through getCachedView, which fills an id-to-view map built
 * on first use.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.accessory.PatShopCartNumBean
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils

/**
 * 配件商品详情,底部button
 */
class AccessoryDetailFooterViewV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, LifeCycleCallBack {

    private var footerViewListener: OnFooterViewListener? = null

    interface OnFooterViewListener {
        fun onBuyClick()

        fun onAddShopCartClick()

        fun onServiceClick()

        fun onContrastClick()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val inflater = LayoutInflater.from(context)
        // Inflation must come before setBackground and setListener, because both find their
        // children with findViewById through getCachedView.
        inflater.inflate(R.layout.layout_accessory_detail_footer_v2, this, true)
        setBackground()
        if (context is LifeBaseMvpActivity<*>) {
            (context as LifeBaseMvpActivity<*>).registerLifeCycle(this)
        }
        setListener()
    }

    private fun setListener() {
        val tvService: TextView? = getCachedView(R.id.tv_service) as TextView?
        tvService?.setOnClickListener(this)
        val goShopCart: TextView? = getCachedView(R.id.tv_shop_cart) as TextView?
        goShopCart?.setOnClickListener(this)
        val llGoShopCart: LinearLayout? = getCachedView(R.id.ll_go_shop_cart) as LinearLayout?
        llGoShopCart?.setOnClickListener(this)
        val llBuy: LinearLayout? = getCachedView(R.id.ll_buy) as LinearLayout?
        llBuy?.setOnClickListener(this)
    }

    /**
     * The two badges get a corner radius of 8 and the two action layouts a radius of 6, all as
     * solid drawables built by DrawableTools. Icons are then placed above the service and cart
     * labels.
     */
    private fun setBackground() {
        (this.getCachedView(R.id.tv_service_unread) as TextView?)?.run {
            background = DrawableTools.createSolidCornerDrawable(
                context,
                android.graphics.Color.parseColor("#C70D28"),
                8f
            )
        }
        (getCachedView(R.id.tv_shop_cart_num) as TextView?)?.run {
            background = DrawableTools.createSolidCornerDrawable(
                context,
                android.graphics.Color.parseColor("#C70D28"),
                8f
            )
        }
        setDrawableTop(
            R.drawable.product_detail_toolbar_service_new,
            getCachedView(R.id.tv_service) as TextView?
        )
        setDrawableTop(
            R.drawable.product_detail_toolbar_shopping_cart,
            getCachedView(R.id.tv_shop_cart) as TextView?
        )
        (getCachedView(R.id.ll_go_shop_cart) as LinearLayout?)?.run {
            background = DrawableTools.createSolidCornerDrawable(
                context,
                android.graphics.Color.parseColor("#C3A970"),
                6f
            )
        }
        (getCachedView(R.id.ll_buy) as LinearLayout?)?.run {
            background = DrawableTools.createSolidCornerDrawable(
                context,
                android.graphics.Color.parseColor("#C70D28"),
                6f
            )
        }
    }

    /**
     * setCompoundDrawables draws with the bounds already on the drawable, so the bounds are first
     * set to a square of 22dp converted to pixels. A null drawable or view passes through the safe
     * calls.
     */
    private fun setDrawableTop(resId: Int, view: TextView?) {
        val drawable = ContextCompat.getDrawable(context, resId)
        val size = Dimen2Utils.dpToPx(context, 22f)
        drawable?.setBounds(0, 0, size, size)
        view?.setCompoundDrawables(null, drawable, null, null)
    }

    override fun onClick(v: View?) {
        // A click that WidgetUtils.isViewFastClick judges too quick is dropped. setListener
        // attaches this handler only to the four ids below, so the badges never reach the
        // listener.
        val clickView = v?.takeIf { !WidgetUtils.isViewFastClick(it) }
        clickView?.let {
            when (it.id) {
                R.id.tv_service -> footerViewListener?.onServiceClick()
                R.id.ll_go_shop_cart -> footerViewListener?.onAddShopCartClick()
                R.id.tv_shop_cart -> footerViewListener?.onContrastClick()
                R.id.ll_buy -> footerViewListener?.onBuyClick()
            }
        }
    }

    fun setClickListener(clickListener: OnFooterViewListener) {
        this.footerViewListener = clickListener
    }

    /**
     * ll_buy_cart and tv_sold always take opposite visibility, so a sold-out product shows only
     * tv_sold.
     */
    fun setIsSoldOut(isSoldOut: Boolean) {
        (getCachedView(R.id.ll_buy_cart) as LinearLayout?)?.run {
            visibility = if (isSoldOut) View.GONE else View.VISIBLE
        }
        (getCachedView(R.id.tv_sold) as TextView?)?.run {
            visibility = if (isSoldOut) View.VISIBLE else View.GONE
        }
    }

    fun setIsHideShopCart(isQg: Boolean) {
        (getCachedView(R.id.ll_go_shop_cart) as LinearLayout?)?.run {
            visibility = if (isQg) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns null only when tv_buy is not found, and otherwise returns the current label as a
     * String.
     */
    fun getBuyText(): String? {
        (getCachedView(R.id.tv_buy) as TextView?)?.run {
            if (text != null) {
                return text.toString()
            }
        }
        return null
    }

    /**
     * A value that BeanUtils.isEmpty treats as empty leaves the previous label in place instead of
     * clearing it.
     */
    fun setBuyText(buyText: String?) {
        if (!BeanUtils.isEmpty(buyText)) {
            (getCachedView(R.id.tv_buy) as TextView?)?.run {
                text = buyText
            }
        }
    }

    /**
     * Unlike setBuyText, an empty value hides tv_sub_buy rather than keeping the old text. A
     * non-empty value shows the view with that text.
     */
    fun setAfterBonusPrice(originPrice: String?) {
        if (!BeanUtils.isEmpty(originPrice)) {
            (getCachedView(R.id.tv_sub_buy) as TextView?)?.run {
                visibility =  View.VISIBLE
            }
            (getCachedView(R.id.tv_sub_buy) as TextView?)?.run {
                text = originPrice
            }
        } else  {
            (getCachedView(R.id.tv_sub_buy) as TextView?)?.run {
                visibility =  View.GONE
            }
        }
    }

    /**
     * Uses the same thresholds as the first footer but changes no background. A null bean or null
     * data, or a total_num that parses to 0 or less, hides tv_shop_cart_num; "42" shows "42", and
     * "120" shows "99+".
     */
    fun setShopNums(nums: PatShopCartNumBean?) {
        nums?.data?.run {
            val count = StringUtils.toIntOrDefault(total_num, 0)
            if (count <= 0) {
                (getCachedView(R.id.tv_shop_cart_num) as TextView?)?.run {
                    visibility = View.GONE
                }
            } else if (count > 99) {
                (getCachedView(R.id.tv_shop_cart_num) as TextView?)?.run {
                    visibility = View.VISIBLE
                }

                (getCachedView(R.id.tv_shop_cart_num) as TextView?)?.run {
                    text = "99+"
                }
            } else {
                (getCachedView(R.id.tv_shop_cart_num) as TextView?)?.run {
                    visibility = View.VISIBLE
                }

                (getCachedView(R.id.tv_shop_cart_num) as TextView?)?.run {
                    text = total_num
                }
            }
        } ?: let {
            (getCachedView(R.id.tv_shop_cart_num) as TextView?)?.run {
                visibility = View.GONE
            }
        }
    }

    // 缓存 View 的 Map
    private var viewCache: HashMap<Int, View?>? = null

    // 获取缓存 View 的方法
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A null found view is cached too, yet reads back as null, so a later call repeats
        // findViewById and can still find a view added after the first search.
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    /**
     * Each callback only passes this view on to LifeCycleDefaults, and it runs only after
     * onFinishInflate has registered the view.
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
