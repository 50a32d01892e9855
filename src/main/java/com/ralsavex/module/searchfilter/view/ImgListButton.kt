/*
 * A first-level filter button that keeps ImgButton's label and state image and adds a vertical
 * list of second-level options below it. Its doInflate override inflates a layout that holds the
 * child container. setData passes the button's own data to ImgButton and then rebuilds the child
 * list. Clicks on any child go through a single listener, along with the child's data and
 * position.
 */
package com.ralsavex.module.searchfilter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.ralsavex.module.searchfilter.R
import com.ralsavex.module.searchfilter.constant.DP

/**
 * 一级筛选项，有文字，有二级筛选项的（带下拉的那种）
 *
 */
class ImgListButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?=null,
    defStyleAttr: Int = 0
) : ImgButton(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Must stay lateinit with no initializer, because it is assigned in doInflate, which
     * ImgButton's init calls before this class's own initializers run.
     */
    private lateinit var childContainer : LinearLayout
    /**二级筛选项itemData*/
    private var childItems = listOf<ImgListChildButtonDataProvider>()
    /**二级筛选项点击*/
    private var childItemClickListener: ((View,ImgListChildButtonDataProvider,Int)->Unit)? = null

    /**
     * Every call clears and recreates all child views, so nothing from a previous list is reused;
     * an empty list leaves the container empty.
     */
    private fun setChild(child: List<ImgListChildButtonDataProvider>){
        childContainer.removeAllViews()
        if(child.isEmpty()){
            return
        }
        child.forEachIndexed { index, childItemData ->
            val subView = ImgListChildButton(context)

            // These LinearLayout params replace the ones ImgListChildButton sets in its own init
            // and add the DP8 bottom gap between rows.
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.dp40)
            )
            lp.bottomMargin = DP.DP8
            subView.layoutParams = lp

            subView.setText(childItemData.text)
            subView.setData(childItemData.isEnabled, childItemData.isSelected, false)
            // The listener field is read when the click happens, so setChildItemClickListener
            // works whether it is called before or after setData; the index is the child's
            // position in the list passed in.
            subView.setOnClickListener { view ->
                childItemData.let {
                    childItemClickListener?.invoke(view,childItemData,index,)
                }
            }
            childContainer.addView(subView)
        }
    }

    override fun doInflate() {
        inflate(context, R.layout.searchfilter_search_filter_item_img_list_btn, this)
        this.childContainer = findViewById(R.id.ll_child_container)

    }

    /**
     * 二级筛选项点击
     */
    fun setChildItemClickListener(listener:(View,ImgListChildButtonDataProvider,Int)->Unit){
        this.childItemClickListener = listener
    }

    /**
     * 设置数据
     */
    fun setData(
        text: String?,
        leftImgNormalUrl: String?,
        leftImgSelectedUrl: String?,
        leftImgDisabledUrl: String?,
        isEnabled: Boolean,
        isSelected: Boolean,
        ignoreSetSelected: Boolean = false,
        children:List<ImgListChildButtonDataProvider>,
    ){
        // ImgButton's part is applied first. Because ignoreSetSelected has a default but children,
        // which comes after it, does not, a caller who omits ignoreSetSelected must pass children
        // by name.
        super.setData(text, leftImgNormalUrl, leftImgSelectedUrl, leftImgDisabledUrl, isEnabled, isSelected,ignoreSetSelected)

        this.childItems = children
        setChild(children)
    }

    interface ImgListButtonDataProvider {
        val text: String?
        val subText: String?
        val leftImgNormalUrl: String?
        val leftImgSelectedUrl: String?
        val leftImgDisabledUrl: String?
        val isEnabled: Boolean
        val isSelected: Boolean
        val child: List<ImgListChildButtonDataProvider>
    }

    interface ImgListChildButtonDataProvider{
        val text: String?
        val isEnabled: Boolean
        val isSelected: Boolean
    }
}
