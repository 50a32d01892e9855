/*
 * Binds a repair home page list whose rows come in several view types, each registered with its
 * own layout and filled by convert from the RepairHomeInfo inside the row. Type 1 shows a search
 * bar, a process image and a banner carousel. Type 2 shows the saved phone model with up to two
 * recommended repairs, plus up to two service cards. Type 3 shows three image tiles, type 5 hosts
 * a horizontal comment list with its own adapter, and type 6 is inflated but never bound. Image
 * clicks open jump URLs directly, while other taps are registered as child clicks for a listener
 * set on this adapter from outside.
 */
package com.lanmetra.module_repair.view.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanmetra.module_repair.R
import com.lanmetra.module_repair.common.RepairHelper
import com.lanmetra.module_repair.datatracker.RepairHomeTracker
import com.lanmetra.module_repair.entity.RepairHomeAdapterInfo
import com.lanmetra.module_repair.entity.RepairHomeInfo
import com.ralbenor.platformsdk.library.zljbanner.BGABanner
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.loadImageWithClick
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightedText

class RepairHomeAdapter constructor(data: MutableList<RepairHomeAdapterInfo>)
    : BaseMultiItemQuickAdapter<RepairHomeAdapterInfo, BaseViewHolder>(data) {

    private val screenWidth: Float

    init {
        // These type numbers must match the item types the rows report and the cases in convert;
        // type 6 has no case there, so its footer layout is shown exactly as inflated.
        addItemType(1, R.layout.repair_home_rv_item_banner)
        addItemType(2, R.layout.repair_home_rv_item_order)
        addItemType(3, R.layout.repair_home_rv_item_tiles)
        addItemType(5, R.layout.repair_home_rv_item_comment)
        addItemType(6, R.layout.repair_common_rv_item_empty_footer)
        screenWidth = ScreenUtils.getScreenWidth().toFloat()
    }

    /**
     * Runs on every bind of a type 1 row, so a recycled holder has its text, banner adapter, data
     * and delegate replaced each time. The progress image opens a URL only when both
     * repair_process and its jump_url are present.
     */
    private fun setBannerInfo(helper: BaseViewHolder, info: RepairHomeInfo) {
        helper.setText(R.id.tv_search_tip, info.search_tip)
        // The tap is delivered to the item child click listener attached to this adapter, not
        // handled here.
        helper.addOnClickListener(R.id.csl_search)
        helper.loadImageWithClick(R.id.iv_progress, mContext, info.repair_process?.img_url) {
            info.repair_process?.jump_url?.let { RepairHelper.openUrl(mContext, it) }
        }
        val bannerList = info.banner_list
        if (bannerList.isNullOrEmpty()) {
            helper.setGone(R.id.home_banner, false)
        } else {
            helper.setGone(R.id.home_banner, true)
            val bannerUrls = ArrayList<String>()
            // Entries without an image URL are dropped; shownBanners keeps the entries in the
            // same order as the pictures, so a click position maps to the picture shown.
            val shownBanners = bannerList.filter { it.img_url != null }
            // Collects URLs in the same order as shownBanners; for example, entries with URLs a,
            // null, c give [a, c], so a click at position 1 resolves to the third entry.
            bannerList.forEach { bannerItemInfo ->
                bannerItemInfo.img_url?.let { bannerUrls.add(it) }
            }
            helper.getView<BGABanner>(R.id.home_banner).apply {
                setAdapter(object : BGABanner.Adapter<ImageView, String> {
                    override fun fillBannerItem(banner: BGABanner?, itemView: ImageView?, imgUrl: String?, position: Int) {
                        ImageLoaderV4.getInstance().displayRoundImage(mContext, imgUrl, itemView, Dimen2Utils.dpToPx(mContext, 12f))
                    }
                })
                // With one URL this is false, so a single picture does not cycle; with an empty
                // URL list (every entry lacking an image) the view stays visible with no pages.
                setAutoPlayAble(bannerUrls.size > 1)
                setBannerContainerBackground(ContextCompat.getColor(mContext, R.color.transparent))
                setBannerPointDrawable(R.drawable.repair_home_banner_point_selector)
                setBannerPointTopBottomMargin(8f)
                setPageChangeDuration(3000)
                setData(bannerUrls, null)
                setIsNeedShowIndicatorOnOnlyOnePage(false)
                restartAutoPlay()
                // The ratio comes from the first raw entry, even if that entry has no image. A
                // string such as "2.5" becomes 2.5f, while a missing or non-numeric value leaves
                // the banner's current ratio unchanged.
                bannerList.elementAt(0).aspect_ratio?.toFloatOrNull()?.let { setAspectRatio(it) }
                setDelegate(object : BGABanner.Delegate<View, Any> {
                    override fun onBannerItemClick(banner: BGABanner?, view: View?, model: Any?, position: Int) {
                        // Looks the index up among the shown entries;
                        // position + 1 makes the tracked position 1-based.
                        shownBanners.getOrNull(position)?.let { itemInfo ->
                            RepairHelper.openUrl(mContext, itemInfo.jump_url)
                            RepairHomeTracker.trackEvent("10218.2", null, null, itemInfo.banner_id, position + 1, "click_banner", itemInfo.banner_name)
                        }
                    }
                })
            }
        }
    }

    /**
     * A new child adapter and layout manager are created on each bind, so the nested list always
     * shows the current row; a null comment_info hands the child adapter a null list.
     */
    private fun setCommentInfo(helper: BaseViewHolder, info: RepairHomeInfo) {
        helper.setText(R.id.tv_comment_title, info.comment_info?.title)
        val rvComment = helper.getView<RecyclerView>(R.id.rv_home_comment)
        val adapter = RepairHomeCommentAdapter(info.comment_info?.comment_list)
        rvComment.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        rvComment.adapter = adapter
    }

    /**
     * Called only from setServiceLayout after last_my_model was checked for null, which the !!
     * relies on. Only the first two model_recommend_hitch entries are shown: the first in the
     * screen card and the second in the charge card.
     */
    private fun setModelInfo(helper: BaseViewHolder, item: RepairHomeInfo) {
        // 型号信息
        item.last_my_model!!.apply {
            helper.loadImage(R.id.iv_phone, mContext, image)
            helper.setText(R.id.tv_phone_name, model_name)
            helper.setText(R.id.tv_model, model_type_text)
            helper.addOnClickListener(R.id.csl_model)

            // 屏幕充电检测
            val modelList = item.model_recommend_hitch
            if (!modelList.isNullOrEmpty()) {
                helper.setGone(R.id.csl_recommend_info, true)
                val screenHitchInfo = modelList.elementAt(0)
                helper.setText(R.id.tv_screen_tittle, screenHitchInfo.val_name)
                if (screenHitchInfo.description.isNullOrEmpty()) {
                    helper.setGone(R.id.tv_screen_content, false)
                } else {
                    helper.setGone(R.id.tv_screen_content, true)
                    helper.setText(R.id.tv_screen_content, screenHitchInfo.description)
                }
                val tvScreenPrice = helper.getView<TextView>(R.id.tv_screen_price)
                // The price is prefixed with ¥, so a price of 199 gives "¥199", and the ¥ sign is
                // passed along with a 12sp size.
                tvScreenPrice.setHighlightedText("¥" + screenHitchInfo.price, "¥", Dimen2Utils.spToPx(mContext, 12))
                RepairHelper.applyDinTypeface(mContext, tvScreenPrice)
                helper.addOnClickListener(R.id.csl_screen_content)
                // modelList is the same non-empty list here, so a size of 1 hides the charge card,
                // and 2 or more fills it from index 1.
                if (item.model_recommend_hitch!!.size == 1) {
                    helper.setGone(R.id.csl_charge_content, false)
                } else {
                    helper.setGone(R.id.csl_charge_content, true)
                    val chargeHitchInfo = item.model_recommend_hitch!!.elementAt(1)
                    helper.setText(R.id.tv_charge_title, chargeHitchInfo.val_name)
                    if (chargeHitchInfo.description.isNullOrEmpty()) {
                        helper.setGone(R.id.tv_charge_content, false)
                    } else {
                        helper.setGone(R.id.tv_charge_content, true)
                        helper.setText(R.id.tv_charge_content, chargeHitchInfo.description)
                    }
                    val tvChargePrice = helper.getView<TextView>(R.id.tv_charge_price)
                    tvChargePrice.setHighlightedText("¥" + chargeHitchInfo.price, "¥", Dimen2Utils.spToPx(mContext, 12))
                    RepairHelper.applyDinTypeface(mContext, tvChargePrice)
                    helper.addOnClickListener(R.id.csl_charge_content)
                }
            } else {
                helper.setGone(R.id.csl_recommend_info, false)
            }
        }
    }

    /**
     * Both branches set every margin and height they touch, because holders are recycled and a
     * value left from an earlier row would otherwise stay. The casts assume these views sit
     * directly in a FrameLayout, and requestLayout is needed because editing the params fields in
     * place does not lay the view out again.
     */
    private fun setServiceLayout(helper: BaseViewHolder, info: RepairHomeInfo) {
        // 型号信息在是否显示的情况
        if (info.last_my_model == null) {
            helper.setGone(R.id.rl_home_order, false)
            val servicesView = helper.getView<ViewGroup>(R.id.include_home_services)
            (servicesView.layoutParams as FrameLayout.LayoutParams).topMargin = Dimen2Utils.dpToPx(mContext, 12f)
            servicesView.requestLayout()
        } else {
            helper.setGone(R.id.rl_home_order, true)
            val servicesView = helper.getView<ViewGroup>(R.id.include_home_services)
            (servicesView.layoutParams as FrameLayout.LayoutParams).topMargin = Dimen2Utils.dpToPx(mContext, 164f)
            servicesView.requestLayout()
            setModelInfo(helper, info)
        }
        // 服务集合
        val serviceList = info.service_advantage?.service_list
        // With no services the gradient is 40dp high and the bottom background starts at 160dp;
        // with services these become 80dp and 200dp, the same 40dp shift in both.
        if (serviceList.isNullOrEmpty()) {
            helper.setGone(R.id.include_home_services, false)
            val gradientView = helper.getView<View>(R.id.view_gradient)
            (gradientView.layoutParams as FrameLayout.LayoutParams).height = Dimen2Utils.dpToPx(mContext, 40f)
            gradientView.requestLayout()
            val bottomView = helper.getView<View>(R.id.view_bg_3)
            (bottomView.layoutParams as FrameLayout.LayoutParams).topMargin = Dimen2Utils.dpToPx(mContext, 160f)
            bottomView.requestLayout()
        } else {
            helper.setGone(R.id.include_home_services, true)
            val gradientView = helper.getView<View>(R.id.view_gradient)
            (gradientView.layoutParams as FrameLayout.LayoutParams).height = Dimen2Utils.dpToPx(mContext, 80f)
            gradientView.requestLayout()
            val bottomView = helper.getView<View>(R.id.view_bg_3)
            (bottomView.layoutParams as FrameLayout.LayoutParams).topMargin = Dimen2Utils.dpToPx(mContext, 200f)
            bottomView.requestLayout()
            setServiceAdvanceInfo(helper, info)
        }
    }

    /**
     * Fills at most two service cards from indexes 0 and 1. Each let block ends in
     * addOnClickListener, which returns the holder, so the elvis branch hides a card only when its
     * entry is missing.
     */
    private fun setServiceAdvanceInfo(helper: BaseViewHolder, item: RepairHomeInfo) {
        helper.setText(R.id.tv_service_title, item.service_advantage?.title)
        item.service_advantage?.service_list?.getOrNull(0)?.let {
            // Restores the card, since a recycled holder may have had it set to GONE by an earlier
            // row with fewer services.
            helper.setVisible(R.id.csl_up_door, true)
            helper.setText(R.id.tv_up_door_title, it.service_title)
            helper.setText(R.id.tv_up_door_subtitle, it.service_desc)
            helper.loadImage(R.id.iv_up_door, mContext, it.img_url)
            helper.addOnClickListener(R.id.csl_up_door)
        } ?: helper.setGone(R.id.csl_up_door, false)
        item.service_advantage?.service_list?.getOrNull(1)?.let {
            helper.setVisible(R.id.csl_fitting, true)
            helper.setText(R.id.tv_fitting_title, it.service_title)
            helper.setText(R.id.tv_fitting_subtitle, it.service_desc)
            helper.loadImage(R.id.iv_fitting, mContext, it.img_url)
            helper.addOnClickListener(R.id.csl_fitting)
        } ?: helper.setGone(R.id.csl_fitting, false)
    }

    /**
     * Each tile reads a fixed index of repair_project. A missing project gives a null image URL
     * and a click that neither opens nor tracks anything. These clicks open the URL here instead
     * of going through the child click listener.
     */
    private fun setTilesInfo(helper: BaseViewHolder, item: RepairHomeInfo) {
        val info1 = item.repair_project?.getOrNull(0)
        helper.loadImageWithClick(R.id.iv_service_1, mContext, info1?.img_url) {
            info1?.jump_url?.let {
                RepairHelper.openUrl(mContext, it)
                RepairHomeTracker.trackEvent("10218.2", info1.repair_title)
            }
        }
        val info2 = item.repair_project?.getOrNull(1)
        helper.loadImageWithClick(R.id.iv_service_2, mContext, info2?.img_url) {
            info2?.jump_url?.let {
                RepairHelper.openUrl(mContext, it)
                RepairHomeTracker.trackEvent("10218.2", info2.repair_title)
            }
        }
        val info3 = item.repair_project?.getOrNull(2)
        helper.loadImageWithClick(R.id.iv_service_3, mContext, info3?.img_url) {
            info3?.jump_url?.let {
                RepairHelper.openUrl(mContext, it)
                RepairHomeTracker.trackEvent("10218.2", info3.repair_title)
            }
        }
    }

    /**
     * Rows with a null holder or a null repairHomeInfo stay unbound, as do type 6 and any type
     * without a case.
     */
    override fun convert(helper: BaseViewHolder?, item: RepairHomeAdapterInfo?) {
        val info = item?.repairHomeInfo
        if (helper != null && info != null) {
            when (helper.itemViewType) {
                1 -> setBannerInfo(helper, info)
                2 -> setServiceLayout(helper, info)
                3 -> setTilesInfo(helper, info)
                5 -> setCommentInfo(helper, info)
            }
        }
    }
}
