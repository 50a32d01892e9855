/*
 * Shows a dialog with an optional title, optional content and up to two bottom buttons, all read
 * from the InternalDialogParam given to createInstance. onCreateView inflates the layout, initView
 * looks up the views and wires clicks, and initData then fills in text and hides whatever has no
 * data. Button clicks go to the listeners in the param and may then dismiss the dialog. show skips
 * display when the FragmentManager can no longer commit.
 */
package com.ralsavex.module.webview.container.widget

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RestrictTo
import androidx.fragment.app.FragmentManager
import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.webview.lib.webcontainer.R
import com.ralsavex.module.zzwebresource.common.utils.ListUtils

/**
 * 通用dialog展示
 *
 * [InternalDialogParam] 通用参数
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class InternalCommonDialog private constructor(
        override val dialogParam: InternalDialogParam<*>
) : InternalBaseDialogFragment(dialogParam), View.OnClickListener {

    /**
     * These view references stay null until initView runs inside onCreateView; initData and
     * onClick dereference them with !! and assume they are set.
     */
    private var mTvTitle: TextView? = null
    private var mTvContent: TextView? = null
    private var mTvOperateOne: TextView? = null
    private var mTvOperateTwo: TextView? = null
    private var contentView: View? = null
    private var mIvClose: ImageView? = null
    private var mMiddleDivider: View? = null
    private var mContentBottomLine: View? = null

    /**
     * 设置Dialog数据
     */
    private fun initData() {
        // 设置标题和内容
        initText(mTvTitle, dialogParam.title)
        initText(mTvContent, dialogParam.content)
        // 设置按钮
        val btnTextSize = ListUtils.getSize(dialogParam.btnText)
        // The button layout depends on the entry count that ListUtils.getSize reports; any other
        // count, such as three, matches no branch and leaves both buttons as the layout defines
        // them.
        when (btnTextSize) {
            2 -> {
                // With two non-empty entries, each button gets its own label and both stay
                // visible, split by the middle divider.
                if (!TextUtils.isEmpty(dialogParam.btnText!![0]) && !TextUtils.isEmpty(dialogParam.btnText!![1])) {
                    mTvOperateOne!!.text = dialogParam.btnText!![0]
                    mTvOperateTwo!!.text = dialogParam.btnText!![1]
                } else if (!TextUtils.isEmpty(dialogParam.btnText!![0]) && TextUtils.isEmpty(dialogParam.btnText!![1])) {
                    mTvOperateOne!!.text = dialogParam.btnText!![0]
                    mTvOperateOne!!.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                    mMiddleDivider!!.visibility = View.GONE
                    mTvOperateTwo!!.visibility = View.GONE
                } else if (TextUtils.isEmpty(dialogParam.btnText!![0]) && !TextUtils.isEmpty(dialogParam.btnText!![1])) {
                    mTvOperateTwo!!.text = dialogParam.btnText!![1]
                    mTvOperateTwo!!.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                    mMiddleDivider!!.visibility = View.GONE
                    mTvOperateOne!!.visibility = View.GONE
                }
            }
            // A single entry only ever drives the left button; if it is empty, no button is
            // visible, though the content bottom line still shows.
            1 -> {
                mTvOperateTwo!!.visibility = View.GONE
                if (TextUtils.isEmpty(dialogParam.btnText!![0])) {
                    mTvOperateOne!!.visibility = View.GONE
                    mMiddleDivider!!.visibility = View.GONE
                } else {
                    mTvOperateOne!!.text = dialogParam.btnText!![0]
                    mTvOperateOne!!.setBackgroundResource(R.drawable.webcontainer_dialog_bottom_button_background)
                    mMiddleDivider!!.visibility = View.GONE
                }
            }
            // With no entries, the line between content and buttons is hidden too, so nothing is
            // drawn below the content.
            0 -> {
                mTvOperateOne!!.visibility = View.GONE
                mTvOperateTwo!!.visibility = View.GONE
                mMiddleDivider!!.visibility = View.GONE
                mContentBottomLine!!.visibility = View.GONE
            }
        }
    }

    /**
     * 标题和内容属性初始化
     *
     * @param textView           控件
     * @param charSequence 数据源
     */
    private fun initText(textView: TextView?, charSequence: CharSequence?) {
        // 根据没数据的时候隐藏
        textView?.apply {
            // Null and empty text both hide the view, so a dialog that has only content shows no
            // title row.
            if (TextUtils.isEmpty(charSequence)) {
                visibility = View.GONE
            } else {
                text = charSequence
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置UI
     */
    private fun initView() {
        contentView?.apply {
            mTvTitle = findViewById(R.id.webcontainer_dialog_title_text)
            mTvContent = findViewById(R.id.webcontainer_dialog_content_text)
            mTvOperateOne = findViewById(R.id.webcontainer_dialog_operate_one_btn)
            mTvOperateTwo = findViewById(R.id.webcontainer_dialog_operate_two_btn)
            mIvClose = findViewById(R.id.webcontainer_dialog_close_btn)
            mMiddleDivider = findViewById(R.id.webcontainer_dialog_btn_middle_divider)
            mContentBottomLine = findViewById(R.id.webcontainer_dialog_part_line)
        }
        // The close icon gets a listener but is hidden right after, and a GONE view takes no
        // clicks, so the close branch of onClick runs only if the icon is made visible elsewhere.
        mTvOperateOne!!.setOnClickListener(this)
        mTvOperateTwo!!.setOnClickListener(this)
        mIvClose!!.setOnClickListener(this)
        mIvClose!!.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Listener exceptions are caught and printed, so a failing callback still reaches the
            // dismiss step below.
            R.id.webcontainer_dialog_operate_one_btn -> try {
                dialogParam.onLeftButtonClickListener?.onClick()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            R.id.webcontainer_dialog_operate_two_btn -> try {
                dialogParam.onRightButtonClickListener?.onClick()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            R.id.webcontainer_dialog_close_btn -> {
                try {
                    dialogParam.onCloseButtonClickListener?.onClick()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // 关闭按钮总是关闭弹窗
                dismissAllowingStateLoss()
                // Returning here skips the closeDialogAfterClickButton check, which governs only
                // the two bottom buttons.
                return
            }
            else -> return
        }
        // dismissAllowingStateLoss is used so that dismissing after the host has saved its state
        // does not throw.
        if (dialogParam.closeDialogAfterClickButton ) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        contentView =
                inflater.inflate(R.layout.webcontainer_dialog_common, container, false)
        // initView must run before initData, because initData dereferences the view fields with
        // !!.
        initView()
        initData()
        return contentView!!
    }

    /**
     * 仅在FragmentManager未销毁且未保存状态时展示，否则只记录日志
     */
    override fun show(manager: FragmentManager, tag: String?) {
        // Committing the show transaction on a destroyed manager or after state is saved would
        // throw IllegalStateException, so the call is dropped instead.
        if (!manager.isDestroyed && !manager.isStateSaved) {
            super.show(manager, tag)
        } else {
            ZLog.warn("CommonDialog.show() FragmentManager has been manager.isDestroyed:" + manager.isDestroyed + " ,manager.isStateSaved:" + manager.isStateSaved)
        }
    }


    companion object {
        const val TAG = "CommonDialog"
        /**
         * The constructor is private, so this is the only way to build the dialog; it applies the
         * no-title style and theme before any show.
         */
        fun createInstance(
                dialogParam: InternalDialogParam<*>
        ): InternalCommonDialog {
            // 获取Dialog实例
            val commonDialog = InternalCommonDialog(dialogParam)
            // 设置Dialog样式
            commonDialog.setStyle(STYLE_NO_TITLE, R.style.webcontainer_base_dialog_theme)
            return commonDialog
        }
    }
}
