/*
 * Shows brands of one category as a ListView on the left and one RecClassifyModelFragment per
 * brand in a VerticalViewPager, and keeps the two in step. initArguments reads the values packed
 * by newInstance, and bindData then asks the presenter for brands of that category under request
 * tag 196690. onSuccess with that tag stores the brands and builds both adapters, and the page
 * whose brand id equals the given brandId is shown first. Clicking a list row moves the pager, and
 * a page change highlights the matching row and scrolls the list toward it. Each child page gets
 * this fragment's forwarded arguments plus its own brand id, name and index.
 */
package com.ralbenor.module_recycle.view.classify2

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ListView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.RecClassifyBrandInfo
import com.ralbenor.module_recycle.bean.data.RecClassifyBrandResp
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.controller.RecClassifyContract
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.module_recycle.base.BaseRecycleFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.Logger2
import fr.castorflex.android.verticalviewpager.VerticalViewPager

/**
 * @desc : 品牌选择
 */
class RecCategoryClassifyFragment :
    BaseRecycleFragment<RecClassifyContract.IRecClassifyPresenter?>(), RecClassifyContract.IRecClassifyView {
    /**
     * Filled in brand order by setupViewPager, so page i, list row i and brandList[i] refer to the
     * same brand.
     */
    private val mFragmentList: MutableList<Base2Fragment> = ArrayList()
    private var leftBrandAdapter: RecClassifyLeftBrandAdapter? = null

    /**
     * 一级分类id
     */
    private var categoryId: String? = null

    /**
     * 品牌id
     */
    private var brandId: String? = null
    private var brandList: List<RecClassifyBrandInfo>? = null
    private var viewPagerAdapter: ViewPagerAdapter? = null
    private var categoryName: String? = null
    private var isFromH5 = false
    private var isDialogStyle = false
    private var productId: String? = null
    private var createOrderUrl: String? = null
    private var isSmRenew = false
    private var pageId: String? = null

    companion object {
        /**
         * The bundle keys must match the ones initData reads, or the values arrive as null or
         * false.
         */
        fun newInstance(
            categoryName: String?, categoryId: String?, brandId: String?,
            isFromH5: Boolean, isDialogStyle: Boolean,
            productId: String?, createOrderUrl: String?, isSmRenew: Boolean, pageId: String?
        ): RecCategoryClassifyFragment {
            val bundle = Bundle()
            bundle.putString("extra_category_id", categoryId)
            bundle.putString("extra_brand_id", brandId)
            bundle.putString("extra_category_name", categoryName)
            bundle.putBoolean(RecycleConstant.extraIsFromH5Key, isFromH5)
            bundle.putBoolean(RecycleConstant.extraDialogStyleKey, isDialogStyle)
            bundle.putString("extra_product_id", productId)
            bundle.putString("extra_create_order_url", createOrderUrl)
            bundle.putBoolean("extra_is_sm_renew", isSmRenew)
            bundle.putString("extra_page_id", pageId)
            val fragment = RecCategoryClassifyFragment()
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_frag_classify_category
    }

    override fun initView4() {
        // loadBrands calls the presenter through a null check, so no request is sent until this
        // has run.
        presenter = RecClassifyContract.RecClassifyPresenterImpl(activity)
    }

    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        // Fields are filled only after the base class has handled the bundle.
        initData()
    }

    override fun initView3(createView: View) {}
    override fun bindData() {
        // Loading is asynchronous, and the views are filled later in onSuccess.
        loadBrands()
    }

    override fun bindEvent() {
        setupListeners()
    }

    private fun setupListeners() {

        /**
         * 左侧品牌列表点击监听
         */
        view!!.findViewById<ListView>(R.id.lv_left_title)
            .setOnItemClickListener { parent, view, position, id -> // 选择
                selectCategory(position)
            }

        //页签切换监听
        view!!.findViewById<VerticalViewPager>(R.id.vertical_view_page)
            .setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // Keeps the left list in step with the page, whether the change came from a swipe
                // or from selectCategory.
                override fun onPageSelected(position: Int) {
                    leftBrandAdapter?.setSelectPosition(position)
                    // If the new page's row is at or below the last visible row, the list is
                    // scrolled so that row sits near the bottom. For example, with rows 0–5
                    // visible and position 7, setSelection(7 - 5 + 1) = 3 puts rows 3–8 on screen.
                    if (view!!.findViewById<ListView>(R.id.lv_left_title)
                            .lastVisiblePosition > 0 && view!!.findViewById<ListView>(R.id.lv_left_title)
                            .lastVisiblePosition <= position
                    ) {
                        view!!.findViewById<ListView>(R.id.lv_left_title)
                            .setSelection(
                                position - (view!!.findViewById<ListView>(R.id.lv_left_title)
                                    .lastVisiblePosition - view!!.findViewById<ListView>(R.id.lv_left_title)
                                    .firstVisiblePosition) + 1
                            )
                    } else if (view!!.findViewById<ListView>(R.id.lv_left_title).childCount != 0) {
                        // Scrolls only when the row is at or above the first visible row, putting
                        // it at the top. Rows already on screen leave the list where it is.
                        if (view!!.findViewById<ListView>(R.id.lv_left_title).firstVisiblePosition >= position) {
                            view!!.findViewById<ListView>(R.id.lv_left_title).setSelection(position)
                        }
                    } else {
                        // When the list has no laid-out children yet, the row is selected
                        // directly.
                        view!!.findViewById<ListView>(R.id.lv_left_title).setSelection(position)
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    private fun selectCategory(position: Int) {
        // Highlights the row first, then moves the pager to the same index.
        leftBrandAdapter?.setSelectPosition(position)
        val viewPage =
            view!!.findViewById<VerticalViewPager>(R.id.vertical_view_page)
        viewPage.setCurrentItem(position)
    }

    override fun onCancel(reqTag: Int) {
        super<BaseRecycleFragment>.onCancel(reqTag)
    }

    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        // Only the brand request's tag, as sent by loadBrands, is handled, and other tags are
        // ignored.
        if (reqTag == 196690) {
            val responseInfo =
                getResponseData<RecClassifyBrandResp>(info)

            // A null response leaves the views empty and shows no message.
            if (null != responseInfo) {
                brandList = responseInfo.data
                setupViewPager()
            }
        }
    }

    private fun setupViewPager() {
        // An empty or null brand list shows a toast, and neither adapter is created.
        if (brandList.isNullOrEmpty()) {
            showToast("品牌数据为空")
            return
        }
        leftBrandAdapter =
            RecClassifyLeftBrandAdapter(brandList)

        // 一级品牌
        val lvLeft =
            view!!.findViewById<ListView>(R.id.lv_left_title)
        lvLeft.adapter = leftBrandAdapter

        // Page 0 is shown first unless a brand id matches. TextUtils.equals treats two nulls as
        // equal, so a null brandId matches a brand whose id is also null. If several brands match,
        // the last one wins.
        var initPosition = 0
        for ((position, brandInfo) in brandList!!.withIndex()) {
            val fragment: Fragment = RecClassifyModelFragment()

            val bundle = Bundle()
            //品牌id
            bundle.putString("extra_brand_id", brandInfo.brand_id)
            bundle.putString(RecycleConstant.extraBrandNameKey, brandInfo.brand_name)
            bundle.putString("extra_category_id", categoryId)
            //一级分类的名称
            bundle.putString("extra_category_name", categoryName)
            bundle.putInt(RecycleConstant.extraIndexKey, position)
            bundle.putBoolean(RecycleConstant.extraIsFromH5Key, isFromH5)
            bundle.putBoolean(RecycleConstant.extraDialogStyleKey, isDialogStyle)
            bundle.putString("extra_product_id", productId)
            bundle.putString("extra_create_order_url", createOrderUrl)
            bundle.putBoolean("extra_is_sm_renew", isSmRenew)
            bundle.putString("extra_page_id", pageId)
            fragment.setArguments(bundle)
            // The cast fails with ClassCastException unless RecClassifyModelFragment extends
            // Base2Fragment.
            mFragmentList.add(fragment as Base2Fragment)
            //选中存在的品牌ID
            if (TextUtils.equals(brandInfo.brand_id, brandId)) {
                initPosition = position
            }
        }
        // childFragmentManager makes the brand pages children of this fragment.
        viewPagerAdapter = ViewPagerAdapter(
            childFragmentManager,
            mFragmentList
        )
        val viewPage =
            view!!.findViewById<VerticalViewPager>(R.id.vertical_view_page)
        viewPage.adapter = viewPagerAdapter
        // The initial page is set after the adapter, so initPosition points into the new page
        // list.
        viewPage.currentItem = initPosition
    }

    /**
     * 加载品牌
     */
    private fun loadBrands() {
        // The map is built as a HashMap and cast to mutable so a key can be added. A null
        // categoryId is sent as an empty string.
        val params: Map<String, String> = HashMap()
        (params as MutableMap<String, String?>)["category_id"] =
            categoryId ?: ""
        presenter?.loadBrand(params, 196690)
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        val bundle = arguments
        if (null != bundle) {
            categoryId = bundle.getString("extra_category_id")
            categoryName = bundle.getString("extra_category_name")
            brandId = bundle.getString("extra_brand_id")
            isFromH5 = bundle.getBoolean(RecycleConstant.extraIsFromH5Key, false)
            isDialogStyle = bundle.getBoolean(RecycleConstant.extraDialogStyleKey, false)
            productId = bundle.getString("extra_product_id")
            createOrderUrl = bundle.getString("extra_create_order_url")
            isSmRenew = bundle.getBoolean("extra_is_sm_renew", false)
            pageId = bundle.getString("extra_page_id")
        }
        // Without an attached activity, it returns before the missing-category check.
        if (null == activity) {
            return
        }
        // A missing category id is only logged, and the brand request still goes out with an empty
        // category_id.
        if (TextUtils.isEmpty(categoryId))
            Logger2.error(tag, "mCategoryId is null")
    }

    /**
     * Serves a fixed list, and the page count equals the list size.
     */
    class ViewPagerAdapter(
        fm: FragmentManager,
        private val fragments: List<Base2Fragment>
    ) :
        FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
