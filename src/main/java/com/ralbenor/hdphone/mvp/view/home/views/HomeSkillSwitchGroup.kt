/*
 * Lays out two adapter-supplied children side by side and pulses them one after another with a
 * scale animation. setAdapter adds the children and posts the first switchAndAnimate. Each
 * animation's end callback has the adapter bind the child just animated, then flips index and
 * animates the other child. Activity lifecycle callbacks pause and resume the current animator.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ralbenor.platformsdk.logic.core.http.base.IBaseMvpActivity2View
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack
import com.ralbenor.platformsdk.util.Logger2
import java.lang.ref.WeakReference

class HomeSkillSwitchGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs,
    defStyleAttr
), LifeCycleCallBack {
    /**
     * The bind argument is the child that just finished animating, cast to ISeckillView, or null
     * when it is not one.
     */
    abstract class HomeSkillAdapter<T> {
        abstract fun getLeftView(): View
        abstract fun getRightView(): View
        abstract fun bindSeckillView(seckillView: T?)

    }

    private val tag: String = HomeSkillSwitchGroup::class.java.simpleName
    private lateinit var leftView: View
    private lateinit var rightView: View
    private var adapter: HomeSkillAdapter<ISeckillView>? = null
    /**
     * Starts at 1, so the first switch makes the left child (0) animate first.
     */
    private var index: Int = 1
    private var animator: ValueAnimator? = null
    private var running = false
    fun setAdapter(adapter: HomeSkillAdapter<ISeckillView>) {
        removeAllViews()
        index = 1
        // Listeners are removed first because end() fires onAnimationEnd, which would otherwise
        // bind the old views and restart a cycle on them.
        animator?.removeAllListeners()
        animator?.end()
        animator = null
        running = false

        this.adapter = adapter
        this.leftView = adapter.getLeftView()
        this.rightView = adapter.getRightView()
        addView(leftView)
        addView(rightView)
        post(::switchAndAnimate)

        (context as? IBaseMvpActivity2View)?.registerLifeCycle(this)
    }

    private fun bindCurrentView() {
        adapter?.bindSeckillView(getChildAt(index) as? ISeckillView)
    }

    init {
        orientation = HORIZONTAL
        index = 1
    }

    private fun switchAndAnimate() {
        index = if (index == 1) 0 else 1
        Logger2.log(tag, "mIndex=> $index")
        val seckillView = getChildAt(index) as? ISeckillView
        // A child that is not an ISeckillView gets no animator, so no end callback follows and the
        // alternation stops there.
        if (seckillView != null) {
            animator = createScaleAnimator(seckillView.getAnimationView())
            animator?.duration = 800L
            // Each turn waits 3000 ms and then pulses for 800 ms, so with two children each one is
            // pulsed every 7.6 s.
            animator?.startDelay = 3000L
            animator?.addListener(AnimalListener(WeakReference(this)))
            animator?.start()
            running = true
        }
    }

    private fun createScaleAnimator(view: View): ValueAnimator? {
        // On both axes the scale goes from 1 down to 0.5 at the midpoint of the animated fraction,
        // then back to 1.
        val k1 = Keyframe.ofFloat(0f, 1f)
        val k2 = Keyframe.ofFloat(0.5f, 0.5f)
        val k3 = Keyframe.ofFloat(1f, 1f)
        val p1 = PropertyValuesHolder.ofKeyframe(SCALE_X, k1, k2, k3)
        val p2 = PropertyValuesHolder.ofKeyframe(SCALE_Y, k1, k2, k3)
        return ObjectAnimator.ofPropertyValuesHolder(view, p1, p2)
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Children are removed before end(), so the end callback binds null and finds no child to
        // animate, and no new cycle starts.
        removeAllViews()
        index = 1
        animator?.end()
        animator = null
    }

    override fun onResume() {
        Logger2.log(tag, "onResume $running")
        if (!running) {
            animator?.resume()
            running = true
        }

    }

    override fun onPause() {
        Logger2.log(tag, "onPause $running")
        if (running) {
            animator?.pause()
            running = false
        }
    }

    /**
     * Holds the group through a weak reference, so a pending animator does not keep a discarded
     * group alive; once the group is gone the callback does nothing.
     */
    class AnimalListener(private val groupRef: WeakReference<HomeSkillSwitchGroup>) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator?) {
            super.onAnimationEnd(animation)
            groupRef.get()?.let {
                it.bindCurrentView()
                it.switchAndAnimate()
            }
        }

    }

}
