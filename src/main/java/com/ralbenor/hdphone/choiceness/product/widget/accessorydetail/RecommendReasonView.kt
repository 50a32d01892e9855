/*
 * Shows a titled list of recommendation reasons: a vertical LinearLayout holding a fixed title
 * text and a RecyclerView whose adapter reads the reasons list. setData copies strings into that
 * list and notifies the adapter. Each bound row shows its 1-based position in a circled number
 * beside the reason text.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.platformsdk.ui.base.view.AlignTextView
import com.ralbenor.platformsdk.util.Dimen2Utils

class RecommendReasonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Backs the adapter; only setData changes its contents.
     */
    private val reasons = ArrayList<String>()

    /**
     * Declared before init so it already exists when init attaches it to the RecyclerView, because
     * Kotlin runs property initializers and init blocks in source order. Each row is a horizontal
     * LinearLayout holding a 15dp square RecommendNumView and an AlignTextView capped at two lines
     * with an end ellipsis. The square size is what lets the number's circle centre on its text.
     */
    private val adapter: RecyclerView.Adapter<ViewHoler> = object : RecyclerView.Adapter<ViewHoler>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHoler {
            val contentView = AlignTextView(context)
            contentView.setTextColor(Color.parseColor("#FF262626"))
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.toFloat())
            contentView.setMaxLines(2)
            contentView.ellipsize = TextUtils.TruncateAt.END
            contentView.layoutParams = LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                this.leftMargin = Dimen2Utils.dpToPx(context, 4.toFloat())
            }

            contentView.typeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
            contentView.gravity = Gravity.CENTER_VERTICAL

            val numView = RecommendNumView(context)
            numView.setTextColor(Color.parseColor("#FFC70D28"))
            numView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.toFloat())
            numView.gravity = Gravity.CENTER
            numView.layoutParams = LinearLayout.LayoutParams(Dimen2Utils.dpToPx(context, 15.toFloat()), Dimen2Utils.dpToPx(context, 15.toFloat()))

            val lL = LinearLayout(context)
            lL.orientation = HORIZONTAL
            lL.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                topMargin = Dimen2Utils.dpToPx(context, 4.toFloat())
            }
            lL.addView(numView)
            lL.addView(contentView)
            return ViewHoler(lL, numView, contentView)
        }

        override fun getItemCount(): Int {
            return reasons.size
        }

        // Numbers rows from 1, so position 0 shows "1".
        override fun onBindViewHolder(holder: ViewHoler, position: Int) {
            holder.numView.text = (position + 1).toString()
            holder.contentView.text = reasons[position]
        }

    }

    /**
     * An empty list is ignored, so the previous reasons stay on screen. A non-empty list replaces
     * them entirely and refreshes every row.
     */
    fun setData(datas: List<String>) {
        if (datas.isNotEmpty()) {
            reasons.clear()
            reasons.addAll(datas)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Keeps direct references to the number and reason views so binding needs no view lookups.
     */
    private class ViewHoler(itemView: LinearLayout, num: TextView, content: TextView) : RecyclerView.ViewHolder(itemView) {
        val numView: TextView = num
        val contentView: TextView = content
    }

    /**
     * The 12dp side padding is shared by the title and the list. The list then gets its own inner
     * padding over its background drawable.
     */
    init {
        orientation = LinearLayout.VERTICAL
        val padding = Dimen2Utils.dpToPx(context, 12f)
        setPadding(padding, 0, padding, 0)

        val titleView = TextView(context)
        titleView.text = "推荐理由"
        titleView.setTextColor(Color.parseColor("#FF262626"))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.toFloat())
        titleView.setPadding(Dimen2Utils.dpToPx(context, 0.5f), 0, 0, Dimen2Utils.dpToPx(context, 3.5f))

        titleView.typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL)
        addView(titleView)

        val listView = RecyclerView(context)
        listView.setBackgroundResource(R.drawable.icon_detail_recomment_bg)
        val bottomPadding = Dimen2Utils.dpToPx(context, 9f)
        listView.setPadding(Dimen2Utils.dpToPx(context, 8.5f), Dimen2Utils.dpToPx(context, 10.5f), Dimen2Utils.dpToPx(context, 16.5f), bottomPadding)
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter
        addView(listView)
    }
}
