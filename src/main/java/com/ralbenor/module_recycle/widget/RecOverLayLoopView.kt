/*
 * Shows up to three overlapping square image cards that rotate in a loop: the front card fades out
 * and moves to the back while the others slide forward and grow. setImages resets all state and
 * then does one of two things. For one URL it inflates a single static card; for two or more it
 * builds the stacked cards plus a mask and starts AutoScrollHandler, which calls showAnim every
 * scrollInterval until detaching removes its messages. Stack order comes from each card's
 * translationZ, resting heights from itemHeights by stack position, and the next URL from
 * allImages by the back card's tag.
 */
package com.ralbenor.module_recycle.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.Dimen2Utils
import java.lang.ref.WeakReference
import kotlin.math.max
import kotlin.math.min

class RecOverLayLoopView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "RecOverLayLoopView"

        private var showDuration = 500L  // 动画时长（毫秒）

        /**
         * Delay between rotations; each handled message queues the next one after this long.
         */
        private var scrollInterval = 2500L
        private var scrollMessageWhat = 1001
        /**
         * Number of images taken into visibleImages; buildItemViews makes one card more than this,
         * and setImages sizes the view from it.
         */
        private var visibleCount = 2

    }


    /**
     * Resting height of each stack position, front first; showAnim reads it by sorted position,
     * not by view.
     */
    private val itemHeights: MutableList<Int> = mutableListOf()
    private val visibleImages = mutableListOf<String>() // 当前展示的图片URL
    private val itemViews = mutableListOf<ViewGroup>() // 动画视图
    private val allImages = mutableListOf<String>() // 所有图片URL

    /**
     * Set in initDimens from dp: 20 dp horizontal step, 85 dp card width and front height, 8 dp
     * height drop per position.
     */
    private var itemSpacing = 0
    private var itemWidth = 0
    private var itemOffset = 0

    private var callback: ((String?) -> Unit)? = null


    // region 自动轮播部分
    private val scrollHandler = AutoScrollHandler(this)
    /**
     * Holds the view weakly so queued messages do not keep it alive, and uses the looper of the
     * thread that constructs the view.
     */
    class AutoScrollHandler(weakView: RecOverLayLoopView) : Handler() {
        private val viewRef = WeakReference(weakView)

        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                // Runs one rotation and queues the next, so the loop lasts until the handler's
                // messages are removed.
                scrollMessageWhat -> {
                    val autoScrollView = viewRef.get() ?: return
                    autoScrollView.showAnim()
                    autoScrollView.scrollHandler?.sendEmptyMessageDelayed(
                        scrollMessageWhat, scrollInterval
                    )
                }
            }
        }
    }

    // endregion
    init {
        initDimens()
    }


    /**
     * 构建3个动画视图，改变3个view的高度
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun buildItemViews() {
        if (visibleImages.isEmpty()) return
        val itemViewCount = visibleImages.size
        // The inclusive range makes visibleImages.size + 1 cards; with 2 visible images the
        // heights are 85, 77 and 69 dp and marginStart is 0, 20 and 0 dp, so the last card sits
        // behind the first.
        for (i in 0..itemViewCount) {
            var curHeight = itemWidth - itemOffset * i
            var marginStart = itemSpacing * i
            // With only two URLs, the third card reuses the first URL.
            val urlKey = allImages.getOrNull(i) ?: allImages[0]
            if (i == itemViewCount) {
                marginStart = max(itemSpacing * (i - 2), 0)
            }
            val item = LayoutInflater.from(context)
                .inflate(R.layout.recycle_overlay_item_layout, null).apply {
                    tag = urlKey
                    loadImage(findViewById(R.id.overlay_iv), context, urlKey)
                }
            val layoutParam = LayoutParams(itemWidth, itemWidth).apply {
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
                leftToLeft = LayoutParams.PARENT_ID
                this.marginStart = marginStart
                width = itemWidth
                height = curHeight
            }
            // Gives z values of 1, 0 and -1, so card 0 is in front; showAnim sorts by this value
            // to get the stack order.
            item.translationZ = (1 - i).toFloat()
            addView(item, layoutParam)
            itemViews.add(item as ViewGroup)
            itemHeights.add(curHeight)
            item.requestLayout()
        }
        // The mask spans from the front card's right edge to this view's right edge and sits above
        // every card at z 10.
        val mask = View(context)
        mask.translationZ = 10f
        val lp = LayoutParams(0, 0).apply {
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            marginStart = itemWidth
        }
        mask.setBackgroundResource(R.drawable.recycle_home_v3_ocn_alpha_bg)
        addView(mask, lp)
    }

    private fun initDimens() {
        itemSpacing = Dimen2Utils.dpToPx(context, 20f)
        itemWidth = Dimen2Utils.dpToPx(context, 85f)
        itemOffset = Dimen2Utils.dpToPx(context, 8f)

    }

    /**
     * 交错动画
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun showAnim() {
        // Sorting by translationZ gives the current stack order, front to back, whichever view
        // holds each position.
        val items = if (itemViews.isEmpty()) {
            return
        } else {
            itemViews.sortedByDescending {
                it.translationZ
            }
        }
        // The animated value runs from 1 to 0 and drives the front card's alpha, while
        // animatedFraction runs from 0 to 1 and drives positions.
        ValueAnimator.ofFloat(1f, 0f).apply {
            addUpdateListener {
                val fraction = it.animatedFraction
                items.forEachIndexed { index, item ->
                    if (index == 0) {
                        item.alpha = it.animatedValue as Float
                    } else {
                        val param = item.layoutParams as LayoutParams
                        param.also {
                            // The back card slides from marginStart 0 to 20 dp into the middle
                            // slot, and the middle card slides from 20 dp to 0. Each non-front
                            // card grows by 8 dp, e.g. from 77 to 85 dp.
                            if (index == items.size - 1) {
                                param.marginStart =
                                    (itemSpacing * (index - 2) + itemSpacing * fraction).toInt()
                            } else {
                                param.marginStart =
                                    (itemSpacing * index - itemSpacing * fraction).toInt()
                            }

                            param.height = (itemHeights[index] + itemOffset * fraction).toInt()
                            item.layoutParams = param
                        }
                    }
                    item.requestLayout()
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                // The faded front card is reset to the back slot: back height, margin 0, z 10
                // below the current back card, and full alpha.
                override fun onAnimationEnd(animation: Animator) {
                    val mainItem = items.first()
                    val param = (mainItem.layoutParams as LayoutParams).apply {
                        height = itemHeights.last()
                        marginStart = max(itemSpacing * (itemViews.size - 2), 0)
                    }
                    items.first().also {
                        it.translationZ = items.last().translationZ - 10
                        it.layoutParams = param
                        it.alpha = 1f
                    }.requestLayout()
                    val preImageUrl = items.last().tag
                    // The new URL is the one after the back card's URL in allImages, wrapping
                    // around; with 3 URLs and the back card on the third, the index is (2 + 1) % 3
                    // = 0. A tag that is not in the list also gives index 0.
                    val curRep = (allImages.indexOf(preImageUrl) + 1) % allImages.size
                    val nextImageUrl = allImages.getOrNull(curRep)
                    val image = mainItem.getChildAt(0)
                    loadImage(image as? ImageView, context, nextImageUrl)

                    mainItem.tag = nextImageUrl
                    // Reports the URL of the card that was second and is now in front.
                    callback?.invoke(items[1].tag as? String)
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            })
            duration = showDuration
            start()
        }
    }


    fun setImages(imgList: List<String>, callback: ((String?) -> Unit)?) {
        // An empty list changes nothing and keeps the old cards and callback; any other list
        // clears the cards, heights and child views before rebuilding.
        if (imgList.isEmpty()) return
        this.callback = callback
        visibleImages.clear()
        // allImages is replaced, so calling this again drops the earlier URLs.
        allImages.clear()
        allImages.addAll(imgList)
        itemHeights.clear()
        itemViews.clear()
        removeAllViews()
        // Width is 20 dp * (2 - 1) + 85 dp = 105 dp; this requires the view to already have layout
        // params.
        layoutParams.also {
            it.width = itemSpacing * (visibleCount - 1) + itemWidth
        }
        // A single image gets one static card and no loop, because visibleImages stays empty.
        if (imgList.size == 1) {
            val itemView= LayoutInflater.from(context)
                .inflate(R.layout.recycle_overlay_item_layout, this).apply {
                    tag = imgList[0]
                }
            loadImage(itemView.findViewById(R.id.overlay_iv), context, imgList[0])
            itemView.requestLayout()
        } else {
            visibleImages.addAll(imgList.subList(0, min(visibleCount, imgList.size)))
            // The stacked cards and the rotation are built only on API 21 and above; below that
            // nothing is added.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                buildItemViews()
                // When the view is not yet attached, onAttachedToWindow starts the loop instead;
                // clearing messages first keeps a second loop from starting.
                if (isAttachedToWindow) {
                    scrollHandler.removeCallbacksAndMessages(null)
                    scrollHandler.sendEmptyMessageDelayed(scrollMessageWhat, 500)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // An empty visibleImages means a single image or none, so no loop starts.
        if (visibleImages.isNotEmpty()) {
            scrollHandler?.let {
                it.removeCallbacksAndMessages(null)
                it.sendEmptyMessageDelayed(scrollMessageWhat, 500)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops queuing rotations; an animation already running still finishes.
        scrollHandler?.removeCallbacksAndMessages(null)
    }
}
