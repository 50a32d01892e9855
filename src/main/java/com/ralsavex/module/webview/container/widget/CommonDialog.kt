/*
 * Dialog fragment that builds a title, a content line and up to two buttons from a DialogParam.
 * onCreateView inflates the layout, then initView binds the views and click listeners, then
 * initData fills in text and picks which buttons and which divider stay visible. That order
 * matters because initData dereferences the views that initView binds. Clicks go to the left,
 * right or close listener from dialogParam. Whether the dialog closes after a button click depends
 * on the closeDialogAfterClickButton flag in dialogParam. show refuses to commit once the
 * FragmentManager is destroyed or has saved its state. Every lifecycle override wraps super with
 * NBS session tracing.
 */
package com.ralsavex.module.webview.container.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.lib.webcontainer.R
import com.ralsavex.module.zzwebresource.common.utils.ListUtils

/**
 * common  dialog
 */
@NBSInstrumented
class CommonDialog private constructor(override val dialogParam: DialogParam<*>) : BaseDialogFragment(dialogParam), View.OnClickListener {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    private var contentView: View? = null
    private var mTvTitle: TextView? = null
    private var mTvContent: TextView? = null
    private var mTvOperateOne: TextView? = null
    private var mTvOperateTwo: TextView? = null
    private var mMiddleDivider: View? = null
    private var mIvClose: ImageView? = null

