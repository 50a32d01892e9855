/*
 * Shows and hides a content panel over a full-size backdrop, like a dialog, placed inside its
 * parent by dialogStyle. show() and dismiss() move visibilityState to SHOW_START or HIDE_START and
 * start a ValueAnimator, and the listener classes set SHOWING or HIDDEN and call callback when it
 * ends. Each frame sets the backdrop alpha and the content slide or fade from one shared progress
 * value, so a reversed animation continues from where the last one stopped. While attached to an
 * Activity, a keyboard listener moves or shrinks the content when the soft keyboard opens in
 * SHOWING state, and restores it when the keyboard closes.
 */
package com.ralsavex.module.dialog_style_layout

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import androidx.constraintlayout.widget.ConstraintLayout
import cn.dreamtobe.kpswitch.util.KeyboardUtil
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.coreutils.impl.UtilExport

@NBSInstrumented
class DialogStyleLayout @JvmOverloads constructor(
  context: Context,
  attr: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(
  context,
  attr,
  defStyleAttr
) {

  /**
   * SHOW_START and HIDE_START mark a running show or dismiss animation. SHOWING and HIDDEN are
   * written by the animator listeners when that animation ends.
   */
  companion object {
    // region visibility state.
    /**
     * 开始显示状态
     */
    internal const val VISIBILITY_STATE_SHOW_START = 17

    /**
     * 正在显示中
     */
    internal const val VISIBILITY_STATE_SHOWING = 18

    /**
     * 开始隐藏状态
     */
    internal const val VISIBILITY_STATE_HIDE_START = 19

    /**
     * 隐藏状态
     */
    internal const val VISIBILITY_STATE_HIDDEN = 20
    // endregion.
  }

  /**
   * This is the handle returned by KeyboardUtil.attach, kept so that detachKeyboardListener can
   * remove the same listener.
   */
  private var kbListener: ViewTreeObserver.OnGlobalLayoutListener? = null
  /**
   * This holds the views from setContentView. resetDialogStyle rebuilds its layout params on every
   * show, and the keyboard handling changes them afterwards.
   */
  private val contentContainer: RoundFrameLayout = RoundFrameLayout(context)
  /**
   * A full-size backdrop whose alpha follows the animation progress and whose color comes from
   * dialogStyle.backgroundColor.
   */
  private val backgroundView: View = View(context)
  private val kbLayout: KPSwitchFSPanelFrameLayout = KPSwitchFSPanelFrameLayout(context)

  /**
   * The last animated value, in 0..1. New animators start from it, so dismissing at 0.4 and then
   * showing again animates 0.4→1 instead of jumping.
   */
  private var currentAnimatorProgress = 0F
  /**
   * Internal so the listener classes can set it to null when an animation ends.
   */
  internal var currentAnimator: Animator? = null

  var callback: Callback? = null

  /**
   * When true, a tap on the backdrop dismisses the dialog, but only in SHOWING state.
   */
  var outsideTouchable = true

  // region dialog style.
  var dialogStyle: DialogStyle = DialogStyle()
    set(value) {
      field = value
      // While hidden, the new style is only stored. The next show() applies it through
      // resetDialogStyle.
      if (visibilityState != VISIBILITY_STATE_HIDDEN) { // 当dialog处于可见状态时, 立即应用dialogStyle.
        resetDialogStyle()
      }
    }
  // endregion.

  // region 定义内容区域视图ID.
  @get:IdRes
  @set:IdRes
  var contentContainerId: Int
    get() = contentContainer.id
    set(value) {
      contentContainer.id = value
    }
  // endregion.

  var visibilityState: Int = VISIBILITY_STATE_HIDDEN
    internal set(value) {
      field = value
    }

  // region SPECIAL KEYBOARD HANDLE.
  private var originalTopToTop: Int
  /**
   * These are the vertical constraints of the last params built by createLayoutParamsFromStyle.
   * resetContentHeight restores them after the keyboard has changed the layout.
   */
  private var originalBottomToBottom: Int

  private fun attachKeyboardListener(activity: Activity) {
    // Removes any earlier listener first, so that a repeated attach leaves only one listener.
    detachKeyboardListener(activity)
    // Keyboard changes during a show or dismiss animation, or while hidden, are ignored.
    kbListener = KeyboardUtil.attach(activity, this.kbLayout) { isShowing ->
      if (visibilityState == VISIBILITY_STATE_SHOWING) {
        if (isShowing) {
          adjustContentHeight()
        } else {
          resetContentHeight()
        }
      }
    }
  }

  private fun adjustContentHeight() {
    val kbHeight = KeyboardUtil.getKeyboardHeight(context)
    // 额外的状态栏高度仅在 status_bar_translucent 模式下处理
    var statusHeight = 0
    if (UtilExport.STATUS_BAR.isStatusBarTranslucent((context as? Activity))) {
      statusHeight = UtilExport.STATUS_BAR.getStatusBarHeight()
    }
    // This is how far the content bottom reaches into the keyboard. For example, height 2000,
    // content bottom 2000, keyboard 800 and no status bar give 800, and a value of 0 or less means
    // the keyboard does not cover the content.
    val needShrinkHeight = kbHeight + contentContainer.bottom - this.height - statusHeight
    if (needShrinkHeight > 0) {
      // 拥有足够空间偏移content
      if (contentContainer.top >= needShrinkHeight) {
        // The content top has at least as much room as the overlap, so the whole panel shifts up
        // by it and keeps its size.
        contentContainer.translationY = (-needShrinkHeight).toFloat()
      } else {
        // 偏移content将露出顶部
        //  1. content移动至顶部且不超高
        //  2. content不被键盘遮住
        val lps = contentContainer.layoutParams as LayoutParams
        // For example, with top 500 and overlap 800 the panel is pinned to the parent top, freed
        // from the bottom and given height 2000-800-0=1200.
        lps.topToTop = LayoutParams.PARENT_ID
        lps.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        lps.height = this.height - kbHeight - statusHeight
        lps.topMargin = statusHeight
        contentContainer.layoutParams = lps
      }
    }
  }

  private fun resetContentHeight() {
    // This undoes both branches of adjustContentHeight: the saved constraints, the
    // match-constraint height, zero top margin and zero translation.
    val lps = contentContainer.layoutParams as LayoutParams
    lps.topToTop = originalTopToTop
    lps.bottomToBottom = originalBottomToBottom
    lps.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
    lps.topMargin = 0
    contentContainer.layoutParams = lps
    contentContainer.translationY = 0F
  }

  private fun detachKeyboardListener(activity: Activity) {
    this.kbListener?.let {
      KeyboardUtil.detach(activity, it)
    }
  }
  // endregion.

  private fun getActivity(): Activity? {
    // Unwraps the ContextWrapper chain through baseContext until it reaches an Activity. It
    // returns null if the chain ends at a context that is not a wrapper.
    var completed = context
    while (completed is ContextWrapper) {
      if (completed is Activity) {
        return completed
      }
      completed = completed.baseContext
    }
    return null
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // listen system keyboard window.
    val activity = getActivity() ?: return
    // Keyboard tracking exists only while attached and only when an Activity is found.
    attachKeyboardListener(activity)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // undo for last step.
    val activity = getActivity() ?: return
    detachKeyboardListener(activity)
  }

  private val animatorUpdateCallback: ValueAnimator.AnimatorUpdateListener by lazy {
    // One listener is shared by the show and dismiss animators. Every frame stores the progress
    // and then applies it to the backdrop and the content.
    ValueAnimator.AnimatorUpdateListener {
      this.currentAnimatorProgress = it.animatedValue as Float
      backgroundView.alpha = this.currentAnimatorProgress
      updateContentViewAnimation(this.currentAnimatorProgress)
    }
  }

  private val showAnimatorListener: ShowAnimatorListener by lazy {
    ShowAnimatorListener(this)
  }

  private val dismissAnimatorListener: DismissAnimatorListener by lazy {
    DismissAnimatorListener(this)
  }

  private fun updateContentViewAnimation(animatingProgress: Float) {
    if (animatingProgress < 0.01F) return // skip nearly-zero progress.
    // The container starts GONE from init and becomes visible on the first frame above 0.01.
    if (contentContainer.visibility != View.VISIBLE) {
      contentContainer.visibility = View.VISIBLE
    }
    // animationType 33–37 selects slide left, right, top, bottom or fade, and any other value
    // leaves the content unmoved. For example, slide-from-left with percent width 0.8, width 1000
    // and progress 0.25 gives translationX = -0.75*0.8*1000 = -600.
    when (dialogStyle.animationType) {
      33 -> { // slide from left
        val lps = contentContainer.layoutParams as LayoutParams
        contentContainer.translationX =
          (animatingProgress - 1) * lps.matchConstraintPercentWidth * this.width
      }

      34 -> { // slide from right
        val lps = contentContainer.layoutParams as LayoutParams
        contentContainer.translationX =
          (1 - animatingProgress) * lps.matchConstraintPercentWidth * this.width
      }

      35 -> { // slide from top
        val lps = contentContainer.layoutParams as LayoutParams
        contentContainer.translationY =
          (animatingProgress - 1) * lps.matchConstraintPercentHeight * this.height
      }

      36 -> { // slide from bottom
        val lps = contentContainer.layoutParams as LayoutParams
        contentContainer.translationY =
          (1 - animatingProgress) * lps.matchConstraintPercentHeight * this.height
      }

      37 -> { // fade
        contentContainer.alpha = animatingProgress
      }
    }
  }

  private fun stopCurrentAnimator() {
    val animator = currentAnimator ?: return
    // Cancels only a started or running animator. A finished one is left alone.
    if (animator.isStarted || animator.isRunning) {
      animator.cancel()
    }
  }

  private fun startShowAnimator() {
    visibility = View.VISIBLE
    val animator = ValueAnimator.ofFloat(currentAnimatorProgress, 1F)
      .setDuration(if (dialogStyle.animateInEnable) 300 else 0)
    animator.addUpdateListener(animatorUpdateCallback)
    animator.addListener(showAnimatorListener)
    this.currentAnimator = animator
    animator.start()
  }

  /**
   * The layout stays visible here. DismissAnimatorListener sets it to GONE when the animation
   * ends.
   */
  private fun startDismissAnimator() {
    val animator = ValueAnimator.ofFloat(currentAnimatorProgress, 0F)
      .setDuration(if (dialogStyle.animateOutEnable) 300 else 0)
    animator.addUpdateListener(animatorUpdateCallback)
    animator.addListener(dismissAnimatorListener)
    this.currentAnimator = animator
    animator.start()
  }

  init {
    // setup attributes.
    initAttributes(attr, defStyleAttr)
    // The layout stays GONE until the first show().
    visibility = GONE

    // setup window.
    setOnClickListener { view ->
      NBSActionInstrumentation.onClickEventEnter(view)
      AutoTrackClick.autoTrackOnClick(view)
      // contentContainer is clickable, so taps inside it are consumed there and never reach this
      // listener. Only taps on the backdrop get here.
      if (outsideTouchable && visibilityState == VISIBILITY_STATE_SHOWING) {
        dismiss()
      }
      NBSActionInstrumentation.onClickEventExit()
    }

    // attach kbLayout.
    addView(kbLayout)

    // attach backgroundView to container.
    addView(backgroundView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

    // attach contentView to container.
    contentContainer.isClickable = true
    contentContainer.visibility = View.GONE
    // Children are added in the order kbLayout, backdrop, content, so the content draws above the
    // backdrop.
    addView(contentContainer)

    // init constraint value.
    originalTopToTop = LayoutParams.UNSET
    originalBottomToBottom = LayoutParams.UNSET
  }

  /**
   * Runs inside init after the property initializers above it, so contentContainer already exists.
   */
  private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
    // 属性
    var containerId: Int? = null

    if (attrs != null) {
      val styleArray =
        context.obtainStyledAttributes(
          attrs,
          R.styleable.DialogStyleLayout,
          defStyleAttr,
          0
        )
      val N = styleArray.indexCount
      for (i in 0 until N) {
        // Only content_container_id is recognized, and other attributes are skipped.
        when (val attr = styleArray.getIndex(i)) {
          R.styleable.DialogStyleLayout_content_container_id -> {
            containerId = styleArray.getResourceId(
              attr,
              R.id.dialog_style_layout_content_container
            )
          }
        }
      }
      styleArray.recycle()
    }

    // Without attrs or that attribute, the default container id is used.
    contentContainerId = containerId ?: R.id.dialog_style_layout_content_container
  }

  /**
   * Each call adds another child filling the container. Earlier content views are not removed.
   */
  fun setContentView(contentView: View) {
    contentContainer.addView(
      contentView,
      FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
    )
  }

  @MainThread
  fun show() {
    assert(Thread.currentThread() == Looper.getMainLooper().thread)
    // A repeated show during SHOW_START is ignored. When already SHOWING, only onShow fires again.
    // An interrupted dismiss reports onDismissCanceled before reversing.
    if (visibilityState == VISIBILITY_STATE_SHOW_START) return // exist an unfinished show action.
    if (visibilityState == VISIBILITY_STATE_SHOWING) {
      callback?.onShow()
      return
    }
    if (visibilityState == VISIBILITY_STATE_HIDE_START) {
      callback?.onDismissCanceled()
    }
    // The style is applied again on every show, which replaces any layout params changed by the
    // keyboard.
    resetDialogStyle()
    visibilityState = VISIBILITY_STATE_SHOW_START
    stopCurrentAnimator()
    startShowAnimator()
  }

  @MainThread
  fun dismiss() {
    assert(Thread.currentThread() == Looper.getMainLooper().thread)
    // Mirrors show(): a repeat during HIDE_START is ignored, HIDDEN only fires onDismiss again,
    // and an interrupted show reports onShowCanceled.
    if (visibilityState == VISIBILITY_STATE_HIDE_START) return
    if (visibilityState == VISIBILITY_STATE_HIDDEN) {
      callback?.onDismiss()
      return
    }
    if (this.visibilityState == VISIBILITY_STATE_SHOW_START) {
      callback?.onShowCanceled()
    }
    this.visibilityState = VISIBILITY_STATE_HIDE_START
    stopCurrentAnimator()
    startDismissAnimator()
  }

  /**
   * The listener classes call onShow and onDismiss when an animation ends, and show() or dismiss()
   * call them again when the state is already reached. The Canceled methods fire when a call
   * interrupts the opposite transition.
   */
  interface Callback {

    fun onShow()

    fun onShowCanceled()

    fun onDismiss()

    fun onDismissCanceled()
  }

  private fun resetDialogStyle() {
    val contentRadius = dialogStyle.cornerRadius
    // gravity codes are 1 start, 2 top, 3 end, 4 bottom and 5 center. Each code passes
    // cornerRadius to some radius arguments and 0 to others, and center gives all four
    // cornerRadius.
    when (dialogStyle.gravity) {
      1 -> { // start
        contentContainer.setRoundLayoutRadius(
          0, contentRadius,
          contentRadius, 0
        )
      }

      3 -> { // end
        contentContainer.setRoundLayoutRadius(
          contentRadius, 0,
          0, contentRadius
        )
      }

      2 -> { // top
        contentContainer.setRoundLayoutRadius(
          0, 0,
          contentRadius, contentRadius
        )
      }

      4 -> { // bottom
        contentContainer.setRoundLayoutRadius(
          contentRadius, contentRadius,
          0, 0
        )
      }

      5 -> { // center
        contentContainer.setRoundLayoutRadius(
          contentRadius, contentRadius,
          contentRadius, contentRadius
        )
      }
    }
    // An unknown gravity makes this call throw IllegalArgumentException.
    contentContainer.layoutParams = createLayoutParamsFromStyle(this.dialogStyle)

    // A transparent color clears the background instead of painting it.
    if (dialogStyle.backgroundColor == Color.TRANSPARENT) {
      backgroundView.background = null
    } else {
      backgroundView.setBackgroundColor(dialogStyle.backgroundColor)
    }
  }

  private fun createLayoutParamsFromStyle(dialogStyle: DialogStyle): LayoutParams {
    val config = LayoutParams(
      dialogStyle.contentLayoutWidth,
      dialogStyle.contentLayoutHeight
    )
    when (dialogStyle.gravity) {
      1 -> { // start
        config.topToTop = LayoutParams.PARENT_ID
        config.startToStart = LayoutParams.PARENT_ID
        config.bottomToBottom = LayoutParams.PARENT_ID
        config.matchConstraintPercentWidth = dialogStyle.contentPercentWidth
        config.matchConstraintPercentHeight = 1F
        // A full-width start panel is also tied to the end, so it spans the parent. Below 1F only
        // the start edge anchors it.
        if (dialogStyle.contentPercentWidth == 1F) {
          config.endToEnd = LayoutParams.PARENT_ID
        }
      }

      3 -> { // end
        config.topToTop = LayoutParams.PARENT_ID
        config.endToEnd = LayoutParams.PARENT_ID
        config.bottomToBottom = LayoutParams.PARENT_ID
        config.matchConstraintPercentWidth = dialogStyle.contentPercentWidth
        config.matchConstraintPercentHeight = 1F
        if (dialogStyle.contentPercentWidth == 1F) {
          config.startToStart = LayoutParams.PARENT_ID
        }
      }

      2 -> { // top
        config.startToStart = LayoutParams.PARENT_ID
        config.topToTop = LayoutParams.PARENT_ID
        config.endToEnd = LayoutParams.PARENT_ID
        config.matchConstraintPercentWidth = 1F
        config.matchConstraintPercentHeight = dialogStyle.contentPercentHeight
        if (dialogStyle.contentPercentHeight == 1F) {
          config.bottomToBottom = LayoutParams.PARENT_ID
        }
      }

      4 -> { // bottom
        config.startToStart = LayoutParams.PARENT_ID
        config.endToEnd = LayoutParams.PARENT_ID
        config.bottomToBottom = LayoutParams.PARENT_ID
        config.matchConstraintPercentWidth = 1F
        config.matchConstraintPercentHeight = dialogStyle.contentPercentHeight
        if (dialogStyle.contentPercentHeight == 1F) {
          config.topToTop = LayoutParams.PARENT_ID
        }
      }

      5 -> { // center
        config.startToStart = LayoutParams.PARENT_ID
        config.topToTop = LayoutParams.PARENT_ID
        config.endToEnd = LayoutParams.PARENT_ID
        config.bottomToBottom = LayoutParams.PARENT_ID
        config.matchConstraintPercentWidth = dialogStyle.contentPercentWidth
        config.matchConstraintPercentHeight = dialogStyle.contentPercentHeight
      }

      else -> {
        throw IllegalArgumentException("dialogStyle.gravity must be one of (start, end, top, bottom)")
      }
    }
    // Saved for resetContentHeight, so each show replaces the values saved by the previous style.
    originalTopToTop = config.topToTop
    originalBottomToBottom = config.bottomToBottom
    return config
  }

}
