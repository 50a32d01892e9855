/*
 * Shows a two-pane brand filter: a left list of brand titles and a vertical ViewPager with one
 * FiltrateRightFragment per brand. newInstance stores the arguments, initArguments reads them
 * back, then initView3 wires the listeners and initData fills both panes from the type's brand
 * list. The two panes stay in step: tapping a row moves the pager through selectPosition, and a
 * page change highlights the matching row and scrolls the list to keep it in view. If a previously
 * chosen brand is found in the list, it is preselected and its brand and model ids are passed to
 * every page.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog.filtratebrand

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ralbenor.liveplayermodule.R
import com.ralbenor.liveplayermodule.databinding.FiltrateBrandFragmentBinding
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.util.BeanUtils
import java.util.ArrayList

class FiltrateBrandFragment : Base2Fragment() {
    companion object {
        /**
         * The Bundle keys here must match the ones read in initArguments; lastBrandInfo may be
         * null.
         */
        fun newInstance(data: FiltrateTypeData,
                        lastBrandInfo: FiltrateModelData?, isConditionJump: Boolean): FiltrateBrandFragment {
            val fragment = FiltrateBrandFragment()
            val bundle = Bundle()
            bundle.putParcelable("extra_data", data)
            bundle.putParcelable("extra_last_brand_info", lastBrandInfo)
            bundle.putBoolean("isConditionJump",isConditionJump)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set in createContentView; every later !! access assumes that has already run.
     */
    private var binding: FiltrateBrandFragmentBinding? = null
    private var leftSortAdapter: FiltrateBrandLeftSortAdapter? = null
    private var typeData: FiltrateTypeData? = null
    private var lastBrandInfo: FiltrateModelData? = null
    private var conditionJump: Boolean = false
    /**
     * Own copy of the brands that backs the left adapter; initData clears and refills it, and its
     * order sets the page indices.
     */
    private val brandList: MutableList<FiltrateBrandData>? =
        ArrayList()
    /**
     * Pages are kept in the same order as brandList, so list row i and pager page i refer to the
     * same brand.
     */
    private val fragmentList: MutableList<Base2Fragment> =
        ArrayList()
    private var viewPagerAdapter: ViewPagerAdapter? = null

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        typeData = bundle.getParcelable("extra_data")
        lastBrandInfo = bundle.getParcelable("extra_last_brand_info")
        conditionJump = bundle.getBoolean("isConditionJump",false)
    }

    override fun initView3(view: View) {
        setupListeners()
        //页面数据初始化
        initData()
    }

    override fun getLayoutId(): Int = R.layout.filtrate_brand_fragment

    override fun createContentView(container: ViewGroup?): View {
        binding = FiltrateBrandFragmentBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    private fun setupListeners() {
        binding!!.leftTitleList.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id -> selectPosition(position) }
        binding!!.verticalViewPager.setOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                if (leftSortAdapter != null) {
                    leftSortAdapter!!.setSelectPosition(position)
                }
                // The target is at or below the last visible row, so the list scrolls forward by
                // putting row position-(last-first)+1 at the top; e.g. first 0, last 5 and
                // position 7 give setSelection(3).
                if (binding!!.leftTitleList.lastVisiblePosition >= 1 && binding!!.leftTitleList.lastVisiblePosition <= position) { //往上滑动
                    binding!!.leftTitleList.setSelection(
                        position - (binding!!.leftTitleList.lastVisiblePosition - binding!!.leftTitleList.firstVisiblePosition) + 1
                    )
                } else if (binding!!.leftTitleList.childCount == 0 || binding!!.leftTitleList.firstVisiblePosition >= position) { //往下滑动
                    binding!!.leftTitleList.setSelection(position)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun initData() {
        val data: FiltrateTypeData? = typeData
        val brandList: List<FiltrateBrandData>? = data?.info
        // With no brands nothing is built, and the list and pager are left without adapters.
        if (BeanUtils.isEmpty(brandList)) {
            return
        }
        //已经选中brand
        var lastSelectBrandPos: Int? = 0
        var mLastBrandId: String? = null
        var mLastModelId: String? = null
        // A start position and ids come only from a previous brand that is found in the current
        // list; a missing brand leaves the position null and both ids null, so selection falls
        // back to row 0.
        if (!lastBrandInfo?.brand_id.isNullOrEmpty()) {
            lastSelectBrandPos = brandList?.indexOfFirst { brandData: FiltrateBrandData ->
                brandData.brand_id == lastBrandInfo?.brand_id
            }
            if (lastSelectBrandPos == -1) {
                lastSelectBrandPos = null
            } else {
                mLastBrandId = lastBrandInfo?.brand_id
                mLastModelId = lastBrandInfo?.model_id
            }
        }
        val brandId: String? = mLastBrandId
        val modelId: String? = mLastModelId
        this.brandList?.clear()
        this.brandList?.addAll(brandList!!)
        fragmentList.clear()
        leftSortAdapter = FiltrateBrandLeftSortAdapter(this.brandList)
        binding!!.leftTitleList.adapter = leftSortAdapter
        // 3 for the type named 手机, otherwise 2; the same value goes to every page.
        val selectPhone: Int =
            if (typeData?.type_name == "手机") 3 else 2
        if (this.brandList != null) {
            for (brandData in this.brandList) {
                // The two branches differ only in the ids they pass; without a previous brand id,
                // both ids are null.
                if (lastBrandInfo?.brand_id.isNullOrEmpty()) {
                    fragmentList.add(
                        FiltrateRightFragment.newInstance(
                            brandData.info,
                            selectPhone,
                            brandData.zd == "1",
                            null,
                            null,
                            brandData.brand_id,conditionJump
                        )
                    )
                } else {
                    fragmentList.add(
                        FiltrateRightFragment.newInstance(
                            brandData.info,
                            selectPhone,
                            brandData.zd == "1",
                            brandId,
                            modelId,
                            brandData.brand_id,conditionJump
                        )
                    )
                }
            }
        }
        // The adapter holds a reference to fragmentList, so the list must be filled before this
        // point.
        viewPagerAdapter = ViewPagerAdapter(childFragmentManager, fragmentList)
        binding!!.verticalViewPager.adapter = viewPagerAdapter
        //滚动到已经选中位置
        if (lastSelectBrandPos != null && lastSelectBrandPos != -1) {
            selectPosition(lastSelectBrandPos)
        } else {
            //默认选中第一项
            selectPosition(0)
        }
    }

    /**
     * Used both for row taps and for the initial selection. It highlights the row and moves the
     * pager; when the page actually changes, onPageSelected then scrolls the list.
     */
    private fun selectPosition(position: Int) {
        if (leftSortAdapter != null) {
            leftSortAdapter!!.setSelectPosition(position)
        }
        binding!!.verticalViewPager.currentItem = position
    }

    class ViewPagerAdapter(fm: FragmentManager, private val fragments: List<Base2Fragment>) :
        FragmentPagerAdapter(fm) {
        /**
         * Returns the prebuilt instance; FragmentPagerAdapter calls this only when no fragment for
         * the position is attached yet.
         */
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
