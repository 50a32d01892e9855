/*
 * Shows a bottom-anchored price dialog for one model, with an auto-scrolling vertical pager of
 * past transactions, the current price trend, a factor image, an expected-price form and an SMS
 * price-alert subscription. The overridden hooks fill each section from mData. Listeners send
 * edits to RecycleServices and flip each section between its input layout and its done layout
 * through switchExpectView and switchSmsView. Every Rx subscription stores its Disposable in
 * disposables under a fixed key, and all of them are disposed when the dialog leaves the window.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Scroller
import android.widget.TextView

import androidx.viewpager.widget.PagerAdapter

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.data.TrendPopData
import com.ralbenor.module_recycle.bean.data.TrendPopExtraParamsData
import com.ralbenor.module_recycle.bean.data.TrendPopHistoryItem
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.model.RecycleServices
import com.ralbenor.module_recycle.view.evaluation.SimpleTrendView
import com.ralbenor.module_recycle.widget.RatioImageView
import com.ralbenor.module_recycle.widget.RecycleSwitchButton
import com.ralbenor.module_recycle.widget.layout.RecycleRelativeLayout
import com.ralbenor.platformsdk.logic.core.http.HttpServicesFactory
import com.ralbenor.platformsdk.logic.core.http.RxObservableLoader
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.loadImage
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.lxj.xpopup.util.KeyboardUtils

import fr.castorflex.android.verticalviewpager.VerticalViewPager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * extraParams supplies only the token, level_id and sku_group_id sent with requests. The model id
 * comes from mData.
 */
class RecyclePriceTrendDialog(context: Context?, data: TrendPopData?, private val extraParams: TrendPopExtraParamsData?) : BaseDialog<TrendPopData>(context, data) {
	/**
	 * Keyed by purpose, so a key holds only the latest Disposable. bindHistoryPager disposes its
	 * previous timer before a new one is stored under the same key.
	 */
	private val disposables = HashMap<String, Disposable>()

	/**
	 * Holds whichever of expect_ll or expected_ll switchExpectView last made visible.
	 */
	private var expectLayout: View? = null

	/**
	 * Set by switchSmsView to sms_done_ll after a saved phone and to sms_ll otherwise. The switch
	 * listener toggles whichever one it holds.
	 */
	private var smsDoneLayout: View? = null

	override fun getLayoutId(): Int = R.layout.recycle_dialog_price_trend

	/**
	 * Bottom gravity with zero offsets, full width and the bottom-to-top animation make the dialog
	 * rise from the lower screen edge.
	 */
	override fun getGravity(): Int = Gravity.BOTTOM

	override fun getOffsetX(): Int = 0

	override fun getOffsetY(): Int = 0

	/**
	 * The dialog takes 70% of the value from ScreenUtils.getScreenHeight() as its height.
	 */
	override fun getDialogHeight(): Int = (ScreenUtils.getScreenHeight() * 0.7f).toInt()

	override fun getDialogWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

	override fun getAnimationStyle(): Int = R.style.AnimBomToTop

	override fun getBackgroundColorRes(): Int = R.color.transparent

	/**
	 * Sets fixed titles for the factor section and the price-wave reminder section.
	 */
	override fun initData() {
		findViewById<TextView>(R.id.factor_title_tv)?.text = "影响价格主要因素"
		findViewById<TextView>(R.id.wave_title_tv)?.text = "价格波动智能提醒"
		findViewById<TextView>(R.id.wave_desc_tv)?.text = "跌价涨价，实时帮你高价回收。"
	}

	override fun isCanceledOnTouchOutside(): Boolean {
		return true
	}

	/**
	 * Disposing every stored subscription stops the 3-second pager timer and any pending request,
	 * so their callbacks no longer reach views of a detached dialog.
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		for (disposable in disposables) {
			disposable.value.dispose()
		}
	}

	/**
	 * Each section binds only from mData and does not depend on the others.
	 */
	override fun bindData() {
		bindHistoryPager()
		bindPriceTrend()
		bindSmsSubscribe()
		bindExpectPrice()
		bindFactorImage()
	}

