/*
 * Pinch-zooms and pans a video PlayerView held inside this FrameLayout, and plays at double speed
 * while one finger is long-pressed. onFinishInflate or setPlayerView picks up the PlayerView,
 * turns off clipping through its hierarchy, and sends the PlayerView's touches to this view's
 * onTouchEvent. There, a ScaleGestureDetector and a GestureDetector update the shared scale,
 * isZooming and isSpeedBoosted state, and their listeners read that state to choose between zoom,
 * pan, tap and speed boost. When the last finger lifts, any zoom animates back to 1x and the
 * earlier speed is restored. Long-press does nothing until setPlayer has been called.
 */
package com.ralsavex.base.imagepreviewer.common

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout

import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.ralsavex.base.imagepreviewer.R
import kotlin.math.max

class ZoomableExoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object

    /**
     * Cumulative zoom applied to playerView, kept within minZoom..maxZoom; set back to 1 by the
     * reset animation or resetZoom.
     */
    private var scale = 1f
    private var focusX = 0f
    private var focusY = 0f
    /**
     * Set when a pinch begins and cleared only near the end of the reset animation or in
     * resetZoom; while true, long-press and tap are ignored and onInterceptTouchEvent takes events
     * from children.
     */
    private var isZooming = false

    private val minZoom = 0.5f
    /**
     * Upper clamp for pinch zoom: pinching from 8 with factor 1.5 gives 12, clamped to 10.
     * coerceIn throws if this is set below minZoom.
     */
    var maxZoom = 10f

    private var playerView: PlayerView? = null
    private var textureView: TextureView? = null
    private var aspectRatioLayout: AspectRatioFrameLayout? = null

    private var speedIndicator: View? = null
    private var isSpeedBoosted = false
    private val handler = Handler(Looper.getMainLooper())
    private var player: ExoPlayer? = null
    /**
     * Captured when a long-press starts, so releasing restores the earlier speed rather than a
     * fixed 1x.
     */
    private var previousSpeed = 1f

    private val scaleDetector = ScaleGestureDetector(context, ScaleListener())
    private val gestureDetector = GestureDetector(context, GestureListener())

    private var onScaleEndListener: OnScaleEndListener? = null
    private var onSingleTapListener: OnClickListener? = null

    /**
     * Receives the clamped scale at the end of each pinch.
     */
    fun interface OnScaleEndListener {
        fun onScaleEnd2(currentScale: Float)
    }

    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val pv = playerView ?: return false

            // Pivot at the view centre, so zoom grows from the middle rather than from the
            // fingers.
            pv.pivotX = pv.width / 2f
            pv.pivotY = pv.height / 2f

            val scaleFactor = detector.scaleFactor
            // Factors multiply: scale 2 with factor 1.1 becomes 2.2, then is clamped.
            scale *= scaleFactor
            scale = scale.coerceIn(minZoom, maxZoom)

            pv.scaleX = scale
            pv.scaleY = scale

            focusX = detector.focusX
            focusY = detector.focusY
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            isZooming = true
            // A pinch ends any active speed boost and restores the previous speed.
            if (isSpeedBoosted) {
                isSpeedBoosted = false
                handler.removeCallbacksAndMessages(null)
                restorePlaybackSpeed()
            }
            // Keeps enclosing pagers from stealing the pinch.
            requestDisallowParentIntercept(true)
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            onScaleEndListener?.onScaleEnd2(scale)
        }
    }

    private fun showIndicator() {
        speedIndicator?.visibility = VISIBLE
    }

    inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(e: MotionEvent): Boolean = true

        // Long press with one finger plays at double speed until the finger is lifted
        override fun onLongPress(e: MotionEvent) {

            // Boost only with one finger, no pinch in progress and no zoom above 1x.
            if (e.pointerCount == 1 && !isZooming && scale <= 1f) {
                player?.let {
                    isSpeedBoosted = true
                    // Saves the current speed before overriding it and starts playback if paused.
                    previousSpeed = it.playbackParameters.speed
                    if (!it.isPlaying) it.playWhenReady = true
                    setPlaybackSpeed(2f)
                    showIndicator()
                }
            }
        }

        override fun onScroll(
            e1: MotionEvent,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            val pv = playerView ?: return false

            // Panning works only while zoomed in. Offsets are limited so the scaled content still
            // covers this view: a 1080-wide view at scale 2 is 2160 wide, giving a maximum offset
            // of 540 either way.
            if (isZooming && scale > 1f) {
                val parentW = this@ZoomableExoPlayerView.width.toFloat()
                val parentH = this@ZoomableExoPlayerView.height.toFloat()
                val contentW = pv.width * scale
                val contentH = pv.height * scale
                val maxTranslateX = max(0f, (contentW - parentW) / 2f)
                val maxTranslateY = max(0f, (contentH - parentH) / 2f)

                // distanceX is the previous position minus the current one, so subtracting it
                // moves the content with the finger.
                var newTranslateX = pv.translationX - distanceX
                var newTranslateY = pv.translationY - distanceY

                newTranslateX = newTranslateX.coerceIn(-maxTranslateX, maxTranslateX)
                newTranslateY = newTranslateY.coerceIn(-maxTranslateY, maxTranslateY)

                pv.translationX = newTranslateX
                pv.translationY = newTranslateY
                return true
            }
            return false
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            // Taps pass to the listener only when not zoomed in.
            if (!isZooming && scale <= 1f) {
                onSingleTapListener?.onClick(this@ZoomableExoPlayerView)
                return true
            }
            return false
        }
    }

    fun setOnScaleEndListener(listener: OnScaleEndListener?) {
        onScaleEndListener = listener
    }

    fun setOnSingleTapListener(listener: OnClickListener?) {
        onSingleTapListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Only direct children are checked; the speed indicator is found by its id.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is PlayerView) {
                playerView = child
            } else if (child.id == R.id.layout_speed_play_indicator) {
                speedIndicator = child
            }
        }

        playerView?.apply {
            clipChildren = false
            clipToPadding = false
            configureClipping(this)
        }

        // Replaces any existing touch listener so the PlayerView's events reach this view's
        // gesture handling.
        playerView?.setOnTouchListener(null)
        playerView?.setOnTouchListener { _, event ->
            onTouchEvent(event)
        }
    }

    // Disables clipping down the whole hierarchy so the zoomed video can draw outside its bounds
    private fun configureClipping(view: View) {
        // Keeps references to the TextureView and AspectRatioFrameLayout found while recursing
        // through every ViewGroup.
        if (view is TextureView) {
            textureView = view
        } else if (view is AspectRatioFrameLayout) {
            aspectRatioLayout = view
            view.clipChildren = false
            view.clipToPadding = false
        }

        if (view is ViewGroup) {
            view.clipChildren = false
            view.clipToPadding = false
            for (i in 0 until view.childCount) {
                configureClipping(view.getChildAt(i))
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Takes any multi-finger event, and every event during a zoom, away from children.
        if (ev.pointerCount > 1 || isZooming) {
            return true
        }
        return super.onInterceptTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.actionMasked
        // A second finger ends any speed boost and blocks parent interception.
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            if (isSpeedBoosted) {
                isSpeedBoosted = false
                handler.removeCallbacksAndMessages(null)
                restorePlaybackSpeed()
            }
            requestDisallowParentIntercept(true)
        }
        // The scale detector runs first, so isZooming is already set when the gesture listener
        // checks it for the same event.
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        // On lift or cancel, parents may intercept again, any zoom animates back and a boosted
        // speed is restored, so zoom never outlasts the gesture.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            requestDisallowParentIntercept(false)
            if (isZooming) {
                animateResetZoom()
            }

            if (isSpeedBoosted) {
                isSpeedBoosted = false
                handler.removeCallbacksAndMessages(null)
                restorePlaybackSpeed()
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true
    }

    // Walks up the parents, stopping at the enclosing pager
    private fun requestDisallowParentIntercept(disallow: Boolean) {
        // Stops after the first ViewPager or ViewPager2, so ancestors above the pager are
        // unaffected.
        var currentParent: ViewParent? = parent
        while (currentParent != null) {
            currentParent.requestDisallowInterceptTouchEvent(disallow)
            if (currentParent is ViewPager || currentParent is ViewPager2) {
                break
            }
            currentParent = currentParent.parent
        }
    }

    private fun animateResetZoom() {
        val pv = playerView ?: return
        // Starts from the current transform and interpolates to identity.
        val startScale = pv.scaleX
        val startScaleY = pv.scaleY
        val startTranslateX = pv.translationX
        val startTranslateY = pv.translationY

        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { animation ->
                val value = 1 - animation.animatedFraction
                pv.scaleX = 1f + (startScale - 1f) * value
                pv.scaleY = 1f + (startScaleY - 1f) * value
                pv.translationX = startTranslateX * value
                pv.translationY = startTranslateY * value

                // State is cleared once value reaches 0.1, shortly before the animation ends.
                if (value <= 0.1f) {
                    isZooming = false
                    scale = 1f
                }
            }
            start()
        }
    }

    private fun restorePlaybackSpeed() {
        if (player == null) return
        setPlaybackSpeed(previousSpeed)
        speedIndicator?.visibility = GONE
    }

    fun setPlayer(player: ExoPlayer) {
        this.player = player
    }

    fun setPlaybackSpeed(speed: Float) {
        // Does nothing when no player is set.
        player?.setPlaybackParameters(PlaybackParameters(speed))
    }

    /**
     * Setup path for a PlayerView supplied in code rather than inflated as a child.
     */
    fun setPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        playerView.clipChildren = false
        playerView.clipToPadding = false
        configureClipping(playerView)
    }

    /**
     * Snaps back to 1x with no animation.
     */
    fun resetZoom() {
        val pv = playerView ?: return
        scale = 1f
        pv.scaleX = 1f
        pv.scaleY = 1f
        pv.translationX = 0f
        pv.translationY = 0f
        isZooming = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching clears pending handler callbacks and zoom, so a reattached view starts
        // unzoomed.
        handler.removeCallbacksAndMessages(null)
        resetZoom()
    }
}
