/*
 * Supplies FilterMenuButtonItemVo rows to an Android list widget, drawing each one as a
 * TwoLineButton and reusing convertView when it already is one. setList stores the live list and
 * builds originList from clone() of every item, so the snapshot reflects the state at the time
 * setList was called. reset and setList both call notifyDataSetChanged so the widget redraws.
 * getCount returns 0 until setList runs, but getItem and getView rely on the list being set.
 */
package com.ralsavex.module.searchfilter.module.quickfilter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import com.ralsavex.module.searchfilter.view.TwoLineButton
import com.ralsavex.module.searchfilter.vo.filter.FilterMenuButtonItemVo

class QuickFilterMenuAdapter : BaseAdapter() {

    private var list: List<FilterMenuButtonItemVo>? = null

    /**
     * 原始数据，或者说是初始状态数据，[setList] 时保存传入数据的深拷贝，
     * 不受之后对 list 的修改影响。
     */
    var originList: List<FilterMenuButtonItemVo>? = null

    override fun getCount(): Int {
        return list?.size ?: 0
    }

    override fun getItem(position: Int): FilterMenuButtonItemVo {
        // Needs setList to have run first; with no list the !! throws.
        return list!![position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    fun getList(): List<FilterMenuButtonItemVo>? {
        return list
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Any other kind of recycled view is discarded and a fresh TwoLineButton is built.
        val view = if (convertView is TwoLineButton) convertView else TwoLineButton(parent.context)
        val item = list!![position]
        view.setData(
            item.text,
            item.subText,
            item.isEnabled,
            item.isSelected,
            true
        )
        return view
    }

    /**
     * 重置选中状态。
     */
    fun reset() {
        val list = this.list ?: return
        list.forEach {
            // Changes only the live items; originList keeps its own clones.
            it.setToUnselected(null)
        }
        notifyDataSetChanged()
    }

    fun setList(list: List<FilterMenuButtonItemVo>) {
        // 保存初始状态数据
        originList = deepClone(list)
        this.list = list
        notifyDataSetChanged()
    }

    private fun deepClone(list: List<FilterMenuButtonItemVo>): List<FilterMenuButtonItemVo> {
        val deepCloneList = ArrayList<FilterMenuButtonItemVo>(list.size)
        list.forEach {
            deepCloneList.add(it.clone())
        }
        return deepCloneList
    }
}
