/*
 * Fills one product-detail section from the holder's DataBean with three optional blocks: a
 * quality-check block (title, description, first screenshot and a video with a cover), a standard
 * list in a vertical RecyclerView, and a service-assurance image. handleData runs setTest,
 * setStandard and setServiceAssurance in that order, and each one shows its container only when
 * its part of the bean is non-null. Every image and video size is the screen width divided by a
 * proportion from the bean, with a fixed fallback when that proportion is not positive.
 * handleEvent wires the list height listener and the assurance click, both reporting through
 * mCallBack, while startPlay binds the video at most once per URL by keeping the URL in the view's
 * tag.
 */
package com.ralbenor.hdphone.mvp.view.product.holder

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import sylatec.com.playerlibrary.config.IPlayerImgLoaderAdapter
import sylatec.com.playerlibrary.listener.OnZljPlayerListener
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailUnifyBean
import com.ralbenor.hdphone.mvp.view.product.adapter.StandardAdapter
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailUnifyCoreHelper
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DisplayUtil
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import io.reactivex.functions.Consumer

class ProductDetailUnifyProductExplainHolder : BaseHolder<ProductDetailUnifyBean.DataBean, BaseViewHolder>() {

    companion object {
        private const val TAG = "ProductDetailUnifyProductExplainmHolder"
        /**
         * Action string passed to onCallBack with code 4 when the assurance image is clicked;
         * CLICK_VIDEO_PLAY goes with code 5 when playback starts.
         */
        const val CLICK_SERVICE_ASSURANCE = "click_service_assurance"
        const val CLICK_VIDEO_PLAY = "click_video_play"
    }

