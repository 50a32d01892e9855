/*
 * Editor for a single stored text value kept under Constants.contentKey, opened by long-pressing a
 * calculator key. initView2 stores the saved value in content as a baseline and copies it into the
 * field. The submit row shows only while the field has text, and submitting saves the field and
 * closes the screen. The title-bar back button and the system back key both go through handleBack,
 * which compares the field with the baseline. It exits at once when nothing changed; otherwise it
 * asks for confirmation before discarding the edit.
 */
package com.welbelix.module_calculate.view

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.ralbenor.platformsdk.util.Toast2Utils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.welbelix.module_calculate.R
import com.welbelix.module_calculate.common.Constants
import com.welbelix.module_calculate.contract.CustomContentContract
import com.welbelix.module_calculate.presenter.CustomContentPresenterImpl

class CustomContentActivityLife :
    LifeBaseMvpActivity<CustomContentContract.ICustomContentPresenter>(),
    CustomContentContract.ICustomContentView {


    /**
     * Value stored when the screen opened, or "" when nothing is stored; it is never updated after
     * saving because saving finishes the screen.
     */
    private var content: String? = null

    override fun initView2() {
        super.initView2()
        initStatusBar()

        content = PreferenceUtil.getStringWithDefault(context, Constants.contentKey, "")
        Logger2.d(className, "content->$content")
        // A blank stored value leaves the field as the layout defines it.
        if (!content.isNullOrBlank()) {
            findViewById<EditText?>(R.id.etContent)?.setText(content)
        }
    }

    override fun initData2() {
        this.presenter = CustomContentPresenterImpl(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_custom_content
    }


    override fun initListener() {
        findViewById<EditText?>(R.id.etContent)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Visibility depends only on emptiness, so text made only of spaces still shows the
            // submit row.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    findViewById<RelativeLayout?>(R.id.rl_sumbit)?.visibility =
                        if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
        })

        // 监听软键盘完成事件
        findViewById<EditText?>(R.id.etContent)?.setOnEditorActionListener { textView, actionId, keyEvent ->
            keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER
        }

        findViewById<TextView?>(R.id.tvSubmit)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Taps that WidgetUtils reports as fast repeats are dropped, so one burst of taps
                // saves and finishes once.
                if (!WidgetUtils.isViewFastClick(view)) {
                    val content = findViewById<EditText?>(R.id.etContent)?.text.toString()
                    // Saves the text as is, an empty string included, under the same key that
                    // initView2 reads.
                    PreferenceUtil.putStringCommit(this@CustomContentActivityLife, Constants.contentKey, content)
                    Toast2Utils(
                        this@CustomContentActivityLife.applicationContext,
                        R.layout.toast_layout_commint_ok,
                        "保存成功",
                        Gravity.CENTER
                    ).show()
                    // Closes right after saving, so handleBack never compares against the newly
                    // saved value.
                    finish()
                }
            }

        })

        findViewById<TitleBar>(R.id.tb).setOnTitleClickListener(object :
            TitleBar.OnTitleClickListener {
            // Only the BACK type is handled; every other title-bar click, and null, is ignored.
            override fun onTitleItemClick(type: TitleBar.ClickType?) {
                when (type) {
                    TitleBar.ClickType.BACK -> {
                        handleBack()
                    }

                    else -> {

                    }

                }
            }

        })

    }

    /**
     * Example: baseline "abc" and field "abc" finish at once; baseline "  " and field "" also
     * finish, via the blank-and-empty test; baseline "" and field " " open the dialog.
     */
    private fun handleBack() {
        // 内容 跟之前一样 直接退出 否则提示状态
        val s: String = findViewById<EditText?>(R.id.etContent)?.text.toString()
        if (content.equals(s) || (content.isNullOrBlank() && s.isEmpty())) {
            finish()
        } else {
            val textDialog = ConfirmDialog(
                context,
                ""
            )
            textDialog?.setTitle("提示")
            textDialog?.setContentText("还未保存当前编辑，继续退出将无法保存，确定继续退出？")

            textDialog?.setCancelText("否")
            textDialog?.setConfirmText("是")
            textDialog?.setCallback(object : ConfirmDialog.ICallback {
                override fun onCancel(action: Int) {
                }

                // Confirming closes the screen without saving; onCancel does nothing, so the
                // editor stays open with its text.
                override fun onConfirm(action: Int) {
                    this@CustomContentActivityLife.finish()
                }

            })

            textDialog?.show()
        }
    }

    fun initStatusBar() {
        // Light mode for the status bar, unlike the calculator screen, which makes it transparent.
        StatusBarUtils.setLightMode(this)
    }

    // 监听返回键
    override fun onBackPressed() {
        // super is not called, so the system back key never closes the screen without the
        // unsaved-edit check.
        handleBack()
    }

    // The page makes no requests: the request callbacks of IBaseView have nothing to show.
    override fun onRequestStart(reqTag: Int) {
    }

    override fun onResponseError(resp: RespInfo<*>?, reqTag: Int) {
    }

    override fun onResponseSuccess(resp: RespInfo<*>?, reqTag: Int) {
    }

    override fun onMergedSuccess(resp: RespInfo<*>?, reqTag: Int) {
    }

    override fun onCancelled(reqTag: Int) {
    }

    override fun onRequestEnd(reqTag: Int) {
    }
}
