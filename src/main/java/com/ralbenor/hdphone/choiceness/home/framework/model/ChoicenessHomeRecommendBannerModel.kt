/*
 * Binds the banner carousel card of item type 1. It sizes the banner from the card's proportion
 * and turns the non-null banner entries into a list of image URLs. It then configures autoplay and
 * renders each page as a rounded image. A tap on page N sends the Nth banner entry, not its URL,
 * to the adapter callback, which relies on the URL list and the entry list sharing indices.
 */
package com.ralbenor.hdphone.choiceness.home.framework.model

import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.home.entity.ChoicenessHomeRecommendBean
import com.ralbenor.hdphone.choiceness.home.framework.BaseCardModelChain
import com.ralbenor.platformsdk.library.zljbanner.BGABanner
import com.ralbenor.platformsdk.library.zljbanner.transformer.TransitionEffect
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.StringUtils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * 首页的Banner
 */
class ChoicenessHomeRecommendBannerModel : BaseCardModelChain<ChoicenessHomeRecommendBean>() {

    override fun getLayoutRes(): Int {
        return R.layout.choiceness_home_recommend_banner
    }

    override fun bindCard(helper: BaseViewHolder, item: ChoicenessHomeRecommendBean,
                         listener: IAdapterCallBackListener<Any?>?) {
        // With no banner entries, binding stops here, so none of the size, data or listener setup
        // below runs.
        if (BeanUtils.isEmpty(item.curCard?.banner_list))
            return
        val bannerView = helper.getView<BGABanner>(R.id.bga_banner)
        // 2.57 is passed as the fallback proportion; with a 1008 px usable width it gives a height
        // of about 392 px.
        val bannerProportion = StringUtils.parseFloat(
                item.curCard?.banner_proportion, 2.57F)

        bannerView.let {
            it.layoutParams.height = ((ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(it.context, 24f)) / bannerProportion).toInt()
        }

        val models = ArrayList<String?>()
        val bannerList = item.curCard?.banner_list!!.filterNotNull()
        // Null entries are removed, so models matches bannerList index for index.
        for (i in bannerList) {
            if (i != null) {
                models.add(i.img_url)
            }
        }

        bannerView.setBannerContainerBackground(ContextCompat.getColor(bannerView.context, R.color.transparent))
        bannerView.let {
            it.setBannerPointDrawable(R.drawable.bga_banner_selector_point_hollow_selector2)
            it.setBannerPointTopBottomMargin(7f)
            it.setBannerPointLeftRightMargin(0f)
            it.setBannerTransitionEffect(TransitionEffect.Default)
            // Only the URL strings become page models; the page adapter below casts each model
            // back to String.
            it.setData(models, null)
            // A single banner page shows no indicator dots.
            it.setIsNeedShowIndicatorOnOnlyOnePage(false)
            it.setAutoPlayAble(true)
            // The page transition lasts 2000 and autoplay advances every 5000, in the units the
            // banner library uses.
            it.setPageChangeDuration(2000)
            it.setBannerAutoPlayInterval(5000)
            // Each page view is forced into FIT_XY so the image fills the banner box, then loaded
            // with all four corners rounded by 8 dp.
            it.setAdapter { _, view: View?, model: Any?, _ ->
                (view as ImageView).apply {
                    this.scaleType = ImageView.ScaleType.FIT_XY
                    ImageLoaderV4.getInstance().displayRoundImage(bannerView.context, model as String, view,
                            0,
                            Dimen2Utils.dpToPx(bannerView.context, 8f),
                            RoundedCornersTransformation.CornerType.ALL)
                }
            }

            // The position is range-checked against bannerList before indexing, and the callback
            // gets code 4 with the "click_banner" tag.
            it.setDelegate(BGABanner.Delegate<View, Any> { banner, _, _, position ->
                if (null != listener && BeanUtils.containIndex(bannerList,position)) {
                    listener.onCallBack(4, "click_banner", bannerList[position], banner, position)
                }

            })
        }

    }

    override fun getItemType(): Int {
        return 1
    }
}
