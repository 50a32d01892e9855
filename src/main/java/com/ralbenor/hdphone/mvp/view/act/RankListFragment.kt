/*
 * Shows a horizontal list of ranking entries for one type and brand, fetched either as a sales
 * ranking or as a regular ranking. newInstance packs the ids and the ranking kind into arguments,
 * initArguments reads them back, and initView4 creates the presenter. onLazyLoad then sends the
 * request and builds the RecyclerView, whose adapter shares rankList, and onResponseSuccess
 * refills that list when the reply arrives. Tapping an entry reports two tracking events and asks
 * the presenter to open that entry's detail page.
 */
package com.ralbenor.hdphone.mvp.view.act

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.contract.act.ProductVenueContrast
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean
import com.ralbenor.hdphone.mvp.presenter.act.ProductVenuePresenterImpl
import com.ralbenor.hdphone.mvp.view.act.adapter.ProductVenueRankAdapter
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

class RankListFragment : BaseMvpFragment<ProductVenueContrast.ProductVenuePresenter>(),
    ProductVenueContrast.ProductVenueView {

    companion object {
        /**
         * The keys written here must match the ones read in initArguments, or the fragment falls
         * back to null ids and a regular (non-sales) ranking.
         */
        fun newInstance(typeId: String, brandId: String, isSaleRank: Boolean): RankListFragment {
            val args = Bundle()
            args.putString("extra_brand_id", brandId)
            args.putString("extra_type_id", typeId)
            args.putBoolean("extra_is_sale_rank", isSaleRank)
            val fragment = RankListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var brandId: String? = null

    private var typeId: String? = null

    private var rankAdapter: ProductVenueRankAdapter? = null

    /**
     * This is overwritten from the arguments, and Bundle.getBoolean yields false when the key is
     * absent, so the default of true holds only until initArguments runs.
     */
    private var isSaleRank = true

    /**
     * The same list instance is handed to the adapter in onLazyLoad and refilled in place by
     * onResponseSuccess, so notifyDataSetChanged shows the new entries.
     */
    private val rankList: ArrayList<LeaderBoardListBean.RankBean> = ArrayList()

    override fun getLayoutId() = R.layout.zlj_fragment_rank_list

    override fun initView4() {
        // The presenter must exist before onLazyLoad runs; otherwise presenter?. skips the request
        // without any error.
        presenter = ProductVenuePresenterImpl(context)
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        typeId = bundle.getString("extra_type_id")
        brandId = bundle.getString("extra_brand_id")
        isSaleRank = bundle.getBoolean("extra_is_sale_rank")
    }

    override fun initView3(createView: View) {

    }

    /**
     * Sends exactly one request, chosen by isSaleRank, then builds the list. The list starts empty
     * and is filled only when onResponseSuccess gets the reply.
     */
    override fun onLazyLoad() {
        super.onLazyLoad()
        Logger2.log(tag, "onLazyLoadOnce")
        // 8195 / 8196 are the request tags handled in onResponseSuccess
        if (isSaleRank) {
            presenter?.getSaleRankList(
                ParamsMap().putParams("type_id", typeId).putParams("brand_id", brandId),
                8195
            )
        } else {
            presenter?.getRankList(
                ParamsMap().putParams("type_id", typeId).putParams("brand_id", brandId),
                8196
            )
        }

        // If the fragment has no view yet, no adapter is built, and a later reply updates rankList
        // with no visible refresh.
        val rvRank = view?.findViewById<RecyclerView>(R.id.rvRank)
        if (null != rvRank) {
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The cast requires the host to be a ProductVenueActivity; any other host throws
            // ClassCastException here, and the same holds for the Base2Activity cast below.
            rankAdapter = ProductVenueRankAdapter(
                activity as ProductVenueActivity,
                R.layout.zlj_list_item_product_venue_rank, rankList
            )
            rvRank.layoutManager = layoutManager
            rvRank.adapter = rankAdapter
            rankAdapter?.setOnItemClickListener { _, view, position ->
                if (WidgetUtils.isViewFastClick(view) || !BeanUtils.containIndex(rankList, position) || context == null) return@setOnItemClickListener
                // Both trackers receive the same area code and a one-based index: tapping the
                // first entry, position 0, reports operation_index 1.
                ZLJDataTracker.getInstance()
                    .newDataProperty(context, "click_at_meet_activity")
                    .putPageInfoOf(context.javaClass).putString("operation_area", "10124.2")
                    .putString("operation_module", rankList[position].title)
                    .putInt("operation_index", position + 1).send()

                SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(context.javaClass).withString("operation_area", "10124.2")
                    .withString("operation_module", rankList[position].title)
                    .withInt("operation_index", (position + 1)).track()

                // The detail is opened with the tapped entry's own type, brand and model ids, not
                // with the fragment's arguments.
                presenter?.openRankDetail(
                    activity as Base2Activity, rankList[position].type_id,
                    rankList[position].brand_id, rankList[position].model_id
                )
            }
        }
    }

    override fun bindData() {
    }

    override fun bindEvent() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onRequestStart(reqId: Int) {
    }

    override fun onCancelled(reqId: Int) {
    }

    override fun onRequestEnd(reqId: Int) {
    }

    override fun onResponseError(info: RespInfo<*>?, reqId: Int) {

    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqId: Int) {
        // Only replies tagged with one of the two ids sent from onLazyLoad are handled here.
        if (reqId == 8195
            || reqId == 8196
        ) {
            val rankBean: LeaderBoardListBean? = getResponseData(info)
            // A missing or empty reply returns early, so whatever list was shown before stays
            // unchanged.
            if (rankBean == null || rankBean.data == null || BeanUtils.isEmpty(rankBean.data.rank_list)) {
                return
            }
            // Clearing before adding replaces the whole list instead of appending to earlier
            // results.
            rankList.clear()
            rankList.addAll(rankBean.data.rank_list)
            rankAdapter?.notifyDataSetChanged()
        }
    }

    override fun onMergedSuccess(info: RespInfo<*>?, reqId: Int) {

    }
}