	/**
	 * A parsed expect_price above zero shows the done layout, so "0" or a negative value keeps the
	 * input form. For example, "1299" shows done with "¥1299", and its "¥" is sized at 14dp.
	 */
	private fun bindExpectPrice() {
		val expectPrice = StringUtils.parseFloat(mData?.expect_price)
		val isExpectDone = expectPrice > 0f
		switchExpectView(isExpectDone)
		if (isExpectDone) {
			findViewById<TextView>(R.id.expected_price_tv).text = mData?.expect_price ?: ""
		}
		// Runs in both cases and replaces the plain text set above with the highlighted
		// "¥"-prefixed text.
		findViewById<TextView>(R.id.expected_price_tv)?.let {
			RecycleHelper.setDinTypeface(mContext, it)
			it.setHighlightedText("¥${mData?.expect_price}", "¥", Dimen2Utils.dipToPx(mContext, 14))
		}
	}

	private fun bindFactorImage() {
		val factorImg = mData?.show_img
		var imgRatio = StringUtils.parseFloat(mData?.show_img_bl)
		// A missing or non-positive show_img_bl falls back to a 4.42 ratio for the factor image.
		if (imgRatio <= 0f) imgRatio = 4.42f
		findViewById<RatioImageView>(R.id.factor_iv).setRatio(imgRatio)
		findViewById<RatioImageView>(R.id.factor_iv).loadImage(mContext, factorImg)
	}

	private fun bindHistoryPager() {
		val list = mData?.history_transaction
		// An empty history list hides the whole history block and starts no timer.
		if (BeanUtils.isEmpty(list)) {
			findViewById<RecycleRelativeLayout>(R.id.history_rl).setVisible(false)
			return
		}
		val count = list?.size ?: 0
		// Replaces the pager's scroller before the adapter and timer are attached, so every
		// automatic step uses the slower scroll.
		setPagerScrollSpeed()
		val adapter = HistoryPagerAdapter(list, count)
		findViewById<VerticalViewPager>(R.id.history_vp)?.adapter = adapter
		// Prevents two timers from advancing the same pager if the history is bound again.
		disposables["historyDisposable"]?.dispose()
		// The first tick fires after 3 seconds, so page 0 is shown for a full interval before the
		// pager moves on every 3 seconds.
		Observable.interval(3, 3, TimeUnit.SECONDS)
				.compose(RxObservableLoader.ioToMain())
				.subscribe(object : Observer<Any> {
					override fun onSubscribe(d: Disposable) {
						disposables.put("historyDisposable", d)
					}

					override fun onNext(o: Any) {
						// The tick count is ignored, and each tick simply moves one page forward.
						advancePage((o as Number).toLong())
					}

					override fun onError(e: Throwable) {}
					override fun onComplete() {}

					private fun advancePage(aLong: Long) {
						findViewById<VerticalViewPager>(R.id.history_vp)?.let {
							// The modulo wraps around. With count 3, a step from page 2 goes to
							// (2+1)%3 = 0 with animation.
							it.setCurrentItem((it.currentItem + 1) % count, true)
						}
					}
				})
	}

	private fun bindSmsSubscribe() {
		val smsSubscribe = mData?.eva_subscribe
		val dataStatus = smsSubscribe?.data_status
		// Unless show_eva_subscribe is exactly "1", the wave block, SMS form and divider are
		// hidden and the rest is skipped.
		if (mData?.show_eva_subscribe != "1") {
			findViewById<RelativeLayout>(R.id.wave_rl)?.setVisible(false)
			findViewById<LinearLayout>(R.id.sms_ll)?.setVisible(false)
			findViewById<View>(R.id.sms_line)?.setVisible(false)
			return
		}
		// A non-empty saved phone shows the done layout with that number, and an empty or null one
		// shows the input form.
		switchSmsView(!smsSubscribe?.phone.isNullOrEmpty())
		findViewById<TextView>(R.id.sms_done_phone_tv)?.text = smsSubscribe?.phone ?: ""
		// Only data_status "1" turns the alert switch on. Any other value, including null, leaves
		// it off.
		if (dataStatus == "1") {
			findViewById<RecycleSwitchButton>(R.id.switch_btn).setCheck(true)
		} else {
			findViewById<RecycleSwitchButton>(R.id.switch_btn).setCheck(false)
		}
	}

