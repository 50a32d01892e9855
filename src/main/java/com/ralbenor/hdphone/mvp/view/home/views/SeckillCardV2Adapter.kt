/*
 * Adapter for the second seckill card. It gives the switch group two SeckillViewV2 slots, and each
 * bindSeckillView call forwards to bindProduct. bindProduct steps the matching counter on the
 * HomeSeckillCardViewV2 and shows one product from the activity's first or second goods list. The
 * counters live on the card rather than here, so they last as long as the card does. The lateinit
 * views and card have to be set before the group asks for a view.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.view.View
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeckillCardV2Adapter : HomeSkillSwitchGroup.HomeSkillAdapter<ISeckillView>() {
    lateinit var viewOne: SeckillViewV2
    lateinit var viewTwo: SeckillViewV2
    lateinit var card: HomeSeckillCardViewV2
    var activity: HomeSeckillBean.ActivityBean? = null
    override fun getLeftView(): View {
        return viewOne
    }

    override fun getRightView(): View {
        return viewTwo
    }

    override fun bindSeckillView(o: ISeckillView?) {
        // If an installed patch handles this call, its result replaces the body and bindProduct is
        // not reached.
        if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 12517, arrayOf(Any::class.java), Void.TYPE
            ).isSupported) {
            return
        }
        // null reaches bindProduct and is ignored.
        bindProduct(o)
    }

    // Alternates the given view between the first two products of its list
    fun bindProduct(view: ISeckillView?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 12516, arrayOf(ISeckillView::class.java), Void.TYPE
            ).isSupported) {
            return
        }
        if (view != null) {
            val viewOne = viewOne
            val viewTwo = viewTwo
            val card = card
            val activity = activity
            if (view == viewOne) {
                card.countOne++
                val bean: HomeSeckillBean.SekillProductBean? = if (activity == null) null else activity.goodsListOne?.let { it.getOrNull(card.countOne % 2) ?: it.firstOrNull() }
                ImageLoaderV4.getInstance().displayAllTypeImage(viewOne.getContext(), bean?.picUrl, viewOne.imageView)
                viewOne.setPrices(if (bean == null) null else bean.price, if (bean == null) null else bean.originalPrice)
            } else {
                // Reached for every non-null view that is not viewOne.
                card.countTwo++
                val bean: HomeSeckillBean.SekillProductBean? = if (activity == null) null else activity.goodsListTwo?.let { it.getOrNull(card.countTwo % 2) ?: it.firstOrNull() }
                ImageLoaderV4.getInstance().displayAllTypeImage(viewTwo.getContext(), bean?.picUrl, viewTwo.imageView)
                viewTwo.setPrices(if (bean == null) null else bean.price, if (bean == null) null else bean.originalPrice)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