    /**
     * Width is the screen width minus 33dp, and height is width divided by the proportion, e.g. a
     * 1080px screen at density 3 gives 1080 - 99 = 981 wide and 981 / 0.86 ≈ 1140 high when the
     * fallback applies.
     */
    private fun setCheckImage(imgInfo: ProductDetailUnifyBean.QualityProcessImgInfoBean?) {
        // Any proportion that parses to zero or less, including a null imgInfo, falls back to
        // 0.86.
        val proportion = if (StringUtils.parseDouble(imgInfo?.proportion) <= 0) 0.86 else StringUtils.parseDouble(
                imgInfo?.proportion)
        val measureWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 33F)
        val measureHeight = (measureWidth / proportion).toInt()
        val iv_test_flow_screenshot = mHolder.getView<ImageView>(R.id.iv_test_flow_screenshot)
        ImageUtils.setViewSize(iv_test_flow_screenshot, measureWidth, measureHeight)
        ImageLoaderV4.getInstance().displayImage(mContext, imgInfo?.img_url, iv_test_flow_screenshot)
    }

    private fun setFlow(qualityProcessModule: ProductDetailUnifyBean.QualityProcessModuleBean) {
        val zLjVideoPlayerView = mHolder.getView<ZLjVideoView>(R.id.video_view)
        // The view is made visible first, then hidden again below when there is no check video.
        zLjVideoPlayerView.visibility = View.VISIBLE
        // 检测视频
        if (!BeanUtils.isEmpty(qualityProcessModule.check_product_video)) {
            // 拿到proportion参数，并根据它去计算真实设备视图大小
            val map = StringUtils.parseUrlParams(qualityProcessModule.video_cover_url)
            val proportion = if (map.containsKey("proportion")) {
                val proportion = StringUtils.parseFloat(map["proportion"])
                if (proportion <= 0) 2.067F else proportion
            } else 2.067F
            val width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 32F)
            val lp = zLjVideoPlayerView.layoutParams
            // Throws if the video view has no layout params yet.
            lp!!.width = width
            lp.height = (width / proportion).toInt()
            // 设置视图大小
            zLjVideoPlayerView.layoutParams = lp
            // Called on every bind, but startPlay returns early when the same video URL is already
            // set up.
            startPlay(zLjVideoPlayerView, qualityProcessModule)
        } else zLjVideoPlayerView.visibility = View.GONE
    }

    private fun setServiceAssurance() {
        val insurance_info_new = mData.insurance_info_new
        if (insurance_info_new != null) {
            // In this adapter library setGone(id, true) makes the view visible and false makes it
            // gone.
            mHolder.setGone(R.id.cl_service_assurance, true)
            val proportion = insurance_info_new.img?.proportion
            val smallProportion = StringUtils.parseFloat(proportion)
            val realProportion = if (smallProportion <= 0) 0.94F else smallProportion
            // The assurance image uses the full screen width with a 0.94 fallback, e.g. 1080 /
            // 0.94 ≈ 1148px high.
            val width = ScreenUtils.getScreenWidth()
            ImageUtils.setViewSize(mHolder.getView(R.id.iv_service_assurance), width, (width / realProportion).toInt())
            ImageLoaderV4.getInstance().displayImage(mContext, insurance_info_new.img?.url,
                    mHolder.getView(R.id.iv_service_assurance))
        } else mHolder.setGone(R.id.cl_service_assurance, false)
    }


    private fun setStandard() {
        val type_colour_module_v2 = mData.type_colour_module_v2
        if (type_colour_module_v2 != null) {
            mHolder.setGone(R.id.cl_standard, true)
            mHolder.setText(R.id.tv_standard_title, type_colour_module_v2.title)
            mHolder.setText(R.id.tv_standard_desc, type_colour_module_v2.cw)
            val standardList = ProductDetailUnifyCoreHelper.buildStandardList(type_colour_module_v2.list)
            val rv_standard_screenshot = mHolder.getView<RecyclerView>(R.id.rv_standard_screenshot)
            // On rebind the existing adapter gets the new list; only the first bind creates the
            // adapter and layout manager.
            val standardAdapter = rv_standard_screenshot.adapter as? StandardAdapter
            if (standardAdapter == null) {
                val standardAdapter1 = StandardAdapter(R.layout.product_recycler_item_standard, standardList)
                rv_standard_screenshot.adapter = standardAdapter1
                val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                rv_standard_screenshot.layoutManager = layoutManager
                // Nested scrolling is off so the enclosing list does the scrolling.
                rv_standard_screenshot.isNestedScrollingEnabled = false
            } else standardAdapter.setNewData(standardList)
        } else mHolder.setGone(R.id.cl_standard, false)
    }

    private fun setTest() {
        val quality_process_module = mData.quality_process_module
        if (quality_process_module != null) {
            mHolder.setGone(R.id.cl_test_flow_four, true)
            // Both are shown here, and setFlow may hide the video view again if the video URL is
            // empty.
            mHolder.setGone(R.id.video_view, true)
            mHolder.setText(R.id.tv_test_flow_title, quality_process_module.title)
            mHolder.setText(R.id.tv_test_flow_desc, quality_process_module.cw)
            val img_info = quality_process_module.img_info
            // Only the first screenshot in img_info is shown; with none, the image keeps whatever
            // it had.
            if (img_info != null && img_info.isNotEmpty()) setCheckImage(img_info[0])
            setFlow(quality_process_module)
        } else {
            mHolder.setGone(R.id.cl_test_flow_four, false)
            mHolder.setGone(R.id.video_view, false)
        }
    }

    /**
     * Order matters for handleEvent, which can attach the height listener only to an adapter
     * setStandard has already created.
     */
    override fun handleData() {
        setTest()
        setStandard()
        setServiceAssurance()
    }

    override fun handleEvent() {
        val rv_standard_screenshot = mHolder.getView<RecyclerView>(R.id.rv_standard_screenshot)
        val adapter = rv_standard_screenshot.adapter
        (adapter as? StandardAdapter)?.setOnHeightListener(object : StandardAdapter.OnHeightListener {
            override fun onTotalHeight(height: Int) {
                Logger2.d(TAG, "height --> $height")
                // A reported height of zero is ignored so the list is never collapsed to nothing.
                if (height == 0) return
                val lp = rv_standard_screenshot.layoutParams
                // The reported total height is forced onto the RecyclerView, so it lays out all
                // rows at full size rather than scrolling.
                lp.height = height
                rv_standard_screenshot.layoutParams = lp
            }
        })

        // jump_url may be null when there is no insurance_info_new; the receiver gets it as it is.
        setOnClick(mHolder.getView(R.id.iv_service_assurance), Consumer<Any> {
            mCallBack?.let {
                it.onCallBack(4,
                        CLICK_SERVICE_ASSURANCE, mData?.insurance_info_new?.jump_url, null, 0)
            }
        })
    }

    /**
     * The view's tag holds the URL last bound, so repeated binds with the same URL keep the
     * current player state.
     */
    fun startPlay(zLjVideoPlayerView: ZLjVideoView, qualityProcessModule: ProductDetailUnifyBean.QualityProcessModuleBean) {
        val tag = zLjVideoPlayerView.tag as? String
        // TextUtils.equals treats two nulls as equal, so a null video URL on an untagged view
        // returns here.
        if (TextUtils.equals(tag, qualityProcessModule.check_product_video)) return
        zLjVideoPlayerView.tag = qualityProcessModule.check_product_video
        zLjVideoPlayerView.setOnInfoListener(object : OnZljPlayerListener() {
            override fun changeModePlayMode(playMode: Int) {
                super.changeModePlayMode(playMode)
                // 是否有底部虚拟导航栏
                val hasNavBar = DisplayUtil.hasNavigationBarInWindow(mContext, (mContext as Activity).window)
                Logger2.d(TAG, "是否有底部虚拟导航栏 --> $hasNavBar")
                if (playMode == 7) {
                    Logger2.d(TAG, "进入全屏")
                    // 全屏，如果有底部虚拟导航栏，需要隐藏
                    if (hasNavBar) StatusBarUtils.hideNavigationBar(mContext as Activity)
                } else if (playMode == 6) {
                    // 退出全屏，如果有底部虚拟导航栏，需要显示
                    if (hasNavBar) StatusBarUtils.showNavigationBar(mContext as Activity)
                    // On leaving full screen the status bar is set back to translucent with light
                    // mode.
                    StatusBarUtils.setTranslucentStatus(mContext as Activity)

                    StatusBarUtils.setStatusBarLightMode(mContext as Activity)
                }
            }

            override fun onPlayComplete() {
                Logger2.d(TAG, "onPlayComplete")
                super.onPlayComplete()
            }

            override fun onPlayError(errorCode: Int, extra: Int, statusMessage: String) {
                super.onPlayError(errorCode, extra, statusMessage)
                Logger2.d(TAG, "onPlayError")
            }

            override fun onPlayPause() {
                super.onPlayPause()
                Logger2.d(TAG, "onPlayPause")
            }

            override fun onPlayStart() {
                super.onPlayStart()
                Logger2.d(TAG, "点击了播放按钮")

                // An RxBus event with code 6 and data 0 is posted before the callback with code 5,
                // which carries the whole module.
                val rxBusEvent = RxBusEvent()
                rxBusEvent.code = 6
                rxBusEvent.data = 0
                RxBus.post(rxBusEvent)

                mCallBack?.let {
                    it.onCallBack(5,
                            CLICK_VIDEO_PLAY, qualityProcessModule, null, -1)
                }
            }

        })

        zLjVideoPlayerView.setUp(qualityProcessModule.check_product_video, false)
        zLjVideoPlayerView.setImgCover(object : IPlayerImgLoaderAdapter {
            override fun loadImage(imageView: ImageView) {
                // The cover is stretched to the view's size over a white background, using the
                // same cover URL that supplied the proportion.
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.setBackgroundColor(Color.WHITE)
                ImageLoaderV4.getInstance().displayImage(mContext,
                        qualityProcessModule.video_cover_url, imageView)
            }
        })
    }


}
