/*
 * Shows a category navigation screen: tabs along the top, with one child page per category in a
 * ViewPager. newInstance packs the launch options into a Bundle, initArguments reads them back,
 * and initView4 creates the presenter. requestModelList sends one category request whose tag
 * routes the reply to onSuccess, onError or onFailed. On success, bindCategoryData rebuilds the
 * shared fragments list and a matching titles list in the same order. It then picks the tab whose
 * id equals categoryId, hands both lists to IndicatorAdapter through setupIndicator, and shows an
 * optional coupon dialog.
 */
package com.ralbenor.module_recycle.view.classify2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecClassifyCategoryInfo
import com.ralbenor.module_recycle.bean.data.RecClassifyCategoryResp
import com.ralbenor.module_recycle.bean.entity.RecycleCouponPopupBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.controller.RecClassifyContract
import com.ralbenor.module_recycle.dialog.RecycleCouponMallDialog
import com.ralbenor.hdphone.utils.DimenUtil
import com.ralbenor.module_recycle.view.home.IBaseHomeFragment
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.Logger2
import com.shizhefei.view.indicator.IndicatorViewPager
import com.shizhefei.view.indicator.ScrollIndicatorView
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar
import com.shizhefei.view.indicator.transition.OnTransitionTextListener

/**
 * 类目分类导航页面
 */
