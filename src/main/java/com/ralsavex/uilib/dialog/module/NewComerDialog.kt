/*
 * Fills a dialog from DialogParams with images, title and subtitle text, a price text, up to two
 * image buttons and a countdown that ticks once per second. initView looks up the layout's views
 * into nullable fields, and initData writes params into them; while a field is still null, its
 * writes are skipped. The countdown is a flow launched in GlobalScope, and its Job is kept in
 * countDownJob so that a new initData or onDestroy can cancel it. A click closes the dialog, sends
 * a code through callBack and, for the two buttons, routes to the String held in the view's tag.
 */
package com.ralsavex.uilib.dialog.module

import android.view.View
import androidx.annotation.Keep
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.module.coreutils.impl.UtilExport.PARSE
import com.ralsavex.module.zzutils.impl.UtilExport.PRICE
import com.ralsavex.uilib.R
import com.ralsavex.uilib.common.ZZTextView
import com.ralsavex.uilib.dialog.config.DialogDataType
import com.ralsavex.uilib.dialog.framework.BaseDialog
import com.ralsavex.uilib.dialog.framework.BaseLifeCycleDialog
import com.ralsavex.uilib.image.ZZSimpleDraweeView
import com.ralsavex.uilib.util.UIImageUtils
import com.ralsavex.uilib.util.ZZFontHelper
import com.ralsavex.zzrouter.core.ZZRouter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

