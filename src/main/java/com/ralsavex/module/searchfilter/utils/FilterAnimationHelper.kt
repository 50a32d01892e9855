/*
 * Schedules two delayed, one-shot effects on a view. Each method posts a Runnable with postDelayed
 * and registers an OnAttachStateChangeListener. If the view detaches before the runnable runs, the
 * listener removes the pending callback and itself. The blink path lays a tinted, stroked overlay
 * on top of the view's current background, fades the overlay twice and then puts the original
 * background back. The disappear path removes the view from its ViewGroup parent. For a blink,
 * onEnd fires about 4 s + 1.4 s = 5.4 s after the call.
 */
package com.ralsavex.module.searchfilter.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.ViewGroup

import com.ralsavex.lib.smallestwidthbase.dpToPxInt
import com.ralsavex.lib.smallestwidthbase.intDpToPxFloat
import com.ralsavex.module.searchfilter.constant.Color

object FilterAnimationHelper {

    /**
     * 动画类型：消失动画
     */
    const val ANIMATION_TYPE_DISAPPEAR = "1"

    /**
     * 动画类型：闪烁动画
     */
    const val ANIMATION_TYPE_BLINK = "2"

    /**
     * 延迟时长：4s
     */
    private const val BLINK_START_DELAY = 4000L

    /**
     * 闪烁单轮时长：350ms（第一亮→灭→第二亮→灭，共1.4s）
     */
    private const val BLINK_SINGLE_DURATION = 350L

    /**
     * 消失动画延迟时长：3.5s
     */
    private const val DISAPPEAR_DURATION = 3500L

    /**
     * 闪烁动画：遮罩起始透明度
     */
    private const val BLINK_ALPHA_START = 0.54f

    /**
     * 闪烁动画：遮罩结束透明度
     */
    private const val BLINK_ALPHA_END = 0f

    /**
     * 闪烁动画：描边宽度
     */
    private val BLINK_STROKE_WIDTH_DP = dpToPxInt(0.5f)

    /**
     * 播放闪烁动画
     * @param view 执行动画的控件
     * @param onEnd 动画完成的回调
     */
    fun playBlinkAnimation(view: View, onEnd: (() -> Unit)? = null) {
        // 定义生命周期监听者（先声明为var，方便移除）
        var attachListener: View.OnAttachStateChangeListener? = null
        // Captured by reference, so the detach listener cancels whichever animator exists when
        // detach happens, or nothing if the blink has not started yet.
        var blinkAnimator: ValueAnimator? = null
        // 延迟执行闪烁动画（4s后）
        val blinkRunnable = Runnable {
            // 检查控件是否已关联窗口（防止视图已销毁）
            if (!view.isAttachedToWindow) {
                // When the view is not attached once the delay ends, the listener is dropped and
                // onEnd is never called.
                attachListener?.let { view.removeOnAttachStateChangeListener(it) }
                return@Runnable
            }
            // 保存控件原始背景（如选中背景、边框等，避免覆盖原背景）
            val originalBackground = view.background
            val strokeColor = Color.BLINK_STROKE
            val strokeWidth = BLINK_STROKE_WIDTH_DP
            val backgroundDrawable = GradientDrawable().apply {
                setColor(Color.BLINK_FILL)
                setStroke(strokeWidth, strokeColor)
                cornerRadius = intDpToPxFloat(2)
            }
            // 叠加原背景和背景
            view.background = if (originalBackground != null) {
                // LayerDrawable draws later layers on top, so the overlay covers the original
                // background. The original is kept as the first layer and is the same instance
                // restored at the end.
                LayerDrawable(arrayOf(originalBackground, backgroundDrawable))
            } else {
                LayerDrawable(arrayOf(backgroundDrawable))
            }
            // 创建遮罩透明度动画
            blinkAnimator = ValueAnimator.ofFloat(
                BLINK_ALPHA_START,
                BLINK_ALPHA_END,
                BLINK_ALPHA_START,
                BLINK_ALPHA_END
            ).apply {
                // Four keyframes 0.54, 0, 0.54, 0 run over 350 * 4 = 1400 ms. At 0.54 the overlay
                // alpha is (0.54 * 255).toInt() = 137, so it goes 137, 0, 137, 0, affecting both
                // fill and stroke.
                duration = BLINK_SINGLE_DURATION * 4
                addUpdateListener { animation ->
                    val alpha = animation.animatedValue as Float
                    backgroundDrawable.alpha = (alpha * 255).toInt()
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // 手动从生命周期监听者中移除
                        attachListener?.let { view.removeOnAttachStateChangeListener(it) }
                        // ValueAnimator.cancel, called on detach, also triggers onAnimationEnd. In
                        // that case the view is detached, so the layered background is not
                        // replaced, but onEnd still runs.
                        if (view.isAttachedToWindow) {
                            view.background = originalBackground
                        }
                        onEnd?.invoke()
                    }
                })
            }
            blinkAnimator?.start()
        }
        // 启动延迟任务
        view.postDelayed(blinkRunnable, BLINK_START_DELAY)
        // 监听控件生命周期：视图销毁时，移除延迟任务
        attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // 视图重新关联窗口时，不做处理（保留Handler任务）
            }

            override fun onViewDetachedFromWindow(v: View) {
                // 视图与窗口解绑时，移除延迟任务和动画
                view.removeCallbacks(blinkRunnable)
                blinkAnimator?.cancel()
                // 移除生命周期监听，避免重复回调
                view.removeOnAttachStateChangeListener(this)
            }
        }
        // The runnable and the animator listener read attachListener only when they execute, so
        // assigning it after postDelayed still lets them unregister it.
        view.addOnAttachStateChangeListener(attachListener)
    }

    /**
     * 播放消失动画（直接从父容器移除控件）
     * @param view 执行动画的控件
     * @param onEnd 动画完成的回调
     */
    fun playDisappearAnimation(view: View, onEnd: (() -> Unit)? = null) {
        // 定义生命周期监听者
        var attachListener: View.OnAttachStateChangeListener? = null
        // 延迟执行消失（直接从父容器移除）
        val disappearRunnable = Runnable {
            // 移除生命周期监听者（避免重复回调）
            attachListener?.let { view.removeOnAttachStateChangeListener(it) }
            // 仅在控件仍关联窗口时移除控件
            if (view.isAttachedToWindow) {
                val parent = view.parent
                // 父容器存在且是ViewGroup时，直接移除控件
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            // onEnd runs every time this runnable runs, including when the view had no ViewGroup
            // parent and so nothing was removed.
            onEnd?.invoke()
        }
        // 延迟3.5s后执行
        view.postDelayed(disappearRunnable, DISAPPEAR_DURATION)
        // 监听控件生命周期：页面销毁时，移除延迟任务
        attachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                view.removeCallbacks(disappearRunnable)
                // Detaching before 3.5 s cancels both the removal and onEnd; attaching again later
                // does not schedule them anew.
                view.removeOnAttachStateChangeListener(this)
            }
        }
        view.addOnAttachStateChangeListener(attachListener)
    }
}
