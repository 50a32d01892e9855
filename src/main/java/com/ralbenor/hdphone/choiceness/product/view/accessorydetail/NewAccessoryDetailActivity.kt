/*
 * Shows the detail page for one accessory. requestDetail sends the product id, list_ab and user id
 * from the intent through the presenter under flag 217096. A successful response is unwrapped into
 * an AccessoryDetailBean, and a detail fragment is placed into fl_container. createDetailFragment
 * picks one of two fragment types by def_sku, reuses an instance found by tag, and records that
 * tag in fragmentTag for the fragment switch that follows. The StatusView over the container moves
 * between loading, content, empty and error states, and its retry button and the V2 fragment's
 * callback both restart the request.
 */
package com.ralbenor.hdphone.choiceness.product.view.accessorydetail

import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.devicecheck.R
import com.ralbenor.hdphone.choiceness.product.contract.AccessoryDetailContract
import com.ralbenor.hdphone.choiceness.product.contract.IAcessoryDetailPresenterImpl
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView
import com.ralbenor.platformsdk.logic.core.http.base.RequestLifecycleHelper
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.ralbenor.zljuicommentmodule.view.state.StatusViewHolder2

/**
 * Opened by this route path; the caller's extras must carry extra_product_id and may carry
 * list_ab.
 */
