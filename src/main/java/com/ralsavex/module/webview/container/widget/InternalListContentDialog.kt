/*
 * Shows a bottom selection dialog whose rows come from the parameter's array of item objects.
 * createInstance builds it with a no-title style. onCreateView inflates the layout, then initView
 * looks up the list and cancel views and initData wires them. That order matters because initData
 * works on the views initView found. A bound row passes its position to the item listener and
 * dismisses when the close flag is set, while the cancel view dismisses unconditionally. Lifecycle
 * and click callbacks are wrapped in begin/end calls to a monitoring session.
 */
package com.ralsavex.module.webview.container.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.RestrictTo
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.lib.webcontainer.R

/**
 * 底部列表选择弹窗
 */
@NBSInstrumented
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class InternalListContentDialog private constructor(override val dialogParam: InternalDialogParam<Array<InternalDialogItemVo>>) : InternalBaseDialogFragment(dialogParam) {

    /**
     * These stay null if lookup fails, and the safe calls in initData then quietly skip wiring.
     */
    private var selectedView: RecyclerView? = null
    private var contentView: View? = null
    private var cancelView: View? = null

    private fun initData() {
        val vos = dialogParam.dataResource
        // requireContext throws if the fragment is detached; here it runs inside onCreateView.
        // Null data gives an adapter with zero rows.
        val adapter = Adapter(requireContext(), vos)
        selectedView?.layoutManager = LinearLayoutManager(context)
        selectedView?.adapter = adapter
        cancelView?.setOnClickListener {
            NBSActionInstrumentation.onClickEventEnter(it)
            AutoTrackClick.autoTrackOnClick(it)
            // Dismissing while allowing state loss avoids an exception when the host state has
            // already been saved.
            dismissAllowingStateLoss()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * Sets visibility in both branches because holders are recycled. A row reused after one with a
     * subtitle would otherwise keep the old subtitle shown. For example, null or "" hides the
     * view.
     */
    private fun initText(textView: TextView?, charSequence: CharSequence?) {
        if (textView != null) {
            if (TextUtils.isEmpty(charSequence)) {
                textView.visibility = View.GONE
            } else {
                textView.text = charSequence
                textView.visibility = View.VISIBLE
            }
        }
    }

    private fun initView() {
        contentView?.let {
            selectedView = it.findViewById(R.id.menu_action_lv)
            cancelView = it.findViewById(R.id.menu_module_cancel_btn)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        contentView = inflater.inflate(R.layout.webcontainer_dialog_bottom_select_menu, container, false)
        initView()
        initData()
        // The assertion relies on the inflate above having assigned contentView.
        val view = contentView!!
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return view
    }

    @NBSInstrumented
    inner class Adapter(private val context: Context, private val vos: Array<InternalDialogItemVo>?) : RecyclerView.Adapter<Adapter.ViewHolder>() {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val itemText: TextView = itemView.findViewById(R.id.bottom_selected_item_text)
            val itemSubText: TextView = itemView.findViewById(R.id.bottom_selected_item_sub_text)
        }

        override fun getItemCount() = vos?.size ?: 0

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            NBSActionInstrumentation.setRowTagForList(holder, position)
            vos?.let {
                // Guards the array access; out-of-range positions leave the holder unbound.
                if (it.size > position) {
                    val vo = it[position]
                    // The listener is replaced on every bind, so a recycled holder reports the
                    // position of its current row.
                    holder.itemView.setOnClickListener { view ->
                        NBSActionInstrumentation.onClickEventEnter(view)
                        AutoTrackClick.autoTrackOnClick(view)
                        dialogParam.onItemClickListener?.onItemClick(position)
                        if (dialogParam.closeDialogAfterClickButton) {
                            dismissAllowingStateLoss()
                        }
                        NBSActionInstrumentation.onClickEventExit()
                    }
                    // A null text becomes "" so recycled rows do not show stale text.
                    holder.itemText.text = vo.text ?: ""
                    initText(holder.itemSubText, vo.subText)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.webcontainer_item_bottom_selected_dialog, parent, false)
            return ViewHolder(view)
        }

    }

    override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    companion object {

        val TAG = InternalListContentDialog::class.java.name

        /**
         * The constructor is private, so instances come only from here. setStyle must run before
         * the dialog is created, which holds because it is called right after construction.
         */
        fun createInstance(dialogParam: InternalDialogParam<Array<InternalDialogItemVo>>): InternalListContentDialog {
            return InternalListContentDialog(dialogParam).also {
                it.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.webcontainer_base_dialog_theme)
            }
        }
    }
}
