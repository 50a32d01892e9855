package com.ralbenor.module_recycle.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.view.home.HomeLastModelProgressView
import com.ralbenor.platformsdk.components.module_recycle.CouponItemAdapterInfoV3
import com.ralbenor.platformsdk.components.module_recycle.EvaModelInfo
import com.ralbenor.platformsdk.components.module_recycle.HomeHistoryTranscatIitem
import com.ralbenor.platformsdk.components.module_recycle.RecHomeAdapterInfoV3
import com.ralbenor.platformsdk.components.module_recycle.RecHomeInfoV3
import com.ralbenor.platformsdk.library.zljbanner.BGABanner
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.StringUtils
import kotlin.jvm.internal.Ref

/**
 * The recycle home's cards, one item type per [RecHomeAdapterInfoV3] type: each card binds its
 * part of the home data and hands taps to the listeners beside this class; the evaluate taps go
 * to the page through [IRecHomeCallback].
 */
class RecycleHomeAdapterV3(data: List<RecHomeAdapterInfoV3>?) :
    BaseMultiItemQuickAdapter<RecHomeAdapterInfoV3, BaseViewHolder>(data) {

    companion object {
        const val TAG = "RecycleHomeAdapterV3"
    }

    /** What the home page does for the cards' evaluate taps. */
    interface IRecHomeCallback {
        fun onEvaluateClick()
        fun onModelEvaluateClick(modelInfo: EvaModelInfo?)
    }

    private var homeCallback: IRecHomeCallback? = null

    val callback: IRecHomeCallback?
        get() = homeCallback

    val context: Context
        get() = mContext

    val layoutInflater: LayoutInflater
        get() = mLayoutInflater

    init {
        addItemType(RecHomeAdapterInfoV3.TYPE_BANNER, R.layout.recycle_home_v3_item_banner)
        addItemType(RecHomeAdapterInfoV3.TYPE_BRAND, R.layout.recycle_home_v3_item_brand)
        addItemType(RecHomeAdapterInfoV3.TYPE_ORDERS, R.layout.recycle_home_v3_item_order)
        addItemType(RecHomeAdapterInfoV3.TYPE_LAST_MODEL, R.layout.recycle_home_v3_item_last_model)
        addItemType(RecHomeAdapterInfoV3.TYPE_COUPONS, R.layout.recycle_home_v3_item_coupons)
        addItemType(RecHomeAdapterInfoV3.TYPE_PROGRESS, R.layout.recycle_home_v3_item_process)
        addItemType(RecHomeAdapterInfoV3.TYPE_OLD_CHANGE_NEW, R.layout.recycle_home_v3_item_old_change_new)
        addItemType(RecHomeAdapterInfoV3.TYPE_HISTORY, R.layout.recycle_home_v3_item_history)
        addItemType(RecHomeAdapterInfoV3.TYPE_LIVE, R.layout.recycle_home_v3_item_live)
        addItemType(RecHomeAdapterInfoV3.TYPE_QUESTION, R.layout.recycle_home_v3_item_question)
        addItemType(RecHomeAdapterInfoV3.TYPE_BOTTOM_TIP, R.layout.recycle_home_v3_item_bottom_tip)
        addItemType(RecHomeAdapterInfoV3.TYPE_WHY_CHOOSE_US, R.layout.recycle_home_v3_item_choose_us)
        addItemType(RecHomeAdapterInfoV3.TYPE_LAST_MODEL_8310, R.layout.recycle_home_v3_item_eva_card)
        addItemType(RecHomeAdapterInfoV3.TYPE_ONDOOR_RECYCLE, R.layout.recycle_home_v3_item_ondoor)
        addItemType(RecHomeAdapterInfoV3.TYPE_NEW_USER_BANNER, R.layout.recycle_home_v3_item_new_user)
    }

    fun setCallback(callback: IRecHomeCallback?) {
        homeCallback = callback
    }

    override fun convert(helper: BaseViewHolder?, item: RecHomeAdapterInfoV3?) {
        val info = item?.recycleHomeInfoV3
        if (helper == null || info == null) return
        when (item.type) {
            RecHomeAdapterInfoV3.TYPE_BANNER -> bindBanner(helper, info)
            RecHomeAdapterInfoV3.TYPE_BRAND -> bindBrands(helper, info)
            RecHomeAdapterInfoV3.TYPE_ORDERS -> bindOrder(helper, info)
            RecHomeAdapterInfoV3.TYPE_LAST_MODEL -> bindLastModel(helper, info)
            RecHomeAdapterInfoV3.TYPE_COUPONS -> bindCoupons(helper, info)
            RecHomeAdapterInfoV3.TYPE_PROGRESS -> bindProcess(helper, info)
            RecHomeAdapterInfoV3.TYPE_OLD_CHANGE_NEW -> bindOldChangeNew(helper, info)
            RecHomeAdapterInfoV3.TYPE_HISTORY -> bindHistory(helper, info)
            RecHomeAdapterInfoV3.TYPE_LIVE -> bindLive(helper, info)
            RecHomeAdapterInfoV3.TYPE_QUESTION -> bindQuestions(helper, item, info)
            RecHomeAdapterInfoV3.TYPE_BOTTOM_TIP -> helper.setText(R.id.tv_footer, info.footer_text)
            RecHomeAdapterInfoV3.TYPE_WHY_CHOOSE_US -> bindChooseUs(helper, info)
            RecHomeAdapterInfoV3.TYPE_LAST_MODEL_8310 -> bindEvaCard(helper, info)
            RecHomeAdapterInfoV3.TYPE_ONDOOR_RECYCLE -> bindOndoor(helper, info)
            RecHomeAdapterInfoV3.TYPE_NEW_USER_BANNER -> bindNewUser(helper, info)
        }
    }

    /** The top advert's pictures, one a row; the advert's aspect ratio sizes each row. */
    private fun bindBanner(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val layout = helper.getView<LinearLayout>(R.id.ll_adv)
        layout.removeAllViews()
        val topInfo = info.top_adv_info ?: return
        topInfo.adv_list?.forEach { adv ->
            val ratio = StringUtils.toFloat(adv.aspect_ratio, 0f)
            val image = ImageView(mContext)
            image.scaleType = ImageView.ScaleType.FIT_XY
            image.adjustViewBounds = true
            layout.addView(image, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            ImageLoaderV4.getInstance().displayImage(mContext, adv.img_url, image)
            image.setOnClickListener(BannerItemClickListener(adv, this, ratio, topInfo, layout))
        }
    }

    /** The brand rows (one row per list of the category brands) and the trust strip under them. */
    private fun bindBrands(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val container = helper.getView<LinearLayout>(R.id.ll_brand)
        container.removeAllViews()
        val binder = BrandViewBinder(this)
        info.category_brand?.forEachIndexed { row, brands ->
            val rowLayout = LinearLayout(mContext)
            rowLayout.orientation = LinearLayout.HORIZONTAL
            container.addView(rowLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            brands.forEachIndexed { index, brand ->
                binder.invoke(rowLayout, R.layout.recycle_home_v3_item_brand_cell, brand, row * brands.size + index, "选择品牌")
            }
        }
        val trust = info.trust_info
        helper.setGone(R.id.ll_trust, trust != null)
        if (trust != null) {
            helper.setText(R.id.tv_trust, trust.text)
            helper.getView<View>(R.id.ll_trust).setOnClickListener(BrandTrustClickListener(trust, helper, this, info, helper, binder))
        }
    }

    private fun bindOrder(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val order = info.index_reorder_info ?: return
        helper.setText(R.id.tv_order_title, order.title)
        helper.setText(R.id.tv_order_notice, order.price_notice)
        helper.setText(R.id.tv_order_button, order.button_text)
        helper.getView<View>(R.id.tv_order_button).setOnClickListener(OrderInfoClickListener(order, this, helper))
    }

    private fun bindLastModel(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val model = info.last_local_model ?: return
        helper.setText(R.id.tv_model_name, model.model_name)
        helper.setText(R.id.tv_model_price, "${model.price_title.orEmpty()}¥${model.price.orEmpty()}")
        helper.setText(R.id.tv_model_button, model.btn_text)
        ImageLoaderV4.getInstance().displayImage(mContext, model.model_img, helper.getView(R.id.iv_model))
        helper.getView<View>(R.id.tv_model_button).setOnClickListener(LastModelClickListener(model, this, helper))
        val prices = helper.getView<RecyclerView>(R.id.rv_last_price)
        prices.layoutManager = LinearLayoutManager(mContext)
        prices.adapter = LastPriceAdapter(R.layout.recycle_home_v3_item_last_price, info.history_evaluate, this, info)
    }

    private fun bindCoupons(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val coupons = info.index_coupon_info ?: return
        helper.setText(R.id.tv_coupon_title, coupons.title)
        helper.setText(R.id.tv_coupon_more, coupons.more_text)
        helper.getView<View>(R.id.tv_coupon_more).setOnClickListener(CouponMoreClickListener(coupons, this, helper, coupons))
        val list = helper.getView<RecyclerView>(R.id.rv_coupon)
        list.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val items = coupons.coupon_list.orEmpty().map { CouponItemAdapterInfoV3(CouponItemAdapterInfoV3.TYPE_NORMAL, it) }
        list.adapter = RecycleHomeV3CouponAdapter(items.toMutableList())
    }

    private fun bindProcess(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val process = info.process_info ?: return
        helper.setText(R.id.tv_process_title, process.title)
        helper.setText(R.id.tv_process_subtitle, process.subtitle)
        ImageLoaderV4.getInstance().displayImage(mContext, process.process_img, helper.getView(R.id.iv_process))
        helper.itemView.setOnClickListener { RecycleHelper.jumpToUrl(mContext, process.more_url) }
    }

    /** The trade-in goods: one icon per good; picking one shows its name, price and coupon. */
    private fun bindOldChangeNew(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val goods = info.bind_new_goods ?: return
        helper.setText(R.id.tv_old_change_title, goods.title)
        val root = helper.itemView as ViewGroup
        val select = OldChangeNewSelectHandler(goods, root, this, helper, goods)
        val icons = helper.getView<LinearLayout>(R.id.ll_goods_icons)
        icons.removeAllViews()
        goods.list?.forEach { good ->
            val icon = ImageView(mContext)
            icons.addView(icon, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            ImageLoaderV4.getInstance().displayImage(mContext, good.pic, icon)
            icon.setOnClickListener { select.invoke(good.pic) }
        }
        select.invoke(goods.list?.firstOrNull()?.pic)
        root.setOnClickListener { RecycleHelper.jumpToUrl(mContext, root.tag as? String) }
    }

    private fun bindHistory(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val history = info.history_transaction ?: return
        helper.setText(R.id.tv_history_tip, history.tip_text ?: history.tip)
        val list = helper.getView<RecyclerView>(R.id.rv_history)
        list.layoutManager = LinearLayoutManager(mContext)
        list.adapter = RecycleHistoryAdapterV3(history.list.orEmpty().filterNotNull().toMutableList<HomeHistoryTranscatIitem>())
    }

    private fun bindLive(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val live = info.live_info ?: return
        helper.setText(R.id.tv_live_title, live.title)
        helper.getView<View>(R.id.tv_live_more).setOnClickListener(LiveMoreClickListener(live, helper, this, info, helper))
        val list = helper.getView<RecyclerView>(R.id.rv_live)
        list.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        list.adapter = LiveItemAdapter(live, R.layout.recycle_home_v3_item_live_cell, live.data)
    }

    /** The hot questions; an expanded one shows its answer, a tap on it or its arrow toggles it. */
    private fun bindQuestions(helper: BaseViewHolder, item: RecHomeAdapterInfoV3, info: RecHomeInfoV3) {
        val hotQa = info.hot_qa_info ?: return
        helper.setText(R.id.tv_qa_title, hotQa.title)
        helper.getView<View>(R.id.tv_qa_service).setOnClickListener(HotQaTitleClickListener(hotQa, helper, this, item))
        helper.getView<View>(R.id.tv_qa_more).setOnClickListener(HotQaMoreClickListener(hotQa, helper, this, item))
        val layout = helper.getView<LinearLayout>(R.id.ll_qa)
        layout.removeAllViews()
        hotQa.qa_list?.forEachIndexed { position, qa ->
            if (qa == null) return@forEachIndexed
            val row = mLayoutInflater.inflate(R.layout.recycle_home_v3_item_question_row, layout, false)
            row.findViewById<TextView>(R.id.tv_question).text = qa.question
            val answer = row.findViewById<TextView>(R.id.tv_answer)
            answer.text = qa.answer
            answer.visibility = if (qa.isExpand == "1") View.VISIBLE else View.GONE
            row.setOnClickListener(HotQaItemClickListener(position, qa, layout, helper, this, item))
            row.findViewById<View>(R.id.iv_expand).setOnClickListener(HotQaExpandClickListener(qa, position, layout, helper, this, item))
            layout.addView(row)
        }
    }

    private fun bindChooseUs(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val chooseUs = info.why_choose_us ?: return
        helper.setText(R.id.tv_choose_title, chooseUs.title)
        val layout = helper.getView<FlexboxLayout>(R.id.fl_choose)
        layout.removeAllViews()
        chooseUs.img_list?.forEach { choose ->
            val image = ImageView(mContext)
            layout.addView(image)
            ImageLoaderV4.getInstance().displayImage(mContext, choose.img_url, image)
            image.setOnClickListener(ChooseUsItemClickListener(choose, this, layout))
        }
    }

    /** The evaluated models' card: one tab per model, the first selected. */
    private fun bindEvaCard(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val card = info.new_eva_card ?: return
        helper.setText(R.id.tv_eva_title, card.title)
        val models = card.history_eva_models
        val tabs = helper.getView<LinearLayout>(R.id.ll_model_tabs)
        tabs.removeAllViews()
        val selected = Ref.BooleanRef()
        val count = models?.size ?: 0
        models?.forEachIndexed { index, model ->
            val tab = TextView(mContext)
            tab.text = model.name
            tab.setPadding(0, 0, 24, 0)
            tabs.addView(tab)
            tab.setOnClickListener(ModelNameClickListener(index, this, selected, count, models, tabs, helper, info))
        }
        val progressView = helper.getView<HomeLastModelProgressView>(R.id.last_model_v)
        progressView.setOnProgressEndListener(LastModel8310ProgressEndListener(info))
        progressView.setOnButtonTypeClickListener(object : HomeLastModelProgressView.OnButtonTypeClickListener {
            override fun onCouponClick(mModelInfo: EvaModelInfo?) {
                homeCallback?.onModelEvaluateClick(mModelInfo)
            }

            override fun onButtonClick(mModelInfo: EvaModelInfo?) {
                RecycleHelper.jumpToUrl(mContext, mModelInfo?.btn_url)
            }

            override fun onProgressClick(mModelInfo: EvaModelInfo?) {
                RecycleHelper.jumpToUrl(mContext, mModelInfo?.footer_info?.btn_url)
            }
        })
        if (count > 0) selectModelTabAt(helper, 0)
        progressView.bindModelInfo(models?.getOrNull(0))
    }

    /** Marks the tab at index as the selected model (bold and dark), the others plain. */
    fun selectModelTabAt(holder: BaseViewHolder, index: Int) {
        val tabs = holder.getView<LinearLayout>(R.id.ll_model_tabs)
        for (i in 0 until tabs.childCount) {
            val tab = tabs.getChildAt(i) as TextView
            tab.paint.isFakeBoldText = i == index
            tab.setTextColor(if (i == index) 0xFF262626.toInt() else 0xFF999999.toInt())
            tab.invalidate()
        }
    }

    private fun bindOndoor(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val ondoor = info.shangmen_service ?: return
        helper.setText(R.id.tv_ondoor_title, ondoor.title)
        helper.setText(R.id.tv_ondoor_sub_title, ondoor.sub_title)
        helper.setText(R.id.address_tv, ondoor.localAddress ?: ondoor.address)
        helper.setText(R.id.tv_ondoor_button, ondoor.but_txt)
        val clickHandler = OndoorRecycleClickHandler(ondoor, this, helper)
        helper.getView<View>(R.id.tv_ondoor_button).setOnClickListener { clickHandler.invoke(it) }
        val banner = helper.getView<BGABanner>(R.id.ondoor_banner)
        val pictures = ondoor.list.orEmpty()
        helper.setGone(R.id.ondoor_banner, pictures.isNotEmpty())
        if (pictures.isNotEmpty()) {
            banner.setAdapter(OndoorBannerLoader(banner, this, helper))
            banner.setData(pictures.map { ImageView(mContext) }, pictures, null)
        }
    }

    private fun bindNewUser(helper: BaseViewHolder, info: RecHomeInfoV3) {
        val banner = info.new_user_banner ?: return
        helper.setText(R.id.tv_new_user_title, banner.title)
        helper.setText(R.id.tv_new_user_button, if (banner.new_user_status == "1") "点击领取" else "已领取")
        val clickHandler = NewUserBannerClickHandler(banner, this, helper)
        helper.itemView.setOnClickListener { clickHandler.invoke(it) }
    }
}
