/*
 * Base class for floating debug views. createView wraps the subclass content in a FloatingLayout
 * and places it at a saved launched position or at the default from initDefaultLayoutParams. A
 * global layout listener then records the measured size into a per-tag record shared through
 * ZZKitViewManager. Drag events from FloatingLayout move the margins. On release the view either
 * saves its position, or first animates to the nearer horizontal edge. syncPosition writes the
 * margins back to the layout after clamping. With enLock it restores saved coordinates; without
 * it, it records them.
 */
package com.ralsavex.zzkit.entry.kitview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

import com.ralsavex.zzkit.entry.extension.kclassCanonicalName
import com.ralsavex.zzkit.entry.extension.viewClassName
import com.ralsavex.zzkit.entry.viewmanager.FloatIconConfig
import com.ralsavex.zzkit.entry.viewmanager.LastZZKitViewPosInfo
import com.ralsavex.zzkit.entry.viewmanager.ZZKitManager
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewLaunchMode
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewLayoutParams
import com.ralsavex.zzkit.entry.viewmanager.ZZKitViewManager

import java.lang.ref.WeakReference

abstract class AbsZZKitView : ZZKitView, FloatingLayout.OnTouchEventListener {
    /**
     * This is bound to the constructing thread's Looper and is null if that thread has none.
     */
    private val handler: Handler? = Looper.myLooper()?.let { Handler(it) }

    /**
     * The tag keys every lookup in the manager. Code also compares it with EntranceZZKitView's
     * canonical name to choose entrance-only behavior. It is an empty string for anonymous
     * subclasses.
     */
    var tag: String = viewClassName()
    private var contentView: View? = null
    private var floatingLayout: FloatingLayout? = null
    var arguments: Bundle? =null
    var layoutParams: FrameLayout.LayoutParams? = null
        private set
    /**
     * Set in createView, so calling applyLayoutParams before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit  var  kitViewLayoutParams: ZZKitViewLayoutParams
    /**
     * These stay 0 until the first global layout pass. Until then syncPosition keeps the existing
     * width and height, and clamping treats the view as zero-sized.
     */
    private var measuredWidth = 0
    private  var measuredHeight = 0
    private   var viewTreeObserver:ViewTreeObserver? = null

    /**
     * A weak reference, so a floating view does not keep a finished activity alive.
     */
    private  var attachActivity:WeakReference<Activity>? = null
    private  val args:ViewArgs = ViewArgs()



    /**
     * Falls back to the top activity when no activity was attached, or when the attached one has
     * been collected.
     */
    val activity:Activity
        get() {
            val ref = attachActivity
            return if (ref != null && ref.get() != null) {
                ref.get()!!
            } else {
                ActivityUtils.getTopActivity()
            }
        }

    /**
     * 悬浮窗容器
     */
    val rootView: View?
        get() = floatingLayout


    val launchMode: ZZKitViewLaunchMode
        get() = args.launchMode


    /**
     * Swaps the screen dimensions in landscape. clampLayoutParams also swaps in its landscape
     * branch, so the two swaps cancel out.
     */
    val availableWidth: Int
        get() = if (ScreenUtils.isLandscape()) {
            ScreenUtils.getScreenHeight()
        } else {
            ScreenUtils.getScreenWidth()
        }



    val availableHeight: Int
        get() = if (ScreenUtils.isLandscape()) {
            ScreenUtils.getScreenWidth()
        } else {
            ScreenUtils.getScreenHeight()
        }



    open fun isPersistent(): Boolean {
        return false
    }

    open fun invalidateLayout() {
        if (floatingLayout != null) {
            floatingLayout?.requestLayout()
        }
    }

    fun setLaunchMode(launchMode: ZZKitViewLaunchMode) {
        args.launchMode = launchMode
    }

    open fun onAttached() {}

    open fun onDetached(){}

    open fun onRelease() {}

    /**
     * The layout listener is removed while the observer is still referenced. Only then are the
     * layout and activity dropped and the tag unregistered from the manager.
     */
    fun release() {
        removeGlobalLayoutListener()
        floatingLayout = null
        attachActivity= null
        removeFromManager()
    }

