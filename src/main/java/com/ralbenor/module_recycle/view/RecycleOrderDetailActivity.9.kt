package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.alibaba.android.arouter.facade.annotation.Route
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.dialog.RecycleDetailCouponListDialog
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.bindTip
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import io.reactivex.functions.Consumer

@DebugTag(show = true)
@PageInfo(id = 10078, name = "回收订单详情")
@Route(path = "/recycle/orderDetail")
@NBSInstrumented
class RecycleOrderDetailActivity : BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
    RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailAdapter.RecycleDetailOperation {

	private var adapter: RecycleOrderDetailAdapter? = null
	private var extraId: String? = null
	private var rootView: ViewGroup? = null
	/**
	 * The cache holds activity-level views by id, so repeated header rebuilds don't search the
	 * layout again.
	 */
	private val viewCache: HashMap<Int, View> = hashMapOf()
	private var isInitialized = false
	private var couponListDialog: RecycleDetailCouponListDialog? = null

	// Builds the header view of the order detail page: progress, address and logistics rows,
	// status text with special links, and the warning block, then attaches that header to the list.
	@SuppressLint("SetTextI18n", "InflateParams")
	private fun setHeaderData(dataBean: RecycleOrderDetaiBean.DataBean, hint: Boolean, countdownInfo: RecycleOrderDetaiBean.CountdownInfo?) {
		// Every call rebuilds the header from a fresh inflate, so old headers are removed first;
		// otherwise each refresh would stack another header above the list.
		adapter?.removeAllHeaderView()
		val headerView = LayoutInflater.from(this)
				.inflate(R.layout.recycle_order_progress_recycle_detail, null)
		val rlStatusInfo: ViewGroup = headerView.findViewById(R.id.rl_status_info)
		val headerBg = headerView.findViewById<View>(R.id.header_bg)
		val tvTitle1: TextView = headerView.findViewById(R.id.tv_recycle_detail_title)
		val ivGoDetail: ImageView = headerView.findViewById(R.id.iv_go_detail)
		val tvTitle2: TextView = headerView.findViewById(R.id.tv_title_1)
		val tvContent4: TextView = headerView.findViewById(R.id.tv_content_1)
		val tvCopySelf: TextView = headerView.findViewById(R.id.tv_copy_self)
		val tvChangeAddress: TextView = headerView.findViewById(R.id.tv_change_1)
		val group1: Group = headerView.findViewById(R.id.group_1)
		val tvTitle3: TextView = headerView.findViewById(R.id.tv_title_2)
		val tvContent5: TextView = headerView.findViewById(R.id.tv_content_2)
		val group2: Group = headerView.findViewById(R.id.group_2)
		val tvDetail1: TextView = headerView.findViewById(R.id.tv_title_3)
		val llDetailWarn: ViewGroup = headerView.findViewById(R.id.ll_detail_warn)
		val viewLogistics: ViewGroup = headerView.findViewById(R.id.csl_logistics)
		if (countdownInfo != null) {
			findCachedView(R.id.re_detail_fix_header).visibility = View.VISIBLE
			(findCachedView(R.id.tv_countdown_tag) as TextView).text = countdownInfo.title
			(findCachedView(R.id.tv_countdown_hint) as TextView).text = countdownInfo.tips
			// Remaining time is end_time minus server_time, both from the server, so the device
			// clock never enters it. If either fails to parse, the result comes from whatever
			// StringUtils.parseLong falls back to, not from the real deadline.
			val countDownTime = StringUtils.parseLong(countdownInfo.end_time) - StringUtils.parseLong(countdownInfo.server_time)
			startCountDown(findCachedView(R.id.re_detail_fix_header) as? ViewGroup, null, findCachedView(R.id.tv_countdown_time) as TextView, countDownTime, countdownInfo.type)
		} else {
			findCachedView(R.id.re_detail_fix_header).visibility = View.GONE

		}
		val orderInfo = dataBean.order_info
		val processInfo = dataBean.progress_info

		if (processInfo != null) {
			// Progress binding is posted to the fixed header so it runs after that view's
			// visibility change above has been laid out. Whether the countdown header is shown is
			// passed along so the progress layout can allow for it.
			findCachedView(R.id.re_detail_fix_header).post {
				bindProgressInfo(this, processInfo, headerView.findViewById(R.id.csl_progress), countdownInfo != null)
			}
			tvTitle1.text = processInfo.status_desc
			tvTitle1.visibility = View.VISIBLE
			ivGoDetail.visibility = View.VISIBLE
		} else {
			tvTitle1.visibility = View.GONE
			ivGoDetail.visibility = View.GONE
		}

		when (orderInfo.order_status) {
			"1" -> {
				tvDetail1.visibility = View.GONE
				val addressInfo = dataBean.default_address_info
				val sendAddressInfo = dataBean.send_address_info
				// is_call "2" with a default address shows pickup info; is_call "1" with a send
				// address shows where to mail the device; anything else falls through to the plain
				// status text.
				if (TextUtils.equals(orderInfo.is_call, "2") && !BeanUtils.isEmpty(addressInfo)) {
					// The A/B value from the server decides the layout. A mismatch gives the
					// pickup layout with a change-pickup action whose door type depends on whether
					// pickup failed.
					if (!TextUtils.equals(dataBean.test_ab, RecycleConstant.getTestAbType())) {
						viewLogistics.setVisible(false)
						group1.visibility = View.VISIBLE
						tvTitle2.text = "预约时间"
						tvContent4.text = addressInfo!!.send_package_time
						tvContent4.setTextColor(Color.parseColor("#262626"))
						tvTitle3.text = "取件信息"
						val builder = StringBuilder()
						RecycleHelper.appendIfNotEmpty(builder, addressInfo.address_name)
						builder.append(" ")
						RecycleHelper.appendIfNotEmpty(builder, RecycleHelper.formatPhoneNumber(addressInfo.phone)
								?: "")
						builder.append("\n")
						RecycleHelper.appendIfNotEmpty(builder, addressInfo.address)
						// The trim drops the separator space and newline when the surrounding
						// fields are empty.
						tvContent5.text = builder.toString().trim { it <= ' ' }
						if ("1" == orderInfo.is_pickup_fail) {
							//取件失败
							tvChangeAddress.text = StringUtils.safeString(addressInfo.express_button_text)
							tvChangeAddress.setOnClickListener {
								openDoorPage(this, "sf_upper_door",
										Bundle().apply { putString(RecycleConstant.getExpressTextKey(), StringUtils.safeString(addressInfo.express_button_text)) })
							}
						} else {
							tvChangeAddress.text = StringUtils.safeString(addressInfo.express_button_text)
							tvChangeAddress.setOnClickListener {
								openDoorPage(
										this, "sf_amend_door",
										Bundle().apply {
											putString(RecycleConstant.getExpressTextKey(), StringUtils.safeString(addressInfo.express_button_text))
										})

							}
						}

					} else {
						// In the matching A/B group, pickup_fail_type "1" switches to the
						// self-mail layout and needs send_address_info. The !! throws if it is
						// absent, because only default_address_info was checked above.
						if ("1" == orderInfo.pickup_fail_type) {
							group1.visibility = View.VISIBLE
							tvTitle2.text = "收件信息"
							val builder = StringBuilder()
							RecycleHelper.appendIfNotEmpty(builder, sendAddressInfo!!.address_name)
							builder.append(" ")
							// Two spaces here, versus one in the pickup layout, separate the name
							// from the phone number.
							builder.append(" ")
							RecycleHelper.appendIfNotEmpty(builder, RecycleHelper.formatPhoneNumber(sendAddressInfo.phone)
									?: "")
							tvContent4.text = builder.toString()
							tvTitle3.text = "收件地址"
							tvContent5.text = sendAddressInfo.address
							tvChangeAddress.setVisible(false)
							tvCopySelf.setVisible(true)
							tvCopySelf.setOnClickListener {
								onPriceAdjusted(this)
							}
							viewLogistics.setVisible(true)
							val rlGetBack: ViewGroup = (viewLogistics.findViewById(R.id.rl_sel_company))
							val tipImg: ImageView = viewLogistics.findViewById(R.id.iv_submit_tip)
							val tipStr = dataBean.input_express_no_award
							if (tipStr.isNullOrEmpty()) {
								tipImg.setVisible(false)
							} else {
								tipImg.setVisible(true)
								tipImg.bindTip(context, dataBean.input_express_no_award)
							}
							rlGetBack.setOnClickListener {
								onSubmitOrder(this)
							}
							val camera: ImageView = viewLogistics.findViewById(R.id.iv_camera)
							camera.setOnClickListener {
								showCompletedBottom(this)
							}
							val rlSubmitOrder: ViewGroup = (viewLogistics.findViewById(R.id.rl_submit))
							rlSubmitOrder.setOnClickListener {
								forwardRefresh(this)
							}
						} else {
							group1.visibility = View.VISIBLE
							tvTitle2.text = "预约时间"
							tvContent4.text = addressInfo!!.send_package_time
							tvContent4.setTextColor(Color.parseColor("#262626"))
							tvTitle3.text = "取件信息"
							val builder = StringBuilder()
							RecycleHelper.appendIfNotEmpty(builder, addressInfo.address_name)
							builder.append(" ")
							RecycleHelper.appendIfNotEmpty(builder, RecycleHelper.formatPhoneNumber(addressInfo.phone)
									?: "")
							builder.append("\n")
							RecycleHelper.appendIfNotEmpty(builder, addressInfo.address)
							tvContent5.text = builder.toString().trim { it <= ' ' }

							viewLogistics.setVisible(false)
							tvChangeAddress.text = StringUtils.safeString(addressInfo.express_button_text)
							tvChangeAddress.setOnClickListener {
								openDoorPage(this, "sf_amend_door",
										Bundle().apply { putString(RecycleConstant.getExpressTextKey(), StringUtils.safeString(addressInfo.express_button_text)) })

							}
						}
					}
				} else if (TextUtils.equals(orderInfo.is_call, "1") && !BeanUtils.isEmpty(sendAddressInfo)) {
					group1.visibility = View.VISIBLE
					tvTitle2.text = "收件信息"
					val builder = StringBuilder()
					RecycleHelper.appendIfNotEmpty(builder, sendAddressInfo!!.address_name)
					builder.append(" ")
					builder.append(" ")
					RecycleHelper.appendIfNotEmpty(builder, RecycleHelper.formatPhoneNumber(sendAddressInfo.phone)
							?: "")
					tvContent4.text = builder.toString()
					tvTitle3.text = "收件地址"
					tvContent5.text = sendAddressInfo.address
					if (TextUtils.equals(dataBean.test_ab, RecycleConstant.getTestAbType())) {
						tvChangeAddress.setVisible(false)
						tvCopySelf.setVisible(true)
						tvCopySelf.setOnClickListener {
							onPriceAdjusted(this)

						}
						viewLogistics.setVisible(true)
						val rlGetBack: ViewGroup = (viewLogistics.findViewById(R.id.rl_sel_company))
						val rlSubmitOrder: ViewGroup = (viewLogistics.findViewById(R.id.rl_submit))
						val tipImg: ImageView = viewLogistics.findViewById(R.id.iv_submit_tip)
						val tipStr = dataBean.input_express_no_award
						if (tipStr.isNullOrEmpty()) {
							tipImg.setVisible(false)
						} else {
							tipImg.setVisible(true)
							tipImg.bindTip(context, dataBean.input_express_no_award)
						}
						rlGetBack.setOnClickListener {
							onSubmitOrder(this)
						}
						val camera: ImageView = viewLogistics.findViewById(R.id.iv_camera)
						camera.setOnClickListener {
							showCompletedBottom(this)
						}
						rlSubmitOrder.setOnClickListener {
							forwardRefresh(this)
						}
					} else {
						viewLogistics.setVisible(false)
						tvChangeAddress.setVisible(true)
						tvChangeAddress.text = StringUtils.safeString(sendAddressInfo.express_button_text)
						tvChangeAddress.setOnClickListener {
							openDoorPage(this, "sf_upper_door",
									Bundle().apply { putString(RecycleConstant.getExpressTextKey(), StringUtils.safeString(sendAddressInfo.express_button_text)) })

						}
					}
				} else {
					//其他情况
					if (isSelfDelivery()) {
						group1.visibility = View.GONE
						group2.visibility = View.GONE
						if (processInfo?.status_desc_detail.isNullOrEmpty()) {
							tvDetail1.visibility = View.GONE
						} else {
							tvDetail1.visibility = View.VISIBLE
							tvDetail1.text = processInfo?.status_desc_detail
						}
					}
				}
			}
			"9" -> {
				// The copy row appears only when both a return tracking number and its label
				// exist. Otherwise the order falls back to the plain status text.
				if (!processInfo?.send_back_express_no.isNullOrEmpty() && !processInfo!!.send_back_express_text.isNullOrEmpty()) {
					group1.setVisible(true)
					group2.setVisible(false)
					tvDetail1.setVisible(true)
					tvTitle2.setVisible(false)
					tvContent4.text = processInfo.status_desc_detail
					// The margin is cleared because the title view is hidden here, so the content
					// starts at the left edge.
					val params = tvContent4.layoutParams as ConstraintLayout.LayoutParams
					params.leftMargin = 0
					tvContent4.layoutParams = params
					tvDetail1.text = processInfo.send_back_express_text
					tvChangeAddress.text = "复制"
					tvChangeAddress.setTextColor(Color.parseColor("#FF1989FA"))
					tvChangeAddress.background = null
					tvChangeAddress.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
					tvChangeAddress.setOnClickListener {
						try {
							val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
							clipboard.setPrimaryClip(ClipData.newPlainText("recycle_sendBack_no", processInfo.send_back_express_no))
							onStatusChanged(this, "已复制")
						} catch (e: Exception) {
							e.printStackTrace()
						}
					}
				} else {
					group1.visibility = View.GONE
					group2.visibility = View.GONE
					if (processInfo?.status_desc_detail.isNullOrEmpty()) {
						tvDetail1.visibility = View.GONE
					} else {
						tvDetail1.visibility = View.VISIBLE
						tvDetail1.text = processInfo?.status_desc_detail
					}
				}

			}
			"3", "10" -> {
				group1.visibility = View.GONE
				tvDetail1.visibility = View.GONE
				val receiveMoneyInfo = dataBean.receive_money_info
				if (receiveMoneyInfo != null) {
					group2.visibility = View.VISIBLE
					tvTitle3.text = receiveMoneyInfo.title
					tvTitle3.setTextColor(Color.parseColor("#999999"))
					val countDownTime = StringUtils.parseLong(receiveMoneyInfo.end_time) - StringUtils.parseLong(receiveMoneyInfo.server_time)
					// Type "2" is always passed for the receive-money countdown, and group2 is
					// handed over so that startCountDown controls that row.
					startCountDown(null, group2, tvContent5, countDownTime, "2")
				} else {
					group2.visibility = View.GONE
					if (processInfo?.status_desc_detail.isNullOrEmpty()) {
						tvDetail1.visibility = View.GONE
					} else {
						tvDetail1.visibility = View.VISIBLE
						tvDetail1.text = processInfo?.status_desc_detail
					}
				}
			}
			else -> {
				group1.visibility = View.GONE
				group2.visibility = View.GONE
				if (processInfo?.status_desc_detail.isNullOrEmpty()) {
					tvDetail1.visibility = View.GONE
				} else {
					tvDetail1.visibility = View.VISIBLE
					tvDetail1.text = processInfo?.status_desc_detail
				}
			}
		}
		// Special segments are styled by finding their text inside status_desc_detail. Only the
		// first occurrence is styled, and a segment whose text is not found is skipped. This pass
		// runs after the when block and replaces tvDetail1's text, so it also affects statuses
		// whose branch hid tvDetail1.
		if (processInfo?.status_desc_detail?.isNotEmpty() == true && processInfo.status_desc_special_list?.isNotEmpty() == true) {
			val builder = SpannableString(processInfo.status_desc_detail)
			for (status_desc_special_list in processInfo.status_desc_special_list) {
				// indexOf returns -1 when the text is absent, hence the check below. For example,
				// detail "请添加微信abc" with segment "abc" gives start 5 and end 8.
				val startPosition = processInfo.status_desc_detail.indexOf(status_desc_special_list.text)
				if (startPosition > -1) {
					val endPosition = startPosition + status_desc_special_list.text.length

					//设置字体颜色
					val foregroundColorSpan = ForegroundColorSpan(Color.parseColor(status_desc_special_list.color))
					builder.setSpan(foregroundColorSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

					//设置字体是否加粗
					if ("1" == status_desc_special_list.is_bold) {
						val styleSpan = StyleSpan(Typeface.BOLD)
						builder.setSpan(styleSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
					}
					//设置字体点击事件
					if ("2" == status_desc_special_list.type) {
						val weixinSpan = StatusDescLinkSpan(status_desc_special_list)
						builder.setSpan(weixinSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
						// Without LinkMovementMethod, touches never reach the ClickableSpans and
						// the links do nothing. It is set only when at least one clickable segment
						// exists.
						tvDetail1.movementMethod = LinkMovementMethod.getInstance()
					} else if ("5" == status_desc_special_list.type) {
						//跳转链接
						val clickableSpan = object : ClickableSpan() {
							override fun onClick(widget: View) {
								RecycleHelper.jumpToUrl(getContext(this@RecycleOrderDetailActivity), status_desc_special_list.jump_url)
							}

							override fun updateDrawState(ds: TextPaint) {
								// Clickable segments keep their server-given color and weight but
								// no underline.
								ds.isUnderlineText = false
							}
						}
						builder.setSpan(clickableSpan, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
						tvDetail1.movementMethod = LinkMovementMethod.getInstance()
					} else if ("4" == status_desc_special_list.type) {
						// 复制文字
						val weixinCopy = object : ClickableSpan() {
							override fun onClick(widget: View) {
								// Clipboard errors are swallowed so a failed copy never crashes
								// the page. On failure the "已复制" toast and the tracking events are
								// both skipped.
								try {
									val clipboard: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
									clipboard.setPrimaryClip(ClipData.newPlainText("recycle_order_weixin", status_desc_special_list.copy_text))
									onStatusChanged(this@RecycleOrderDetailActivity, "已复制")

									ZLJDataTracker.getInstance().event("click_app").pageClass(RecycleOrderDetailActivity::class.java).param("operation_module", "复制微信").track()
									SensorDataTracker.getInstance().event("click_app").pageClass(RecycleOrderDetailActivity::class.java).param("operation_module", "复制微信").track()
								} catch (e: Exception) {
									e.printStackTrace()
								}
							}

							override fun updateDrawState(ds: TextPaint) {
								ds.isUnderlineText = false
							}
						}
						builder.setSpan(weixinCopy, startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
						tvDetail1.movementMethod = LinkMovementMethod.getInstance()
					}
				}
				tvDetail1.text = builder
			}

		}
		val userAddressInfo = dataBean.default_address_info
		// The warning block shows only when default_address_info has non-empty warn_text. The
		// matching A/B group uses a flat white, grey-text style.
		if (userAddressInfo?.warn_text != null) {
			if (userAddressInfo.warn_text.isNotEmpty()) {
				llDetailWarn.setVisible(true)
				val tvWarn: TextView = llDetailWarn.findViewById(R.id.tv_detail_warn)
				tvWarn.text = userAddressInfo.warn_text

				if (TextUtils.equals(dataBean.test_ab, RecycleConstant.getTestAbType())) {
					llDetailWarn.setBackgroundColor(Color.WHITE)
					llDetailWarn.setPadding(0, 0, 0, 0)
					val title: TextView = llDetailWarn.findViewById(R.id.tv_warn_title)
					title.setTextColor(Color.parseColor("#B2B2B2"))
					tvWarn.setTextColor(Color.parseColor("#B2B2B2"))
				}
			} else {
				llDetailWarn.setVisible(false)
			}
		} else {
			llDetailWarn.setVisible(false)
		}

		bindClick(tvTitle1, Consumer { onTitleClick(this) })

		bindClick(ivGoDetail, Consumer { onTitleClick(this) })

		// rootView keeps the latest header so that other code can reach it after the rebuild.
		rootView = headerView as ViewGroup
		adapter?.addHeaderView(headerView)
	}
}
