package com.ralbenor.module_recycle.view

import android.annotation.SuppressLint
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.base.BaseRecycleActivity
import com.ralbenor.module_recycle.bean.entity.RecycleConfirmOrderDetailBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.contract.RecycleCommonCommitOrderContract
import com.ralbenor.module_recycle.controller.RecSubmitOrderV2Tracker
import com.ralbenor.module_recycle.dialog.RecSubmitCheckPhoneDialogFragment
import com.ralbenor.module_recycle.dialog.RecUpDoorConfirmDialog
import com.ralbenor.module_recycle.dialog.RecyclePrivacyProtectionExplainDialogV2
import com.ralbenor.module_recycle.view.sendtype.RecSendTypeV4
import com.ralbenor.module_recycle.widget.RecycleCountDownView
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.RxCountDown
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.setVisible
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * 新版回收提交订单
 */
@PageInfo(id = 10165, name = "新版回收提交订单")
@Route(path = "/recycle/commit3")
@NBSInstrumented
class RecycleSubmitOrderActivityV2 :
    BaseRecycleActivity<RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderPresenter>(),
    RecycleCommonCommitOrderContract.IRecycleCommonCommitOrderView {

    companion object {
        private val SEND_TYPE_UPDOOR = 1 //旧-上门
        private val SEND_TYPE_SF = 2 //旧-顺丰
        private val SEND_TYPE_SELF = 3 //旧-自寄
        private val TYPE_SHOP_C = 4 //旧-v3，含时间选择
        private val SEND_TYPE_V3_NO_TIME = 5 //旧-v3，无时间选择

        private val SEND_TYPE_RECYCLE_UPDOOR = 6 //新-上门回收
        private val SEND_TYPE_RECYCLE_OTHER = 7 //新-顺丰
        private val SEND_TYPE_MAIL = 8 //新-自行邮寄
    }

    private var bookingKey: String? = null
    private var attrMapVal: String? = null
    private var selectedTime: String? = null
    private var orderDetail: RecycleConfirmOrderDetailBean.DataBean? = null
    private var disposable: Disposable? = null
    private var countDownDisposable: Disposable? = null
    private var dateSelPos = 0

    private var recommendClosed = false
    private var recommendExposed = false

    private var backDialogState = -1

    private var backPressPending = false


    /**
     * Returns true only when the recommendation banner ends up visible; every other path hides it,
     * so callers can rely on the result.
     */
    private fun refreshOndoorTimeRecommend(
        recommend: RecycleConfirmOrderDetailBean.OndoorTimeRecommendData?,
        isUpdateTimeList: Boolean = false
    ): Boolean {
        //保底机制，用户关闭过推荐后就不要再展示了
        if (recommendClosed) {
            return false
        }
        val recommendLayout: View?
        if(findCachedView(R.id.include_send_type_v3)!!.visibility == View.VISIBLE){
            recommendLayout = findCachedView(R.id.include_send_type_v3)!!.findViewById<View>(R.id.ondoor_time_recommend_ll)
        }else if(findCachedView(R.id.include_send_type_type_v2)!!.visibility == View.VISIBLE){
            recommendLayout = findCachedView(R.id.include_send_type_type_v2)!!.findViewById<View>(R.id.ondoor_time_recommend_ll)
        }else{
            recommendLayout = null
        }
        // Recommendations apply only to the old SF type and the v3 type with time selection. Any
        // other type, including -1 when nothing is selected, hides the banner.
        if (getSendType() != SEND_TYPE_SF && getSendType() != TYPE_SHOP_C) {
            recommendLayout?.setVisible(false)
            return false
        }
        // On a normal refresh, empty recommendation data hides the banner.
        if (!isUpdateTimeList && BeanUtils.isEmpty(recommend)) {
            recommendLayout?.setVisible(false)
            return false
        }
        // When the time list is being updated, the banner may only stay up if it was already
        // showing; this never makes a hidden banner appear.
        if (isUpdateTimeList && recommendLayout?.visibility != View.VISIBLE) {
            recommendLayout?.setVisible(false)
            return false
        }
        if (!BeanUtils.isEmpty(recommend)) {
            recommendLayout?.setVisible(true)
            recommendLayout?.findViewById<TextView>(R.id.ondoor_time_recommend_tv)?.text =
                recommend?.sug_txt
            // Closing marks the recommendation as closed, so the early return above keeps it
            // hidden from now on.
            val tControl = Consumer<Any> {
                recommendLayout?.setVisible(false)
                recommendClosed = true
                RecSubmitOrderV2Tracker.instance.trackPopupCloseClick()
            }
            bindClick(
                recommendLayout?.findViewById(R.id.ondoor_time_recommend_close),
                tControl
            )
            // Accepting the recommendation also counts as closing it, then applies the suggested
            // date and hour keys.
            bindClick(
                recommendLayout?.findViewById(R.id.ondoor_time_recommend_tv),
                Consumer<Any> {
                    recommendClosed = true
                    recommendLayout?.setVisible(false)
                    // Keys that are missing or not numeric fall back to 0.
                    val i1 = StringUtils.parseInt(recommend?.sug_date_key, 0)
                    val i2 = StringUtils.parseInt(recommend?.sug_hour_key, 0)
                    handleTimeChange(i1, i2)
                    RecSubmitOrderV2Tracker.instance.trackRecommendTimeClick()
                })
            // Showing a recommendation clears any time already chosen, in both time views, so the
            // user has to pick it or choose again.
            selectedTime = null
            (findCachedView(R.id.tv_time) as TextView?)?.text = ""
            (findCachedView(R.id.tv_time_3) as TextView?)?.text = ""
            // The show event is tracked only the first time the banner appears.
            if (!recommendExposed) {
                recommendExposed = true
                RecSubmitOrderV2Tracker.instance.trackPopupShow()
            }
            return true
        }
        recommendLayout?.setVisible(false)
        return false
    }

    /**
     * 提交策略请求，需要时一秒后关闭页面
     */
    private fun startAutoFinishCountDown() {
        val params: MutableMap<String, String> = hashMapOf(
            "token" to (userToken ?: ""),
            "strategy_code" to "fine_operation",
            "unique_key" to (orderDetail?.unique_key ?: "")
        )
        // Stores the presenter's result, or 0 with no presenter. The finish check below compares
        // against the same request code.
        backDialogState = presenter?.submitCommitOrder(params, 196712) ?: 0
        // The page closes only if a back press is pending, and only after the one-second timer
        // completes.
        if (backPressPending) {
            RxCountDown.timer(this, 1L, object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Long) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    // The state is read again when the timer completes. If it has changed from the
                    // request code by then, the page stays open.
                    if (!isFinishing
                        && backDialogState == 196712
                    ) {
                        finish()
                    }
                }

            })
        }
    }

    private fun showPrivacyProtectionDialog() {
        // The dialog opens only when the text list has items, but the click is tracked either way.
        orderDetail?.privacy_create_protection?.text_list.takeIf { !it.isNullOrEmpty() }?.let {
            RecyclePrivacyProtectionExplainDialogV2(mContext, it).show()
        }
        RecSubmitOrderV2Tracker.instance.trackOrderGuaranteeClick()
    }

    private fun getSendTypeText(): String {
        val n5 = getSendType()
        // Default label. SEND_TYPE_RECYCLE_OTHER and -1 both keep it.
        var s = "顺丰上门"
        if (n5 == SEND_TYPE_SF) {
            s = (findCachedView(R.id.ctv_send_type_sf) as CheckedTextView).text.toString()
        } else if (n5 == SEND_TYPE_SELF) {
            s = (findCachedView(R.id.ctv_send_type_self) as CheckedTextView).text.toString()
        } else if (n5 == SEND_TYPE_UPDOOR) {
            s = (findCachedView(R.id.ctv_send_type_updoor) as CheckedTextView).text.toString()
        } else if (n5 == TYPE_SHOP_C || n5 == SEND_TYPE_V3_NO_TIME) {
            s = (findCachedView(R.id.tv_send_type_title_3) as TextView).text.toString()
        } else if (n5 == SEND_TYPE_RECYCLE_UPDOOR) {
            s = "上门回收"
        } else if (n5 == SEND_TYPE_RECYCLE_OTHER) {
        } else if (n5 == SEND_TYPE_MAIL) {
            s = "自行邮寄"
        }
        return s
    }

    /**
     * Containers are checked in priority order: v4 express types, then v2, then v3. Returns -1
     * when none of them gives a type.
     */
    private fun getSendType(): Int {
        if(hasExpressTypes()){
            val orderType = (findCachedView(R.id.st_v4) as RecSendTypeV4?)?.orderType
            if(orderType == RecSendTypeV4.getUpdoorType()){
                return SEND_TYPE_RECYCLE_UPDOOR
            }else if(orderType == RecSendTypeV4.getSfType()){
                return SEND_TYPE_RECYCLE_OTHER
            }else if(orderType == RecSendTypeV4.getSelfType()){
                return SEND_TYPE_MAIL
            }
        }else if (findCachedView(R.id.include_send_type_type_v2)!!.visibility == View.VISIBLE) {
            //v2，v3版本，保留
            if ((findCachedView(R.id.ctv_send_type_sf) as CheckedTextView).isChecked
                && (findCachedView(R.id.ctv_send_type_sf) as CheckedTextView).visibility == View.VISIBLE
            ) {
                return SEND_TYPE_SF
            } else if ((findCachedView(R.id.ctv_send_type_self) as CheckedTextView).isChecked
                && (findCachedView(R.id.ctv_send_type_self) as CheckedTextView).visibility == View.VISIBLE
            ) {
                return SEND_TYPE_SELF
            } else if ((findCachedView(R.id.ctv_send_type_updoor) as CheckedTextView).isChecked
                && (findCachedView(R.id.ctv_send_type_updoor) as CheckedTextView).visibility == View.VISIBLE
            ) {
                return SEND_TYPE_UPDOOR
            }
        } else if (findCachedView(R.id.include_send_type_v3)!!.visibility == View.VISIBLE) {
            //v2，v3版本，保留
            if ((findCachedView(R.id.csl_time_layout_3) as ConstraintLayout).visibility == View.VISIBLE) {
                return TYPE_SHOP_C
            }
            if (findCachedView(R.id.include_send_type_v3)!!.visibility == View.VISIBLE
                && (findCachedView(R.id.csl_time_layout_3) as ConstraintLayout).visibility != View.VISIBLE
            ) {
                return SEND_TYPE_V3_NO_TIME
            }
        }
        return -1
    }

    /**
     * 弹出二次确认弹窗
     */
    private fun showUpDoorConfirmDialog() {
        val dialogData = RecycleConfirmOrderDetailBean.DataBean.RecUpDoorConfirmData().apply {
            addressDataBean = (findCachedView(R.id.st_v4) as RecSendTypeV4?)?.updoorAddress
            modelName = orderDetail?.model?.model_name
            modelImg = orderDetail?.model?.resource_pic_url
            // Uses the price, then the original price, and shows an empty string if both are
            // missing.
            price = orderDetail?.price ?: orderDetail?.ori_price ?: ""
            timeStr = (findCachedView(R.id.st_v4) as RecSendTypeV4?)?.upDoorTime
        }
        RecUpDoorConfirmDialog(mContext, dialogData, {
            //预约按钮
            RecSubmitOrderV2Tracker.instance.trackAreaModuleClick("确认预约上门")
            // Confirming door pickup refreshes the price. Switching to mail hides the extra types
            // entry and selects SF in the v4 view.
            refreshPriceInfo()
        }, {
            //改为邮寄
            RecSubmitOrderV2Tracker.instance.trackAreaModuleClick("改为邮寄回收")
            (findCachedView(R.id.tv_st_v4_more_types) as TextView?)?.setVisible(false)
            (findCachedView(R.id.st_v4) as RecSendTypeV4?)?.selectSfType()
        }).show()
        RecSubmitOrderV2Tracker.instance.trackAreaExposure()
    }

    private fun showCheckPhoneDialog() {
        // Nothing is shown if the route does not return a RecSubmitCheckPhoneDialogFragment.
        ZLJRouter.getInstance()
            .build("/recycle/checkPhone")
            .withString(
                "extra_express_phone",
                (findCachedView(R.id.st_v4) as RecSendTypeV4?)?.phone
            )
            .withSerializable(
                "extra_express_type",
                (findCachedView(R.id.st_v4) as RecSendTypeV4?)?.curExpressType
            )
            .navigateFrom(mContext)
            ?.let { it as? RecSubmitCheckPhoneDialogFragment }
            .apply {
                this?.show(supportFragmentManager, "submit_check_phone")
                // The user cannot dismiss the dialog with back or by tapping outside it.
                this?.isCancelable = false
            }
    }

    @SuppressLint("CheckResult")
    private fun startCountDown() {
        // A missing or non-numeric count_down becomes 0, which hides both countdown views.
        val countDown = orderDetail?.limit_time_order?.count_down?.toIntOrNull() ?: 0
        if (countDown > 0) {
            // New-customer coupons use the countdown widget, which takes milliseconds: 30 gives
            // 30000.
            if (orderDetail?.limit_time_order?.is_new_customer_coupon == "1") {
                (findCachedView(R.id.tv_countdown) as TextView).setVisible(false)
                (findCachedView(R.id.rcv_countdown) as RecycleCountDownView).setVisible(true)
                (findCachedView(R.id.rcv_countdown) as RecycleCountDownView)
                    .bind(1000L * countDown, "")
            } else {
                (findCachedView(R.id.rcv_countdown) as RecycleCountDownView).setVisible(false)
                (findCachedView(R.id.tv_countdown) as TextView).setVisible(true)
                // Any earlier timer is disposed first, so only one subscription updates the text
                // view.
                countDownDisposable?.dispose()
                // The value passed is ten times count_down, so 30 becomes 300. The subscription
                // ends on DESTROY, and when it completes the text view is hidden.
                RxCountDown.countDown(countDown * 10)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(Consumer { current ->
                        (findCachedView(R.id.tv_countdown) as TextView).text =
                            RecycleHelper.instance.formatDuration(current)
                    }, Consumer<Throwable> {
                    }, Action {
                        (findCachedView(R.id.tv_countdown) as TextView).setVisible(false)
                    }, Consumer {
                        countDownDisposable = it
                    })
            }
        } else {
            (findCachedView(R.id.tv_countdown) as TextView).setVisible(false)
            (findCachedView(R.id.rcv_countdown) as RecycleCountDownView).setVisible(false)
        }
    }
}
