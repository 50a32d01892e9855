/*
 * Collects a written comment, an overall rating from a radio group, four star ratings and an
 * anonymity flag for one recycle order, and submits them through the presenter. loadData reads the
 * order number from the launching intent, makes the title bar close the screen and binds the
 * commit button to submitComment. submitComment checks the order number, then the comment text,
 * then the rating choice, and stops with a toast at the first one that is missing. The result
 * callbacks act only on the submit tag: success shows a toast, posts an event and closes the
 * screen, while errors and failures show a toast with a fallback text.
 */
package com.ralbenor.module_recycle.view

import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.contract.RecycleCommentContract.IRecycleCommentPresenter
import com.ralbenor.module_recycle.contract.RecycleCommentContract.IRecycleCommentView
import com.ralbenor.module_recycle.presenter.RecycleCommentPresenterImpl
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import io.reactivex.functions.Consumer

/**
 * 评价界面
 */
@Route(path = "/recycle/comment")
class RecycleCommentActivity : BaseRecycleActivity<IRecycleCommentPresenter?>(),
    IRecycleCommentView {

    // 回收订单号
    private var reOrderNo: String? = null

    /**
     * 设置页面布局
     */
    override fun getLayoutId(): Int {
        return R.layout.recycle_comment
    }

    override fun readIntentData() { // 修改状态栏
        // The status bar is set up in the intent-reading step, before the views are set up.
        StatusBarUtils.setStatusBar(this)
    }

    /**
     * 初始化 View 组件
     */
    override fun initView2() {
        val starBar1 = findViewById<StarBar>(R.id.rating_bar_1)
        val starBar2 = findViewById<StarBar>(R.id.rating_bar_2)
        val starBar3 = findViewById<StarBar>(R.id.rating_bar_3)
        val starBar4 = findViewById<StarBar>(R.id.rating_bar_4)
        // Limits the marks to whole stars, so starScore receives whole numbers.
        starBar1.setIntegerMark(true)
        starBar2.setIntegerMark(true)
        starBar3.setIntegerMark(true)
        starBar4.setIntegerMark(true)
    }

    override fun initListener() {
        // submitComment calls the presenter with a safe call, so nothing is sent while it is still
        // null.
        presenter = RecycleCommentPresenterImpl(this)
    }

    override fun loadData() {
        reOrderNo = intent?.getStringExtra("extra_re_order_no")
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        titleBar.setOnTitleClickListener(object : TitleBar.OnTitleClickListener {
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                finish()
            }
        })
        // 提交评价
        val btnCommit = findViewById<RTextView>(R.id.tv_commit)
        bindClick(
            btnCommit,
            Consumer<Any> { submitComment() })
    }

    private fun starScore(starBar: StarBar): String {
        val score = starBar.starMark
        // Converting to Int cuts off any fraction, so a mark of 3.7 would be sent as "3".
        return score.toInt().toString()
    }

    /**
     * 提交评论
     */
    private fun submitComment() {
        if (reOrderNo == null) {
            showToast("订单号为空")
            return
        }
        val et = findViewById<EditText>(R.id.edit_comment)
        val comment = et.text.toString()
        // The text is not trimmed, so a comment made only of spaces passes this check.
        if (comment.isEmpty()) {
            showToast("请输入评价内容")
            return
        }
        val group = findViewById<RadioGroup>(R.id.group_comment)
        val id = group.checkedRadioButtonId
        // RadioGroup returns -1 when no button is checked.
        if (id == -1) {
            showToast("请给出评价")
            return
        }
        // rb_normal maps to 2, rb_bad maps to 3, and any other checked button keeps 1.
        var scoring = 1
        if (id == R.id.rb_normal) {
            scoring = 2
        } else if (id == R.id.rb_bad) {
            scoring = 3
        }
        val checkBox = findViewById<CheckBox>(R.id.cb_no_name)
        val isAnonymous = if (checkBox.isChecked) 1 else 0
        val paramMap = HashMap<String, String>()
        paramMap["token"] = userToken
        paramMap["user_id"] = userId2
        paramMap["re_order_no"] = if (reOrderNo == null) "" else reOrderNo!!
        paramMap["mobile"] = phoneNumber2
        paramMap["comment"] = comment
        paramMap["scoring"] = scoring.toString()
        // Each star bar is read into its own score field as a whole-number string.
        paramMap["price_score"] = starScore(findViewById(R.id.rating_bar_1))
        paramMap["express_score"] = starScore(findViewById(R.id.rating_bar_2))
        paramMap["detect_score"] = starScore(findViewById(R.id.rating_bar_3))
        paramMap["service_score"] = starScore(findViewById(R.id.rating_bar_4))
        paramMap["is_anonymous"] = isAnonymous.toString()
        // The submit tag is matched in onError, onFailed and onSuccess.
        presenter?.submitComment(paramMap, 196661)
    }

    /**
     * 请求出错
     *
     * @param info
     * @param reqTag
     */
    override fun onError(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196661) {
            showHttpErrorToast(info, "评价失败")
        }
    }

    /**
     * 请求失败
     *
     * @param info
     * @param reqTag
     */
    override fun onFailed(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196661) {
            showResponseErrorToast(info, "评价失败")
        }
    }

    /**
     * 请求成功
     *
     * @param info
     * @param reqTag
     */
    override fun onSuccess(info: RespInfo<*>?, reqTag: Int) {
        if (reqTag == 196661) {
            showToast("评价成功")
            // The event is posted before finish(), while the activity is still running.
            postEvent(createEvent("", 86027))
            finish()
        }
    }

    /**
     * 请求取消
     *
     * @param reqTag
     */
    override fun onCancel(reqTag: Int) {}

    /**
     * 网络不可用
     *
     * @param reqTag
     */
    override fun onNetworkUnreachable(reqTag: Int) {}

    /**
     * 请求结束
     *
     * @param reqTag
     */
    override fun onFinish(reqTag: Int) {}
}
