/*
 * Keeps the banner videos and auto-play of a product detail list in step with the rows that attach
 * and detach, and with lifecycle resume, pause and stop events. It also reports scroll progress
 * and the current section position through RecycleCallBack. Each scroll turns the offset of row 0
 * into a fraction of scrollRange, then works out which row sits under the title bar.
 * moveToPosition sets isMovingToPosition so that the next position report is skipped, and
 * onScrolled clears that flag. The annotated lifecycle methods run only once this view is added as
 * an observer of a Lifecycle.
 */
package com.ralbenor.hdphone.mvp.view.product.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import sylatec.com.playerlibrary.zljPlayer.ZLjVideoView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailBannerViewPagerAdapter
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductDetailUnifyAdapter
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailUnifyCoreHelper
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import kotlin.math.abs

class ProductDetailUnifyRecycleView : RecyclerView, LifecycleObserver {

    companion object {
        private var TAG = javaClass.simpleName
    }

    /**
     * Distance row 0 can scroll before the fraction reaches 1. It stays 0 until onScrolled sees
     * row 0 at y 0, then becomes row height minus (81dp + status bar). For example, a 600px row
     * minus (243 + 72) gives 285.
     */
    private //滑动总范围
    var scrollRange = 0f

    //是否正在滚动到指定位置
    private var isMovingToPosition = false

    /**
     * Optional listener. While it is null, the fraction and position are still computed but never
     * delivered.
     */
    private var callBack: RecycleCallBack? = null

    /**
     * Rows without guide_viewPager give null, which resumeBannerVideo ignores. Passing true lets a
     * video resume only if it was playing when the row detached.
     */
    override fun onChildAttachedToWindow(child: View) {
        super.onChildAttachedToWindow(child)
        Logger2.d(TAG, "onChildViewAttachedToWindow --> $child")
        resumeBannerVideo(child.findViewById(R.id.guide_viewPager), true)
    }

    /**
     * Passing true makes pauseBannerVideo record in isAutoScrollable whether the banner video was
     * playing, so that a later reattach can restore it.
     */
    override fun onChildDetachedFromWindow(child: View) {
        super.onChildDetachedFromWindow(child)
        Logger2.d(TAG, "onChildViewDetachedFromWindow --> itemView --> $child")
        //pauseBannerVideo, 由于回收带来的暂停,需要重置 isAutoScrollable 的值
        val bannerVP = child.findViewById<ViewPager>(R.id.guide_viewPager)
        pauseBannerVideo(bannerVP, true)

        //视频释放
        val videoView = child.findViewById<ZLjVideoView>(R.id.video_view)
        ProductDetailLogicHelper.getInstance().stopVideo(videoView)
    }

    /**
     * A video position of -1 means the banner has no video, so only auto-play restarts. When
     * isRVResume is false (lifecycle resume) and the banner is on its video page, nothing restarts
     * here.
     */
    private fun resumeBannerVideo(bannerVP: ViewPager?, isRVResume: Boolean) {
        if (bannerVP != null && bannerVP.adapter != null) {
            // Assumes guide_viewPager always holds this adapter type; any other adapter makes the
            // cast throw ClassCastException.
            val adapter = bannerVP.adapter as ProductDetailBannerViewPagerAdapter?
            if (adapter!!.isDestroyed) return
            if (adapter.getCurrentVideoPosition() != -1) {
                if (isRVResume) {
                    if (adapter.getCurrentVideoPosition() == adapter.getCurrentPosition()) {
                        if (!adapter.isAutoScrollable) {
                            ProductDetailLogicHelper.getInstance().playVideo(bannerVP)
                        }
                    } else {
                        adapter.startAutoPlay()
                    }
                } else {
                    if (adapter.getCurrentVideoPosition() != adapter.getCurrentPosition()) {
                        adapter.startAutoPlay()
                    }
                }
            } else {
                adapter.startAutoPlay()
            }
        }
    }

