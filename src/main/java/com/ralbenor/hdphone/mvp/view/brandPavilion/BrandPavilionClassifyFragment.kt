/*
 * Shows a brand hall's categories as a left-hand list beside a pager of product fragments, one
 * page per non-null category. The hall id arrives through the arguments bundle, and bindData asks
 * the presenter for category data under request id 356354. The response callbacks act only on that
 * id and switch the status view between loading, empty, content and error. A non-empty success
 * builds the list adapter and the pager from the same list. List taps and pager swipes each update
 * the other, so the highlighted row follows the shown page.
 */
package com.ralbenor.hdphone.mvp.view.brandPavilion

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionActivityContract
import com.ralbenor.hdphone.mvp.contract.brandPavilion.BrandPavilionClassifyContract
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionClassifyBean
import com.ralbenor.hdphone.mvp.entity.brandPavilion.BrandPavilionClassifyBean.ClassifyListBean
import com.ralbenor.hdphone.mvp.presenter.brandPavilion.BrandPavilionClassifyPresenterImpl
import com.ralbenor.hdphone.mvp.view.brandPavilion.adapter.BrandPavilionClassifyLeftSeriesAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

import kotlinx.android.synthetic.main.brand_pavilion_fragment_classify.*

@PageInfo(id = 10149, name = "品牌馆分类")
class BrandPavilionClassifyFragment :
        BaseMvpFragment2<BrandPavilionClassifyContract.IBrandPavilionClassifyPresenter>(),
        BrandPavilionActivityContract.IBrandPavilionActivityView {
    companion object {
        /**
         * Stores the hall id under the key that initArguments reads back; a null id is read back
         * as an empty string.
         */
        fun newInstance(brandHallId: String?): BrandPavilionClassifyFragment {
            return BrandPavilionClassifyFragment().apply {
                arguments = Bundle().apply {
                    putString("extra_brand_hall_id", brandHallId)
                }
            }
        }
    }

    // Empty until initArguments runs; it is sent as brand_hall_id with every category request.
    private var mBrandHallId: String = ""
    private var mLeftSeriesAdapter: BrandPavilionClassifyLeftSeriesAdapter? = null
    private var mViewPagerAdapter: ViewPagerAdapter? = null
    override fun initView4() {
        // getClassifyDetail checks this presenter; while it is null, no request is made and the
        // empty state is shown.
        presenter = BrandPavilionClassifyPresenterImpl(context)
    }

    override fun getLayoutId(): Int = R.layout.brand_pavilion_fragment_classify

    override fun initArguments(arguments: Bundle) {
        super.initArguments(arguments)
        mBrandHallId = getArguments()?.getString("extra_brand_hall_id") ?: ""
    }

    override fun initView3(createView: View) {
        initStatusView()
    }

    override fun bindEvent() {
        super.bindEvent()
        // Highlights the tapped row and moves the pager. When the page changes, the pager calls
        // back into onPageSelected, which also scrolls the list.
        lv_left_series?.setOnItemClickListener { parent, view, position, id ->
            selectPosition(position)
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
        }
        vvp_content?.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int) {
            }

            // Keeps the list's highlighted row and its scroll position matched to a swiped page.
            override fun onPageSelected(position: Int) {
                if (mLeftSeriesAdapter != null) {
                    mLeftSeriesAdapter!!.setSelectPosition(position)
                }
                selectListLeftPosition(position)
            }
        })
    }

    override fun bindData() {
        super.bindData()
        getClassifyDetail()
    }

    // Scrolls the left list so that the selected series stays visible
    private fun selectListLeftPosition(position: Int) {
        if (lv_left_series == null) {
            return
        }
        val lastVisiblePosition = lv_left_series.getLastVisiblePosition()
        val firstVisiblePosition = lv_left_series.firstVisiblePosition
        // This branch covers positions before the last visible row. A row at or above the first
        // visible one is moved to the top; a row already inside the visible span is left alone. A
        // last visible position below 1 means at most one row is laid out, so only the
        // top-alignment path applies.
        if (lastVisiblePosition < 1 || position < lastVisiblePosition) {
            if (lv_left_series.getChildCount() == 0 || position <= firstVisiblePosition) {
                lv_left_series.setSelection(position)
            }
            return
        }
        // Scrolls so the target ends up just inside the bottom. With rows 2 to 7 visible and
        // position 9, the selection becomes 9 - (7 - 2) + 1 = 5, which shows rows 5 to 10.
        lv_left_series.setSelection(position - (lastVisiblePosition - firstVisiblePosition) + 1)
    }

    private fun selectPosition(position: Int) {
        if (mLeftSeriesAdapter != null) {
            mLeftSeriesAdapter!!.setSelectPosition(position)
        }
        if (vvp_content == null) {
            return
        }
        vvp_content.setCurrentItem(position)
    }

    private fun initStatusView() {
        // Retry on the status view sends the same request again, so a failed load can be repeated
        // without rebuilding the fragment.
        val statusViewHolder = StatusViewHolder(context, ll_container)
        status_view?.attachHolder(statusViewHolder, false)
        statusViewHolder.setRetryBtnListener(
                object : StatusViewHolder.RetryBtnListener {
                    override fun onRetry() {
                        getClassifyDetail()
                    }
                })
    }

    private fun getClassifyDetail() {
        val presenter = presenter
        if (presenter != null) {
            // The loading state stays until one of the callbacks for 356354 replaces it.
            status_view?.showLoading()
            val params =
                    HashMap<String, String>()
            params["brand_hall_id"] = mBrandHallId
            presenter.getClassifyData(params, 356354)
        } else {
            status_view?.showEmpty()
        }
    }

    private fun initLeftSeriesAdapter(listBeans: List<ClassifyListBean>) {
        mLeftSeriesAdapter = BrandPavilionClassifyLeftSeriesAdapter(listBeans)
        lv_left_series?.setAdapter(mLeftSeriesAdapter)
    }

    private fun initViewPager(listBeans: List<ClassifyListBean>) {
        val fragmentList =
                ArrayList<Base2Fragment>()
        // position is numbered from 1 by index in the full list, so a null entry is skipped but
        // still uses up its number. The number is set before the page fragment is created from the
        // bean.
        for ((i, classifyListBean) in listBeans.withIndex()) {
            if (classifyListBean != null) {
                classifyListBean.position = i + 1
                fragmentList.add(BrandPavilionClassifyRightProductFragment.newInstance(classifyListBean))
            }
        }
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to its activity.
        mViewPagerAdapter = ViewPagerAdapter(childFragmentManager, fragmentList)
        vvp_content?.setAdapter(mViewPagerAdapter)
        vvp_content?.setCurrentItem(0)
    }

    override fun onMergedSuccess(response: RespInfo<*>?, reqId: Int) {
        // This callback and the two after it ignore other request ids. Each shows the content
        // first, so the loading view does not stay behind the message.
        if (reqId == 356354) {
            status_view?.showContent()
            showDefaultError(response)
        }
    }

    override fun onRequestEnd(reqId: Int) {
        if (reqId == 356354) {
            status_view?.showContent()
            showNetworkUnreachable()
        }
    }

    override fun onResponseError(response: RespInfo<*>?, reqId: Int) {
        if (reqId == 356354) {
            status_view?.showContent()
            showResponseError(response, "分类加载失败")
        }
    }

    override fun onResponseSuccess(response: RespInfo<*>?, reqId: Int) {
        if (reqId == 356354) {
            val bean =
                    getResponseData<BrandPavilionClassifyBean?>(response)
            // The category list sits two levels down, under data.data. A missing bean or missing
            // outer data gives null, which is handled like an empty list.
            val listBeans = if (bean == null || bean.data == null) null else bean.data!!.data
            if (listBeans == null || listBeans.isEmpty()) {
                status_view?.showEmpty()
                return
            }
            status_view?.showContent()
            // Every success builds a new adapter and pager from this list, replacing any earlier
            // ones.
            initLeftSeriesAdapter(listBeans)
            initViewPager(listBeans)
        }
    }

    override fun onCancelled(i: Int) {
        RequestLifecycleHelper.onCancel(this, i)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestStart(i: Int) {
        RequestLifecycleHelper.onFinish(this, i)
    }


    // Returns the fragment instances built in initViewPager by index; no new page fragments are
    // created here.
    class ViewPagerAdapter(fm: FragmentManager, private val fragments: List<Base2Fragment>) :
            FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }
    }
}
