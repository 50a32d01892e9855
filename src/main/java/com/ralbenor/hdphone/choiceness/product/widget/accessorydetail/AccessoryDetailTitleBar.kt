/*
 * Provides a product-detail header that switches between a collapsed state and a visible tab strip
 * with four tabs, and keeps the selected tab in step with the body view. The body view drives it
 * through the head-listener overrides, which forward to setHeadAlpha and updateTabSelection. Taps
 * on the tabs run the same two methods, then notify the tab listener and record a tracking event.
 * updateRecommendTitle must supply the fragment before sharing or product fields in tracking can
 * work. All child views are reached through the getViewById cache, so they are only usable after
 * onFinishInflate has inflated the header layout.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.AccessoryDetailFragment
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class AccessoryDetailTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, AccessoryDetailBodyView.OnHeadChangeListener {
    private val className = AccessoryDetailTitleBar::class.java.simpleName

    /**
     * Set by setOnTabListener; while null, tab taps still update the header and tracking, but no
     * scroll request goes out.
     */
    private var tabSelectListener: OnTabSelectListener? = null
    /**
     * Created on first lookup and filled lazily by getViewById; it maps view ids to child views
     * for the lifetime of this bar.
     */
    private var viewCache: MutableMap<Int, View?>? = null
    /**
     * Stays null until updateRecommendTitle runs, so before then share taps do nothing and tracked
     * product fields are null.
     */
    private var fragment: AccessoryDetailFragment? = null

    /**
     * Each branch only acts when the target tab's text view is not already selected, so repeated
     * calls for the same tab are cheap no-ops. Positions outside 0..3 change nothing.
     */
    private fun updateTabSelection(position: Int) {
        when (position) {
            0 -> {
                // Deselects the other three text and indicator pairs before selecting this pair,
                // so exactly one tab looks selected afterwards.
                getViewById(R.id.tvProduct)?.takeIf { !it.isSelected }?.let {
                    getViewById(R.id.tvDetail)?.let { it.isSelected = false }
                    getViewById(R.id.v_detail)?.let { it.isSelected = false }
                    getViewById(R.id.tvProblem)?.let { it.isSelected = false }
                    getViewById(R.id.v_problem)?.let { it.isSelected = false }
                    getViewById(R.id.tvEvaluation)?.let { it.isSelected = false }
                    getViewById(R.id.v_Evaluation)?.let { it.isSelected = false }
                    getViewById(R.id.tvProduct)?.let { it.isSelected = true }
                    getViewById(R.id.v_product)?.let { it.isSelected = true }
                }
            }
            1 -> {
                getViewById(R.id.tvEvaluation)?.takeIf { !it.isSelected }?.let {
                    getViewById(R.id.tvProblem)?.let { it.isSelected = false }
                    getViewById(R.id.v_problem)?.let { it.isSelected = false }
                    getViewById(R.id.tvProduct)?.let { it.isSelected = false }
                    getViewById(R.id.v_product)?.let { it.isSelected = false }
                    getViewById(R.id.tvDetail)?.let { it.isSelected = false }
                    getViewById(R.id.v_detail)?.let { it.isSelected = false }
                    getViewById(R.id.tvEvaluation)?.let { it.isSelected = true }
                    getViewById(R.id.v_Evaluation)?.let { it.isSelected = true }
                }
            }
            2 -> {
                getViewById(R.id.tvDetail)?.takeIf { !it.isSelected }?.let {
                    getViewById(R.id.tvProblem)?.let { it.isSelected = false }
                    getViewById(R.id.v_problem)?.let { it.isSelected = false }
                    getViewById(R.id.tvProduct)?.let { it.isSelected = false }
                    getViewById(R.id.v_product)?.let { it.isSelected = false }
                    getViewById(R.id.tvEvaluation)?.let { it.isSelected = false }
                    getViewById(R.id.v_Evaluation)?.let { it.isSelected = false }
                    getViewById(R.id.tvDetail)?.let { it.isSelected = true }
                    getViewById(R.id.v_detail)?.let { it.isSelected = true }
                }
            }
            3 -> {
                getViewById(R.id.tvProblem)?.takeIf { !it.isSelected }?.let {
                    getViewById(R.id.tvDetail)?.let { it.isSelected = false }
                    getViewById(R.id.v_detail)?.let { it.isSelected = false }
                    getViewById(R.id.tvProduct)?.let { it.isSelected = false }
                    getViewById(R.id.v_product)?.let { it.isSelected = false }
                    getViewById(R.id.tvEvaluation)?.let { it.isSelected = false }
                    getViewById(R.id.v_Evaluation)?.let { it.isSelected = false }
                    getViewById(R.id.tvProblem)?.let { it.isSelected = true }
                    getViewById(R.id.v_problem)?.let { it.isSelected = true }
                }
            }
        }
    }

    /**
     * Only an alpha of exactly 0f counts as collapsed: 0f hides the top area and tabs and zeroes
     * the status spacer. Any other value, even 0.01f, shows them at that alpha.
     */
    private fun setHeadAlpha(alpha: Float) {
        getViewById(R.id.fl_top)?.let {
            it.alpha = alpha
            it.visibility = if (alpha == 0f) View.GONE else View.VISIBLE
        }
        getViewById(R.id.view_status)?.let {
            it.alpha = alpha
            it.layoutParams?.height = if (alpha == 0f) 0 else StatusBarUtils.getStatusBarHeight(context)
        }
        // When collapsed the status spacer has no height, so the back icon takes the status bar
        // height as its own top margin instead. When expanded the margin goes back to 0.
        getViewById(R.id.iv_back)?.let {
            (it as? ImageView)?.setImageResource(if (alpha == 0f) R.drawable.list_icon_previous else R.drawable.icon_back_accessory_detail)
            // The top margin is applied to the icon itself, only when it changes
            updateTopMargin(it, if (alpha == 0f) StatusBarUtils.getStatusBarHeight(context) else 0)
        }
        // Mirrors the back icon: a different drawable for each state and the same status-bar
        // margin swap.
        getViewById(R.id.iv_share)?.let {
            (it as? ImageView)?.setImageResource(if (alpha == 0f) R.drawable.icon_accessory_share else R.drawable.icon_accessory_share_black)
            // The top margin is applied to the icon itself, only when it changes
            updateTopMargin(it, if (alpha == 0f) StatusBarUtils.getStatusBarHeight(context) else 0)
        }
        getViewById(R.id.ll_tab_container)?.run {
            visibility = if (alpha != 0f) View.VISIBLE else View.GONE
            (this as? LinearLayout)?.alpha = alpha
        }
    }

    private fun updateTopMargin(view: View, margin: Int) {
        // Views without margin params are left as they are.
        val lp = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Reassigning layoutParams requests a new layout, so it is only done when the margin
        // really changes, for example from 0 to the status bar height.
        if (lp.topMargin != margin) {
            lp.topMargin = margin
            view.layoutParams = lp
        }
    }

    override fun onHeadAlphaChanged(alphaValue: Float) = setHeadAlpha(alphaValue)

    override fun onHeadTabChanged(position: Int) = updateTabSelection(position)

    /**
     * Shows or hides the fourth tab and stores the fragment used later for sharing and tracking.
     */
    override fun updateRecommendTitle(showRecommendTitle: Boolean, fragment: AccessoryDetailFragment) {
        getViewById(R.id.ll_tab_problem)?.let {
            it.visibility = if (showRecommendTitle) View.VISIBLE else View.GONE
        }
        this.fragment = fragment
    }

    /**
     * The callers pass a 1-based position, so the evaluation tab at index 1 is tracked as 2. All
     * product fields come from the fragment, and is_promotion falls back to false when no fragment
     * is set.
     */
    fun trackTabClick(position: Int, moduleName: String) {
        val goodsId = fragment?.getProductId()
        val goodsName = fragment?.getProductName2()
        val isQg = fragment?.isQg() ?: false
        val kind = fragment?.getProductKind()
        SensorDataTracker.getInstance().newSensorData("click_goods_details_page")
            .withPageId(10134)
            .withString("business_type", kind?.business_type)
            .withString("goods_id", goodsId)
            .withString("goods_name", goodsName)
            .withBoolean("is_promotion", isQg)
            .withString("operation_area", "10134.2")
            .withString("operation_module", moduleName)
            .withInt("operation_index", position)
            .track()
    }

    /**
     * Reports the bar's measured height, which is 0 before the first layout.
     */
    override fun getHeadHeight(): Int = height

    override fun onClick(v: View?) {
        // Ignores null views and taps that WidgetUtils treats as too fast.
        if (v == null || WidgetUtils.isViewFastClick(v)) return
        when (v.id) {
            R.id.iv_share ->
                fragment?.showShareDialog()
            R.id.iv_back -> {
                // Only finishes when the context is an Activity; in any other context the back tap
                // does nothing.
                if (context is Activity) (context as Activity).finish()
            }
            R.id.ll_tab_product -> {
                // Order per tab: select the tab, hand the current height to the listener, set the
                // header state, then track. The height is read before setHeadAlpha changes
                // visibility.
                updateTabSelection(0)
                tabSelectListener?.onTabSelected(0, this.height)
                // The first tab collapses the header, while the other three set it fully visible.
                setHeadAlpha(0F)
                trackTabClick(1, "商品")
            }
            R.id.ll_tab_evaluation -> {
                updateTabSelection(1)
                tabSelectListener?.onTabSelected(1, this.height)
                setHeadAlpha(1F)
                trackTabClick(2, "晒单")
            }
            R.id.ll_tab_detail -> {
                updateTabSelection(2)
                tabSelectListener?.onTabSelected(2, this.height)
                setHeadAlpha(1F)
                trackTabClick(3, "详情")
            }
            R.id.ll_tab_problem -> {
                updateTabSelection(3)
                tabSelectListener?.onTabSelected(3, this.height)
                setHeadAlpha(1F)
                trackTabClick(4, "推荐")
            }
        }
    }

    /**
     * Inflates the header into this view and then wires the clicks, so every getViewById call made
     * before this point finds nothing.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        LayoutInflater.from(context)?.inflate(R.layout.layout_accessory_detail_header, this, true)
        // A child is only given this bar as click listener if it has the expected type (ImageView
        // or RelativeLayout); a child of another type gets no listener.
        getViewById(R.id.view_status)?.layoutParams?.height = StatusBarUtils.getStatusBarHeight(context)
        (getViewById(R.id.iv_back) as? ImageView)?.setOnClickListener(this)
        (getViewById(R.id.ll_tab_product) as? RelativeLayout)?.setOnClickListener(this)
        (getViewById(R.id.ll_tab_detail) as? RelativeLayout)?.setOnClickListener(this)
        (getViewById(R.id.ll_tab_problem) as? RelativeLayout)?.setOnClickListener(this)
        (getViewById(R.id.ll_tab_evaluation) as? RelativeLayout)?.setOnClickListener(this)
        (getViewById(R.id.iv_share) as? ImageView)?.setOnClickListener(this)
        // Starts in the collapsed state until the body view reports another alpha.
        setHeadAlpha(0F)
    }

    override fun setOnTabListener(tabSelectListener: OnTabSelectListener) {
        this.tabSelectListener = tabSelectListener
    }

    // Looks up a child view by id, caching the result
    fun getViewById(id: Int): View? {
        // A failed lookup stores null, and because a null entry counts as a miss, the next call
        // searches the views again instead of returning a stale null.
        if (viewCache == null) {
            viewCache = mutableMapOf()
        }
        var view = viewCache?.get(id)
        if (view == null) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }

    interface OnTitleBarView

    /**
     * index is the tab position 0..3, and offsetHeight is this bar's height at the time of the
     * tap.
     */
    interface OnTabSelectListener {
        fun onTabSelected(index: Int, offsetHeight: Int)
    }
}
