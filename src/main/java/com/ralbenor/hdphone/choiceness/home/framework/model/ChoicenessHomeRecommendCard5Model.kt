/*
 * Binds the card whose item type is 5: the same white rounded header as the card 4 model, above a
 * BGABanner whose pages are each a three-column grid list. Each element of product_list is one
 * page's list of items, so the page count is the count of its non-null elements. Unlike the single
 * inner list of the other models, the pages are inflated and given fresh adapters on every bind,
 * then passed to the banner with setData. An empty product_list hides the banner and ends the bind
 * early, after wiring the "more" click.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeRecommendCard5ContentAdapter
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollGridLayoutManager
import com.ralbenor.platformsdk.library.zljbanner.BGABanner
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ViewBindUtil

class ChoicenessHomeRecommendCard5Model : BaseCardModelChain<ChoicenessHomeRecommendBean>() {
    override fun getItemType(): Int = 5

    override fun getLayoutRes(): Int = R.layout.choiceness_home_recommend_card5

    override fun bindCard(
        helper: BaseViewHolder,
        item: ChoicenessHomeRecommendBean,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        helper.let { holder ->
            val contendCard = item.curCard ?: return
            //加载数据
            val card5 = contendCard.card_data_five ?: return
            val mDrawable = GradientDrawable()
            // -0x1 is opaque white as an ARGB Int.
            mDrawable.setColor(-0x1)
            mDrawable.cornerRadius = Dimen2Utils.dpToPx(context, 8F).toFloat()
            holder.itemView.background = mDrawable
            contendCard.let {
                //标题
                if (!BeanUtils.isEmpty(card5.title)) {
                    holder.setText(com.ralbenor.module_share.R.id.tv_title, card5.title)
                        .setText(R.id.tv_sub_title, card5.sub_title)
                        .setGone(com.ralbenor.module_share.R.id.tv_title, true)
                        .setGone(R.id.tv_sub_title, !BeanUtils.isEmpty(card5.sub_title))
                        .setGone(R.id.tv_more, !BeanUtils.isEmpty(card5.jump_url_more_app))
                } else {
                    holder.setGone(com.ralbenor.module_share.R.id.tv_title, false)
                        .setGone(R.id.tv_sub_title, false)
                        .setGone(R.id.tv_more, false)
                }

                val bannerData = card5.product_list
                // The banner is left GONE here, so the next bind with data must make it visible
                // again, which the else branch does.
                if (BeanUtils.isEmpty(bannerData)) {
                    holder.setGone(R.id.bga, false)
                    // This return leaves early with an empty list, so the tv_more click is bound
                    // here before leaving.
                    ViewBindUtil.setNoFastClickListener(holder.getView<View>(R.id.tv_more)) {
                        listener?.onCallBack(4, "click_card5_more", card5, null, -1);
                    }
                    return
                } else {
                    holder.setVisible(R.id.bga, true)
                }
                val views = ArrayList<RecyclerView>()
                // The index counts null entries too, so a page that follows a skipped null gets
                // its place in product_list, not its place among the built pages. For [A, null,
                // B], the pages get positions 0 and 2.
                for ((position, datas) in bannerData!!.withIndex()) {
                    datas ?: continue
                    // Inflated with no parent, since the banner takes these views as its pages.
                    val view =
                        LayoutInflater.from(context)
                            .inflate(R.layout.choiceness_vp_item_home_recommend_card5_content, null) as RecyclerView
                    view.tag = card5.title
                    val adapter = ChoicenessHomeRecommendCard5ContentAdapter().apply {
                        setAdapterCallBackListener(listener)
                        setPosition(position)
                    }
                    adapter.bindToRecyclerView(view)
                    val layoutManager = ForbidVerticallyScrollGridLayoutManager(
                        context, 3, false, false
                    )
                    view.layoutManager = layoutManager
                    view.isNestedScrollingEnabled = false
                    view.addItemDecoration(object : RecyclerView.ItemDecoration() {
                        override fun getItemOffsets(
                            outRect: Rect,
                            view: View,
                            parent: RecyclerView,
                            state: RecyclerView.State
                        ) {
                            super.getItemOffsets(outRect, view, parent, state)
                            // Every item outside the first column gets a 5.5 dp left gap. With 3
                            // spans, adapter positions 0 and 3 get 0, while 1, 2, 4 and 5 get the
                            // gap.
                            val position1 = parent.getChildAdapterPosition(view)
                            val spanCount: Int = 3
                            outRect.left =
                                if (position1 % spanCount != 0) Dimen2Utils.dpToPx(
                                    context,
                                    5.5f
                                ) else 0
                        }
                    })
                    // datas is this page's own item list, so each page shows only its slice.
                    adapter.setNewData(datas)
                    views.add(view)
                }
                val bga = holder.getView<BGABanner>(R.id.bga)
                bga.setBannerContainerBackground(
                    ContextCompat.getColor(
                        bga.context,
                        R.color.transparent
                    )
                )
                bga.setBannerPointDrawable(R.drawable.bga_banner_selector_point_choiceness_recommend)
                bga.setBannerPointTopBottomMargin(8f)
                bga.setBannerPointLeftRightMargin(0f)
                bga.setData(views, bannerData, null)
                // With a single page, no indicator is shown.
                bga.setIsNeedShowIndicatorOnOnlyOnePage(false)
                // 2000 is the page change animation time and 5000 the wait between automatic page
                // turns, both in milliseconds as BGABanner takes them.
                bga.setPageChangeDuration(2000)
                bga.setBannerAutoPlayInterval(5000)
                // Auto play is turned on only when there is more than one page to turn to.
                if (views.size > 1) {
                    bga.setAutoPlayAble(true)
                }

                // This binding covers the path with banner data, and the empty path binds the same
                // click before its return. Both report code 4, as the card 4 model does, with the
                // action "click_card5_more".
                ViewBindUtil.setNoFastClickListener(holder.getView<View>(R.id.tv_more)) {
                    listener?.onCallBack(4, "click_card5_more", card5, null, -1);
                }

            }
        }
    }
}
