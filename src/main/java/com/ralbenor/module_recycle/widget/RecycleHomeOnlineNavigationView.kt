/*
 * Builds a horizontal strip of equal-width menu entries from a list of RecHomeV2MenuItem and
 * tracks which entry is selected. setMenuData rebuilds one RelativeLayout per item, holding an
 * icon, a title and an optional badge, and records each in menuLayouts. setIndex is the single
 * path that changes selectedIndex: a click or a state restore goes through it, the listener may
 * veto the change, and setIndexUI then marks the chosen entry's children as selected. Selection
 * drives the visuals: MyImageView swaps its image and the title switches colour through a
 * ColorStateList keyed on state_selected.
 */
package com.ralbenor.module_recycle.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.hdphone.zljutils.ZljUtils
import com.ralbenor.platformsdk.components.module_recycle.RecHomeV2MenuItem
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2

/**
 * 回收首页在线导航栏
 */
class RecycleHomeOnlineNavigationView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Starts at -1, meaning no entry is selected. setMenuData does not reset it, so it can outlive
     * a rebuild of the entries.
     */
    private var selectedIndex = -1
    private var menuItems: List<RecHomeV2MenuItem>? = null
    private var tagChangeListener: OnTagChangeListener? = null
    /**
     * Holds one root per menu item, in the same order, so a list index doubles as a menu position.
     */
    private val menuLayouts: ArrayList<ViewGroup> = ArrayList()

    companion object {
        private val TAG = RecycleHomeOnlineNavigationView::class.java.simpleName
    }

    private fun isValidIndex(index: Int): Boolean {
        // getOrNull returns null for negative or too-large indices, so for example -1 or
        // menuLayouts.size both give false.
        return menuLayouts.getOrNull(index) != null
    }

    private fun setChildrenSelected(vp: ViewGroup?, selected: Boolean) {
        vp?.apply {
            for (i in 0 until this.childCount) {
                val child = this.getChildAt(i)
                // Only direct children are touched: the icon, the title and any badge. The root
                // itself is never marked selected.
                child.isSelected = selected
            }
        }
    }

    private fun applyTextColors(textView: TextView, selectedColor: Int, normalColor: Int) {
        val colors = intArrayOf(
            selectedColor,
            normalColor
        )
        // ColorStateList uses the first matching state set, so the selected colour is checked
        // before the not-selected one.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(-android.R.attr.state_selected)
        )
        val csl = ColorStateList(states, colors)
        textView.setTextColor(csl)
    }

    private fun setIndexUI(index: Int) {
        // Clears every entry first. An index with no matching entry, such as -1, therefore leaves
        // nothing highlighted.
        menuLayouts.forEach {
            setChildrenSelected(it, false)
        }
        menuLayouts.getOrNull(index)?.apply {
            setChildrenSelected(this, true)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is Bundle) {
            super.onRestoreInstanceState(state)
            return
        }
        val bundle = state as Bundle
        // Goes through setIndex, so the listener can still veto it. If the menu has not been built
        // yet, only the visual refresh runs, and that does nothing.
        setIndex(bundle.getInt("state_item"))
        super.onRestoreInstanceState(bundle.getParcelable("instance_state"))
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()
        bundle.putParcelable("instance_state", super.onSaveInstanceState())
        bundle.putInt("state_item", selectedIndex)
        return bundle
    }

    fun setIndex(index: Int) {
        Logger2.log(TAG, "setIndex index:" + index);
        // A repeat, invalid or empty-menu call only redraws the selection and leaves selectedIndex
        // unchanged.
        if (selectedIndex == index
            || BeanUtils.isEmpty(menuLayouts)
            || !isValidIndex(index)
        ) {
            setIndexUI(index)
            return
        }
        // A change is applied only when the listener returns true. With no listener set, the
        // comparison with true fails and the selection never moves.
        if (tagChangeListener?.onTagChanging(index, selectedIndex) == true) {
            selectedIndex = index
            setIndexUI(index)
        }
    }

    fun setMenuData(menu_items: List<RecHomeV2MenuItem>?) {
        // Existing entries are removed so that a repeated call does not stack duplicates.
        this.removeAllViews()
        this.menuLayouts.clear()
        this.menuItems = menu_items
        this.orientation = HORIZONTAL
        // This view is never added to the hierarchy and is reused for each item's selected_icon
        // load.
        val preview = AppCompatImageView(this.context)
        menu_items?.forEachIndexed { i, menuItem ->
            loadImage(preview, context, menuItem.selected_icon)
            val iconView = MyImageView(this.context).apply {
                // This sets gravity on the outer strip, not on the icon, because of the labelled
                // this.
                this@RecycleHomeOnlineNavigationView.gravity = Gravity.CENTER
                val params = RelativeLayout.LayoutParams(
                    Dimen2Utils.dpToPx(context, 32f),
                    Dimen2Utils.dpToPx(context, 32f)
                )
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams = params
                this.setImageUrls(menuItem.icon, menuItem.selected_icon)
                // Needs a generated id so the title and badge can position themselves relative to
                // the icon via BELOW and ALIGN_LEFT.
                id = View.generateViewId()
            }

            val titleView = AppCompatTextView(this.context).apply {
                this.gravity = Gravity.CENTER
                val params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.addRule(RelativeLayout.BELOW, iconView.id)
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                layoutParams = params
                text = menuItem.menu ?: ""
                textSize = 12f
                // parseColor is given a fallback string, which is used when the item's colour is
                // missing or cannot be parsed.
                val color = ZljUtils.colorUtils().parseColor(menuItem.color, "0x262626")
                val selectedColor = ZljUtils.colorUtils().parseColor(menuItem.selected_color, "0xFF1A1A")
                applyTextColors(this, selectedColor, color)
            }

            val root = RelativeLayout(context).also {
                it.gravity = Gravity.CENTER
                it.tag = menuItem
                it.addView(iconView)
                it.addView(titleView)
                it.setOnClickListener {
                    // onTagChanged fires before setIndex. It receives the current selectedIndex as
                    // fromPosition, whether or not onTagChanging later allows the switch.
                    tagChangeListener?.onTagChanged(i, selectedIndex)
                    setIndex(i)
                }
            }
            //显示角标
            if (!TextUtils.isEmpty(menuItem.tag)) {
                val titleLabel = AppCompatTextView(context).apply {
                    this.gravity = Gravity.CENTER
                    // fontSize is not the badge's text size, which is fixed at 9 below. It only
                    // sets the offset: a tag of three or more characters gives 16, so leftMargin
                    // is 32−16 = 16dp from the icon's left edge, while a two-character tag gives
                    // 12 and 20dp.
                    val fontSize = (if ((menuItem.tag?.length ?: 0) > 2) 16 else 12).toFloat()
                    val params = RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.addRule(RelativeLayout.ALIGN_LEFT, iconView.id)
                    params.leftMargin = ZljUtils.dimenUtils().dp2px(32f - fontSize)
                    params.topMargin = ZljUtils.dimenUtils().dp2px(1f)
                    layoutParams = params
                    val padding_top = ZljUtils.dimenUtils().dp2px(1.5f)
                    val padding_left = ZljUtils.dimenUtils().dp2px(3f)
                    setPadding(padding_left, padding_top, padding_left, padding_top)
                    setBackgroundResource(com.ralbenor.module_recycle.R.drawable.recycle_home_menu_tag_bg)
                    setTextColor(Color.WHITE)
                    maxLines = (1)
                    textSize = 9f
                    text = menuItem.tag ?: ""
                }
                root.addView(titleLabel)
            }
            // Zero width with weight 1 splits the strip evenly between entries. A height of -1 is
            // MATCH_PARENT.
            addView(root, LayoutParams(0, -1, 1f))
            menuLayouts.add(root)
        }
    }

    fun setTagChangeListener(tagChangeListener: OnTagChangeListener?) {
        this.tagChangeListener = tagChangeListener
    }


    interface OnTagChangeListener {
        /**
         * onTagChanged reports a click before it is validated. onTagChanging decides whether
         * setIndex actually switches, by returning true to allow it.
         */
        fun onTagChanged(selectedPosition: Int, fromPosition: Int)
        fun onTagChanging(selectedPosition: Int, fromPosition: Int): Boolean
    }


    private class MyImageView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : AppCompatImageView(context, attrs, defStyleAttr) {
        private var selectedImageUrl: String? = null
        private var imageUrl: String? = null
        fun setImageUrls(imgUrl: String?, selectedImgUrl: String?) {
            imageUrl = imgUrl
            selectedImageUrl = selectedImgUrl
        }

        /**
         * The image is loaded only from here, and it is reloaded on every call. Each setIndexUI
         * pass therefore reloads every icon, even when its state has not changed.
         */
        override fun setSelected(selected: Boolean) {
            super.setSelected(selected)
            if (selected) {
                loadImage(this, context, selectedImageUrl)
            } else {
                loadImage(this, context, imageUrl)
            }
        }
    }
}
