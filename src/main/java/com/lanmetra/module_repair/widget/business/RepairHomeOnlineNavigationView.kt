/*
 * Builds a row of equal-width menu items, each a vertical stack of a 32dp icon over a label, from
 * a list of RepairHomeMenuItem. Selection runs from a click, through the listener's onTagChanged,
 * to setIndex, where the listener's onBeforeTagChange must return true before the new index is
 * kept. The chosen item's children are then marked selected, which swaps the icon to its selected
 * image and the label to its selected color. The selected index is saved and restored through a
 * Bundle. setMenuData must run before setIndex can select anything.
 */
package com.lanmetra.module_repair.widget.business

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.lanmetra.module_repair.entity.RepairHomeMenuItem
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.loadImage

class RepairHomeOnlineNavigationView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private val TAG = RepairHomeOnlineNavigationView::class.java.simpleName
    }

    /**
     * Keeps the normal and selected icon URLs and reloads the matching one whenever the selected
     * state is set, so setImageUrls has to come before the first setSelected.
     */
    private class MyImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : AppCompatImageView(context, attrs, defStyleAttr) {
        private var imageUrl: String? = null
        private var selectedImageUrl: String? = null

        fun setImageUrls(imgUrl: String?, selectedImgUrl: String?) {
            this.imageUrl = imgUrl
            this.selectedImageUrl = selectedImgUrl
        }

        /**
         * Reloads the image on every call, even when the selected state has not changed.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            Logger2.log(TAG, "setSelected selected:$selected")
            Logger2.log(TAG, "setSelected selected:$imageUrl")
            Logger2.log(TAG, "setSelected selected:$selectedImageUrl")
            if (selected) {
                loadImage(this, context, selectedImageUrl)
            } else {
                loadImage(this, context, imageUrl)
            }
        }
    }

    /**
     * Holds one container per menu item, in the same order as the list given to setMenuData, so a
     * container's position equals its item index.
     */
    private val itemViews = ArrayList<ViewGroup>()
    private var tagChangeListener: OnTagChangeListener? = null
    private var menuItems: List<RepairHomeMenuItem>? = null

    /**
     * -1 means nothing is selected, and setMenuData resets it to that.
     */
    private var selectedIndex: Int = -1

    /**
     * getOrNull gives null for negative or too-large positions, so with 3 items both -1 and 3
     * return false.
     */
    private fun hasItemAt(index: Int): Boolean {
        return itemViews.getOrNull(index) != null
    }

    /**
     * Only direct children are marked, which are the icon and the label; their selected state
     * drives the icon swap and the text color.
     */
    private fun setChildrenSelected(vp: ViewGroup?, selected: Boolean) {
        if (vp == null) return
        for (i in 0 until vp.childCount) {
            val childAt = vp.getChildAt(i)
            childAt.isSelected = selected
        }
    }

    /**
     * The first state set that matches wins, and the negated attribute matches "not selected", so
     * a selected label gets `selected` and any other gets `unSelected`.
     */
    private fun applyTextColors(view: TextView, selected: Int, unSelected: Int) {
        view.setTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_selected),
                    intArrayOf(-android.R.attr.state_selected)
                ), intArrayOf(selected, unSelected)
            )
        )
    }

    /**
     * Clears every item before marking one, so an index with no item leaves every item deselected.
     */
    private fun setIndexUI(index: Int) {
        Logger2.log(TAG, "setIndexUI index:$index")
        itemViews.forEach {
            setChildrenSelected(it, false)
        }
        val vp = itemViews.getOrNull(index)
        vp?.let { setChildrenSelected(it, true) }
    }

    /**
     * Uses the same Bundle keys as onSaveInstanceState, and the index goes through setIndex's
     * checks, so it is restored only if items already exist and the listener approves.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            setIndex(state.getInt("state_item"))
            super.onRestoreInstanceState(state.getParcelable("instance_state"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().also {
            it.putParcelable("instance_state", super.onSaveInstanceState())
            it.putInt("state_item", selectedIndex)
        }
    }

    /**
     * Does nothing when the index is unchanged, when there are no items, or when the index is out
     * of range. Only an explicit true from onBeforeTagChange commits, so with no listener the
     * selection never changes. Example: with 3 items, index 0 selected and approval given,
     * setIndex(2) sets selectedIndex to 2 and marks only item 2.
     */
    fun setIndex(index: Int) {
        Logger2.log(TAG, "setIndex index:$index")
        if (selectedIndex != index && !BeanUtils.isEmpty(itemViews) && hasItemAt(index)) {
            if (tagChangeListener?.onBeforeTagChange(index, selectedIndex) == true) {
                selectedIndex = index
                setIndexUI(index)
            }
        }
    }

    /**
     * Rebuilds everything from scratch and drops the old selection without calling the listener,
     * so no item is selected until setIndex runs; a null list leaves the view empty.
     */
    fun setMenuData(list: List<RepairHomeMenuItem>?) {
        removeAllViews()
        itemViews.clear()
        selectedIndex = -1
        menuItems = list
        val tempImageView = ImageView(context)
        list?.forEachIndexed { i, item ->
            // loads each selected icon once into an off-screen view
            loadImage(tempImageView, context, item.selected_icon)
            // These defaults stay if parsing fails. Each color is parsed on its own, so a bad
            // color only leaves that color at its default.
            var selectedColor = 0xffff1a1a.toInt()
            var color = 0xff262626.toInt()
            try {
                color = Color.parseColor(item.color)
            } catch (e: Exception) {
                color = 0xff262626.toInt()
            }
            try {
                selectedColor = Color.parseColor(item.selected_color)
            } catch (e: Exception) {
                selectedColor = 0xffff1a1a.toInt()
            }

            val iconView = MyImageView(context).apply {
                run {
                    // image views have no gravity, so this centers the navigation view itself
                    gravity = Gravity.CENTER
                    val size = Dimen2Utils.dpToPx(context, 32f)
                    layoutParams = LayoutParams(size, size)
                    setImageUrls(item.icon, item.selected_icon)
                    // Setting this after the URLs makes the icon load its unselected image right
                    // away.
                    isSelected = false
                }
            }
            val textView = TextView(context).apply {
                run {
                    gravity = Gravity.CENTER
                    // TextView has no such method, so this uses the enclosing LinearLayout's
                    // default params.
                    layoutParams = generateDefaultLayoutParams()
                    text = item.menu ?: ""
                    textSize = 12f
                    applyTextColors(this, selectedColor, color)
                }
            }
            val layout = LinearLayout(context).apply {
                run {
                    gravity = Gravity.CENTER
                    orientation = VERTICAL
                    // Keeps the menu item on its container so it can be read back from the view.
                    tag = item
                    addView(iconView)
                    addView(textView)
                    // onTagChanged fires before setIndex, even when the item is already selected
                    // or the change is later refused; each item's listener keeps its own i.
                    setOnClickListener {
                        tagChangeListener?.onTagChanged(i, selectedIndex)
                        setIndex(i)
                    }
                }
            }
            // Zero width with weight 1 splits the row's width equally among the items.
            addView(
                layout,
                LayoutParams(
                    0, LayoutParams.MATCH_PARENT, 1F
                )
            )
            itemViews.add(layout)
        }
    }

    /**
     * A listener must be set for any selection, by click or by restore, to take effect.
     */
    fun setTagChangeListener(onTagChangeListener: OnTagChangeListener?) {
        tagChangeListener = onTagChangeListener
    }

    interface OnTagChangeListener {
        /**
         * @param selectedPosition Currently selected tag
         * @param fromPosition previous tag
         */
        fun onTagChanged(selectedPosition: Int, fromPosition: Int)

        /**
         * Return true to accept the new selection; false keeps the current one.
         */
        fun onBeforeTagChange(selectedPosition: Int, fromPosition: Int): Boolean
    }
}