    private fun removeGlobalLayoutListener() {
        val observer = viewTreeObserver
        // Calling methods on a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, so a dead observer is skipped.
        if (observer != null && observer.isAlive) {
            observer.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }



    /**
     * The view is removed by tag, so the manager entry is keyed by tag rather than by this
     * instance.
     */
    open fun removeFromManager() {
        ZZKitViewManager.getInstance()
            .removeKitView(tag)
        attachActivity = null
    }


    /**
     * 子类可重写此方法来关闭位置限制
     *
     * @return 是否将悬浮窗限制在可视区内
     */
    open fun isClampEnabled(): Boolean {
        return true
    }

    /**
     * Passing null wraps null, so activity then falls back to the top activity.
     */
    fun setAttachActivity(activity: Activity?) {
        attachActivity = WeakReference(activity)
    }



    /**
     * 强制悬浮窗保持在可视区内
     */
    private fun clampLayoutParams(layoutAttrs: FrameLayout.LayoutParams?) {
        if (!isClampEnabled()) return
        if (null != layoutAttrs) {
            // Thanks to the double swap, the top margin is always limited by getScreenHeight and
            // the left margin by getScreenWidth. In portrait 1080x2340 with a 150x150 view, top is
            // capped at 2190 and left at 930. In landscape 2340x1080, top is capped at 930 and
            // left at 2190.
            if (ScreenUtils.isLandscape()) {
                if (layoutAttrs.topMargin >= availableWidth - measuredHeight) {
                    layoutAttrs.topMargin = availableWidth - measuredHeight
                }
            } else {
                if (layoutAttrs.topMargin >= availableHeight - measuredHeight) {
                    layoutAttrs.topMargin = availableHeight - measuredHeight
                }
            }
            if (ScreenUtils.isLandscape()) {
                if (layoutAttrs.leftMargin >= availableHeight - measuredWidth) {
                    layoutAttrs.leftMargin = availableHeight - measuredWidth
                }
            } else {
                if (layoutAttrs.leftMargin >= availableWidth - measuredWidth) {
                    layoutAttrs.leftMargin = availableWidth - measuredWidth
                }
            }
            // The lower bound is applied after the upper one, so a view larger than the screen is
            // pinned to 0. For example, a height of 2500 on a 2340 screen gives -160, which
            // becomes 0.
            if (layoutAttrs.topMargin <= 0) {
                layoutAttrs.topMargin = 0
            }
            if (layoutAttrs.leftMargin <= 0) {
                layoutAttrs.leftMargin = 0
            }
        }
    }

    open fun relayout() {
        val parentView = floatingLayout?:return
        parentView.requestLayout()
    }

    /***
     * 创建悬浮窗容器和内容视图，并初始化布局参数
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createView(context: Context) {
        // The subclass hook runs before the container exists.
        onAttach(context)

        floatingLayout = FloatingLayout(context)
        // Registered right after the layout is created, so the first measured size is recorded.
        addGlobalLayoutListener()

        val parent = floatingLayout!!

        contentView = createView(context, parent)
        parent.addView(contentView)
        parent.eventListener = this
        // canDrag is read from isDraggable once, here, and does not follow later changes.
        parent.canDrag = isDraggable()
        setupClickListener(parent)

        // Starts as WRAP_CONTENT, but applyLayoutParams overwrites width, height and gravity from
        // kitViewLayoutParams.
        layoutParams = android.widget.FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layoutParams?.gravity = Gravity.START or Gravity.TOP
        kitViewLayoutParams = ZZKitViewLayoutParams().apply {
            this.gravity = Gravity.START or Gravity.TOP
        }
        initDefaultLayoutParams(kitViewLayoutParams)

        layoutParams?.let { kLayoutParams ->
            applyLayoutParams(kLayoutParams)
        }

    }


    /**
     * 同步悬浮窗位置
     *
     * @param tag    view tag
     * @param enLock 为 true 时恢复已保存的位置，否则记录当前位置
     */
    open fun syncPosition(tag: String, enLock: Boolean) {
        // Does nothing before createView or after release.
        val frameLayout = floatingLayout ?: return
        if (contentView == null || layoutParams == null) return

        val layoutAttrs = layoutParams!!
        if (enLock) {
            // The entrance restores its position from FloatIconConfig. Other views use the
            // manager's launched position, and keep their current margins if none is stored.
            if (tag == EntranceZZKitView::class.kclassCanonicalName()) {
                layoutAttrs.leftMargin = FloatIconConfig.getPosX(frameLayout)
                layoutAttrs.topMargin = FloatIconConfig.getPosY(frameLayout)

            } else {
                val config: ZZKitViewInfo? =
                    ZZKitViewManager.getInstance().getLaunchedKitViewPosInfo(tag)
                if (config != null) {
                    layoutAttrs.leftMargin = config.locationPoint.x
                    layoutAttrs.topMargin = config.locationPoint.y
                }
            }
        } else {
            // lastPosInfo is the object stored in the manager under this tag, so writing its
            // fields updates the manager's record without saving again.
            lastPosInfo.leftMargin = layoutAttrs.leftMargin
            lastPosInfo.topMargin = layoutAttrs.topMargin
        }
        // The entrance always gets DEFAULT_SIZE. Other views take the measured size once a layout
        // pass has produced one.
        if (tag == EntranceZZKitView::class.kclassCanonicalName()) {
            layoutAttrs.width = ZZKitViewLayoutParams.DEFAULT_SIZE
            layoutAttrs.height = ZZKitViewLayoutParams.DEFAULT_SIZE
        } else {
            if (measuredWidth!= 0) {
                layoutAttrs.width = measuredWidth
            }
            if ( measuredHeight != 0) {
                layoutParams!!.height = measuredHeight
            }
        }
        // Clamping happens before the params are assigned, so neither drag nor the snap animation
        // can place the view outside the bounds.
        clampLayoutParams(layoutAttrs)
        frameLayout.layoutParams = layoutAttrs
    }

    override fun onTouchUp(x: Int, y: Int) {
        if (!isDraggable()){
            return
        }
        // 不吸边时直接保存位置
        if (!args.isSticky) {
            savePosition()
            return
        }

        snapToEdge()

    }

    private fun addGlobalLayoutListener() {
        if (null == viewTreeObserver) {
            val layout = floatingLayout
            if (layout != null) {
                viewTreeObserver = layout.viewTreeObserver
                viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
            }
        }
    }

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        // 记录悬浮窗测量后的宽高
        floatingLayout?.let { target ->
            measuredWidth = target.measuredWidth
            measuredHeight = target.measuredHeight

            lastPosInfo.width = measuredWidth
            lastPosInfo.height = measuredHeight
        }
    }

