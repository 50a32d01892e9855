/*
 * Binds a home card that shows a title row with a ticking countdown and a "more" link, above a
 * horizontal strip of products. bindCard checks that the card data exists and paints a rounded
 * background. It shows the title, countdown and link only when the title is non-empty, and passes
 * the product list to setProductList, which creates the strip's adapter once and reuses it on
 * later binds. Each countdown view set up by setCountdown goes into a shared set. onDestroy stops
 * every view in that set, while onRecycledFromRv stops and removes only the view of the holder
 * being recycled.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.BaseCountdown
import cn.iwgang.countdownview.CountdownView
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.hdphone.choiceness.home.view.adapter.ChoicenessHomeRecommendCard7ContentAdapter
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollLinearLayoutManager
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.ViewBindUtil

class ChoicenessHomeRecommendCard7Model :
    BaseCardModelChain<ChoicenessHomeRecommendBean>() {
    /**
     * Countdown views this model has set up, so that onDestroy can stop them all. Being a set,
     * rebinding the same holder stores its view once, and onRecycledFromRv removes a view when its
     * holder is recycled.
     */
    private val countdownViews: MutableSet<CountdownView?> = HashSet()
    override fun getLayoutRes(): Int {
        return R.layout.choiceness_home_recommend_card7
    }

    override fun getItemType(): Int {
        return 7
    }

    override fun bindCard(
        helper: BaseViewHolder, item: ChoicenessHomeRecommendBean,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // With no card or no card_data_seven the holder is left as it was bound before, including
        // any running countdown.
        if (item.curCard == null || item.curCard
                ?.card_data_seven == null
        ) {
            return
        }
        val backgroundDrawable = GradientDrawable()
        backgroundDrawable.setColor(-0x1)
        backgroundDrawable.cornerRadius = Dimen2Utils.dpToPx(
            BaseApplication.getInstance(), 8f
        ).toFloat()
        helper.itemView.background = backgroundDrawable
        val bean: ChoicenessHomeRecommendBean.Card7Bean? =
            item.curCard?.card_data_seven
        // The `!!` holds because of the guard above. The countdown is configured only in this
        // branch, so a card without a title never starts a timer.
        if (!BeanUtils.isEmpty(bean!!.title)) {
            helper.setText(com.ralbenor.module_share.R.id.tv_title, bean.title)
                .setGone(com.ralbenor.module_share.R.id.tv_title, true)
                .setGone(R.id.countdown_view, true)
                .setGone(R.id.tv_more, !BeanUtils.isEmpty(bean.jump_url_more_app))
            setCountdown(helper, bean, listener)
        } else {
            helper.setGone(com.ralbenor.module_share.R.id.tv_title, false)
                .setGone(R.id.tv_more, false).setGone(R.id.countdown_view, false)
        }
        // With an empty product list the strip is emptied and the "more" click reports this card.
        val product_list = bean.product_list
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_panic_buying)
        // Unlike the content adapter, the tag is rewritten on every bind, so it always carries the
        // current title.
        recyclerView.tag = bean.title
        // The listener is replaced on every bind, so the click reports the bean and adapter
        // position of the current bind with callback code 4.
        ViewBindUtil.setNoFastClickListener(
            helper.getView(R.id.tv_more)
        ) {
            listener?.onCallBack(
                4, "click_card7_more", bean, null, helper.adapterPosition
            )
        }
        // Clearing an adapter left from an earlier bind stops old products from showing. On a
        // first bind there is no adapter yet, and the safe cast makes this a no-op.
        if (BeanUtils.isEmpty(product_list)) {
            (recyclerView.adapter as? ChoicenessHomeRecommendCard7ContentAdapter)?.setNewData(null)
            return
        }
        setProductList(helper, product_list, listener)
    }

    private fun setCountdown(
        helper: BaseViewHolder,
        data: ChoicenessHomeRecommendBean.Card7Bean,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        val view = helper.getView<CountdownView>(R.id.countdown_view)
        view?.setTimeTextTypeface(context, "DINMittelschrift.otf")
        view?.setTimeBgGradient(
            Color.parseColor("#E73D15"),
            Color.parseColor("#ee5123"), Color.parseColor("#FF7D45")
        )
        val currentDuration = StringUtils.parseLong(
            data.start_time, 0
        )
        val endDuration = StringUtils.parseLong(
            data.end_time, 0
        )
        // A field that fails to parse counts as 0. A missing end_time therefore gives a negative
        // remainder and takes the ended branch.
        val serverDuration = StringUtils.parseLong(
            data.server_time, 0
        )
        // The remainder is treated as seconds and turned into milliseconds below. For example, end
        // 1000 and server 940 give 60, and start(60000) runs a one-minute countdown.
        val remainDuration = endDuration - serverDuration
        if (remainDuration > 0) {
            view?.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND)
            view?.start(remainDuration * 1000)
            // setConvertDaysToHours is posted to the view's message queue, so it runs after start
            // has been applied within this bind.
            view?.post { view.setConvertDaysToHours(true) }
        } else {
            view?.stop()
            view?.allShowZero()
            // An already-ended countdown is reported at once with code 5 and an empty string as
            // payload. A countdown that runs out later reports the Card7Bean instead, through the
            // listener below.
            listener?.onCallBack(
                5, "countdown_end", "", null, helper.adapterPosition
            )
        }

        // Setting the listener again on each bind replaces the previous one, so only the latest
        // data and position are reported.
        view?.setOnCountdownEndListener {
            listener?.onCallBack(
                5, "countdown_end", data, null, helper.adapterPosition
            )
        }
        // The view is tracked whether it was started or stopped above.
        if (view != null) {
            countdownViews.add(view)
        }
    }

    private fun setProductList(
        helper: BaseViewHolder, data: List<ChoicenessHomeRecommendBean.ProductModelBean?>?,
        listener: IAdapterCallBackListener<Any?>?
    ) {
        // The adapter, its callback listener and the layout manager are set only when the
        // RecyclerView has no content adapter yet. A listener passed on later binds is therefore
        // not applied to the adapter.
        val recyclerView = helper.getView<RecyclerView>(R.id.rv_panic_buying)
        var productListAdapter: ChoicenessHomeRecommendCard7ContentAdapter? =
            if (recyclerView.adapter
                is ChoicenessHomeRecommendCard7ContentAdapter
            ) recyclerView.adapter as ChoicenessHomeRecommendCard7ContentAdapter? else null
        if (productListAdapter == null) {
            productListAdapter = ChoicenessHomeRecommendCard7ContentAdapter()
            productListAdapter.bindToRecyclerView(recyclerView)
            productListAdapter.setAdapterCallBackListener(listener)
            val forbidVerticallyScrollLinearLayoutManager =
                ForbidVerticallyScrollLinearLayoutManager(context, false, true)
            // The layout is horizontal, with four items prefetched and nested scrolling turned
            // off.
            forbidVerticallyScrollLinearLayoutManager.initialPrefetchItemCount = 4
            forbidVerticallyScrollLinearLayoutManager.orientation =
                LinearLayoutManager.HORIZONTAL
            recyclerView.layoutManager = forbidVerticallyScrollLinearLayoutManager
            recyclerView.isNestedScrollingEnabled = false
        }
        // Each bind replaces the whole list in the reused adapter.
        productListAdapter!!.setNewData(data)
    }

    /**
     * Stops and zeroes every tracked countdown, then empties the set so no stale views are kept.
     */
    override fun onDestroy() {
        for (countdownView in countdownViews) {
            countdownView?.stop()
            countdownView?.allShowZero()
        }
        countdownViews.clear()
    }

    override fun onRecycledFromRv(helper: BaseViewHolder?) {
        if (helper != null) {
            var view: CountdownView? = null
            // The countdown of the recycled holder is stopped and zeroed, so a reused holder does
            // not keep ticking with old data.
            view = helper.getView(R.id.countdown_view)
            if (view != null) {
                view.stop()
                view.allShowZero()
                if (countdownViews.contains(view)) {
                    countdownViews.remove(view)
                }
            }
        }
    }
}
