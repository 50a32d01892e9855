/*
 * Feeds a two-sided seckill switch group with two SeckillViewV1 product slots. The group gets the
 * slots from getLeftView and getRightView and calls bindSeckillView for one of them. bindProduct
 * then advances that slot's counter on the card and loads the chosen product's picture and prices.
 * viewOne, viewTwo and card must be assigned before any of these calls, and activity supplies the
 * two product lists.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.view.View
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SeckillCardV1Adapter : HomeSkillSwitchGroup.HomeSkillAdapter<ISeckillView>() {
    lateinit var viewOne: SeckillViewV1
    lateinit var viewTwo: SeckillViewV1
    lateinit var card: HomeSeckillCardViewV1
    var activity: HomeSeckillBean.ActivityBean? = null
    override fun getLeftView(): View {
        return viewOne
    }

    override fun getRightView(): View {
        return viewTwo
    }

    override fun bindSeckillView(o: ISeckillView?) {
        if (PatchProxy.proxy(arrayOf(o), this, changeQuickRedirect, false, 12510, arrayOf(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        bindProduct(o)
    }

    // Alternates the given view between the first two products of its list
    fun bindProduct(view: ISeckillView?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 12509, arrayOf(ISeckillView::class.java), Void.TYPE).isSupported) {
            return
        }
        if (view != null) {
            val viewOne = viewOne
            val viewTwo = viewTwo
            val card = card
            val activity = activity
            // Only viewOne is checked by identity, so any other non-null view is bound as the
            // right slot with goodsListTwo.
            if (view == viewOne) {
                card.countOne++
                val bean: HomeSeckillBean.SekillProductBean? = if (activity == null) null else activity.goodsListOne?.let { it.getOrNull(card.countOne % 2) ?: it.firstOrNull() }
                ImageLoaderV4.getInstance().displayAllTypeImage(viewOne.context, bean?.picUrl, viewOne.imageView)
                viewOne.setPrices(if (bean == null) null else bean.price, if (bean == null) null else bean.originalPrice)
            } else {
                card.countTwo++
                val bean: HomeSeckillBean.SekillProductBean? = if (activity == null) null else activity.goodsListTwo?.let { it.getOrNull(card.countTwo % 2) ?: it.firstOrNull() }
                ImageLoaderV4.getInstance().displayAllTypeImage(viewTwo.context, bean?.picUrl, viewTwo.imageView)
                viewTwo.setPrices(if (bean == null) null else bean.price, if (bean == null) null else bean.originalPrice)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
