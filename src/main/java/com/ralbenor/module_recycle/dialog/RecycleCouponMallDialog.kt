/*
 * Shows one coupon from a RecycleCouponPopupBean in a centered dialog with an optional left button
 * and an always-shown right button. initView fills the title, price, condition, description and
 * expiry date from the constructor's data and lays out the buttons. initListener wires the close
 * icon and both buttons so each one dismisses the dialog before running its own optional callback.
 * The right button also opens the jump_url of the base class's mData before its callback runs.
 */
package com.ralbenor.module_recycle.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleCouponPopupBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.setVisible
import java.util.Calendar

/**
 * A null or empty leftBtnName hides the left button. Each callback is optional and runs only after
 * the dialog has been dismissed.
 */
class RecycleCouponMallDialog(context: Context?, private val data: RecycleCouponPopupBean? = null,
								private val leftBtnName: String? = null,
								private val rightBtnName: String = "我知道了",
								private val leftBtnCallback: (() -> Unit)? = null,
								private val rightBtnCallback: (() -> Unit)? = null,
								private val cancelBtnCallback: (() -> Unit)? = null) : BaseDialog<RecycleCouponPopupBean>(context, data) {

	private val mBaseService: IBaseServiceProvider by lazy { ARouter.getInstance().navigation(IBaseServiceProvider::class.java) }

	/**
	 * These getters let callers read back the callbacks that were passed to the constructor.
	 */
	fun getCancelBtnCallback(): (() -> Unit)? {
		return cancelBtnCallback
	}

	fun getLeftBtnCallback(): (() -> Unit)? {
		return leftBtnCallback
	}

	fun getRightBtnCallback(): (() -> Unit)? {
		return rightBtnCallback
	}

	@SuppressLint("SetTextI18n")
	override fun initView() {
		when {
			// A null name and an empty name both hide the button.
			leftBtnName.isNullOrEmpty() -> {
				findViewById<TextView>(R.id.btn_left).setVisible(false)
				// Without a left button the right one stretches to the content's left edge
				findViewById<TextView>(R.id.btn_right).apply {
					// The cast works only while btn_right is a direct child of a ConstraintLayout.
					// The params are assigned back so the changed constraint is applied.
					val layoutParams = this.layoutParams as ConstraintLayout.LayoutParams
					layoutParams.leftToLeft = R.id.fl_content
					this.layoutParams = layoutParams
				}
			}
			else -> {
				findViewById<TextView>(R.id.btn_left).setVisible(true)
				findViewById<TextView>(R.id.btn_left).text = leftBtnName
			}
		}
		findViewById<TextView>(R.id.btn_right).text = rightBtnName
		// If data is null, only the buttons are set and every content view keeps its value from
		// the layout.
		if (null != data) {
			findViewById<TextView>(R.id.tv_title).text = "${data.coupon_name}"
			// The price is sign followed by incr_text, and only the first character is set to
			// 18dp. For example, sign "¥" and incr_text "20" give "¥20" with only "¥" enlarged.
			findViewById<TextView>(R.id.tv_price).text = SpannableStringBuilder(data.sign).append(data.incr_text).apply {
				this.setSpan(AbsoluteSizeSpan(Dimen2Utils.dipToPx(mContext, 18)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
			}
			RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_price))
			findViewById<TextView>(R.id.tv_condition).text = data.beyond_money_use
			findViewById<TextView>(R.id.tv_desc).text = data.position_text
			// end_time_stamp is a string of seconds. An empty or non-numeric value becomes 0 and
			// falls through to the else branch.
			val timeSeconds = data.end_time_stamp.toLongOrNull() ?: 0L
			if (timeSeconds > 0L) {
				findViewById<LinearLayoutCompat>(R.id.ll_end_time).setVisible(true)
				val calendar = Calendar.getInstance()
				// Seconds become milliseconds, for example 1700000000 becomes 1700000000000, and
				// the date is read in the device's default time zone.
				calendar.timeInMillis = timeSeconds * 1000
				// Dropping the first two characters gives a two-digit year, so 2024 shows as "24".
				findViewById<TextView>(R.id.tv_year).text = calendar.get(Calendar.YEAR).toString().substring(2)
				RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_year))
				// Calendar.MONTH counts from zero, so March is 2+1 and is padded to "03".
				findViewById<TextView>(R.id.tv_month).text = String.format("%02d", calendar.get(Calendar.MONTH) + 1)
				RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_month))
				findViewById<TextView>(R.id.tv_day).text = String.format("%02d", calendar.get(Calendar.DAY_OF_MONTH))
				RecycleHelper.setDinTypeface(mContext, findViewById(R.id.tv_day))
			} else {
				findViewById<LinearLayoutCompat>(R.id.ll_end_time).setVisible(false)
				// With no usable timestamp, the date row is hidden and the raw end_time_stamp text
				// appears in the title instead.
				findViewById<TextView>(R.id.tv_end_time_title).text = "到期时间：${data.end_time_stamp}"
			}
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.recycle_coupon_mall_dialog
	}

	override fun initListener() {
		findViewById<ImageView>(R.id.iv_close).setOnClickListener {
			this@RecycleCouponMallDialog.dismiss()
			cancelBtnCallback?.invoke()
		}
		findViewById<TextView>(R.id.btn_left).setOnClickListener {
			this@RecycleCouponMallDialog.dismiss()
			leftBtnCallback?.invoke()
		}
		findViewById<TextView>(R.id.btn_right).setOnClickListener {
			this@RecycleCouponMallDialog.dismiss()
			// The URL comes from the base class's mData, not from the data constructor field.
			RecycleHelper.jumpToUrl(mContext, mData?.jump_url)
			rightBtnCallback?.invoke()
		}
	}

	override fun getGravity(): Int {
		return Gravity.CENTER
	}

}