@DialogDataType(name = "newComerDialog")
@NBSInstrumented
class NewComerDialog : BaseLifeCycleDialog<NewComerDialog.DialogParams>() {
  var sdvBg: ZZSimpleDraweeView? = null
  var tvTitle: ZZTextView? = null
  var tvSubTitle: ZZTextView? = null
  var sdvContent: ZZSimpleDraweeView? = null
  var sdvBtnBgLeft: ZZSimpleDraweeView? = null
  var sdvBtnBgRight: ZZSimpleDraweeView? = null
  var tvPrice: ZZTextView? = null
  var tvPriceLabel: ZZTextView? = null
  var tvCountdown: ZZTextView? = null
  var viewClose: View? = null
  /**
   * Appended after each countdown string; initData sets it from remainTimeSuffix, or to empty when
   * that is null.
   */
  var suffix = ""
  /**
   * Job of the running countdown, or null before the first one starts.
   */
  var countDownJob: Job? = null
    /**
     * 倒计时，基于平局分发，倒计时间隔 1s
     *
     * @param totalTime 总倒计时
     * @param onTick 每次计数分发回调
     * @param onStart 倒计时开始
     * @param onFinish 倒计时结束
     */
    private fun countDownCoroutines(
        totalTime: Long,
        onTick: (Long) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job {
        // The first flowOn moves only the emitting loop to Dispatchers.Default; onStart,
        // onCompletion and onEach sit before the second flowOn, so the callbacks that touch views
        // run on Dispatchers.Main.
        return flow {
            // Emits totalTime, totalTime - 1, down to 0, which is totalTime + 1 ticks; for
            // example, 3 emits 3, 2, 1, 0 over about four seconds.
            for (i in totalTime downTo 0L) {
                emit(i)
                // The delay also follows the last value 0, so onFinish comes one second after 0 is
                // shown.
                delay(1000)
            }
        }
        .flowOn(Dispatchers.Default)
        .onStart {
            onStart?.invoke()
        }
        .onCompletion {
            //  it == null 正常关闭，it != null 异常关闭
            if (it == null) onFinish?.invoke()
        }
        .onEach { onTick(it) }
        .flowOn(Dispatchers.Main)
        .launchIn(GlobalScope)
    }

    override fun getLayoutId(): Int {
        return R.layout.new_comer_dialog
    }

    override fun initData() {
        // Sets nothing, and starts no countdown, when params or its data is null.
        val param = params ?: return
        val data = param.data ?: return

        UIImageUtils.setImageUrlToFrescoPlain(sdvBg, UIImageUtils.getSizedImageUrl(data.backgroundUrl, 0))
        tvTitle?.text = data.title
        tvSubTitle?.text = data.subTitle
        viewClose?.setOnClickListener(this)

        UIImageUtils.setImageUrlToFrescoPlain(sdvContent, UIImageUtils.getSizedImageUrl(data.imgUrl, 0))

        tvPrice?.text = PRICE.getPriceByCentIgnoreInt(data.text)
        tvPrice?.typeface = ZZFontHelper.getAkrobatExtraBoldTypeface()
        tvPriceLabel?.typeface = ZZFontHelper.getAkrobatExtraBoldTypeface()

        suffix = data.remainTimeSuffix ?: ""
        // remainTime is read as a millisecond string and cut to whole seconds by integer division,
        // with 0L passed as the fallback; "90500" gives 90, and anything under "1000" gives 0,
        // which hides the countdown.
        val remainTime = PARSE.parseLong(data.remainTime, 0L).div(1000)

        if (remainTime > 0) {
            // Stops an earlier countdown first, so two jobs never write tvCountdown at the same
            // time.
            countDownJob?.cancel()
            // onStart is null; the trailing lambda is onFinish, which runs only when the flow
            // completes without an exception, so a cancelled job leaves the view visible.
            countDownJob = countDownCoroutines(
                remainTime,
                { onTick(it) },
                null
            ) {
                onFinish()
            }
        } else {
            tvCountdown?.visibility = View.GONE
        }

        // Entry 0 feeds the left button and entry 1 the right; each jump URL goes into the view
        // tag for onClick to read.
        data.buttonInfoList?.getOrNull(0)?.let {
            UIImageUtils.setImageUrlToFrescoPlain(sdvBtnBgLeft, UIImageUtils.getSizedImageUrl(it.btnImg, 0))
            sdvBtnBgLeft?.tag = it.jumpUrl
            sdvBtnBgLeft?.setOnClickListener(this)
        }

        data.buttonInfoList?.getOrNull(1)?.let {
            UIImageUtils.setImageUrlToFrescoPlain(sdvBtnBgRight, UIImageUtils.getSizedImageUrl(it.btnImg, 0))
            sdvBtnBgRight?.tag = it.jumpUrl
            sdvBtnBgRight?.setOnClickListener(this)
        }
    }

    override fun initView(dialog: BaseDialog<DialogParams>?, rootView: View) {
        sdvBg = rootView.findViewById(R.id.sdv_new_comer_bg)
        tvTitle = rootView.findViewById(R.id.tv_new_comer_title)
        tvSubTitle = rootView.findViewById(R.id.tv_new_comer_subtitle)
        tvPrice = rootView.findViewById(R.id.tv_new_comer_price)
        tvPriceLabel = rootView.findViewById(R.id.tv_price_label)
        tvCountdown = rootView.findViewById(R.id.tv_new_comer_countdown)
        sdvContent = rootView.findViewById(R.id.sdv_new_comer_content)
        sdvBtnBgLeft = rootView.findViewById(R.id.sdv_new_comer_btn_bg_left)
        sdvBtnBgRight = rootView.findViewById(R.id.sdv_new_comer_btn_bg_right)
        // Set here as well, so a button with no list entry still closes the dialog and sends its
        // code; its tag stays null and no routing happens.
        sdvBtnBgLeft?.setOnClickListener(this)
        sdvBtnBgRight?.setOnClickListener(this)
        viewClose = rootView.findViewById(R.id.view_close)
        viewClose?.setOnClickListener(this)
    }

    /**
     * Each branch closes the dialog before calling callBack: 1001 for the left button, 1002 for
     * the right and 1000 for close.
     */
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.sdv_new_comer_btn_bg_left) {
            closeDialog()
            this.callBack(1001);
            val tag = v.tag
            if (tag is String) {
                ZZRouter.parseRouteBusFromString(tag)
                    .navigation(v.context)
            }
        } else if (id == R.id.sdv_new_comer_btn_bg_right) {
            closeDialog()
            this.callBack(1002);
            val tag = v.tag
            if (tag is String) {
                ZZRouter.parseRouteBusFromString(tag)
                    .navigation(v.context)
            }
        } else if (id == R.id.view_close) {
            closeDialog()
            this.callBack(1000);
        }
    }

    /**
     * Splits seconds into parts; for example, 90061 gives day 1, hour 1, minute 1 and second 1, so
     * the result is "01天01:01:01 " plus the suffix. Below one day, the day part is dropped.
     */
    private fun format2TimeStr(leftTime: Long, suffix: String): String {
        val day = leftTime / 60 / 60 / 24
        val hour = (leftTime / 60 / 60 % 24)
        val minute = (leftTime % 3600 / 60)
        val second = (leftTime % 3600 % 60)

        return if (day > 0)
            supplyZero(day) + "天" + supplyZero(hour) + ":" + supplyZero(minute) + ":" + supplyZero(second) + " " + suffix
        else
            supplyZero(hour) + ":" + supplyZero(minute) + ":" + supplyZero(second) + " " + suffix
    }

    /**
     * Pads 0 to 9 with a leading zero, so 5 becomes "05"; values above 9, such as 120 days, are
     * returned as is.
     */
    private fun supplyZero(value: Long): String {
        return when {
            value > 9 -> "$value"
            else -> "0$value"
        }
    }

    /**
     * Runs once for each emitted second and writes the formatted text.
     */
    private fun onTick(currentTime: Long) {
        tvCountdown?.text = format2TimeStr(currentTime, suffix)
    }

    private fun onFinish() {
        tvCountdown?.visibility = View.GONE
    }

    /**
     * Cancels the GlobalScope job, which is otherwise not tied to this dialog's lifetime, so no
     * ticks run after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownJob?.cancel()
    }

    @Keep
    class DialogParams{
        var title: String? = null
        var subTitle : String? = null
        var imgUrl: String? = null
        var imgWidth: String? = null
        var imgHeight: String? = null
        var text: String? = null
        var backgroundUrl: String? = null
        var buttonInfoList: List<ButtonVo>? = null
        var remainTime: String? = null
        var remainTimeSuffix: String? = null
        @Keep
        class ButtonVo {
            var buttonType: String? = null
            var btnImg: String? = null
            var jumpUrl: String? = null
            var buttonText: String? = null
        }
    }
}
