/*
 * Shows a list of addresses in a RecyclerView wrapped by a StatusView that switches between
 * loading, empty, error and content states, and lets the user delete or edit a row or open the
 * add-address route. Requests go out through the presenter with an integer request code, and the
 * response callbacks branch on those same codes. Deleting takes two steps: the row index is kept
 * in deletePosition, a confirm dialog sends the delete request, and only a successful response
 * removes that index from the adapter. RxBus address events re-request the whole list. Almost
 * every method first calls PatchProxy.proxy and returns at once when the result reports
 * isSupported, skipping its own body.
 */
package com.ralbenor.module_user.view

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.module_user.R
import com.ralbenor.module_user.adapter.ManagerAddressAdapter
import com.ralbenor.module_user.contract.UserMyAddressContract
import com.ralbenor.module_user.dialog.UserLinkServiceDialog
import com.ralbenor.module_user.entity.UserAddressListBean
import com.ralbenor.module_user.presenter.UserMyAddressPresenterImpl
import com.ralbenor.module_user.view.viewholder.ManagerAddressViewHolder
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.zpm.ZPMPage

/**
 * 新的地址管理界面
 */
@PageInfo(id = 10034, name = "新的地址管理界面")
@NBSInstrumented
@ZPMPage(id = "K2167", level = 1)
@Route(path = "/address/addressManager")
class UserAddressManagementActivity : LifeBaseMvpActivity<UserMyAddressContract.IMyAddressPresenter>(),
    UserMyAddressContract.IMyAddressView, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Holds the changeQuickRedirect passed to every PatchProxy.proxy call, plus static helpers
     * that the dialog and retry lambdas call with the activity passed in explicitly.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * 删除地址
         */
        @JvmStatic
        private fun deleteAddress(addressBookId: String, addressManagementActivity: UserAddressManagementActivity) {
            if (PatchProxy.proxy(arrayOf<Any?>(addressBookId, addressManagementActivity), null, changeQuickRedirect, true, 29059,
                    arrayOf<Class<*>?>(String::class.java, UserAddressManagementActivity::class.java), Void.TYPE).isSupported) {
                return
            }
            // The request body has a single key, addressBookId; the row index is not sent, so the
            // matching row is found later through deletePosition.
            val map: MutableMap<String, String> = ParamsMap()
            map.put("addressBookId", addressBookId)
            // 262145: 删除地址请求
            addressManagementActivity.presenter?.requestAddressDelete(map, 262145)
        }

        /**
         * 异常界面重试,重新加载地址列表
         */
        @JvmStatic
        private fun retryLoadAddresses(userAddressManagementActivity: UserAddressManagementActivity) {
            if (PatchProxy.proxy(arrayOf<Any?>(userAddressManagementActivity), null, changeQuickRedirect, true, 29058,
                    arrayOf<Class<*>?>(UserAddressManagementActivity::class.java), Void.TYPE).isSupported) {
                return
            }
            // Showing loading first replaces the error view while the new request runs; the view
            // only changes again when a list callback arrives.
            userAddressManagementActivity.statusView?.showLoading()
            userAddressManagementActivity.requestAddressList()
        }
    }

    private var recyclerView: RecyclerView? = null
    private var statusView: StatusView? = null
    /**
     * Created in initData2; the !! uses elsewhere depend on that having run.
     */
    private var addressAdapter: ManagerAddressAdapter? = null //适配器
    private var tvAddAddress: TextView? = null //添加地址
    /**
     * Written by onItemChildClick and showDeleteDialog, read by onResponseSuccess when a delete
     * succeeds, then reset to 0; for example, confirming on row 2 removes adapter index 2.
     */
    private var deletePosition = 0 //当前正在删除角标
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still open.
     */
    private var deleteDialog: UserLinkServiceDialog? = null //确认弹框

    /**
     * 加载地址列表
     */
    private fun loadAddressList(response: Any) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 29053,
                arrayOf<Class<*>?>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        Logger2.d(className, "addressList $response")
        // Only a UserAddressListBean with non-null data changes the screen; any other value leaves
        // the StatusView as it was, for example still showing loading.
        if (response is UserAddressListBean) {
            if (response.data != null) {
                val addressList: List<UserAddressDataBean> = response.data
                // An empty list shows the empty view without calling setNewData, so the adapter
                // keeps any rows it held before, hidden behind that view.
                if (addressList.isEmpty()) {
                    statusView!!.showEmpty()
                } else {
                    addressAdapter!!.setNewData(addressList)
                    statusView!!.showContent()
                }
                // The add button becomes visible once a list arrives, whether or not it is empty.
                tvAddAddress!!.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示删除弹窗
     */
    private fun showDeleteDialog(addressBookId: String, index: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(addressBookId, index), this, changeQuickRedirect, false, 29055,
                arrayOf<Class<*>?>(String::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        // Stores the same index that onItemChildClick has already set.
        deletePosition = index
        val dialog = UserLinkServiceDialog(this, "确认删除地址吗？")
        deleteDialog = dialog
        val addressManagementActivity = this
        // Confirming sends the delete for the captured id; the row is not touched until the
        // success callback.
        dialog.setOnDialogClickListener { deleteAddress(addressBookId, addressManagementActivity) }
        deleteDialog!!.show()
    }

    /**
     * 获取地址列表
     */
    private fun requestAddressList(): Unit {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29057,
            arrayOf<Class<*>?>(), Unit::class.java)
        if (result.isSupported) {
            return
        }
        // The map is empty and the code 262146 is the one the callbacks treat as the list request,
        // so its result ends up in loadAddressList.
        val map = HashMap<String, String>(1)
        // 262146: 获取地址列表请求
        presenter?.requestAddressSetDefault(map, 262146)
    }

    override fun onResponseError(info: RespInfo<*>?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, i), this, changeQuickRedirect, false, 29049,
                arrayOf<Class<*>?>(RespInfo::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        Logger2.d(className, "onFailed -- > $i")
        // Every failure shows a toast with its own fallback text; only a failed list request also
        // switches to the error view, since there is no list to show.
        when (i) {
            262145 -> {
                Logger2.d(className, "REQ_DISABLE_ADDRESS -- > $i")
                showResponseErrorToast(info, "删除地址失败")
            }
            262146 -> {
                statusView!!.showError()
                showResponseErrorToast(info, "获取地址失败")
                Logger2.d(className, "REQ_GET_ADDRESS_LIST -- > $i")
            }
            262147 -> {
                Logger2.d(className, "REQ_SET_DEFAULT_ADDRESS -- > $i")
                showResponseErrorToast(info, "设置默认地址失败")
            }
            else -> {
            }
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, i), this, changeQuickRedirect, false, 29047,
                arrayOf<Class<*>?>(RespInfo::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        when (i) {
            262145 -> {
                // Removing only on success means a failed delete leaves the row in place.
                addressAdapter!!.remove(deletePosition)
                deletePosition = 0
            }
            262146 -> {
                // info.data is passed untyped; loadAddressList checks its type itself.
                loadAddressList(info.data)
            }
            else -> {
            }
        }
    }

    /**
     * Handles the same codes as onResponseError, but through showHttpError; for the list code it
     * also shows the error view.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(info, i), this, changeQuickRedirect, false, 29050,
                arrayOf<Class<*>?>(RespInfo::class.java, Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        Logger2.d(className, "onError -- > $i")
        when (i) {
            262145 -> {
                Logger2.d(className, "REQ_DISABLE_ADDRESS -- > $i")
                showHttpError(info)
            }
            262146 -> {
                Logger2.d(className, "REQ_GET_ADDRESS_LIST -- > $i")
                showHttpError(info)
                statusView!!.showError()
            }
            262147 -> {
                Logger2.d(className, "REQ_SET_DEFAULT_ADDRESS -- > $i")
                showHttpError(info)
            }
            else -> {
            }
        }
    }

    override fun onRequestStart(i: Int) {
    }

    override fun onCancelled(i: Int) {
    }

    override fun onRequestEnd(i: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(i), this, changeQuickRedirect, false, 29051,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType), Void.TYPE).isSupported) {
            return
        }
        Logger2.d(className, "onNetworkUnreachable -- > $i")
        // When the list request ends through this callback the error view is shown; every other
        // code is only logged.
        if (i == 262146) {
            statusView!!.showError()
        }
    }

    override fun initData2() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29043,
                arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // R.id.ry must exist in the layout, because the view holder below is built with
        // recyclerView!!.
        val view = findViewById<RecyclerView>(R.id.ry)
        recyclerView = view
        view?.layoutManager = LinearLayoutManager(this)
        val adapter = ManagerAddressAdapter()
        addressAdapter = adapter
        recyclerView?.adapter = adapter
        statusView = findViewById<StatusView>(R.id.stateView)
        // The StatusView takes its empty, error and loading layouts from this holder, and the
        // retry button is wired to it below.
        val viewHolder: StatusViewHolder = ManagerAddressViewHolder(this, recyclerView!!)
        statusView?.setHolder(viewHolder)
        tvAddAddress = findView(R.id.tvAddAddress) as TextView?
        addressAdapter!!.setOnItemChildClickListener(this)
        val addressManagementActivity = this
        // Retry goes through retryLoadAddresses, so it shows loading before requesting again.
        viewHolder.setRetryBtnListener { retryLoadAddresses(addressManagementActivity) }
    }

    override fun initListener() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29045,
                arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        // The presenter is created in initListener. Every presenter call is null-safe, so a
        // request made before this point is silently dropped.
        presenter = UserMyAddressPresenterImpl(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.user_activity_address_management
    }

    /**
     * Uses statusView!!, so it needs initData2 to have run first; it shows loading and then sends
     * the first list request.
     */
    override fun initRequest() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29046,
                arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        initStatusBar()
        // Horizontal red gradient from #FF5555 to #FF0000, with an 8 dp corner radius converted to
        // pixels for this context.
        tvAddAddress?.background = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FF5555"),
            ColorTools.parseColor("#FF0000"), Dimen2Utils.dpToPx(context, 8.0f).toFloat())
        findView<View>(R.id.tvAddAddress).setOnClickListener(this)
        statusView!!.showLoading()
        requestAddressList()
    }

    override fun onClick(v: View) {
        // Every path out of this method calls onClickEventExit, so the enter and exit
        // instrumentation calls stay paired even when the proxy returns early.
        NBSActionInstrumentation.onClickEventEnter(v)
        if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 29052,
                arrayOf<Class<*>?>(View::class.java), Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit()
            return
        }
        AutoTrackClick.autoTrackOnClick(v)
        // Only the add button leads anywhere; any other view just gets the click-tracking call.
        if (v.id == R.id.tvAddAddress) {
            ZLJRouter.getInstance().build("/address/addAddress").navigateFrom(context)
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    public override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29056,
                arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        super.onDestroy()
        // The dialog is dismissed and the reference cleared so it does not outlive the activity's
        // window.
        if (deleteDialog != null) {
            deleteDialog!!.dismiss()
            deleteDialog = null
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(adapter, view, position), this, changeQuickRedirect, false, 29054,
                arrayOf<Class<*>?>(BaseQuickAdapter::class.java, View::class.java, Int::class.javaPrimitiveType),
                Void.TYPE).isSupported) {
            return
        }
        // A position with no item returns before either branch runs.
        val itemBean = addressAdapter!!.getItem(position) as UserAddressDataBean? ?: return
        val id = view.id
        // A delete needs a non-empty addressBookId; with an empty one, deletePosition is still set
        // but no dialog opens.
        if (id == R.id.tvDelete) {//删除
            deletePosition = position
            if (!TextUtils.isEmpty(itemBean.addressBookId)) {
                val addressBookId: String = itemBean.addressBookId
                showDeleteDialog(addressBookId, position)
            }
        } else if (id == R.id.ivEdit && !TextUtils.isEmpty(itemBean.addressBookId)) {//编辑地址
            ZLJRouter.getInstance().build("/address/editAddress")
                .withSerializable("extra_address_data", itemBean)
                .navigateFrom(context)
        }
    }

    override fun onReceivedEvent(event: RxBusEvent) {
        if (PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 29044,
                arrayOf<Class<*>?>(RxBusEvent::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onReceivedEvent(event)
        // These event codes refresh the list without calling showLoading, so the current rows stay
        // visible until setNewData replaces them.
        when (event.code) {
            // 地址变动相关事件
            65537, 65538, 65540 -> {
                requestAddressList()//刷新用户地址列表
            }
            else -> {
            }
        }
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        // When the proxy returns early, super.onResume is skipped, but activityResumeEndIns is
        // still called so it pairs with the begin call.
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29048,
                arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns()
            return
        }
        super.onResume()
        // Two separate trackers each record a page entry on every resume, not only the first one.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_ship_address")
            .putPageInfoOf(UserAddressManagementActivity::class.java).send()
        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withPageInfoClass(UserAddressManagementActivity::class.java).track()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    private fun initStatusBar() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 29042,
                arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            return
        }
        StatusBarUtils.setDefaultStatusBar(this)
    }

    override fun shouldInitRxBus(): Boolean {
        return true
    }

    /**
     * This and the lifecycle overrides below only wrap the framework call in NBS instrumentation
     * hooks and add no behaviour of their own.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    public override fun onCreate(bundle: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    public override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    public override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }
}
