/*
 * Collects order actions for the repair module: cancelling through a presenter request, dialing a
 * contact number, and opening the order detail, the pay dialog, the classify screen or web pages
 * through ZLJRouter. Web URLs are first offered to IBaseServiceProvider.interceptActivityUrl, and
 * the browser route is used only when that call returns false.
 */
package com.lanmetra.module_repair.common

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanmetra.module_repair.common.mvp.IRepairBasePresenter
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter

object RepairOrderHelper {
    
    private const val initialCapacity = 2
    private const val statusCode1 = "1"
    private const val statusCode2 = "2"
    private const val statusCode3 = "3"
    private const val statusCode4 = "4"
    private const val statusCode5 = "5"
    private const val statusCode6 = "6"
    private const val statusCode7 = "7"
    private const val statusCode8 = "8"
    /**
     * Does nothing without a presenter. Otherwise it sends the token and order number, with a
     * blank reason, as request 593927.
     */
    fun cancelOrder(token: String, orderNO: String, presenter: IRepairBasePresenter<*>?) {
        if(presenter == null) return
        val params: MutableMap<String, String> = HashMap(initialCapacity)
        params["token"] = token
        params["order_no"] = orderNO
        params["reason"] = ""
        presenter.request(593927, params)
    }

    fun callPhone(phone: String?, context: Context) {
        // A null or empty number shows a short toast instead of opening the dialer.
        if(phone.isNullOrEmpty()) {
            ToastUtils.showShort("联系方式为空")
            return
        }
        //拨打电话
        PhoneUtils.dial(phone)
    }

    fun openQaUrl(baseServer: IBaseServiceProvider?, qaUrl: String, context: Context) {
        // A null baseServer makes the comparison false, so no page opens.
        if(baseServer?.interceptActivityUrl(qaUrl, context) == false) {
            ZLJRouter.getInstance().build("/common/web/browser")
                .withString("extra_url", qaUrl)
                .navigateFrom(context)
        }
    }

    fun openOrderDetail(context: Context?, orderNo: String) {
        ZLJRouter.getInstance().build("/repair/act/orderDetail")
            .withString(RepairParamsConstants.getOrderNoKey(), orderNo)
            .navigateFrom(context)
    }

    /**
     * The route returns the pay fragment instance. Only a DialogFragment result is shown, tagged
     * "repair_pay_dialog", on the activity's support fragment manager.
     */
    fun showPayDialog(context: Base2Activity, orderNo: String) {
        ZLJRouter.getInstance().build("/repair/frag/orderPay")
            .withString(RepairParamsConstants.getOrderNoKey(), orderNo)
            .navigateFrom(context)?.let {
                (it as? DialogFragment)?.show(context.supportFragmentManager, "repair_pay_dialog")
            }
    }

    fun openJumpUrl(baseServer: IBaseServiceProvider?, jump_url: String?, context: Context?) {
        //跳转H5页面
        if(baseServer != null && !jump_url.isNullOrEmpty() && context != null && !baseServer.interceptActivityUrl(jump_url, context)) {
            ZLJRouter.getInstance().build("/common/web/browser")
                .withString("extra_url", jump_url)
                .navigateFrom(context)
        }
    }

    fun openClassify(context: Context) {
        ZLJRouter.getInstance().build("/repair/act/classify")
            .navigateFrom(context)
    }
}
