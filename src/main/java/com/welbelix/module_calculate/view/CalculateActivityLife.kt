/*
 * Calculator screen that lays out the key grid, sends every key tap to one presenter, and shows
 * the text the presenter passes back through showResult and setClearLabel. initView2 waits for the
 * first layout to size the wide zero key from tv1's measured size. In the same pass it shows a
 * guide dialog on first use, or resets the display to "0" otherwise, and pushes the back button
 * below the transparent status bar. initData2 must set presenter before initListener runs, because
 * initListener hands that reference to every key as its click listener. guideDialog is shared with
 * onDestroy, which dismisses it.
 */
package com.welbelix.module_calculate.view

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.welbelix.module_calculate.R
import com.welbelix.module_calculate.common.Constants
import com.welbelix.module_calculate.contract.CalculateContract
import com.welbelix.module_calculate.dialog.CalculateGuideDialog
import com.welbelix.module_calculate.presenter.ICalculatePresenterImpl
import com.welbelix.module_calculate.widget.SquareTextView

/**
 * Registered under this route path so other modules can open the screen by path instead of by
 * class.
 */
@Route(path = "/calculate/main")
class CalculateActivityLife :
    LifeBaseMvpActivity<CalculateContract.ICalculatePresenter>(),
    CalculateContract.ICalculateView {

    /**
     * Null until the first-use branch creates the dialog; kept so onDestroy can dismiss it.
     */
    var guideDialog: CalculateGuideDialog? = null

    override fun initView2() {
        super.initView2()
        initStatusBar()


        // post defers the sizing until tv1 has been measured; run directly, width and height would
        // still be 0.
        findViewById<SquareTextView>(R.id.tv1).post {

            // （方形宽度*2 +10dp屏幕适配）
            val width = findViewById<SquareTextView>(R.id.tv1).width
            val margin10 = Dimen2Utils.dpToPx(this, 10f)
            val params: ViewGroup.LayoutParams = findViewById<TextView>(R.id.tv0).layoutParams
            // Zero key spans two squares plus the gap, e.g. tv1 200px wide and 10dp = 30px at
            // density 3 gives 430px.
            params.width = width * 2 + margin10
            params.height = findViewById<SquareTextView>(R.id.tv1).height
            findViewById<TextView>(R.id.tv0).layoutParams = params
            findViewById<LinearLayout>(R.id.llCalculate)?.requestLayout()


            // 第一次使用 显示引导弹框
            var isFirst = PreferenceUtil.getBoolean(this, Constants.firstComeKey, true)
            Logger2.d(className, "first-> $isFirst")
            if (isFirst) {
                guideDialog = CalculateGuideDialog(this)
                guideDialog?.show()
            } else {
                // Only the non-first branch resets the display; on first use it keeps the layout's
                // text.
                findViewById<AppCompatTextView?>(R.id.tvValue)?.text = "0"
            }
        }

        // 返回按钮留出状态栏高度
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        // Top margin equals the status bar height in pixels, so the back button clears the bar
        // made transparent by initStatusBar.
        var layoutParams: FrameLayout.LayoutParams = findViewById<ImageView?>(R.id.ivBack)?.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = statusBarHeight
    }


    override fun initData2() {
        // The presenter gets this activity as its view, so it can call showResult and
        // setClearLabel.
        this.presenter = ICalculatePresenterImpl(this)
    }

    override fun showResult(value: String) {
        findViewById<AppCompatTextView?>(R.id.tvValue)?.text = value
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_calculate
    }


    /**
     * One listener object serves every key, so the presenter must tell keys apart by the clicked
     * view; the presenter value is read once here.
     */
    override fun initListener() {
        findViewById<TextView?>(R.id.tv0)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tv1)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tv2)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tv3)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tv4)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tv5)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tv6)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tv7)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tv8)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tv9)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tvAC)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tvSymbol)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tvMarks)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tvDivide)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tvMuliply)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tvSubtract)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tvAdd)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tvEqual)?.setOnClickListener(presenter)
        findViewById<SquareTextView?>(R.id.tvPoint)?.setOnClickListener(presenter)
        findViewById<ImageView?>(R.id.ivBack)?.setOnClickListener(presenter)

        // Tapping the container toggles the back button; any state other than VISIBLE, including
        // INVISIBLE, turns it VISIBLE.
        findViewById<FrameLayout?>(R.id.fl_container)?.setOnClickListener {
            if (findViewById<ImageView?>(R.id.ivBack)?.visibility == View.VISIBLE) {
                findViewById<ImageView?>(R.id.ivBack)?.visibility = View.GONE
            } else {
                findViewById<ImageView?>(R.id.ivBack)?.visibility = View.VISIBLE
            }
        }


        // 长按进去自定义页面
        findViewById<SquareTextView?>(R.id.tvMarks)?.setOnLongClickListener(object :
            View.OnLongClickListener {
            // Returning false leaves the long press unconsumed, so Android still delivers the
            // normal click to the presenter when the finger lifts.
            override fun onLongClick(v: View?): Boolean {
                val intent = Intent(
                    this@CalculateActivityLife,
                    CustomContentActivityLife::class.java
                )
                this@CalculateActivityLife.startActivity(intent)
                return false
            }
        })
    }

    fun initStatusBar() {
        StatusBarUtils.setTransparent(this)
    }


    /**
     * Dismissing the dialog and clearing the reference keeps the guide dialog from outliving the
     * activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        guideDialog?.dismiss()
        guideDialog = null
    }

    /**
     * Replaces the caption of the AC key with whatever text is passed in.
     */
    override fun setClearLabel(msg: String) {
        findViewById<SquareTextView?>(R.id.tvAC)?.text = msg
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