class RecClassifyFragment() : BaseRecycleFragment<RecClassifyContract.IRecClassifyPresenter>(),
    RecClassifyContract.IRecClassifyView, IBaseHomeFragment {

    companion object {
        /**
         * Every option goes into the Bundle under the key that initArguments reads, so a key
         * renamed on one side is lost without any error. Optional options default to false or
         * null.
         */
        fun newInstance(
            categoryId: String?,
            brandId: String?,
            isFromH5: Boolean,
            isDialogStyle: Boolean = false,
            productId: String? = null,
            createOrderUrl: String? = null,
            isCouponPopup: String? = null,
            isSmRenew: Boolean = false,
            pageId: String? = null
        ): RecClassifyFragment {
            val recClassifyFragment = RecClassifyFragment()
            val args = Bundle()
            // These literal keys are repeated in initArguments and must stay identical there.
            args.putString("extra_category_id", categoryId)
            args.putString("extra_brand_id", brandId)
            args.putBoolean(RecycleConstant.extraIsFromH5Key, isFromH5)
            args.putBoolean(RecycleConstant.extraDialogStyleKey, isDialogStyle)
            args.putString("extra_product_id", productId)
            args.putString("extra_create_order_url", createOrderUrl)
            args.putString("extra_is_coupon_popup", isCouponPopup)
            args.putBoolean("extra_is_sm_renew", isSmRenew)
            args.putString("extra_page_id", pageId)
            recClassifyFragment.arguments = args
            return recClassifyFragment
        }
    }

    /**
     * Filled only by initArguments from the Bundle that newInstance built.
     */
    private var categoryId: String? = null
    private var brandId: String? = null
    private var isFromH5: Boolean = false
    private var isDialogStyle: Boolean = false
    private var productId: String? = null
    private var createOrderUrl: String? = null
    private var isCouponPopup: String? = null
    private var isSmRenew: Boolean = false
    private var pageId: String? = null
    /**
     * Holds the last successful category response, which bindCategoryData reads.
     */
    private var categoryInfo: RecClassifyCategoryInfo? = null

    // 分类各tag对应Fragment
    private val fragments = ArrayList<Base2Fragment>()

    /**
     * Index of the tab to open. It changes only when a category id matches categoryId, so
     * otherwise it keeps its earlier value, which starts at 0.
     */
    private var selectedPosition = 0

    override fun getLayoutId(): Int {
        return R.layout.recycle_frag_classify
    }

    override fun initView4() {
        // The presenter is built with the host activity. requestModelList uses it through a
        // null-safe call, so nothing is sent while it is unset.
        presenter = RecClassifyContract.RecClassifyPresenterImpl(activity)
    }

    override fun initArguments(arguments: Bundle) {
        categoryId = arguments.getString("extra_category_id")
        brandId = arguments.getString("extra_brand_id")
        isFromH5 = arguments.getBoolean(RecycleConstant.extraIsFromH5Key, false)
        isDialogStyle = arguments.getBoolean(RecycleConstant.extraDialogStyleKey, false)
        // Bundle.getString with a default also returns the default when the stored value is null.
        // A null productId from newInstance becomes "", while categoryId and brandId above stay
        // null.
        productId = arguments.getString("extra_product_id", "")
        createOrderUrl = arguments.getString("extra_create_order_url", "")
        isCouponPopup = arguments.getString("extra_is_coupon_popup", "")
        isSmRenew = arguments.getBoolean("extra_is_sm_renew", false)
        pageId = arguments.getString("extra_page_id", "")
    }

    override fun isPageActive(): Boolean {
        return true
    }

    override fun onCancel(reqTag: Int) {
        super<BaseRecycleFragment>.onCancel(reqTag)
    }

    /**
     * Loads the category list once the presenter is bound, with the user's id and token.
     */
    override fun bindData() {

        requestModelList()
    }

    override fun bindEvent() {
    }

    override fun initView3(view: View) {
        val strategyViewHolder = StatusViewHolder(
            activity,
            findViewById2(R.id.ll_content)
        )
        val mStatusView =
            requireView().findViewById<StatusView>(R.id.classify_status_view)
        mStatusView.holder = strategyViewHolder
        // Retry runs the same request again, which switches the status view back to loading.
        strategyViewHolder.setRetryBtnListener { requestModelList() }
    }

    private fun requestModelList() {
        val params: MutableMap<String, String> = HashMap()
        // A missing user id, coupon flag or token is sent as an empty string rather than being
        // left out.
        params["user_id"] = userId ?: ""
        params["is_coupon_popup"] = isCouponPopup ?: ""
        params["token"] = userToken ?: ""

        requireView().findViewById<StatusView>(R.id.classify_status_view)
            .showLoading()
        // The same numeric tag is compared in onSuccess, onError and onFailed, so changing it here
        // means changing it in all three.
        presenter?.loadCategory(params, 196689)
    }

    override fun onSuccess(info: RespInfo<*>, reqTag: Int) {
        // Replies with any other tag are ignored. A null parsed response leaves the current state
        // unchanged.
        if (reqTag == 196689) {
            val response = getResponseData<RecClassifyCategoryResp>(info)
            if (response != null) {
                categoryInfo = response.data
                bindCategoryData()
            }
        }
    }

    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        Logger2.log(tag, "onError --> $reqTag")
        when (reqTag) {
            196689 -> {
                Logger2.log(tag, "REQ_GET_MODEL_LIST --> $info")
                // The view is looked up with view?, so a reply that arrives while the fragment has
                // no view does nothing here. requireView would throw in that case.
                view?.findViewById<StatusView>(R.id.classify_status_view)?.showError()
                showDefaultError(info)
            }
        }
    }

    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        Logger2.log(tag, "onFailed --> $reqTag")
        when (reqTag) {
            196689 -> {
                Logger2.log(tag, "REQ_GET_MODEL_LIST --> $info")
                // Shown on failure, like onError, but with the network-failure hint text instead
                // of the default error.
                view?.findViewById<StatusView>(R.id.classify_status_view)?.showError()
                showResponseError(
                    info,
                    getString(R.string.recycle_net_work_fail_hint_message)
                )
            }
        }
    }

    private fun bindCategoryData() {
        // A null or empty list shows the error state instead of empty tabs, and the user can still
        // retry from there.
        if (categoryInfo?.category_list == null || categoryInfo?.category_list?.isEmpty() == true) {
            requireView().findViewById<StatusView>(R.id.classify_status_view)
                .showError()
        } else {
            requireView().findViewById<StatusView>(R.id.classify_status_view)
                .showContent()
            // 清除分类各tag对应Fragment
            fragments.clear()

            // 获取默认选中的tag下标
            val titles: MutableList<String> = ArrayList()
            val mCategoryInfo = categoryInfo?.category_list
            // withIndex keeps each category's position. Titles and fragments are appended in the
            // same loop, so index i in both lists always refers to the same category, as
            // IndicatorAdapter requires. A null name becomes an empty tab title but is passed to
            // the child page as null.
            for (mCategoryBean in mCategoryInfo!!.withIndex()) {
                titles.add(mCategoryBean.value.category_name ?: "")
                fragments.add(
                    RecCategoryClassifyFragment.newInstance(
                        mCategoryBean.value.category_name,
                        mCategoryBean.value.category_id,
                        brandId,
                        isFromH5,
                        isDialogStyle,
                        productId,
                        createOrderUrl, isSmRenew, pageId
                    )
                )
                // If several categories share the id, the last one wins. A null categoryId matches
                // a category whose id is also null.
                if (categoryId == mCategoryBean.value.category_id) {
                    selectedPosition = mCategoryBean.index
                }
            }
            setupIndicator(titles)

            // The dialog is built and shown only when the response carries a coupon_popup, and
            // this happens on each successful bind.
            showCouponPopup(categoryInfo?.coupon_popup)
        }
    }

    private fun showCouponPopup(mRecycleCouponPopupInfo: RecycleCouponPopupBean?) {
        // let yields the dialog or null, so show runs only when a dialog was built.
        mRecycleCouponPopupInfo?.let {
            RecycleCouponMallDialog(
                activity,
                it,
                rightBtnName = "我知道了",
                leftBtnCallback = {},
                rightBtnCallback = {}
            )
        }?.show()
    }

    private fun setupIndicator(titles: List<String>) {
        val indicator =
            requireView().findViewById<ScrollIndicatorView>(
                R.id.tab_indicator
            )
        val viewPager = requireView().findViewById<ViewPager>(R.id.view_pager)
        val indicatorViewPager = IndicatorViewPager(indicator, viewPager)
        // ViewPager keeps up to three pages on each side of the current one alive, so nearby tabs
        // are not rebuilt when the user swipes back.
        requireView().findViewById<ViewPager>(R.id.view_pager).offscreenPageLimit =
            3
        // The underline bar uses the opaque ARGB colour 0xFFFF2600, converted to Int because the
        // literal is too large for an Int. The 4 dp size is converted to pixels for this device.
        val colorBar = TextWidthColorBar(
            activity,
            requireView().findViewById<ScrollIndicatorView>(
                R.id.tab_indicator
            ),
            0xFFFF2600.toInt(),
            DimenUtil.dp2px(activity, 4f)
        )
        requireView().findViewById<ScrollIndicatorView>(R.id.tab_indicator)
            .setScrollBar(colorBar)
        // The selected and unselected tabs use different colours but the same 15 text-size
        // resource, so text size does not change on selection.
        requireView().findViewById<ScrollIndicatorView>(R.id.tab_indicator)
            .setOnTransitionListener(
                OnTransitionTextListener().setColorId(
                    activity,
                    R.color.recycle_dialog_sure_color_FF2500,
                    R.color.recycle_black_000000
                ).setSizeId(activity, R.dimen.text_size_15, R.dimen.text_size_15)
            )
        requireView().findViewById<ScrollIndicatorView>(R.id.tab_indicator)
            .setSplitAuto(false)
        // The adapter receives this fragment's own fragments list, the same object that
        // bindCategoryData clears and refills.
        val indicatorAdapter = IndicatorAdapter(
            childFragmentManager, activity, fragments, titles
        )
        indicatorViewPager.setClickIndicatorAnim(false)
        indicatorViewPager.setAdapter(indicatorAdapter)
        // Clamps a position kept from an earlier, longer list. For example, 7 with 5 titles
        // becomes 4. The list is non-empty at this point, so size - 1 is at least 0.
        if (selectedPosition < 0) {
            selectedPosition = 0
        }
        if (selectedPosition >= titles.size) {
            selectedPosition = titles.size - 1
        }
        // false jumps straight to the tab without a scroll animation.
        indicatorViewPager.setCurrentItem(selectedPosition, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class IndicatorAdapter(
        fragmentManager: FragmentManager?,
        private val context: Context,
        private val fragments: List<Base2Fragment>,
        private val titles: List<String>
    ) : IndicatorViewPager.IndicatorFragmentPagerAdapter(fragmentManager) {
        /**
         * Page count comes from fragments; titles must be the same length, because getViewForTab indexes
         * titles by the same position.

         */
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getFragmentForPage(position: Int): Fragment {
            // Returns the stored instance, so each position always maps to the same fragment
            // object.
            return fragments[position]
        }

        override fun getViewForTab(
            position: Int,
            cv: View?,
            container: ViewGroup
        ): View {
            var convertView = cv
            // An existing tab view is reused, and the layout is inflated only when none is passed
            // in.
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(context).inflate(R.layout.recycle_tab_top_accessory_shop, container, false)
            }
            // The cast requires the root of the inflated layout to be a TextView, otherwise it
            // throws ClassCastException.
            val textView = convertView as TextView
            val padding = DimenUtil.dp2px(context, 15f)
            textView.text = titles[position]
            textView.setPadding(padding, 0, padding, 0)
            return convertView
        }
    }
}
