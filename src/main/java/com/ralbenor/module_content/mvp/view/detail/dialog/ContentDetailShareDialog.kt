/*
 * Bottom share sheet for one article, with four share targets, a collect toggle and a
 * delete-or-report action, each reported through OnShareClickListener before the dialog closes.
 * initData reads the collected state from ContentUserRelatedListManager to choose the collect
 * label and icon. It uses mMySelf to choose between delete and report, and it wires every click
 * handler. The caller supplies the icon arrays and the visibility flag. The layout id can be
 * swapped, as long as the new layout holds every view id looked up here.
 */
package com.ralbenor.module_content.mvp.view.detail.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.ralbenor.module_content.R
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager
import com.ralbenor.module_content.manager.content.OperationType
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

/**
 * Each drawable array needs at least two entries: index 0 is shown when the article is collected
 * or owned, and index 1 otherwise. isShowDeleteAndCollect must be non-null, because initData
 * unwraps it with !!. The base class receives an empty string as its data.
 */
class ContentDetailShareDialog(
        context: Context,
        private var articleId: String?,
        private var mMySelf: Boolean,
        private var type: OperationType,
        private val mCollectDrawableList: IntArray,
        private val mDeleteReportDrawableList: IntArray,
        private var isShowDeleteAndCollect: Boolean?,
        private val mLayoutId: Int = R.layout.content_dialog_share) :
        BaseDialog<String>(context, "") {
    /**
     * Optional; every handler checks it before calling it, and the dialog is dismissed whether or
     * not it is set.
     */
    private var shareClickListener: OnShareClickListener? = null

    fun setOnShareClickListener(onShareClickListener: OnShareClickListener?) {
        shareClickListener = onShareClickListener
    }

    override fun getLayoutId(): Int {
        return mLayoutId
    }

    override fun initData() {
        val userRelateListManager: ContentUserRelatedListManager = ContentUserRelatedListManager.getInstance()
        // Looked up by the operation type's type value and the article id; a null id is replaced
        // before the lookup.
        val collect = userRelateListManager.isCollect(type.type, articleId ?: "")
        val tvCollect = findView(R.id.tv_collect) as TextView
        val ivCollect = findView(R.id.iv_collect) as ImageView
        // The label and icon reflect the state at this call only; nothing here updates them after
        // a collect click.
        if (collect) {
            tvCollect.text = "取消收藏"
            ImageLoaderV4.getInstance().displayImage(mContext, mCollectDrawableList[0], ivCollect)
        } else {
            tvCollect.text = "收藏"
            ImageLoaderV4.getInstance().displayImage(mContext, mCollectDrawableList[1], ivCollect)
        }
        // The collect row and the report/delete row are shown or hidden together. For example,
        // false hides both, while the four share targets stay visible.
        if (isShowDeleteAndCollect!!) {
            findView<View>(R.id.fl_collect).visibility = View.VISIBLE
            findView<View>(R.id.fl_report_delete).visibility = View.VISIBLE
        } else {
            findView<View>(R.id.fl_collect).visibility = View.GONE
            findView<View>(R.id.fl_report_delete).visibility = View.GONE
        }
        val tvReportDelete = findView(R.id.tv_report_delete) as TextView
        val ivReportDelete = findView(R.id.iv_report_delete) as ImageView
        // The same mMySelf flag later routes a tap on this row to onDelete or onReportClick, so
        // the label and the action always match.
        if (mMySelf) {
            tvReportDelete.text = "删除"
            ImageLoaderV4.getInstance().displayImage(mContext, mDeleteReportDrawableList[0], ivReportDelete)
        } else {
            tvReportDelete.text = "举报"
            ImageLoaderV4.getInstance().displayImage(mContext, mDeleteReportDrawableList[1], ivReportDelete)
        }
        // Each share target forwards exactly one listener call and then closes the dialog.
        findView<View>(R.id.fl_qq).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                if (shareClickListener != null) {
                    shareClickListener!!.onQqClick()
                }
                dismiss()
            }
        })
        findView<View>(R.id.fl_wx_friend).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                if (shareClickListener != null) {
                    shareClickListener!!.onWeChatFriendClick()
                }
                dismiss()
            }
        })
        findView<View>(R.id.fl_wx).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                if (shareClickListener != null) {
                    shareClickListener!!.onWeChatClick()
                }
                dismiss()
            }
        })
        findView<View>(R.id.fl_qq_space).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                if (shareClickListener != null) {
                    shareClickListener!!.onQqSpaceClick()
                }
                dismiss()
            }
        })
        findView<View>(R.id.fl_report_delete).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                if (mMySelf) {
                    if (shareClickListener != null) {
                        shareClickListener!!.onDelete()
                    }
                } else {
                    if (shareClickListener != null) {
                        shareClickListener!!.onReportClick()
                    }
                }
                dismiss()
            }
        })
        // The collect or uncollect itself is left to the listener; this dialog never changes
        // ContentUserRelatedListManager.
        findView<View>(R.id.fl_collect).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                if (shareClickListener != null) {
                    shareClickListener!!.onCollectClick()
                }
                dismiss()
            }
        })
        // Cancel only closes the dialog, without any listener call.
        findView<View>(R.id.tv_cancel).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View) {
                dismiss()
            }
        })
    }

    /**
     * 分享点击接口
     */
    interface OnShareClickListener {
        /**
         * qq空间
         */
        fun onQqSpaceClick()

        /**
         * qq
         */
        fun onQqClick()

        /**
         * 微信
         */
        fun onWeChatClick()

        /**
         * 微信好友
         */
        fun onWeChatFriendClick()

        /**
         * 举报
         */
        fun onReportClick()

        /**
         * 收藏
         */
        fun onCollectClick()

        /**
         * 删除
         */
        fun onDelete()
    }

    /**
     * Full width, bottom gravity and the AnimBomToTop style anchor the sheet to the bottom edge,
     * matching ContentDetailMenuDialog.
     */
    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    /**
     * Sets mLayoutId, the same id that getLayoutId reports, as the content view, so a custom
     * layout passed to the constructor is the one shown.
     */
    override fun initView() {
        setContentView(mLayoutId)
    }
}