    /**
     * 吸边规则
     */
    private fun snapToEdge() {
        val frameLayout = floatingLayout ?: return
        val width = frameLayout.width
        val parent = frameLayout.parent as? ViewGroup ?: return
        val layoutAttrs = layoutParams ?: return
        val x = layoutAttrs.leftMargin
        val parentWidth = parent.width
        // Snapping is skipped until both the view and its parent have a nonzero width.
        if (width <= 0 || parentWidth <= 0) return
        val maxX = parentWidth - width

        // Snaps to the nearer side. With a parent width of 1080 and a view width of 150, maxX is
        // 930: x=500 is greater than 465 and snaps to 930, while x=400 snaps to 0.
        val snapX = if (x > maxX / 2) maxX else 0
        val animator = ValueAnimator.ofInt(x, snapX)
        animator.duration = 150
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue as Int
            layoutAttrs.leftMargin = animatedValue
            // Each frame goes through syncPosition without enLock, which clamps the position and
            // records the frame into lastPosInfo.
            syncPosition(tag, false)
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Saving waits for the animation to end, so the stored position is the final edge
                // rather than an intermediate frame.
                savePosition()
            }
        })
        animator.start()
    }

    private fun savePosition() {
        // 只保存入口悬浮窗的位置
        if (tag.equals(EntranceZZKitView::class.kclassCanonicalName())) {
            // Writes two stores: FloatIconConfig, which syncPosition uses to restore the entrance,
            // and the manager's launched position, which applyLayoutParams reads.
            if(layoutParams != null){
                FloatIconConfig.savePosX(layoutParams!!.leftMargin)
                FloatIconConfig.savePosY(layoutParams!!.topMargin)
            }
            layoutParams?.let { kitViewLayoutParams ->
                ZZKitViewManager.getInstance().updateLaunchedKitViewPos(
                    tag, kitViewLayoutParams.leftMargin, kitViewLayoutParams.topMargin
                )
            }

        }
    }

    override fun onTouchDown(x: Int, y: Int) {
        if (!isDraggable()){
            return
        }
    }

    override fun onDrag(
        eventX: Int,
        eventY: Int,
        left: Int,
        top: Int
    ) {
        // 跟随手势移动
        if (!isDraggable()){
            return
        }
        val attrs = layoutParams
        if (attrs != null) {
            // left and top are added to the current margins, so they act as offsets from the
            // previous event rather than absolute coordinates.
            attrs.leftMargin += left
            attrs.topMargin += top
        }
        syncPosition(tag, false)
    }

    open fun isBlockingTouch(): Boolean {
        return false
    }

    open fun isDraggable(): Boolean{
        return true
    }

    /**
     * 子类可重写， 设置悬浮窗在所在页面的默认位置
     */
    open fun  initDefaultLayoutParams(kitViewLayoutParams: ZZKitViewLayoutParams) {
        kitViewLayoutParams.width = ZZKitViewLayoutParams.DEFAULT_SIZE
        kitViewLayoutParams.height = ZZKitViewLayoutParams.DEFAULT_SIZE

        kitViewLayoutParams.gravity = Gravity.START or Gravity.TOP

        // Defaults to the right edge, centered vertically. On a 1080x2340 screen with a 150x150
        // root view, x is 930 and y is 1095.
        val x = ScreenUtils.getScreenWidth() - SizeUtils.getMeasuredWidth(rootView)
        val y = (ScreenUtils.getScreenHeight() - SizeUtils.getMeasuredHeight(rootView)) / 2

        kitViewLayoutParams.leftMargin = x
        kitViewLayoutParams.topMargin = y
    }

    /**
     * 按默认参数设置布局参数，有已保存的位置时使用该位置
     */
    open fun applyLayoutParams(layoutParams: FrameLayout.LayoutParams) {
        // Width and height are DEFAULT_SIZE unless a subclass's initDefaultLayoutParams sets other
        // values.
        layoutParams.width = kitViewLayoutParams.width
        layoutParams.height = kitViewLayoutParams.height
        layoutParams.gravity = kitViewLayoutParams.gravity

        //获取当前的位置
        val config = ZZKitViewManager.getInstance().getLaunchedKitViewPosInfo(tag)
        if (null != config) {
            layoutParams.leftMargin = config.locationPoint.x
            layoutParams.topMargin = config.locationPoint.y
        } else {
            layoutParams.leftMargin = kitViewLayoutParams.leftMargin
            layoutParams.topMargin = kitViewLayoutParams.topMargin
        }
    }

    /**
     * 记录最后的位置和尺寸
     */
    private  val lastPosInfo: LastZZKitViewPosInfo by lazy {
        // On first access this fetches the manager's record for the tag, or creates and registers
        // a new one. Every instance with the same tag therefore shares one record.
        ZZKitViewManager.getInstance().let {manager ->
            manager.getLastKitViewPosInfo(tag)?:LastZZKitViewPosInfo().apply {
                manager.saveLastKitViewPosInfo(tag,this)
            }
        }
    }

    /**
     * launchMode defaults to SINGLE_INSTANCE. sticky is copied from ZZKitManager when the object
     * is built, so later changes to the manager setting are not seen. draggable starts true and
     * has no setter.
     */
    class ViewArgs {
        var launchMode:ZZKitViewLaunchMode = ZZKitViewLaunchMode.SINGLE_INSTANCE
        private var sticky = ZZKitManager.sticky
        val isSticky: Boolean
            get() = sticky
        private var draggable = true
        val isDraggable:Boolean
            get() = draggable

    }
}
