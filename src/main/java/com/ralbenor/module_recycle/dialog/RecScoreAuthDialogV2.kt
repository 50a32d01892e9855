/*
 * Shows a centered dialog from a PrePayScorePopup that can't be closed by an outside tap.
 * initEvent fills the titles, the progress image and one inflated row per guess_list entry. It
 * then shows either a lone close icon or a bottom button bar, depending on whether either button
 * text is present. The buttons only invoke the callbacks the caller passed in and never dismiss
 * the dialog themselves. A scroll listener attached last compares scrollY with scrollThreshold to
 * toggle the pinned top title.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.widget.NestedScrollView

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setVisible

import kotlinx.android.synthetic.main.recycle_dialog_score_auth_v2.*

/**
 * 评分授权弹窗
 */
class RecScoreAuthDialogV2(
    context: Context,
    data: RecycleOrderDetaiBean.DataBean.PrePayScorePopup,
    val sureCallback: (() -> Unit)?,
    val cancelCallBack: (() -> Unit)?
) : BaseDialog<RecycleOrderDetaiBean.DataBean.PrePayScorePopup>(context, data) {

    override fun getAnimStyle(): Int {
        return R.style.Recycle_AnimPopup
    }

    override fun getBgColorRes(): Int {
        return R.color.transparent
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isOutsideCancelable(): Boolean {
        return false
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun getOffsetY(): Int {
        return 0
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_score_auth_v2
    }

    override fun initView() {}

    // Scroll distance in pixels past which tv_top_title is shown; it stays 0 until initEvent
    // converts 116dp with Dimen2Utils.dpToPx.
    var scrollThreshold = 0
        private set

    override fun initEvent() {
        // Assigned before the scroll listener is attached at the end of this method, so every
        // scroll event compares against the converted value rather than 0.
        scrollThreshold = Dimen2Utils.dpToPx(mContext, 116f)

        val data = mData

        // The same title fills both the pinned top copy, which the scroll listener toggles, and
        // the copy inside the scrolling content.
        tv_top_title.text = data.title
        tv_title.text = data.title
        tv_sub_title.text = data.subtitle
        tv_progress_title.text = data.process_title
        tv_progress_desc.text = data.process_desc
        loadImage(iv_progress, mContext, data.process_img)
        tv_guess_title.text = data.guess_title
        // Clearing first keeps the FAQ rows from doubling if initEvent runs again on the same
        // views; an empty guess_list leaves the container empty.
        ll_guess_container.removeAllViews()
        data.guess_list.forEach { guessFAQ ->
            val child = layoutInflater.inflate(R.layout.recycle_wx_score_guess_item, ll_guess_container, false)
            val tvQ = child.findViewById<TextView>(R.id.tv_q)
            val tvS = child.findViewById<TextView>(R.id.tv_s)
            tvQ.text = guessFAQ.title
            tvS.text = guessFAQ.content
            ll_guess_container.addView(child)
        }

        // With both texts null or empty there is no button bar, and iv_close becomes the only
        // control in this dialog that calls dismiss().
        if (data.btn_text.isNullOrEmpty() && data.btn_text2.isNullOrEmpty()) {
            setVisible(ll_bottom_op,false)
            setVisible(iv_close, true)
            iv_close.setOnClickListener(object : OnFiveMultiClickListener() {
                override fun onThrottledClick(v: View?) {
                    dismiss()
                }
            })
        } else {
            setVisible(iv_close, false)
            setVisible(ll_bottom_op, true)
            // The two buttons are decided separately; for example, btn_text "OK" with btn_text2
            // null shows the bar with only tv_sure.
            if (data.btn_text.isNullOrEmpty()) {
                setVisible(tv_sure, false)
            } else {
                setVisible(tv_sure, true)
                tv_sure.text = data.btn_text
                // The tap only forwards to sureCallback; a null callback means the tap does
                // nothing and the dialog stays open.
                tv_sure.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View?) {
                        sureCallback?.invoke()
                    }
                })
            }
            if (data.btn_text2.isNullOrEmpty()) {
                setVisible(tv_cancel, false)
            } else {
                setVisible(tv_cancel, true)
                tv_cancel.text = data.btn_text2
                tv_cancel.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View?) {
                        cancelCallBack?.invoke()
                    }
                })
            }

            // The terms line is set up only when a button shows and terms_service is non-null;
            // otherwise tv_term keeps whatever state the layout gives it.
            data.terms_service?.let { agreement ->
                RecycleHelper.setLinkText(
                    agreement.tips + agreement.title,
                    agreement.title,
                    tv_term,
                    null,
                    "#1989FA",
                    false
                )
                tv_term.setOnClickListener(object : OnFiveMultiClickListener() {
                    override fun onThrottledClick(v: View?) {
                        RecycleHelper.jumpToUrl(mContext, data.terms_service.url)
                    }
                })
            }
        }
        // 滚动超过阈值时显示顶部标题，否则隐藏
        scrollview.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY > scrollThreshold) {
                    // Checking the current visibility avoids setting the same state on every
                    // scroll event; with a threshold of 348 px, scrollY 400 shows the title and
                    // scrollY 348 hides it, because the test is strict.
                    if (tv_top_title.visibility != View.VISIBLE) {
                        setVisible(tv_top_title, true)
                    }
                } else {
                    if (tv_top_title.visibility != View.GONE) {
                        setVisible(tv_top_title, false)
                    }
                }
            }
        )
    }
}