	private fun bindPriceTrend() {
		// A local snapshot of mData for the reads below. Missing titles and texts become empty
		// strings.
		val mData = mData

		// 价格趋势标题
		findViewById<TextView>(R.id.title_tv)?.text = "${mData?.model?.model_name ?: ""} 价格趋势"
		// 当前趋势
		findViewById<TextView>(R.id.trend_title_tv)?.text = "${mData?.model_price_trend?.title ?: ""}"
		findViewById<SimpleTrendView>(R.id.trend_v)?.setData(mData?.model_price_trend)

		// 趋势说明
		findViewById<TextView>(R.id.trend_explan_tv)?.text = "${mData?.model_price_trend_text?.title ?: ""}"
		findViewById<TextView>(R.id.trend_desc_tv)?.text = "${mData?.model_price_trend_text?.content ?: ""}"
	}

	/**
	 * Uses reflection to swap VerticalViewPager's private mScroller for a Scroller that forces
	 * every scroll to last 1500 ms, whatever duration is requested. If the field lookup or
	 * assignment throws, the stack trace is printed and the default speed stays.
	 */
	private fun setPagerScrollSpeed() {
		try {
			val field = VerticalViewPager::class.java.getDeclaredField("mScroller")
			val scroller = object : Scroller(context) {
				override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
					super.startScroll(startX, startY, dx, dy, 1500)
				}
			}
			field.isAccessible = true
			field[findViewById<VerticalViewPager>(R.id.history_vp)] = scroller
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	/**
	 * count is passed in separately. Positions with no list entry fall back to empty texts through
	 * getOrNull.
	 */
	private inner class HistoryPagerAdapter(private val list: List<TrendPopHistoryItem>?, private val count: Int) : PagerAdapter() {
		override fun getCount() = count

		/**
		 * instantiateItem returns the page view itself, so identity with the key object identifies
		 * the page.
		 */
		override fun isViewFromObject(view: View, any: Any): Boolean {
			return view.equals(any)
		}

		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			// Inflated without a parent and added to the container only in the price_tv branch
			// below.
			val view = layoutInflater.inflate(R.layout.recycle_dialog_item_price_trend_flipper, null)
			val nameTv = view?.findViewById<TextView>(R.id.name_tv)
			val descTv = view?.findViewById<TextView>(R.id.desc_tv)
			val priceTv = view?.findViewById<TextView>(R.id.price_tv)
			nameTv?.text = list?.getOrNull(position)?.user_name ?: ""
			descTv?.text = list?.getOrNull(position)?.tip_txt ?: ""
			val price = list?.getOrNull(position)?.high_price ?: ""
			priceTv?.let {
				RecycleHelper.setDinTypeface(mContext, it)
				// An empty high_price shows just "¥".
				it.setHighlightedText("¥$price", "¥", Dimen2Utils.dipToPx(mContext, 12))
				container.addView(view)
			}
			return view
		}

		override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
			// Removes the page view that instantiateItem returned as its key.
			if (obj is View) container.removeView(obj)
		}
	}

	override fun initListener() {
		findViewById<RecycleSwitchButton>(R.id.switch_btn)?.setOnCheckListener(object : RecycleSwitchButton.OnCheckListener {
			override fun onCheckChanged(isChecked: Boolean) {
				// The UI changes right away, before the request sends data_status "1" for on or
				// "2" for off. On failure, requestUpdateSubscribe flips the switch back.
				smsDoneLayout?.setVisible(isChecked)
				findViewById<View>(R.id.sms_line)?.setVisible(isChecked)
				if (isChecked) requestUpdateSubscribe("1", "", false)
				else requestUpdateSubscribe("2", "", false)
			}
		})

		findViewById<RTextView>(R.id.close_btn)?.setOnClickListener {
			// The fast-click guard applies only to dismiss. The keyboard is hidden on every tap.
			if (!WidgetUtils.isViewFastClick(it)) dismiss()
			KeyboardUtils.hideSoftInput(it)
		}

		findViewById<RTextView>(R.id.expect_save_tv)?.setOnClickListener {
			if (WidgetUtils.isViewFastClick(it)) return@setOnClickListener
			val expectPrice = findViewById<EditText>(R.id.expect_price_et).text?.toString()
			if (BeanUtils.isEmpty(expectPrice)) {
				ToastUtils.showShort("请输入您的期望价格")
				return@setOnClickListener
			}
			// The value must lie in (0, 100000000]. For example, "0" and "150000000" are rejected,
			// and "2999" passes. The typed string, not the parsed float, is what gets sent.
			val price = StringUtils.parseFloat(expectPrice)
			if (price <= 0f || price > 100000000) {
				ToastUtils.showShort("请输入有效的期望价格")
				return@setOnClickListener
			}
			requestUpdateExpectPrice(expectPrice?:"")
			KeyboardUtils.hideSoftInput(it)

			// Tracked once the request starts, whatever its outcome.
			SensorDataTracker.getInstance().newSensorData("click_app")
					.withPageInfoClass(mContext?.javaClass)
					.withObject("operation_module", "期望回收价格")
					.track()
		}

		findViewById<RTextView>(R.id.sms_save_tv)?.setOnClickListener {
			// Only emptiness is checked, and the phone is sent as typed with isPhone true.
			if (WidgetUtils.isViewFastClick(it)) return@setOnClickListener
			val phone = findViewById<EditText>(R.id.sms_et).text?.toString()
			if (BeanUtils.isEmpty(phone)) {
				ToastUtils.showShort("请输入您的手机号码")
				return@setOnClickListener
			}
			requestUpdateSubscribe("", phone ?: "", true)
			KeyboardUtils.hideSoftInput(it)

			SensorDataTracker.getInstance().newSensorData("click_app")
					.withPageInfoClass(mContext?.javaClass)
					.withObject("operation_module", "短信通知")
					.track()
		}

		findViewById<TextView>(R.id.expected_change_tv)?.setOnClickListener {
			if (WidgetUtils.isViewFastClick(it)) return@setOnClickListener
			// Reopens the input form prefilled with the last saved expected price.
			switchExpectView(false)
			findViewById<EditText>(R.id.expect_price_et)?.setText(mData?.expect_price ?: "")
		}

		findViewById<TextView>(R.id.sms_done_change_tv)?.setOnClickListener {
			if (WidgetUtils.isViewFastClick(it)) return@setOnClickListener
			switchSmsView(false)
			// Copies the displayed phone back into the input for editing.
			findViewById<EditText>(R.id.sms_et)?.setText(findViewById<TextView>(R.id.sms_done_phone_tv)?.text)
		}
	}

	private fun requestUpdateExpectPrice(expectPrice: String) {
		// A null level_id or sku_group_id is sent as an empty string.
		val map = ParamsMap("token", extraParams?.token)
		map.put("level_id", extraParams?.level_id ?: "")
		map.put("sku_group_id", extraParams?.sku_group_id ?: "")
		map.put("expect_price", expectPrice)
		map.put("model_id", mData?.model?.model_id)

		HttpServicesFactory.getInstance().getServiceByClass(RecycleServices::class.java)
				.updateReorderExpectPrice(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())

				.subscribe(object : Observer<BaseResponse> {
					override fun onSubscribe(d: Disposable) {
						disposables.put("updateExpectPrice", d)
					}

					override fun onNext(resp: BaseResponse) {
						// Only code "1" counts as success. Writing expect_price back into mData
						// lets the change button prefill the new value.
						if (resp.code == "1") {
							switchExpectView(true)
							mData?.expect_price = expectPrice
							findViewById<TextView>(R.id.expected_price_tv).setHighlightedText("¥$expectPrice", "¥", Dimen2Utils.dipToPx(mContext, 14))
						} else {
							ToastUtils.showShort(resp.msg ?: "保存失败")
						}
					}

					override fun onError(e: Throwable) {
						ToastUtils.showShort("保存失败")
					}

					override fun onComplete() {}
				})
	}

	/**
	 * isPhone picks the single field sent: the phone, or else data_status. Both callers pass all
	 * arguments, so the defaults are not used here.
	 */
	private fun requestUpdateSubscribe(dataStatus: String = "", phone: String = "", isPhone: Boolean) {
		val map = ParamsMap("token", extraParams?.token)
		if (isPhone) map.put("phone", phone) else map.put("data_status", dataStatus)
		map.put("model_id", mData?.model?.model_id)

		HttpServicesFactory.getInstance().getServiceByClass(RecycleServices::class.java)
				.updateEvaSubscribe(map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())

				.subscribe(object : Observer<BaseResponse> {
					override fun onSubscribe(d: Disposable) {
						disposables.put("updatePriceSubscribe", d)
					}

					override fun onNext(resp: BaseResponse) {
						// A successful status toggle needs no further change, since the listener
						// already updated the UI.
						if (resp.code == "1") {
							if (isPhone) {
								switchSmsView(true)
								findViewById<TextView>(R.id.sms_done_phone_tv).text = phone
							}
						} else {
							ToastUtils.showShort(resp.msg ?: "保存失败")
							// Reverts a failed toggle by inverting the switch's current state.
							// Phone failures only show the toast.
							if (!isPhone) {
								findViewById<RecycleSwitchButton>(R.id.switch_btn)
										.setCheck(!findViewById<RecycleSwitchButton>(R.id.switch_btn).isChecked)
							}
						}
					}

					override fun onError(e: Throwable) {
						ToastUtils.showShort("保存失败")
						// Network or parsing errors revert a toggle the same way as a non-"1"
						// code.
						if (!isPhone) {
							findViewById<RecycleSwitchButton>(R.id.switch_btn)
									.setCheck(!findViewById<RecycleSwitchButton>(R.id.switch_btn).isChecked)
						}
					}

					override fun onComplete() {}
				})
	}

	/**
	 * Shows exactly one of the two expected-price layouts and records it in expectLayout.
	 */
	private fun switchExpectView(isDone: Boolean) {
		if (isDone) {
			findViewById<LinearLayout>(R.id.expect_ll).setVisible(false)
			findViewById<LinearLayout>(R.id.expected_ll).setVisible(true)
			expectLayout = findViewById<LinearLayout>(R.id.expected_ll)
		} else {
			findViewById<LinearLayout>(R.id.expect_ll).setVisible(true)
			findViewById<LinearLayout>(R.id.expected_ll).setVisible(false)
			expectLayout = findViewById<LinearLayout>(R.id.expect_ll)
		}
	}

	/**
	 * Shows exactly one of the two SMS layouts. In the input case, smsDoneLayout points at sms_ll,
	 * so the switch then toggles the input form.
	 */
	private fun switchSmsView(isDone: Boolean) {
		if (isDone) {
			findViewById<LinearLayout>(R.id.sms_ll).setVisible(false)
			findViewById<LinearLayout>(R.id.sms_done_ll).setVisible(true)
			smsDoneLayout = findViewById<LinearLayout>(R.id.sms_done_ll)
		} else {
			findViewById<LinearLayout>(R.id.sms_ll).setVisible(true)
			findViewById<LinearLayout>(R.id.sms_done_ll).setVisible(false)
			smsDoneLayout = findViewById<LinearLayout>(R.id.sms_ll)
		}
	}
}