    /**
     * On detach (true) with the video page showing: a playing video sets isAutoScrollable to false
     * and is paused, otherwise the flag becomes true. On lifecycle stop (false) the video is
     * paused and the flag is left alone. Other pages only pause auto-play.
     */
    private fun pauseBannerVideo(bannerVP: ViewPager?, isRVResume: Boolean) {
        if (bannerVP != null && bannerVP.adapter != null) {
            val adapter = bannerVP.adapter as ProductDetailBannerViewPagerAdapter?
            Logger2.d(TAG, "onChildViewDetachedFromWindow --> adapter --> ${this.adapter}")
            if (adapter!!.isDestroyed) return
            if (adapter.getCurrentVideoPosition() != -1) {
                Logger2.d(TAG, "onChildViewDetachedFromWindow --> VideoPosition --> " + adapter.getCurrentVideoPosition())
                Logger2.d(TAG, "onChildViewDetachedFromWindow --> CurPosition --> " + adapter.getCurrentPosition())
                if (adapter.getCurrentVideoPosition() == adapter.getCurrentPosition()) {
                    //当前滑动到的viewPager 播放的位置正好是Recycle播放的位置,走这里
                    if (isRVResume) {
                        if (adapter.isVideoPlaying()) {
                            adapter.isAutoScrollable = false
                            ProductDetailLogicHelper.getInstance().pauseVideo(bannerVP)
                        } else {
                            adapter.isAutoScrollable = true
                        }
                    } else {
                        ProductDetailLogicHelper.getInstance().pauseVideo(bannerVP)
                    }
                } else {
                    adapter.pauseAutoPlay()
                }
            } else {
                adapter.pauseAutoPlay()
            }
        }
    }


    /**
     * Lands movePosition 81dp plus the status bar height below the top, just under the title bar.
     */
    fun moveToPosition(movePosition: Int) {
        Logger2.d(TAG, "moveToPosition -> $movePosition")
        //让布局中的第一个Item完全暴露出来的偏移量
        if (movePosition < 0) return
        // Halts any fling first so it does not carry on after the jump.
        stopScroll()
        val pureTopSpan: Float = Dimen2Utils.dpToPx(context, 81f).toFloat() + StatusBarUtils.getStatusBarHeight(context)
        val manager: LinearLayoutManager? = layoutManager as? LinearLayoutManager
        manager?.scrollToPositionWithOffset(movePosition, pureTopSpan.toInt())
        // Makes the next getTopFirstVisiblePosition call return without reporting, so the jump
        // does not echo a position back; onScrolled clears the flag afterwards.
        isMovingToPosition = true
    }

    /**
     * 根据标题栏下方的子项计算当前位置并回调
     */
    private fun getTopFirstVisiblePosition() {
        if (isMovingToPosition) {
            return;
        }
        val manager: LinearLayoutManager? = layoutManager as? LinearLayoutManager
        manager?.let { lm ->
            val firstItemPosition: Int = lm.findFirstVisibleItemPosition()
            Logger2.d(TAG, "position --> $firstItemPosition")
            // Index 1 is the second attached child view, not an adapter position; if it is absent,
            // nothing is reported.
            var child: View? = getChildAt(1)
            child?.let {
                Logger2.d(TAG, "childAt --> $this")
                //获取标题栏高度
                val mTitleBarHeight: Int = Dimen2Utils.dpToPx(context, 91f) + StatusBarUtils.getStatusBarHeight(context)
                val top: Int = it.top
                Logger2.d(TAG, "top --> $top")
                // Uses a 91dp threshold. For example, at 3x density with a 72px status bar it is
                // 345. If child 1 has top 200 and height 800, the result is first + 1. If its
                // height is 150 and child 2's top is 300, the result is first + 2; if child 2's
                // top is 350, it is first + 1.
                if (top < mTitleBarHeight) {
                    //如果第一个child的高度 小于 标题栏的高度, 则取第二个child 的top 值
                    if (it.height < mTitleBarHeight) {
                        child = getChildAt(2)
                        child?.let {
                            val topNext: Int = it.top
                            Logger2.d(TAG, "top --> $topNext")
                            if (topNext < mTitleBarHeight) {
                                callBack?.onPositionChanged(firstItemPosition + 2)
                            } else {
                                callBack?.onPositionChanged(firstItemPosition + 1)
                            }
                        }
                    } else {
                        callBack?.onPositionChanged(firstItemPosition + 1)
                    }
                } else {
                    callBack?.onPositionChanged(firstItemPosition)
                }
            }
        }
    }

