/*
 * Hosts a drop-down menu panel below an anchor view. show() swaps in the content view, places the
 * container at the anchor's bottom edge, slides the content down from above and fades a
 * tap-to-close mask in; hide() runs the reverse. isHidden, isHiding and isAnimating track these
 * transitions, and isShowing turns false as soon as a hide starts. The listener passed to show()
 * is kept until one of two things happens: its content is replaced, and it is told rollback=true,
 * hideMenu=false; or the hide animation ends, and it is told the hide's rollback with
 * hideMenu=true. menuStateChangedListener gets pre-show and pre-hide calls as the animations
 * start.
 */
package com.ralsavex.module.searchfilter.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.ralsavex.module.coreutils.impl.UtilExport
import com.ralsavex.module.searchfilter.ISearchFilterMenuStateChangedListener
import com.ralsavex.module.searchfilter.R

open class SearchFilterDropDownMenuContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    protected val viewMask: View
    protected val flContent: FrameLayout

    val contentView: View
        get() = flContent

    private var isHidden = false
    private var isHiding = false
    var isAnimating = false
        private set

    /**
     * 计算锚点视图底部相对于父视图的Y坐标
     */
    private fun calcY(anchorView: View): Float {
        // Converts the anchor's bottom edge to the parent's coordinates through window positions.
        // For example, anchor top 300 in the window, parent top 100 and anchor height 48 give 248.
        // When the parent is not a View, the anchor's own y plus its height is used.
        val parent = parent
        return if (parent is View) {
            val locationParent = IntArray(2)
            anchorView.getLocationInWindow(locationParent)
            val anchorTop = locationParent[1]
            parent.getLocationInWindow(locationParent)
            (anchorTop - locationParent[1] + anchorView.height).toFloat()
        } else {
            anchorView.y + anchorView.height
        }
    }

    private fun showMenu() {
        flContent.isVisible = true
        // Before the first layout the height is 0, so the container is measured unconstrained to
        // get a height bound for the content.
        var measureHeight = height
        if (measureHeight == 0) {
            this.measure(0, 0)
            measureHeight = measuredHeight
        }
        flContent.measure(
            MeasureSpec.makeMeasureSpec(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.AT_MOST)
        )
        // Places the content one full height above the container and slides it down by that height
        // over 300 ms. setListener(null) keeps an end listener left by an earlier hide on this
        // view's animator from running when this slide ends.
        flContent.y = -flContent.measuredHeight.toFloat()
        flContent.animate()
            .translationYBy(flContent.measuredHeight.toFloat())
            .setDuration(300L)
            .setListener(null)
            .start()
        menuStateChangedListener?.onSearchFilterDropDownMenuPreShow()
    }

    fun hide(rollback: Boolean) {
        // Returns when already hiding, hidden or not visible, so repeated mask taps start only one
        // hide.
        if (!isShowing) return

        UtilExport.KEY_BOARD.closeKeyboard(this)

        isAnimating = true
        isHiding = true
        // Views are removed and the listener is notified only after the slide-up finishes, not
        // when hide() is called.
        flContent.animate()
            .translationYBy(-flContent.height.toFloat())
            .setDuration(300L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    flContent.removeAllViews()
                    lastOnShowContentChangeListener?.onMenuContainerShowingMenuRemoved(rollback, true)
                    lastOnShowContentChangeListener = null
                    lastShowView = null
                    flContent.isInvisible = true
                    viewMask.isInvisible = true
                    this@SearchFilterDropDownMenuContainer.isGone = true
                    isHiding = false
                    isHidden = true
                    isAnimating = false
                }
            })
            .start()
        viewMask.animate()
            .alpha(0f)
            .setDuration(300L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    viewMask.isGone = true
                }
            })
            .start()
        menuStateChangedListener?.onSearchFilterDropDownMenuPreHide()
    }

    val isShowing: Boolean
        get() = !isHiding && !isHidden && isVisible

    /**
     * 最后一次显示的内容视图
     */
    private var lastShowView: View? = null
    private var lastOnShowContentChangeListener: OnShowContentChangeListener? = null

    internal fun show(view: View, anchorView: View, listener: OnShowContentChangeListener?) {
        //内容视图不一样，需要重新显示视图
        if (view != lastShowView) {
            // A different view replaces the old one, and the previous listener is told
            // rollback=true, hideMenu=false because the container stays open. The same view is
            // kept and only re-animated.
            flContent.removeAllViews()
            flContent.addView(view)
            lastShowView = view
            lastOnShowContentChangeListener?.onMenuContainerShowingMenuRemoved(true, false)
            lastOnShowContentChangeListener = null
        }
        // y is computed here and again when the mask fade ends, in case the anchor moved in the
        // meantime.
        y = calcY(anchorView)
        isHidden = false
        isVisible = true
        showMenu()
        viewMask.isVisible = true
        isAnimating = true
        viewMask.animate()
            .alpha(1f)
            .setDuration(300L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    y = calcY(anchorView)
                }
            })
            .start()
        // Stored last, so the replacement notice above reaches the previous listener, not this
        // one.
        this.lastOnShowContentChangeListener = listener
    }

    internal var menuStateChangedListener: ISearchFilterMenuStateChangedListener? = null

    interface OnShowContentChangeListener {
        /**
         * 容器中当前显示的视图已移除，可以进行视图的变更
         *
         * @param rollback 是否进行回滚操作。点击透明区域时为true
         * @param hideMenu 菜单容器是否处于关闭状态
         */
        fun onMenuContainerShowingMenuRemoved(rollback: Boolean, hideMenu: Boolean)
    }

    init {
        inflate(context, R.layout.searchfilter_search_filter_menu_container, this)
        viewMask = findViewById(R.id.view_menu_mask)
        flContent = findViewById(R.id.fl_menu_content)

        // Tapping the mask hides the menu with rollback=true.
        viewMask.setOnClickListener {
            hide(true)
        }
    }
}
