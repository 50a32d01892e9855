/*
 * Shows a bottom menu dialog whose rows come from the BottomSelectedVo array in its DialogParam.
 * onCreateView inflates the layout, then initView looks up the list and cancel views, then
 * initData attaches a vertical adapter and the cancel handler, so the three must run in that
 * order. Tapping a row reports its index to the param's item listener and, unless
 * closeDialogAfterClickButton is false, dismisses; the cancel view dismisses without calling any
 * listener.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralsavex.module.webview.lib.webcontainer.R

/**
 * Instances come only from createInstance; the param overrides the base class property so this
 * class reads the payload typed as an array.
 */
class ListContentDialog private constructor(
    override val dialogParam: DialogParam<Array<BottomSelectedVo>>
) : BaseDialogFragment(dialogParam) {
    companion object {
        val TAG: String = ListContentDialog::class.java.name

        fun createInstance(dialogParam: DialogParam<Array<BottomSelectedVo>>): ListContentDialog {
            return ListContentDialog(dialogParam)
        }
    }

    private var contentView: View? = null
    private var selectedView: RecyclerView? = null
    private var cancelView: View? = null

    private fun initView() {
        contentView?.also { view ->
            selectedView =
                view.findViewById(R.id.menu_action_lv)
            cancelView =
                view.findViewById(R.id.menu_module_cancel_btn)
        }
    }

    private fun initData() {
        val vos = dialogParam.getDataResource()
        val adapter = Adapter(requireContext(), vos)
        selectedView?.layoutManager = LinearLayoutManager(context)
        selectedView?.adapter = adapter
        // The !! throws if the inflated layout has no view with the cancel id, since initView
        // would then have left cancelView null.
        cancelView!!.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        contentView = inflater.inflate(R.layout.webcontainer_dialog_bottom_select_menu, container, false)
        initView()
        initData()
        return contentView!!
    }

    private inner class Adapter(
        private val context: Context,
        private val vos: Array<BottomSelectedVo>?
    ) :
        RecyclerView.Adapter<Adapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view: View = LayoutInflater.from(context)
                .inflate(R.layout.webcontainer_item_bottom_selected_dialog, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Guards a null array or a position past its end; getItemCount already returns 0 when
            // the array is null.
            if (vos == null || vos.size <= position) {
                return
            }
            val bottomSelectedVo = vos[position]
            holder.itemView.setOnClickListener {
                // The index is the one captured at bind time, so the third row reports 2.
                dialogParam.onItemClickListener?.onItemClick(position)
                if (dialogParam.closeDialogAfterClickButton) {
                    this@ListContentDialog.dismissAllowingStateLoss()
                }
            }
            // A null text shows as empty, while a null or empty subText hides its view through
            // initText.
            holder.itemText.text = bottomSelectedVo.text ?: ""
            initText(holder.itemSubText, bottomSelectedVo.subText)
        }

        override fun getItemCount(): Int {
            return vos?.size ?: 0
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemText: TextView = itemView.findViewById(R.id.bottom_selected_item_text)
            val itemSubText: TextView = itemView.findViewById(R.id.bottom_selected_item_sub_text)

        }
    }

    /**
     * Uses GONE rather than INVISIBLE so a missing subtitle takes no space in the row.
     */
    private fun initText(textView: TextView?, charSequence: CharSequence?) {
        if (textView == null) {
            return
        }
        if (TextUtils.isEmpty(charSequence)) {
            textView.visibility = View.GONE
        } else {
            textView.text = charSequence
            textView.visibility = View.VISIBLE
        }
    }
}