    /**
     * Only the banner in row 0 is considered. Because false is passed, its video page does not
     * auto-play a video, while other pages restart auto-play.
     */
    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume(owner: LifecycleOwner) {
        Logger2.d(TAG, "OnLifecycleEvent -> resume")
        val topFirstVisibleItemView: ViewPager? = ProductDetailLogicHelper.getInstance().findBannerViewPager(this, 0)
        //resumeTopVideoView
        resumeBannerVideo(topFirstVisibleItemView, false)
    }

    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause(owner: LifecycleOwner) {
        Logger2.d(TAG, "OnLifecycleEvent -> onPause")
        val topFirstVisibleItemView: ViewPager? = ProductDetailLogicHelper.getInstance().findBannerViewPager(this, 0)
        ProductDetailLogicHelper.getInstance().pauseVideo(topFirstVisibleItemView)
        // Also pauses the standalone video view at the row that findBannerPosition picks from the
        // adapter data; that data is null if the adapter is another type.
        ProductDetailLogicHelper.getInstance().pauseVideo(ProductDetailLogicHelper.getInstance().findVideoView(this, ProductDetailUnifyCoreHelper.findBannerPosition((adapter as? ProductDetailUnifyAdapter)?.data)))
    }

    /**
     * Pauses the row 0 banner without recording play state, then stops the same standalone video
     * view that onPause paused.
     */
    @Keep
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(owner: LifecycleOwner) {
        Logger2.d(TAG, "OnLifecycleEvent -> onStop")
        val topFirstVisibleItemView: ViewPager? = ProductDetailLogicHelper.getInstance().findBannerViewPager(this, 0)
        //pauseTopVideoView
        pauseBannerVideo(topFirstVisibleItemView, false)
        ProductDetailLogicHelper.getInstance().stopVideo(ProductDetailLogicHelper.getInstance().findVideoView(this, ProductDetailUnifyCoreHelper.findBannerPosition((adapter as? ProductDetailUnifyAdapter)?.data)))
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {}

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    fun setCallBack(callBack: RecycleCallBack) {
        this.callBack = callBack
    }


    /**
     * 设置 Glide 状态
     * @param newState
     */
    private fun setGlideStatus(newState: Int) {
        try {
            Logger2.d(TAG, "onScrollStateChanged() -->state -->$newState")
            when (newState) {
                SCROLL_STATE_DRAGGING -> ImageLoaderV4.getInstance().glidePauseRequests(context)
                SCROLL_STATE_SETTLING -> ImageLoaderV4.getInstance().glidePauseRequests(context)
                SCROLL_STATE_IDLE ->
                    ImageLoaderV4.getInstance().glideResumeRequests(context)
                else -> {
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onScrollStateChanged(newState: Int) {
        super.onScrollStateChanged(newState)
    }

    /**
     * Runs after every scroll step, including the jump made by moveToPosition.
     */
    override fun onScrolled(dx: Int, dy: Int) {
        super.onScrolled(dx, dy)
        // Falls back to scrollRange when row 0 is not laid out, so the fraction then reads 1 once
        // a range is known.
        var scrollY = scrollRange
        if (layoutManager != null) {
            val topView: View? = layoutManager!!.findViewByPosition(0)
            if (topView != null) {
                // The y of row 0 goes negative as it scrolls up; abs turns it into distance
                // scrolled. For example, -142.5 over 285 gives 0.5.
                scrollY = abs(topView.y)
                if (topView.height > 0 && scrollY == 0f) {
                    val  mTitleBarHeight: Int = Dimen2Utils.dpToPx(context, 81f) + StatusBarUtils.getStatusBarHeight(context)
                    scrollRange = (topView.height - mTitleBarHeight).toFloat()
                }
            }
        }
        Logger2.d(TAG, "getScrollY --dy: $dy  getScrollY: $scrollY")
        // Not clamped, so scrolling past the range within row 0 gives values above 1.
        val offset = scrollY / scrollRange
        if (callBack != null) {
            callBack!!.onScrollPercentChanged(offset)
        }
        // The position check runs before the flag is cleared, so exactly one report is skipped
        // after a moveToPosition jump.
        getTopFirstVisiblePosition()
        isMovingToPosition = false
    }

    /**
     * percent is the raw ratio from onScrolled, and position is the adapter position chosen by
     * getTopFirstVisiblePosition.
     */
    interface RecycleCallBack {
        fun onScrollPercentChanged(percent: Float)
        fun onPositionChanged(position: Int)
    }
}
