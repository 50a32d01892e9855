/*
 * A collapsible title bar for the accessory detail page. Once it is inflated from XML, it inflates
 * its header layout into itself, sizes the status view, starts hidden, and wires its back, share
 * and four tab views to onClick. The body view drives it through the OnHeadChangeListener
 * callbacks: onHeadAlphaChanged fades the bar, onHeadTabChanged moves the tab highlight, and
 * onHeadFragmentChanged hands over the fragment. Tab clicks work the other way round: the
 * highlight changes, the OnTabSelectListener gets an index plus this bar's height, and the click
 * is tracked. Every child lookup goes through findCachedView.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.view.accessorydetail.AccessoryDetailV2Fragment
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

@NBSInstrumented
class AccessoryDetailTitleBarV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener, AccessoryDetailBodyViewV2.OnHeadChangeListener {
    private val tag = AccessoryDetailTitleBarV2::class.java.simpleName
    /**
     * Receives tab clicks and is set through setOnTabListener. While it is null, clicks still
     * update the highlight and the header alpha.
     */
    private var tabSelectListener: OnTabSelectListener? = null
    /**
     * Set only by onHeadFragmentChanged. Until then trackTabClick records nothing and the share
     * icon does nothing.
     */
    private var fragment: AccessoryDetailV2Fragment? = null

    /**
     * Lookup cache keyed by view id, created on the first findCachedView call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    interface OnTabSelectListener {
        /**
         * offsetHeight is this bar's height at click time. index follows the mapping in onClick:
         * product 0, evaluation 1, detail 2, recommend tab 4.
         */
        fun onTabSelected(index: Int, offsetHeight: Int)
    }

    interface OnTitleBarView {
    }

    /**
     * status bar height
     */
    private fun initStatusBarHeight() {
        // Gives the status view the device status-bar height, then setHeadAlpha(0f) puts the bar
        // in its hidden state. That call collapses the same view back to 0 height, so the bar
        // starts out hidden.
        val statusBarView = this.findCachedView(R.id.view_status)
        if (statusBarView != null){
            val lp = statusBarView.layoutParams
            lp?.height = StatusBarUtils.getStatusBarHeight(this.context)
        }

        setHeadAlpha(0f)
    }

    /**
     * Each of the six views is optional: an id that is not found yields null and simply gets no
     * listener.
     */
    private fun bindClickListeners() {
        val mBack = this.findCachedView(R.id.iv_back) as ImageView?
        mBack?.setOnClickListener(this)

        val mTabProduct = this.findCachedView(R.id.ll_tab_product) as RelativeLayout?
        mTabProduct?.setOnClickListener(this)

        val mTabDetail = this.findCachedView(R.id.ll_tab_detail) as RelativeLayout?
        mTabDetail?.setOnClickListener(this)

        val mTabProblem = this.findCachedView(R.id.ll_tab_problem) as RelativeLayout?
        mTabProblem?.setOnClickListener(this)

        val mTabEvaluation = this.findCachedView(R.id.ll_tab_evaluation) as RelativeLayout?
        mTabEvaluation?.setOnClickListener(this)

        val mShare = this.findCachedView(R.id.iv_share) as ImageView?
        mShare?.setOnClickListener(this)
    }

    /**
     * Positions map as 0 product, 1 evaluation, 2 detail and 3 problem (the recommend tab); any
     * other value does nothing. The target's TextView and indicator are selected and the other
     * three cleared, but only when the target TextView exists and is not already selected, so
     * repeat calls change nothing. Example: position 2 while product is selected finds tvDetail
     * unselected, clears problem, product and evaluation, then selects detail.
     */
    private fun updateTabSelection(position: Int) {
        if (position == 0) {
            val mTvProduct = this.findCachedView(R.id.tvProduct) as TextView?
            val selected = mTvProduct?.isSelected

            if (selected?.not() == true) {
                (this.findCachedView(R.id.tvDetail) as TextView?)?.setSelected(false)
                this.findCachedView(R.id.v_detail)?.setSelected(false)

                (this.findCachedView(R.id.tvProblem) as TextView?)?.setSelected(false)
                this.findCachedView(R.id.v_problem)?.setSelected(false)

                (this.findCachedView(R.id.tvEvaluation) as TextView?)?.setSelected(false)
                this.findCachedView(R.id.v_Evaluation)?.setSelected(false)

                (this.findCachedView(R.id.tvProduct) as TextView?)?.setSelected(true)
                this.findCachedView(R.id.v_product)?.setSelected(true)
            }
        } else if (position == 1) {
            val mTvEvaluation  = this.findCachedView(R.id.tvEvaluation ) as TextView?
            val selected = mTvEvaluation ?.isSelected

            if (selected?.not() == true) {
                (this.findCachedView(R.id.tvProblem) as TextView?) ?.setSelected(false)
                this.findCachedView(R.id.v_problem) ?.setSelected(false)

                (this.findCachedView(R.id.tvProduct) as TextView?) ?.setSelected(false)
                this.findCachedView(R.id.v_product) ?.setSelected(false)

                (this.findCachedView(R.id.tvDetail) as TextView?) ?.setSelected(false)
                this.findCachedView(R.id.v_detail) ?.setSelected(false)

                (this.findCachedView(R.id.tvEvaluation) as TextView?) ?.setSelected(true)
                this.findCachedView(R.id.v_Evaluation) ?.setSelected(true)
            }
        } else if (position == 2) {
            val mTvDetail  = this.findCachedView(R.id.tvDetail ) as TextView?
            val selected = mTvDetail ?.isSelected

            if (selected?.not() == true) {
                (this.findCachedView(R.id.tvProblem) as TextView?) ?.setSelected(false)
                this.findCachedView(R.id.v_problem) ?.setSelected(false)

                (this.findCachedView(R.id.tvProduct) as TextView?) ?.setSelected(false)
                this.findCachedView(R.id.v_product) ?.setSelected(false)

                (this.findCachedView(R.id.tvEvaluation) as TextView?) ?.setSelected(false)
                this.findCachedView(R.id.v_Evaluation) ?.setSelected(false)

                (this.findCachedView(R.id.tvDetail) as TextView?) ?.setSelected(true)
                this.findCachedView(R.id.v_detail) ?.setSelected(true)
            }
        } else if (position == 3) {
            val mTvProblem  = this.findCachedView(R.id.tvProblem ) as TextView?
            val selected = mTvProblem ?.isSelected

            if (selected?.not() == true) {
                (this.findCachedView(R.id.tvDetail) as TextView?) ?.setSelected(false)
                this.findCachedView(R.id.v_detail) ?.setSelected(false)

                (this.findCachedView(R.id.tvProduct) as TextView?) ?.setSelected(false)
                this.findCachedView(R.id.v_product) ?.setSelected(false)

                (this.findCachedView(R.id.tvEvaluation) as TextView?) ?.setSelected(false)
                this.findCachedView(R.id.v_Evaluation) ?.setSelected(false)

                (this.findCachedView(R.id.tvProblem) as TextView?) ?.setSelected(true)
                this.findCachedView(R.id.v_problem) ?.setSelected(true)
            }
        }
    }


    /**
     * Alpha 0 counts as fully hidden; any other value shows the top frame and tab row at that
     * alpha and swaps the back and share icons to their black variants. The status-bar height
     * moves between views: when hidden, the status view is 0 tall and the two icons get that
     * height as topMargin; when shown, the status view takes the height and the margins drop to 0.
     * Example: alpha 0.5 keeps fl_top visible at half opacity with black icons.
     */
    private fun setHeadAlpha(alpha: Float) {
        val mFlTop = this.findCachedView(R.id.fl_top) as FrameLayout?
        if (mFlTop != null){
            mFlTop.alpha = alpha
            mFlTop.visibility = if (alpha == 0f) View.GONE else View.VISIBLE
        }

        val statusBarView = this.findCachedView(R.id.view_status)
        statusBarView?.alpha = alpha
        if (statusBarView != null){
            val lp = statusBarView.layoutParams
            // Collapses to 0 when hidden. Otherwise it takes the height from StatusBarUtils.getStatusBarHeight, the
            // same value initStatusBarHeight uses.
            lp?.height = if (alpha == 0f) 0 else StatusBarUtils.getStatusBarHeight(this.context)
        }

        val mBack = this.findCachedView(R.id.iv_back) as ImageView?
        if (mBack != null){
            mBack.setImageResource(if (alpha == 0f) R.drawable.icon_accessory_previous2 else R.drawable.icon_accessory_black_previous2)
            // The icon's own params take the margin on each call. topMargin is the
            // StatusBarUtils.getStatusBarHeight value only while hidden.
            val layoutParams = mBack.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = if (alpha == 0f) StatusBarUtils.getStatusBarHeight(this.context) else 0
            // Reassigning the params makes the view request a new layout, so the margin change
            // takes effect.
            layoutParams?.let { mBack.layoutParams = it }
        }

        val mShare = this.findCachedView(R.id.iv_share) as ImageView?
        if (mShare != null){
            mShare.setImageResource(if (alpha == 0f) R.drawable.icon_accessory_share2 else R.drawable.icon_accessory_black_share2)
            val layoutParams = mShare.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = if (alpha == 0f) StatusBarUtils.getStatusBarHeight(this.context) else 0
            layoutParams?.let { mShare.layoutParams = it }
        }

        val mLlTabContainer = this.findCachedView(R.id.ll_tab_container) as LinearLayout?
        if (mLlTabContainer != null){
            mLlTabContainer.visibility = if (alpha != 0f) View.VISIBLE else View.GONE
            mLlTabContainer.alpha = alpha
        }

    }

    /**
     * Called by the body view; forwards the alpha unchanged to setHeadAlpha.
     */
    override fun onHeadAlphaChanged(alpha: Float) {
        this.setHeadAlpha(alpha)
    }

    /**
     * Shows the recommend tab only when addRecommendTitle is true, and keeps the fragment for
     * tracking and sharing.
     */
    override fun onHeadFragmentChanged(addRecommendTitle: Boolean, fragment: AccessoryDetailV2Fragment) {
        val mLlTabProblem = this.findCachedView(R.id.ll_tab_problem) as RelativeLayout?
        mLlTabProblem?.visibility = if (addRecommendTitle) View.VISIBLE else View.GONE
        this.fragment = fragment
    }

    /**
     * Unlike a click, this only moves the highlight: there is no listener call, no alpha change
     * and no tracking.
     */
    override fun onHeadTabChanged(position: Int) {
        this.updateTabSelection(position)
    }

    /**
     * The bar's laid-out height, which is 0 before the first layout pass.
     */
    override val headHeight: Int
        get() = this.height

    /**
     * Sends one click event with the fragment's product id, name and business type.
     * operation_index is the order passed by onClick (1 product, 2 evaluation, 3 detail, 4
     * recommend), which differs from the selection and listener indices.
     */
    fun trackTabClick(position: Int, content: String) {
        if (null != fragment) {
            val goods_id = fragment!!.getProductId()
            val goods_name = fragment!!.getProductName()
            SensorDataTracker.getInstance().newSensorData("click_goods_details_page").withPageId(10134).withString("goods_id", goods_id).withString("goods_name", goods_name).withString("operation_area", "10134.2").withString("operation_module", content).withInt("operation_index", position).withString("business_type", fragment?.getDetailBean()?.business_type).withString("page_title", "新靓选商详页").track()
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // Null views and clicks that WidgetUtils judges too fast are dropped. The closing tracker
        // calls still run, so each onClickEventEnter is paired with an exit.
        if (v == null || WidgetUtils.isViewFastClick(v)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            NBSActionInstrumentation.onClickEventExit()
            return
        }

        when (v.id) {
            R.id.iv_back ->{
                // Closes the screen only when the bar was created with an Activity context;
                // otherwise the back icon does nothing.
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }

            R.id.ll_tab_product ->{
                this.updateTabSelection(0)
                tabSelectListener?.onTabSelected(0, this.height)
                // Returning to the product tab hides the bar; the other three tabs show it fully.
                setHeadAlpha(0f)
                this.trackTabClick(1, "商品")
            }

            R.id.ll_tab_detail ->{
                this.updateTabSelection(2)
                tabSelectListener?.onTabSelected(2, this.height)
                setHeadAlpha(1f)
                this.trackTabClick(3, "详情")
            }

            R.id.ll_tab_problem ->{
                this.updateTabSelection(3)
                // The recommend tab highlights position 3 but reports index 4 to the listener.
                tabSelectListener?.onTabSelected(4, this.height)
                setHeadAlpha(1f)
                this.trackTabClick(4, "推荐")
            }

            R.id.ll_tab_evaluation -> {
                this.updateTabSelection(1)
                tabSelectListener?.onTabSelected(1, this.height)
                setHeadAlpha(1f)
                this.trackTabClick(2, "晒单")
            }

            R.id.iv_share -> {
                fragment?.showShareDialog()
            }
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Inflates the header into this view with attachToRoot true, so its children become this
        // bar's children and are reachable through findCachedView. The setup calls below need
        // those children, so they must come after this call.
        LayoutInflater.from(context)?.inflate(R.layout.layout_accessory_detail_header_v2, this, true)
        initStatusBarHeight()
        bindClickListeners()
    }

    override fun setOnTabListener(tabSelectListener: AccessoryDetailTitleBarV2.OnTabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    fun findCachedView(resId: Int): View? {
        // Creates the cache on first use.
        var cachedView = viewCache ?: HashMap<Int, View?>().also {viewCache = it}

        var tempView: View? = null
        tempView = cachedView[resId]

        // A null result is stored but still counts as a miss, so ids that are not yet inflated are
        // searched again on later calls. A view that is found is reused for the bar's lifetime.
        if (tempView == null){
            tempView = this.findViewById(resId)
            cachedView[resId] = tempView
        }
        return tempView
    }


}
