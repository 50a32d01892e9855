/*
 * Binds the recommendation card of item type 2, which is a single full-width image. The image
 * height comes from the card's proportion, the image URL is loaded, and a throttled tap forwards
 * the card's link to the adapter callback.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.ViewBindUtil
import io.reactivex.functions.Consumer

class ChoicenessHomeRecommendAdvantageModel : BaseCardModelChain<ChoicenessHomeRecommendBean>() {


    override fun getLayoutRes(): Int {
        return R.layout.choiceness_home_recommend_advantage
    }


    override fun bindCard(helper: BaseViewHolder, item: ChoicenessHomeRecommendBean, listener: IAdapterCallBackListener<Any?>?) {
        val ivGuarantee = helper.getView<ImageView>(R.id.iv_guarantee)
        // 比例无效（不大于0）时使用默认比例
        var scale = 10.97f
        item.curCard?.keyword_list?.let {
            val proportion = StringUtils.parseFloat(it.proportion)
            if (!(proportion <= 0)) {
                scale = proportion
            }
        }
        // The height is the screen width minus 24 dp of horizontal margin, divided by the
        // width-to-height ratio; the result is truncated to a whole pixel.
        ivGuarantee.layoutParams.height = ((ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(ivGuarantee.context, 24f)) / scale).toInt()
        ImageLoaderV4.getInstance().displayImage(ivGuarantee.context, item.curCard?.keyword_list?.img_url, ivGuarantee)

        ViewBindUtil.subscribeThrottledClick(ivGuarantee, Consumer<Any> {
            // The callback receives code 4 with an empty tag, the link URL, the image view and
            // position -1, because this card has no list position.
            listener?.onCallBack(4, "", item.curCard?.keyword_list?.link_url, ivGuarantee, -1)
        })


    }

    override fun getItemType(): Int {
        return 2
    }
}
