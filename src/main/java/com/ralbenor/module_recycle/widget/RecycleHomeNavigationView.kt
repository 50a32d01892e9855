/*
 * Provides a navigation bar in which each direct ViewGroup child acts as a tab. After inflation,
 * initView collects those children and wires their clicks to setIndex. setIndex clears the
 * selected state on every tab, selects the chosen one and reports the new and previous index to
 * the listener. currentIndex is saved into a Bundle and restored through setIndex, so the
 * selection survives state restoration.
 */
package com.ralbenor.module_recycle.widget

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ralbenor.module_recycle.R
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Logger2

class RecycleHomeNavigationView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * -1 means nothing is selected yet, so the first change reports -1 as its previous index.
     */
    private var previousIndex: Int = -1
    private var tagChangeListener:OnTagChangeListener? = null
    private var currentIndex: Int = -1
    private var itemViews: MutableList<ViewGroup>? = null

    companion object {
        private val TAG = RecycleHomeNavigationView::class.java.simpleName
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.recycle_home_bottom_navigation_view, this, true)
    }

    fun setTagChangeListener(listener: OnTagChangeListener?) {
        tagChangeListener = listener
    }

    private fun isIndexValid(index: Int): Boolean {
        return itemViews?.getOrNull(index) != null
    }

    /**
     * The selected flag is set on the tab's children, not the tab itself, so selector drawables on
     * the inner icon and label change.
     */
    private fun setItemSelected(vp: ViewGroup?, selected: Boolean) {
        if (vp != null) {
            val childCount = vp.childCount
            for (i in 0 until childCount) {
                val view = vp.getChildAt(i)
                view.isSelected = selected
            }
        }
    }

    private fun initView() {
        Logger2.log(TAG,"initView")
        // Without children, itemViews stays null and setIndex ignores every call.
        val vp = if (childCount > 0) {
            this
        } else {
            null
        }
        if (vp != null) {
            itemViews = mutableListOf()
            val childCount = vp.childCount
            // The click index i counts every child, while itemViews receives only ViewGroup
            // children. The two only line up when no non-ViewGroup child comes before a tab.
            for (i in 0 until childCount) {
                val child = vp.getChildAt(i)
                if (child is ViewGroup) {
                    child.setOnClickListener {
                        setIndex(i)
                    }
                    itemViews?.add(child)
                }
            }
        }

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initView()
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            // setIndex runs before the super state is restored. A saved -1 fails isIndexValid and
            // changes nothing. A valid index also notifies any listener already set.
            setIndex(state.getInt("state_item"))
            super.onRestoreInstanceState(state.getParcelable("instance_state"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("instance_state", super.onSaveInstanceState())
        bundle.putInt("state_item", currentIndex)
        return bundle
    }

     fun setIndex(index: Int) {
         Logger2.log(TAG,"setIndex index:$index")
        // Repeating the current index returns early, so the listener is not called twice for the
        // same tab.
        if (currentIndex != index) {
            if (!BeanUtils.isEmpty(itemViews) && isIndexValid(index)) {
                previousIndex = currentIndex
                currentIndex = index
                // Clearing every tab and then selecting one keeps exactly one tab selected.
                itemViews?.forEach { vp ->
                    setItemSelected(vp,false)
                }
                itemViews?.getOrNull(index)?.let { vp ->
                    setItemSelected(vp,true)
                }
                tagChangeListener?.onTagChanged(index,previousIndex)
            }
        }
    }

    interface OnTagChangeListener {
        /**
         * @param selectedPosition 切换到某个位置
         * @param fromPosition 切换之前所在位置
         */
        fun onTagChanged(selectedPosition: Int, fromPosition: Int)
    }
}