@Route(path = "/choiceness/product_detail")
@PageInfo(id = 10134)
class NewAccessoryDetailActivity :
    LifeBaseMvpActivity<AccessoryDetailContract.IAcessoryDetailPresenter>(), IBaseView {
    /**
     * Tag of the fragment chosen by the last createDetailFragment call; it stays null until the
     * first handled response.
     */
    private var fragmentTag: String? = null
    /**
     * Wires the status view and its retry handling after the base data setup has run.
     */
    override fun initData2() {
        super.initData2()
        initStatusView()
    }

    override fun getLayoutId(): Int {
        return com.ralbenor.hdphone.R.layout.accessory_detail_new_detail
    }

    override fun initListener() {
        // requestDetail reaches the presenter through a safe call, so a request made before this
        // assignment is skipped and the loading view stays up.
        presenter = IAcessoryDetailPresenterImpl(this)
    }

    override fun initRequest() {
        // Starts the first detail load; the back icon only finishes the activity.
        requestDetail()
        findViewById<ImageView>(com.ralbenor.hdphone.R.id.iv_back)?.setOnClickListener { finish() }
    }

    override fun initView2() {
        super.initView2()
        StatusBarUtils.setTranslucentStatus(this)
        StatusBarUtils.setLightMode(this)
    }

    private fun createDetailFragment(detailBean: AccessoryDetailBean): Base2Fragment {
        var accessoryDetailFragment: Base2Fragment
        // A def_sku of "1" selects the V2 fragment; any other value, including null, selects the
        // original fragment.
        if ("1" == detailBean.def_sku) {
            fragmentTag = "accessoryDetailFragmentV2"
            val accessoryDetailFragmentTemp = findFragment<Base2Fragment>("accessoryDetailFragmentV2")
            // A V2 instance found under the same tag is given the new bean and refreshed in place
            // rather than replaced.
            if (accessoryDetailFragmentTemp is AccessoryDetailV2Fragment) {
                accessoryDetailFragment = accessoryDetailFragmentTemp
                accessoryDetailFragment.setDetailBean(detailBean)
                accessoryDetailFragment.refreshDetail()
            } else {
                accessoryDetailFragment = AccessoryDetailV2Fragment().apply {
                    setDetailBean(detailBean)
                    // Only a newly created V2 fragment gets this callback, which reloads the whole
                    // detail; a reused instance is not given a new one.
                    setCallback(object : AccessoryDetailV2Fragment.Callback {
                        override fun onCallback() {
                            requestDetail()
                        }
                    })
                }
            }
        } else {
            fragmentTag = "accessoryDetailFragment"
            val accessoryDetailFragmentTemp = findFragment<Base2Fragment>("accessoryDetailFragment")
            accessoryDetailFragment = if (accessoryDetailFragmentTemp is AccessoryDetailFragment) {
                accessoryDetailFragmentTemp.apply {
                    setDetailBean(detailBean)
                    refreshDetail()
                }
            } else {
                AccessoryDetailFragment().apply { setDetailBean(detailBean) }
            }
        }
        // New and reused fragments alike receive the activity's intent extras as arguments.
        accessoryDetailFragment.arguments = intent.extras
        return accessoryDetailFragment
    }

    override fun onMergedSuccess(info: RespInfo<*>?, flag: Int) {
        if (flag == 217096) {
            showRetryView()
        }
    }

    override fun onRequestEnd(flag: Int) {
        if (flag == 217096) showRetryView()
    }

    override fun onResponseError(info: RespInfo<*>?, flag: Int) {
        if (flag == 217096) showRetryView()
    }

    override fun onResponseSuccess(info: RespInfo<*>?, flag: Int) {
        // Only responses carrying the flag sent by requestDetail are handled; all others are
        // ignored here.
        if (flag == 217096) handleDetailResponse(info)
    }

    private fun handleDetailResponse(info: RespInfo<*>?) {
        val detailBean = getNewResponseData<AccessoryDetailBean>(info)
        if (detailBean != null) {
            // A non-empty Collection or String, or any other non-null value, shows content and
            // swaps in the fragment; only an empty Collection or String falls through to the empty
            // view.
            when (val data: Any = detailBean) {
                is Collection<*> -> if (data.isNotEmpty()) {
                    showContentView()
                    // Kotlin evaluates arguments left to right, so createDetailFragment sets
                    // fragmentTag before it is read, and the switch uses the tag just chosen.
                    switchFragmentVarargs(
                        R.id.fl_container,
                        createDetailFragment(detailBean),
                        fragmentTag
                    )
                    return
                }
                is String -> if (data.isNotEmpty()) {
                    showContentView()
                    switchFragmentVarargs(
                        R.id.fl_container,
                        createDetailFragment((detailBean)),
                        fragmentTag
                    )
                    return
                }
                else -> {
                    showContentView()
                    switchFragmentVarargs(
                        R.id.fl_container,
                        createDetailFragment((detailBean)),
                        fragmentTag
                    )
                    return
                }
            }
            // A null bean skips this block entirely and leaves the status view in its current
            // state.
            showEmptyView()
        }
    }

    private fun requestDetail() {
        // Both extras may be null; a missing product id is still sent as the product_id value.
        val skuId = intent.getStringExtra("extra_product_id")
        val listAb = intent.getStringExtra("list_ab")
        showLoadingView()
        // user_id comes from getUserId2, and 217096 is the flag that the response callbacks filter
        // on.
        presenter?.loadAccessoryDetail(
            ParamsMap("product_id", skuId).putOpt("list_ab", listAb).putOpt("user_id", getUserId2()),
            217096
        )
    }

    private fun initStatusView() {
        val statusView: StatusView? = findViewById<StatusView>(com.ralbenor.hdphone.R.id.statusView)
        // The retry button reloads through the same requestDetail path, which shows the loading
        // state first.
        statusView?.attachHolder(
            StatusViewHolder2(
                this,
                findViewById<FrameLayout>(com.ralbenor.hdphone.R.id.fl_container)
            ).apply {
                setRetryBtnListener(object :
                    StatusViewHolder.RetryBtnListener {
                    override fun onRetry() {
                        requestDetail()
                    }
                })
            }, true
        )
    }

    /**
     * The standalone back icon is visible only while loading or after an error; the content and
     * empty states hide it.
     */
    private fun showLoadingView() {
        findViewById<ImageView>(com.ralbenor.hdphone.R.id.iv_back)?.visibility = View.VISIBLE
        findViewById<StatusView>(com.ralbenor.hdphone.R.id.statusView)?.showLoading()
    }

    private fun showContentView() {
        findViewById<ImageView>(com.ralbenor.hdphone.R.id.iv_back)?.visibility = View.GONE
        findViewById<StatusView>(com.ralbenor.hdphone.R.id.statusView)?.showContent()
    }

    private fun showRetryView() {
        findViewById<ImageView>(com.ralbenor.hdphone.R.id.iv_back)?.visibility = View.VISIBLE
        findViewById<StatusView>(com.ralbenor.hdphone.R.id.statusView)?.showError()
    }

    private fun showEmptyView() {
        findViewById<ImageView>(com.ralbenor.hdphone.R.id.iv_back)?.visibility = View.GONE
        findViewById<StatusView>(com.ralbenor.hdphone.R.id.statusView)?.showEmpty()
    }

    override fun onCancelled(flag: Int) {
        RequestLifecycleHelper.onCancel(this, flag)
    }

    override fun onRequestStart(flag: Int) {
        RequestLifecycleHelper.onFinish(this, flag)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    companion object

}
