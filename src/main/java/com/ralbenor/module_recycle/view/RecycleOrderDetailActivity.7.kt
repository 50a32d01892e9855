package com.ralbenor.module_recycle.view

import android.Manifest
import android.net.Uri
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.DeviceUtils
import com.sylatec.annotation.DebugTag
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleOrderDetailAdapter
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.data.RecWxScoreSignInfo
import com.ralbenor.module_recycle.bean.entity.ExpressBean
import com.ralbenor.module_recycle.bean.entity.RecycleDetailRecommendBean
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.bean.entity.RecycleUploadImageBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.contract.RecycleOrderDetailContract
import com.ralbenor.module_recycle.controller.RecPhotoUploadeManager
import com.ralbenor.module_recycle.dialog.RecScoreAuthDialogV2
import com.ralbenor.module_recycle.dialog.RecycleDetailReapackDialog
import com.ralbenor.module_recycle.dialog.RecycleExchangeSFUpDoorDialog
import com.ralbenor.module_recycle.dialog.RecycleNewRecommendDialog
import com.ralbenor.platformsdk.logic.core.http.RequestMgr
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.util.AppAvilibleUtil
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.setVisibility
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.HashMap

@DebugTag(show = true)
@Route(path = "/recycle/orderDetail")
@PageInfo(id = 10078, name = "回收订单详情")
class RecycleOrderDetailActivity : BaseRecycleActivity<RecycleOrderDetailContract.IRecycleOrderDetailPresenter>(),
	RecycleOrderDetailContract.IRecycleOrderDetailView, RecycleOrderDetailAdapter.RecycleDetailOperation {
	private val mOrderDetailList = mutableListOf<RecycleOrderDetaiBean>()

	private var expressInfoList: List<ExpressBean.ExpressInfoBean>? = null
	private var wxApi: IWXAPI? = null
	private var wxScoreSignInfo: RecWxScoreSignInfo? = null

	private var recommendDialog: RecycleNewRecommendDialog? = null
	private var orderDetail: RecycleOrderDetaiBean? = null
	private var sfUpDoorDialog: RecycleExchangeSFUpDoorDialog? = null
	private var scoreAuthDialog: RecScoreAuthDialogV2? = null

	private var rootView: ViewGroup? = null

	private var extraId: String? = null
	private var fromPage: String? = null
	private var reOrderNo: String? = null
	private var mOrderInfoBean: RecycleOrderDetaiBean.OrderInfoBean? = null

	private var adapter: RecycleOrderDetailAdapter? = null
	private var photoUploadManager: RecPhotoUploadeManager? = null
	private var cancelReasons: List<String>? = null

	private fun launchWxPayScore() {
		val signInfo = wxScoreSignInfo
		val signInfoValue: Any? = signInfo
		// the sign info must be present and not empty
		val hasSignInfo = when (signInfoValue) {
			null -> false
			is Collection<*> -> signInfoValue.isNotEmpty()
			is String -> signInfoValue.isNotEmpty()
			else -> true
		}
		if (signInfo == null || !hasSignInfo) {
			showToast("支付分签名信息为空")
			return
		}
		// The WeChat API is created and registered with the app id carried in the sign info, so a
		// new registration happens on every launch rather than once per activity.
		if (AppAvilibleUtil.isWechatInstalled(mContext)) {
			showLoading()
			wxApi = WXAPIFactory.createWXAPI(mContext.applicationContext,
				signInfo.getAppid())
			wxApi?.registerApp(signInfo.getAppid())
			// Opening the pay-score business view needs a WeChat client whose reported API level
			// is at least this value; an older client gets an upgrade prompt instead of the
			// request.
			if ((wxApi?.wxAppSupportAPI ?: 0) >= 620889344) {
				val req = WXOpenBusinessView.Req().apply {
					businessType = "wxpayScoreUse"
					query = signInfo.getQuery()
					extInfo = "{\"miniProgramType\": 0}"
				}
				wxApi ?: return
				wxApi?.sendReq(req)
			} else showToast("请升级微信！")
		} else showToast("请先下载微信！")
	}

	/**
	 * Nothing is shown when the bean, its data or its list is missing or empty.
	 */
	private fun showRecommendDialog(recommendBean: RecycleDetailRecommendBean?) {
		if (recommendBean == null || recommendBean!!.getData() == null || BeanUtils.isEmpty(recommendBean!!.getData()!!.getList())) {
			return
		}
		// The recommend dialog is also created only once, so it keeps the first recommendation
		// bean passed in.
		if (recommendDialog == null) {
			recommendDialog = RecycleNewRecommendDialog(mContext,
						recommendBean!!, reOrderNo ?: "")
		}
		if (recommendDialog != null && !recommendDialog!!.isShowing()) {
			if (recommendDialog!= null) recommendDialog!!.show()
		}
	}

	private fun requestOrderDetail() {
		presenter?.requestCancelOrderInfo(196617)
	}

	private fun showRedPacketDialog() {
		val redPacketData: RecycleOrderDetaiBean.DataBean.SendoutRedpack = orderDetail?.data?.rand_red_packet ?: return
		val reapackDialog = RecycleDetailReapackDialog(mContext, redPacketData)
		reapackDialog.show()
	}

	/**
	 * Without a product id there is nothing to price, so the WeChat account item is added directly
	 * instead of requesting new products.
	 */
	private fun requestRecoveryPrice() {
		if (TextUtils.isEmpty(mOrderInfoBean?.product_id)) {
			addWechatAccountItem()
			return
		}
		//request recovery price
		val params: MutableMap<String, String> = HashMap()
		params["token"] = getUserToken() ?: ""
		params["product_id"] = mOrderInfoBean?.product_id ?: ""
		params["recovery_price"] = StringUtils.replaceNull(mOrderInfoBean?.reduce_price)
		presenter?.requestNewProducts(params, 196665)
	}

	/**
	 * @function 展示上门取件弹窗
	 */
	private fun showSFUpdoorDialog() {
		orderDetail?.data?.shangmen_info ?: return
		// The dialog is built once with the first shangmen_info seen; later calls reuse it even if
		// the order detail has been reloaded.
		if (sfUpDoorDialog == null) {
			sfUpDoorDialog = RecycleExchangeSFUpDoorDialog(
						mContext,
						orderDetail?.data?.shangmen_info,
						reOrderNo ?: "",
						::SFDialogCallback
			)
		}
		// The up-door dialog is shown after a 500 ms delay through the lifecycle handler, and only
		// if the activity is not finishing by then and the dialog is not already visible.
		lifeCycleHandler.postDelayed({
			if (!isFinishing && !sfUpDoorDialog!!.isShowing()) if (sfUpDoorDialog!= null) sfUpDoorDialog!!.show()
		}, 500)
	}


	private fun requestRecommendGoods() {
		// Recommendations are requested at most once per order: the preference flag is keyed by
		// the recommend flag key plus the order number.
		if (mOrderInfoBean != null && !PreferenceUtil.getBoolean(mContext, RecycleConstant.ExtraKeys.getRecommendFlagKey() + reOrderNo, false)) {
			// Only ERP orders qualify here, meaning no product id and the ERP-recommend switch set
			// to "1".
			if (TextUtils.isEmpty(mOrderInfoBean?.product_id) && "1" == mOrderInfoBean?.is_show_erp_recommend) {
				if (!BeanUtils.isEmpty(mOrderDetailList)) {
					//erp 订单,只有有评估结果再申请推荐机型
					val has_comment = mOrderDetailList!![0].data?.has_comment
					// The first entry of the detail list decides; an ERP order gets recommended
					// models only after it has an assessment result.
					if ("1" == has_comment && presenter != null) {
						val params: MutableMap<String, String> = HashMap()
						params["token"] = getUserToken()
						params["device_name"] = DeviceUtils.getModel()
						params["page_size"] = "3"
						params["is_recovery"] = "1"
						params["recovery_price"] = StringUtils.replaceNull(mOrderInfoBean?.reduce_price)
						params["except_model_id"] = StringUtils.replaceNull(mOrderInfoBean?.model_id)
						presenter?.requestDetailRecommend(params, 196666)
					}
				}
			}
		}
	}


	private fun loadOrderDetail() {
		if (presenter == null) return
		// A detail request still running under the previous page status is cancelled first, so a
		// late response cannot overwrite the new one.
		if (RequestMgr.getInstance().isRunning(pageStatus)) {
			cancelRequest(this.pageStatus)
		}
		val params: MutableMap<String, String?> = HashMap()
		// User id and token are sent only when logged in; the order number is always sent, even
		// when null.
		if (isLogin) {
			params["user_id"] = userId
			params["token"] = getUserToken()
		}
		params["re_order_no"] = reOrderNo

		// The loading state is shown only while this screen is the top activity, but the bottom
		// bar is hidden in every case until the new detail arrives.
		val topApp = ActivityUtils.getTopActivity()
		if (topApp != null && topApp is RecycleOrderDetailActivity) {
			findViewById<StatusView>(R.id.re_detail_status_View).showLoading()
		}
		val bottomLayout = findViewById<LinearLayout>(R.id.re_detail_ll_bottom)
		bottomLayout.setVisibility(false)
		// The returned request id is kept as the page status so the next load can detect and
		// cancel it; a missing presenter leaves 0.
		this.pageStatus = presenter?.getOrderDetail(
					params,
					196616
		) ?: 0
	}

	/**
	 * Express companies are fetched only when none are cached; otherwise the company dialog opens
	 * straight from the cached list.
	 */
	private fun loadExpressInfos() {
		if (expressInfoList == null || expressInfoList!!.isEmpty()) {
			if (presenter != null) presenter!!.requestExpress(196704)
		} else {
			showLogisticsCompanyDialog()
		}
	}

	private fun submitDeviceCredentials(
		account: String?,
		pwd: String?,
		screenPwd: String?,
		imgUrl: String?
	) {
		val params = ParamsMap()
		params["token"] = getUserToken() ?: ""
		params["re_order_no"] = reOrderNo ?: ""
		params["machine_account"] = account ?: ""
		params["account_password"] = pwd ?: ""
		params["screen_password"] = screenPwd ?: ""
		params["purchase_certificate"] = imgUrl ?: ""
		presenter?.requestOrderCancelReason(
					params,
					196681
		)
	}

	/**
	 * Coming from the order list, the home tip or the finish page, or with a previous page on the
	 * stack, back just closes this screen; otherwise the order list is opened so the user does not
	 * leave the flow.
	 */
	private fun handleBackPress() {
		if (TextUtils.equals(fromPage, "recycle_order_list") ||
					TextUtils.equals(fromPage, "recycle_home_tip") ||
					TextUtils.equals(fromPage, "finishPage")
		) {
			finish()
			return
		}
		if (hasPreviousPage) {
			finish()
			return
		}
		openRecycleOrderList()
	}

	private fun reportAbnormalStatus(type: String) {
		val p = presenter ?: return
		val params: MutableMap<String, String> = HashMap()
		params["token"] = getUserToken() ?: ""
		params["re_order_no"] = reOrderNo ?: ""
		params["abnormal_status"] = type
		p.requestOrderAppeal(
					params,
					196681
		)
	}

	private fun requestQueryStatus(queryId: String) {
		val params = ParamsMap()
		params["token"] = getUserToken() ?: ""
		params["query_id"] = queryId
		presenter?.requestCreditOrder(
					params,
					196702
		)
	}

	private fun requestOrderStatus() {
		val params = ParamsMap()
		params["token"] = getUserToken() ?: ""
		params["re_order_no"] = reOrderNo ?: ""
		presenter?.requestScoreSign(
					params,
					196701
		)
	}

	private fun uploadPhotoAndSubmit(
		mAccount: String?,
		mPwd: String?,
		screenPwd: String?,
		imageBeanUri: Uri?,
		btnText: String
	) {
		setButtonText(btnText)
		// Without an image the credentials are submitted at once with no certificate; with one,
		// submission waits for the upload and uses the returned url.
		if (imageBeanUri == null) {
			submitDeviceCredentials(mAccount, mPwd, screenPwd, null)
			return
		}
		photoUploadManager?.startUpload(imageBeanUri,
					object : RecPhotoUploadeManager.OnUploadListener {
						override fun onUploadSuccess(data: RecycleUploadImageBean?) {
							Logger2.log(
										extraText,
										"onUploadSuccess data:$data"
							)
							val imageData =
								data?.data
							submitDeviceCredentials(
										mAccount,
										mPwd, screenPwd,
										imageData?.url
							)
						}

						// A failed upload only shows a toast; the credentials are not submitted.
						override fun onUploadError(e: Throwable?) {
							showToast("图片上传失败")
						}
					})
	}

	private fun openScanner() {
		// Without camera permission, permission is requested with code 222 and the scanner does
		// not open in this call.
		if (checkPermission(Manifest.permission.CAMERA)) {
			startActivityForResult(RecycleScanActivity::class.java, null, 111)
		} else {
			requestPermission(222,
				Manifest.permission.CAMERA
			);
		}
	}

}