    /**
     * Button layout depends on how many entries btnText has and which of them are empty. For
     * example, ["", "OK"] hides the first button and the divider, and gives the second button the
     * full-width bottom background. The result is that a single visible button spans the whole
     * row.
     */
    private fun initData() {
        initText(mTvTitle, dialogParam.getTitle())
        initText(mTvContent, dialogParam.getContent())
        val btnText: List<String?>? = dialogParam.getBtnText()
        // A size of 0 hides both buttons but leaves the divider as laid out. Sizes above 2 match
        // no branch, so both buttons keep their layout defaults.
        when (ListUtils.getSize(btnText)) {
            0 -> {
                mTvOperateOne!!.visibility = View.GONE
                mTvOperateTwo!!.visibility = View.GONE
            }
            1 -> {
                mTvOperateTwo!!.visibility = View.GONE
                // A single empty entry removes every button. A single non-empty entry keeps only
                // the first button and gives it the bottom background.
                if (TextUtils.isEmpty(btnText!![0])) {
                    mTvOperateOne!!.visibility = View.GONE
                    mMiddleDivider!!.visibility = View.GONE
                } else {
                    mTvOperateOne!!.text = btnText[0]
                    mTvOperateOne!!.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                    mMiddleDivider!!.visibility = View.GONE
                }
            }
            2 -> {
                // Both non-empty keeps the layout's two-button look. Exactly one non-empty shows
                // that button alone. Both empty hides the buttons and the divider.
                if (!TextUtils.isEmpty(btnText!![0]) && !TextUtils.isEmpty(btnText[1])) {
                    mTvOperateOne!!.text = btnText[0]
                    mTvOperateTwo!!.text = btnText[1]
                } else if (!TextUtils.isEmpty(btnText[0]) && TextUtils.isEmpty(btnText[1])) {
                    mTvOperateOne!!.text = btnText[0]
                    mTvOperateOne!!.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                    mMiddleDivider!!.visibility = View.GONE
                    mTvOperateTwo!!.visibility = View.GONE
                } else if (TextUtils.isEmpty(btnText[0]) && !TextUtils.isEmpty(btnText[1])) {
                    mTvOperateTwo!!.text = btnText[1]
                    mTvOperateTwo!!.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                    mMiddleDivider!!.visibility = View.GONE
                    mTvOperateOne!!.visibility = View.GONE
                } else {
                    mTvOperateOne!!.visibility = View.GONE
                    mTvOperateTwo!!.visibility = View.GONE
                    mMiddleDivider!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null or empty value hides the view, and a non-empty value sets the text and forces the
     * view visible. Nothing is done when the view is null.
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

    /**
     * Requires contentView to be inflated first. Otherwise the fields stay null and the !! calls
     * below throw.
     */
    private fun initView() {
        if (null != contentView) {
            mTvTitle = contentView!!.findViewById<TextView>(R.id.webcontainer_dialog_title_text)
            mTvContent = contentView!!.findViewById<TextView>(R.id.webcontainer_dialog_content_text)
            mTvOperateOne = contentView!!.findViewById<TextView>(R.id.webcontainer_dialog_operate_one_btn)
            mTvOperateTwo = contentView!!.findViewById<TextView>(R.id.webcontainer_dialog_operate_two_btn)
            mIvClose = contentView!!.findViewById<ImageView>(R.id.webcontainer_dialog_close_btn)
            mMiddleDivider = contentView!!.findViewById<View>(R.id.webcontainer_dialog_btn_middle_divider)
        }
        mTvOperateOne!!.setOnClickListener(this)
        mTvOperateTwo!!.setOnClickListener(this)
        mIvClose!!.setOnClickListener(this)
        // The close button gets its listener but starts hidden.
        mIvClose!!.visibility = View.GONE
    }

    /**
     * Each listener call is wrapped in try/catch, so an exception thrown by a callback is only
     * printed. This means the dismiss and the tracking exit calls still run afterwards.
     */
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        NBSActionInstrumentation.onClickEventEnter(v, this)
        // A null view gives a null id that matches no branch, so only the tracking calls run.
        val id = v?.id
        if (id == R.id.webcontainer_dialog_operate_one_btn) {
            try {
                dialogParam.onLeftButtonClickListener?.onClick()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (dialogParam.closeDialogAfterClickButton) {
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss()
            }
        } else if (id == R.id.webcontainer_dialog_operate_two_btn) {
            try {
                dialogParam.onRightButtonClickListener?.onClick()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            if (dialogParam.closeDialogAfterClickButton) {
                dismissAllowingStateLoss()
            }
        } else if (id == R.id.webcontainer_dialog_close_btn) {
            try {
                dialogParam.onCloseButtonClickListener?.onClick()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Unlike the two buttons, the close button dismisses the dialog whatever
            // closeDialogAfterClickButton says.
            dismissAllowingStateLoss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        NBSFragmentSession.fragmentOnCreateViewBegin(CommonDialog::class.java.name, "com.ralsavex.module.webview.container.widget.CommonDialog", container)
        // The view is inflated with attachToRoot false, because the dialog adds the returned view
        // itself.
        this.contentView = inflater.inflate(R.layout.webcontainer_dialog_common, container, false)
        initView()
        initData()
        val view: View = contentView!!
        NBSFragmentSession.fragmentOnCreateViewEnd(CommonDialog::class.java.name, "com.ralsavex.module.webview.container.widget.CommonDialog")
        return view
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Committing the show transaction after the state is saved or the manager is destroyed
        // would throw, so in those cases the dialog is not shown and a warning is logged instead.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        } else {
            ZLog.warn("CommonDialog.show() FragmentManager has been manager.isDestroyed:" + manager.isDestroyed + " ,manager.isStateSaved:" + manager.isStateSaved)
        }
    }

    companion object {
        const val TAG = "CommonDialog"
        /**
         * The constructor is private, so this factory is the only way to build the dialog with its
         * DialogParam.
         */
        fun createInstance(dialogParam: DialogParam<*>): CommonDialog {
            return CommonDialog(dialogParam)
        }
    }

    /**
     * Tracing starts before super so that the NBS trace covers the whole creation.
     */
    override fun onCreate(bundle: Bundle?) {
        NBSTraceEngine.startTracingInFragment(CommonDialog::class.java.name)
        super.onCreate(bundle)
        NBSFragmentSession.fragmentOnCreateEnd(CommonDialog::class.java.name)
    }

    /**
     * This overrides BaseDialogFragment's onPause. Its super call keeps the Sensors Data pause
     * tracking in the chain after the NBS session pause.
     */
    override fun onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(CommonDialog::class.java.name, this)
        super.onPause()
    }

    /**
     * The NBS begin and end calls bracket super, which also runs the base class's Sensors Data
     * resume tracking.
     */
    override fun onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(CommonDialog::class.java.name, "com.ralsavex.module.webview.container.widget.CommonDialog")
        super.onResume()
        NBSFragmentSession.fragmentSessionResumeEnd(CommonDialog::class.java.name, "com.ralsavex.module.webview.container.widget.CommonDialog")
    }

    override fun onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(CommonDialog::class.java.name, "com.ralsavex.module.webview.container.widget.CommonDialog", this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(CommonDialog::class.java.name, "com.ralsavex.module.webview.container.widget.CommonDialog")
    }

    /**
     * The NBS call runs first, and super then reaches the base class's Sensors Data tracking.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, CommonDialog::class.java.name)
        super.setUserVisibleHint(isVisibleToUser)
    }
}
