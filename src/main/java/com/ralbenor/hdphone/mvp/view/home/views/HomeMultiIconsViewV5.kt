/*
 * Shows home-screen entries in a rounded recycler view laid out as a five-column grid that does
 * not scroll on its own.
 */
package com.ralbenor.hdphone.mvp.view.home.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import com.ralbenor.hdphone.view.RoundRecyclerView

/**
 * 五个区域构成的首页按钮区
 */
class HomeMultiIconsViewV5 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RoundRecyclerView(context, attrs) {
    private val tag = HomeMultiIconsViewV5::class.java.simpleName

    init {
        this.layoutManager = object : GridLayoutManager(context, 5) {
            // Refusing vertical scrolls keeps drags from moving the grid itself.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        // With nested scrolling off, this list does not take part in nested scrolling with a
        // scrolling parent.
        isNestedScrollingEnabled = false
    }
}
