/*
 * Shows a payment-result screen: a two-column staggered grid whose adapter carries an inflated
 * header, with the title bar and header filled from one network response. initData2 builds the
 * grid and keeps the header view. initListener creates the presenter, which initRequest then uses
 * to fetch the info. onResponseSuccess matches the same request code before writing the title,
 * status, description and optional recycle card. The response can only reach the header if the
 * grid was set up first, because the header is found through headerView.
 */
package com.ralbenor.hdphone.mvp.view.order

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.ZljActivityPaySuccessBinding
import com.ralbenor.hdphone.mvp.contract.order.PaySuccessContract
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean
import com.ralbenor.hdphone.mvp.presenter.order.PaySuccessPresenterImpl
import com.ralbenor.hdphone.mvp.view.order.adapter.PaySuccessAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljuicommentmodule.component.card.PaySuccessRecycleCardView

@Deprecated("先不用，后台还差数据")
class PaySuccessActivity : BaseMvpActivity<PaySuccessContract.PaySuccessPresenter>(),
    PaySuccessContract.PaySuccessView {

    /**
     * Kept so onResponseSuccess can find the status, description and card views inside the header
     * once the response arrives. It stays null until initData2 inflates it.
     */
    private var headerView: View? = null// listview头部
    private var binding: ZljActivityPaySuccessBinding? = null
    private var adapter: PaySuccessAdapter? = null

    /**
     * Non-null view of binding, which throws NullPointerException if read before getCustomView
     * assigns it.
     */
    private val bindingView get() = binding!!

    override fun getLayoutId(): Int = R.layout.zlj_activity_pay_success

    override fun getCustomView(): View {
        binding = ZljActivityPaySuccessBinding.inflate(LayoutInflater.from(this))
        return bindingView.root
    }

    override fun initView2() {
        StatusBarUtils.setStatusBarColorWhite(this)
    }

    override fun initData2() {
        // The grid, header and decoration are set up only when the binding exposes a recycler
        // view. Otherwise headerView stays null and every header update in onResponseSuccess is
        // skipped.
        bindingView.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val list = mutableListOf<String>()
            repeat(81) {
                list.add(it.toString())
            }
            val adapter = PaySuccessAdapter(R.layout.zlj_adapter_pay_success_list_item, list).also {
                this.adapter = it
            }
            recyclerView.adapter = adapter

            // Inflated without a parent, so the layout_ attributes on the header's root are
            // ignored. addHeaderView places it ahead of the list items.
            headerView = layoutInflater.inflate(R.layout.zlj_layout_pay_success_header, null).also {
                adapter.addHeaderView(it)
            }
            // Applies to every child, including the header. The side insets of neighbouring cells
            // add up, so columns sit twice the single side inset apart, with a bottom gap and no
            // top gap.
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.right = (Dimen2Utils.dipToPx(context, 2))
                    outRect.left = (Dimen2Utils.dipToPx(context, 2))
                    outRect.bottom = (Dimen2Utils.dipToPx(context, 4))
                    outRect.top = (Dimen2Utils.dipToPx(context, 0))
                }
            })
        }

    }

    override fun initListener() {
        // initRequest calls through presenter, so this assignment has to happen before it.
        presenter = PaySuccessPresenterImpl(this)
    }

    override fun initRequest() {
        // onResponseSuccess looks for the request code passed here to parse the result and ignores
        // any other code.
        presenter.fetchPaySuccessInfo(
            ParamsMap().putParams("order_no", "M191023381288301")
                .putParams("token", userToken),
            229388
        )
    }

    override fun onRequestStart(requestCode: Int) = Unit

    override fun onResponseSuccess(info: RespInfo<*>?, requestCode: Int) {
        when (requestCode) {
            // The parsed object is cast to PaySuccessInfoBean?. A null bean or null data leaves
            // the screen unchanged, while a non-null object of another type throws
            // ClassCastException.
            229388 -> {
                (parseResponseData(info) as PaySuccessInfoBean?)?.let { infoBean ->
                    infoBean.data?.let { data ->
                        bindingView.titleBar.setTitle(data.title)
                        headerView?.findViewById<TextView>(R.id.mTvPayStatus)?.setText(data.title)
                        headerView?.findViewById<TextView>(R.id.mTvPayDesc)?.setText(data.cw_msg)
                        // The recycle card is filled only when evaluate_info is present. Each
                        // setter is skipped if the header or card view is missing.
                        data.evaluate_info?.let { evaluateInfo ->
                            val recycleCard: PaySuccessRecycleCardView? =
                                headerView?.findViewById<PaySuccessRecycleCardView>(R.id.mCvRecycleContainer)
                            recycleCard?.setTitle(evaluateInfo.title)
                            recycleCard?.setMaxPriceTips(evaluateInfo.rec_price_txt)
                            recycleCard?.setMaxPrice(evaluateInfo.rec_price)
                            recycleCard?.setLimtedTimeTips(evaluateInfo.rec_price_sub_txt1)
                            recycleCard?.setRecycleMarkup(
                                evaluateInfo.rec_price_sub_txt2,
                                evaluateInfo.rec_price_sub_txt3
                            )
                            recycleCard?.setUseTips(evaluateInfo.use_txt)
                            // The image request gets a null target when the card is not found.
                            ImageLoaderV4.getInstance().displayImage(
                                this@PaySuccessActivity, evaluateInfo.resource_pic_url,
                                recycleCard?.photoView
                            )
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Errors, cancellations and start and end events are ignored, so a failed request leaves the
     * header showing what its layout defines.
     */
    override fun onResponseError(info: RespInfo<*>?, requestCode: Int) = Unit

    override fun onMergedSuccess(info: RespInfo<*>?, requestCode: Int) = Unit

    override fun onCancelled(requestCode: Int) = Unit

    override fun onRequestEnd(requestCode: Int) = Unit
}
