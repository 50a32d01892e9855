/*
 * Shows a goods card's cover picture or video cover, and sizes it from a layout inflated into this
 * ConstraintLayout, with its child views looked up lazily by id. bindGoodsCardData is the entry
 * point: in a fixed order it sets the background ratio, then the picture ratio and margins, then
 * the picture or video cover, then the activity info, then the ad label. Each step sets both
 * branches of its view state, so binding a new GoodsCardVo replaces everything the previous one
 * set.
 */
package com.ralsavex.module.goodscard.view.element

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.ralsavex.module.goodscard.R
import com.ralsavex.module.goodscard.data.GoodsCardVo
import com.ralsavex.module.goodscard.data.isVideoValid
import com.ralsavex.module.goodscard.view.utils.dp
import com.ralsavex.uilib.image.ZZListPicSimpleDraweeView
import com.ralsavex.uilib.labinfo.ZZLabelDecorator
import com.ralsavex.uilib.labinfo.ZZLabelsNormalLayout
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.uilib.video.VideoTextureView
import com.ralsavex.uilib.view.round.RoundFrameLayout

/**
 * 图片视频
 */
class GoodsCardElementMedia @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
    IGoodsCardCommonDataElement<GoodsCardVo>,
    IGoodsCardElement<GoodsCardElementMedia.Vo> {
    /**
     * Twelve dp converted to pixels once, at construction, and used as the picture's top and
     * bottom margin.
     */
    private val dp12: Int = 12.dp(resources)

    private val spaceBg by lazy {
        findViewById<Space>(R.id.space_bg)
    }

    private val sdvGoods by lazy {
        findViewById<ZZListPicSimpleDraweeView>(R.id.sdv_goods)
    }

    private val rflVideo by lazy {
        findViewById<RoundFrameLayout>(R.id.rfl_video)
    }

    private val videoGoods by lazy {
        findViewById<VideoTextureView>(R.id.video_goods)
    }

    private val viewBorder by lazy {
        findViewById<ImageView>(R.id.view_border)
    }

    private val viewVideoIcon by lazy {
        findViewById<View>(R.id.view_video_icon)
    }

    private val viewAct by lazy {
        findViewById<GoodsCardElementAct>(R.id.view_act)
    }

    private val labelAd by lazy {
        findViewById<ZZLabelsNormalLayout>(R.id.label_ad)
    }

    /**
     * Parsed video address from the last setVideoUrl call; it is null when the bound card has no
     * valid video.
     */
    private var videoUri: Uri? = null

    /**
     * The layout must be inflated here, before any lazy view is read, or findViewById would return
     * null.
     */
    init {
        View.inflate(context, R.layout.goodscard_element_media, this)
    }

    private fun setBackgroundRadio(vo: GoodsCardVo) {
        // The ratio text is built by plain concatenation; for example, an imageRatio of 1.5 gives
        // "W,1:1.5", so the width of the space is derived from its height.
        spaceBg!!.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = "W,1:" + vo.imageRatio
        }
    }

    private fun setGoodsAd(vo: GoodsCardVo) {
        val adIdLabels: List<String?>? = vo.labelPosition?.adIdLabels
        // A null or empty list hides the label, so a card without ad labels does not keep an
        // earlier card's label.
        if (!adIdLabels.isNullOrEmpty()) {
            labelAd.visibility = VISIBLE
            // Only the first ad label is shown, because setMaxCount(1) limits the count.
            ZZLabelDecorator.createLinearController(labelAd)
                .setLabels(adIdLabels).setMaxCount(1).apply()
        } else {
            labelAd.visibility = GONE
        }
    }

    /**
     * 绑定活动信息
     */
    private fun setGridGoodsActInfo(vo: GoodsCardVo) {
        viewAct!!.bindData(vo.actInfo)
    }

    /**
     * 设置图片间距
     */
    private fun setGridGoodsImageMarginRadio(vo: GoodsCardVo) {
        val imgMarginType = vo.imgMarginType
        sdvGoods.updateLayoutParams<LayoutParams> {
            // Only the exact string "1" selects the 5:7 ratio with 12 dp margins. Any other value,
            // null included, clears both, which undoes an earlier "1" binding.
            if ("1" == imgMarginType) {
                dimensionRatio = "W,5:7"
                topMargin = dp12
                bottomMargin = dp12
            } else {
                dimensionRatio = null
                topMargin = 0
                bottomMargin = 0
            }
        }
    }

    private fun setGridGoodsImageOrVideo(vo: GoodsCardVo) {
        // The video address is cleared and the video view hidden first, so neither keeps state
        // from the previous card when no valid video follows.
        setVideoUrl(null)
        videoGoods.visibility = INVISIBLE
        val video = vo.video
        val videoValid =video.isVideoValid()
        if (videoValid) {
            viewVideoIcon!!.visibility = VISIBLE
            setVideoUrl(video?.videoUrl)
            // With a valid video, the picture view shows the video's cover picture instead of
            // infoImage.
            sdvGoods.setImageUrl(video?.picUrl)
        } else {
            viewVideoIcon!!.visibility = INVISIBLE
            if (vo.infoImage.isNullOrEmpty()) {
                // When there is no image, a null Uri is set so that the previous card's picture is
                // cleared.
                UIImageUtils.setImageUrlToFrescoPlain(sdvGoods, null as Uri?)
            } else {
                sdvGoods.setImageUrl(vo.infoImage)
            }
        }
    }

    override fun bindGoodsCardData(vo: GoodsCardVo) {
        setBackgroundRadio(vo)
        setGridGoodsImageMarginRadio(vo)
        setGridGoodsImageOrVideo(vo)
        setGridGoodsActInfo(vo)
        setGoodsAd(vo)
    }

    fun setVideoUrl(videoUrl: String?) {
        // Both null and "" give a null Uri, so Uri.parse is only ever called on non-empty text.
        videoUri = if (videoUrl.isNullOrEmpty()) null else Uri.parse(videoUrl)
    }

    override fun bindData(vo: Vo) {
    }

    class Vo
}
