/*
 * Shows a two-pane brand picker: a ListView of brands on the left and a ViewPager with one
 * FiltrateRightFragment per brand on the right. The caller passes the previously chosen model
 * through newInstance, and must hand over the type data with setTypeData before the view is built,
 * because initData reads it only once, during initView3. Tapping a row moves the pager, and a page
 * change highlights the row and scrolls the list, so both panes stay on the same index. The
 * binding exists only between createContentView and onDestroyView.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.FiltrateBrandFragmentBinding
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateBrandData
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateModelData
import com.ralbenor.hdphone.mvp.view.product.dialog.filtratebrand.bean.FiltrateTypeData
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.util.BeanUtils

/**
 * 搜索筛选-品牌分类
 */
class FiltrateBrandFragment : Base2Fragment() {

    companion object {
        /**
         * Stores the previous selection, which may be null, under the key that initArguments reads
         * back.
         */
        fun newInstance(lastSelectedModel: FiltrateModelData?) : FiltrateBrandFragment{
            val fragment = FiltrateBrandFragment()
            val bundle = Bundle()
            bundle.putParcelable("extra_last_brand_info", lastSelectedModel)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var typeData: FiltrateTypeData? = null
    private val brandDataList: MutableList<FiltrateBrandData>? = mutableListOf()
    private val fragmentList = mutableListOf<Base2Fragment>()
    private var leftSortAdapter: FiltrateBrandLeftSortAdapter? = null
    private var viewPagerAdapter: ViewPagerAdapter? = null
    private var modelData: FiltrateModelData? = null

    private var mBinding: FiltrateBrandFragmentBinding? = null
    /**
     * Throws if read before createContentView or after onDestroyView, because the backing field is
     * null then.
     */
    private val binding: FiltrateBrandFragmentBinding
        get() = mBinding!!

    override fun initArguments(args: Bundle) {
        super.initArguments(args)
        modelData = args.getParcelable("extra_last_brand_info")
    }

    /**
     * Listeners are attached first so that the pager listener is already in place when initData
     * selects the starting brand.
     */
    override fun initView3(createView: View) {
        initListeners()
        initData()
    }

    private fun initListeners() {
        binding.lvLeftTitle.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            selectBrand(position)
        }
        binding.verticalViewPage.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                leftSortAdapter?.setSelectPosition(position)
                val lastVisiblePosition = binding.lvLeftTitle.lastVisiblePosition
                // When the new row lies at or past the last visible row, the list is scrolled so
                // that row comes in near the bottom; for example, first 0, last 5 and page 7 give
                // setSelection(7 - 5 + 1) = 3.
                if (lastVisiblePosition in 1..position) { //滚动到底部
                    binding.lvLeftTitle.setSelection(position - (binding.lvLeftTitle.lastVisiblePosition - binding.lvLeftTitle.firstVisiblePosition) + 1)
                } else if (binding.lvLeftTitle.childCount == 0 || binding.lvLeftTitle.firstVisiblePosition >= position) {//滚动到顶部
                    binding.lvLeftTitle.setSelection(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })
    }

    private fun initData() {
        //brandList
        val finalBrandList = typeData?.info
        // With no brands nothing is built, and the list and the pager keep no adapters.
        if (BeanUtils.isEmpty(finalBrandList)) {
            return
        }
        //求上次选择的品牌索引
        var index: Int? = 0
        val lastBrandId: String?
        val lastModelId: String?
        if (modelData?.brand_id.isNullOrEmpty()) {
            index = null
            lastBrandId = null
            lastModelId = null
        } else {
            index = finalBrandList?.indexOfFirst {
                it.brand_id == modelData?.brand_id
            }
            if (index == -1) {
                index = null
                lastBrandId = null
                lastModelId = null
            } else {
                lastBrandId = modelData?.brand_id
                lastModelId = modelData?.model_id
            }
        }

        // Cleared and refilled so that a repeated call does not append duplicates; the pager
        // adapter keeps fragmentList itself, not a copy.
        brandDataList?.clear()
        if (finalBrandList != null) {
            brandDataList?.addAll(finalBrandList)
        }
        fragmentList.clear()
        leftSortAdapter = FiltrateBrandLeftSortAdapter(brandDataList)
        binding.lvLeftTitle.adapter = leftSortAdapter

        //手机传3，其他传2
        val type = if ("手机" == typeData?.type_name) 3 else 2
        // Builds one page per brand in list order, so the page index equals the row index. A zd of
        // "1" becomes a boolean flag. Every page gets the same remembered ids plus its own
        // brand_id.
        brandDataList?.forEach {
            if (modelData?.brand_id.isNullOrEmpty()) {
                fragmentList.add(
                    FiltrateRightFragment.newInstance(
                        it.info, type,
                        it.zd.equals("1"), null, null, it.brand_id
                    )
                )
            } else {
                fragmentList.add(
                    FiltrateRightFragment.newInstance(
                        it.info, type,
                        it.zd.equals("1"), lastBrandId, lastModelId, it.brand_id
                    )
                )
            }
        }
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, fragmentList)
        binding.verticalViewPage.adapter = viewPagerAdapter

        // Falls back to the first brand when there was no previous brand or it was not found.
        if (index == null || index == -1) {
            selectBrand(0)
        } else {
            selectBrand(index)
        }
    }

    /**
     * 选择品牌
     */
    private fun selectBrand(position: Int) {
        // Sets the row highlight directly as well as the pager page, so the left list shows the
        // choice even if no page change is reported.
        leftSortAdapter?.setSelectPosition(position)
        binding.verticalViewPage.currentItem = position
    }

    fun setTypeData(data: FiltrateTypeData) {
        this.typeData = data
    }

    /**
     * Serves pages straight from the list it was given, so its count and order follow that list.
     */
    class ViewPagerAdapter(fm: FragmentManager, mFragmentList: List<Base2Fragment>) : FragmentPagerAdapter(fm) {
        private val fragments: List<Base2Fragment> = mFragmentList
        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
    }

    /**
     * Inflates through the binding without attaching to the container; getLayoutId names the
     * layout that this binding class is generated from.
     */
    override fun createContentView(container: ViewGroup?): View {
        mBinding = FiltrateBrandFragmentBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.filtrate_brand_fragment
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to the destroyed view hierarchy.
        mBinding = null
    }
}
