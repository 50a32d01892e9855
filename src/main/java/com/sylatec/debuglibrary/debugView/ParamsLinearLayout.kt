/*
 * Builds one ParamItemView row per name and collects the rows into a map of each label to its
 * typed value.
 */
package com.sylatec.debuglibrary.debugView

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class ParamsLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
 
    private var dataList: List<String>? = ArrayList()
 
    fun setDataList(list: List<String>?) {
        dataList = list
        // Clearing first means each call replaces the rows instead of adding to them, and a null
        // list leaves the layout empty.
        removeAllViews()
        list?.forEach { item ->
            addParamView(item)
        }
    }
 
    fun getParams(): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        for (i in 0 until childCount) {
            // The cast throws ClassCastException if any child is not a ParamItemView.
            val child = getChildAt(i) as ParamItemView
            // With duplicate labels, a later row overwrites an earlier one, so two "id" rows yield
            // only the second row's input.
            params[child.label] = child.input
        }
        return params
    }
 
    private fun addParamView(name: String) {
        val itemView = ParamItemView(context).apply {
            label = name
        }
        addView(itemView)
    }
}
