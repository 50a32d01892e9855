/*
 * Shows the user's saved addresses in a bottom dialog where a row can be picked, edited, deleted
 * or made the default. The presenter created in initData9 sends each request tagged with a request
 * code, and the responses come back through onResponseSuccess, onMergedSuccess and
 * onResponseError, which branch on that code. Choices and closes are reported to other screens as
 * RxBus events. Incoming events reload the list, remove rows or close the dialog. The
 * addressChosen flag is shared across these paths: once it is set, onDestroy does not post the
 * closed event.
 */
package com.ralbenor.module_user.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralbenor.module_user.R
import com.ralbenor.module_user.adapter.UserChooseAddressAdapter
import com.ralbenor.module_user.contract.UserMyAddressContract
import com.ralbenor.module_user.databinding.UserLayoutChooseGoodAddressBinding
import com.ralbenor.module_user.entity.UserAddressListBean
import com.ralbenor.module_user.presenter.UserMyAddressPresenterImpl
import com.ralbenor.module_user.utils.DialogUtils
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent
import com.ralbenor.platformsdk.ui.base.dialog.ConfirmDialog
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.ScreenUtils

@Route(path = "/address/selAddressDialog")
class UserAddressDialogFragment : BaseMvpDialogFragment<UserMyAddressContract.IMyAddressPresenter>(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    UserMyAddressContract.IMyAddressView {
    private var addressAdapter: UserChooseAddressAdapter? = null
    private var titleBar: TitleBar? = null
    /**
     * Holds the adapter index captured when a delete is confirmed, and removeItem reads it once
     * the server answers. It stays -1 until the first confirmed delete.
     */
    private var removePosition = -1
    /**
     * Holds the row waiting on a set-default reply. It is assigned only when that row's
     * addressBookId is non-empty.
     */
    private var selectedAddress: UserAddressDataBean? = null
    /**
     * Becomes true when the dialog closes because of a pick or an outside event, which stops
     * onDestroy from posting the closed event.
     */
    private var addressChosen = false
    private var binding: UserLayoutChooseGoodAddressBinding? = null
    private var needRefresh = false
    /**
     * Holds the addressBookId the adapter highlights. It is taken from the arguments and replaced
     * after a successful set-default.
     */
    private var selectedAddressId : String? = null
    private var addFromType : String? = null
    private var addCloseTag : String? = null
    private var canDelete : Boolean = true
    /**
     * Defaults to 0. A value of 1 changes the add button text and the title, and the value is also
     * passed to the adapter and to UserAddressHelper.
     */
    private var showStyle : Int = 0

    override fun getLayoutId(): Int = R.layout.user_layout_choose_good_address

    override fun getAnimationRes(): Int = R.style.AnimBottom

    /**
     * Every later binding!! access depends on this inflation having run first, because binding
     * stays null until then.
     */
    override fun getCustomView(): View {
        binding = UserLayoutChooseGoodAddressBinding.inflate(LayoutInflater.from(context))
        return binding!!.root
    }

    override fun shouldSubscribeEvents(): Boolean = true

    /**
     * Missing string arguments become empty strings, so these fields hold "" rather than null
     * after parsing.
     */
    override fun parseArguments(args: Bundle) {
        super.parseArguments(args)
        canDelete = args.getBoolean("extra_address_can_delete", true)
        selectedAddressId = args.getString("extra_address_id") ?: ""
        addFromType = args.getString("extra_address_add_from_type") ?: ""
        addCloseTag = args.getString("extra_address_add_close_tag") ?: ""
        showStyle = args.getInt("extra_address_show_style", 0)
    }

    /**
     * Reloads the whole list with empty parameters. It is also called after a set-default succeeds
     * and on the added event, so it serves as the refresh path.
     */
    override fun initView6() {
        presenter?.requestAddressList(ParamsMap(), REQUEST_CODE_ADDRESS_LIST)
    }

    /**
     * Sizes the window to the full screen width and half the screen height, anchored at the
     * bottom. For example, a 2000 px tall screen gives a 1000 px dialog.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.also {
                it.width = ScreenUtils.getScreenWidth()
                it.height = (ScreenUtils.getScreenHeight() * 0.5f).toInt()
                it.gravity = Gravity.BOTTOM
            }
        }
    }

    override fun initData9() {
        presenter = UserMyAddressPresenterImpl(context)
    }

    override fun initView5(rootView: View?) {
        titleBar = rootView?.findViewById(R.id.title_bar)
        val drawable = GradientDrawable()
        drawable.setColor(Color.WHITE)
        val radius = Dimen2Utils.dpToPx(context, 10f).toFloat()
        // GradientDrawable reads these as x/y radius pairs for top-left, top-right, bottom-right
        // and bottom-left, so only the two top corners get the 10 dp rounding.
        drawable.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        binding!!.contentLayout.background = drawable
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        addressAdapter = UserChooseAddressAdapter(canDelete, selectedAddressId, showStyle)
        binding!!.recyclerView.adapter = addressAdapter
        addressAdapter?.setEmptyView(R.layout.user_empty_choose_address, binding!!.recyclerView)
        addressAdapter?.setOnItemChildClickListener(this)
        if (showStyle == 1) {
            binding!!.addAddressText.text = "添加新地址"
            titleBar?.setTitle("地址")
        }
        binding!!.addAddressText.background =
            DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColor("#FF483C"), 20f)
    }

    override fun initRequest() {
        binding!!.addAddressText.setOnClickListener(this)
        // Only a tap on the right image closes the dialog, and every other title click type is
        // ignored.
        titleBar?.setOnTitleClickListener { type: TitleBar.ClickType ->
            if (type === TitleBar.ClickType.RIGHT_IMG) {
                dismiss()
            }
        }
    }

    override fun onRequestStart(requestCode: Int) {}

    override fun onRequestEnd(requestCode: Int) {
        showNetworkUnreachableToast()
    }

    /**
     * After set-default succeeds, the stored bean is posted as the chosen address and becomes the
     * highlighted id, then the list reloads. addressChosen is not set here, so the dialog stays
     * open.
     */
    override fun onResponseSuccess(respInfo: RespInfo<*>?, requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_SET_DEFAULT_ADDRESS -> {
                if (!BeanUtils.isEmpty(selectedAddress)) {
                    val rxBusEvent = newRxBusEvent(selectedAddress, RX_BUS_EVENT_CODE_ADDRESS_CHOSEN)
                    postEvent(rxBusEvent)
                    selectedAddressId = selectedAddress?.addressBookId
                    addressAdapter?.setSelectedAddressBookId(selectedAddressId)
                }
                initView6()
            }
            REQUEST_CODE_ADDRESS_LIST -> onAddressListLoaded(respInfo)
            REQUEST_CODE_DELETE_ADDRESS -> removeItem()
        }
    }

    /**
     * A null list leaves the current rows in place. An empty list replaces them, and the adapter
     * then shows its empty view.
     */
    private fun onAddressListLoaded(respInfo: RespInfo<*>?) {
        val userAddressListBean: UserAddressListBean? =
            parseResponseData(respInfo) as UserAddressListBean?
        val list = userAddressListBean?.data
        if (list != null) {
            addressAdapter?.setNewData(list)
        }
    }

    /**
     * removePosition was captured when the delete was confirmed. containIndex only checks that it
     * still lies within the current data before the row is removed.
     */
    private fun removeItem() {
        if (addressAdapter == null) {
            return
        }
        if (BeanUtils.containIndex(addressAdapter!!.data, removePosition)) {
            addressAdapter!!.remove(removePosition)
        }
    }

    /**
     * Set-default replies get no toast here, only delete and list replies do.
     */
    override fun onMergedSuccess(respInfo: RespInfo<*>?, requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_DELETE_ADDRESS -> showResponseToast(respInfo, "删除地址错误")
            REQUEST_CODE_ADDRESS_LIST -> showResponseToast(respInfo, "获取地址列表错误")
        }
    }

    override fun onResponseError(respInfo: RespInfo<*>?, requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_DELETE_ADDRESS -> showResponseToast(respInfo, "删除地址失败")
            REQUEST_CODE_ADDRESS_LIST -> showResponseToast(respInfo, "获取地址列表失败")
        }
    }

    override fun onCancelled(requestCode: Int) {}

    /**
     * The add screen is opened through UserAddressHelper. A new address returns to this dialog as
     * the added event.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvAddAddress -> {
                UserAddressHelper.addAddressWithStyle(context, addFromType, false, showStyle)
            }
        }
    }

    /**
     * TextUtils.equals accepts null, so a null or empty tag returns false, and only the exact
     * string "1" returns true.
     */
    private fun isFromCloseTag(): Boolean {
        return TextUtils.equals(addCloseTag, "1")
    }

    /**
     * Closing without a pick while the tag is "1" posts the closed event with null data, so
     * listeners learn that nothing was chosen.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!addressChosen && isFromCloseTag()) {
            val rxBusEvent = newRxBusEvent(null as UserAddressDataBean?, RX_BUS_EVENT_CODE_ADDRESS_CHOOSE_CLOSED)
            postEvent(rxBusEvent)
        }
    }

    /**
     * The position is stored only on confirm, and cancel leaves removePosition unchanged. The row
     * leaves the list only after the server's success reply reaches removeItem.
     */
    private fun confirmDelete(bean: UserAddressDataBean, position: Int) {
        DialogUtils.showDialog(context, "提示", "确认删除地址吗？", "取消", "确定", object : ConfirmDialog.ICallback {
            override fun onConfirm(iconId: Int) {
                removePosition = position
                if (presenter != null) {
                    val map: MutableMap<String, String?> = ParamsMap()
                    map["token"] = getUserToken()
                    map["addressBookId"] = bean.addressBookId
                    presenter?.requestAddressDelete(map, REQUEST_CODE_DELETE_ADDRESS)
                }
            }

            override fun onCancel(iconId: Int) {}
        })
    }

    /**
     * The token and id are added only when non-empty. The request is sent even without an id, in
     * which case selectedAddress keeps whatever bean it held before.
     */
    private fun confirmSetDefault(bean: UserAddressDataBean, position: Int) {
        DialogUtils.showDialog(context, "提示", "确认设为默认地址吗？", "取消", "确定", object : ConfirmDialog.ICallback {
            override fun onConfirm(iconId: Int) {
                if (presenter != null) {
                    val map = ParamsMap()
                    if (!BeanUtils.isEmpty(getUserToken())) {
                        map.putOpt("token", getUserToken())
                    }
                    if (!BeanUtils.isEmpty(bean.addressBookId)) {
                        map["addressBookId"] = bean.addressBookId
                        selectedAddress = bean
                    }
                    presenter?.requestAddressSetDefault(map, REQUEST_CODE_SET_DEFAULT_ADDRESS)
                }
            }

            override fun onCancel(iconId: Int) {}
        })
    }

    /**
     * addressChosen is set before dismiss so that onDestroy skips the closed event.
     */
    private fun chooseAddress(bean: UserAddressDataBean) {
        postEvent(newRxBusEvent(bean, RX_BUS_EVENT_CODE_ADDRESS_CHOSEN))
        addressChosen = true
        dismiss()
    }

    private fun editAddress(bean: UserAddressDataBean) {
        UserAddressHelper.editAddressWithStyle(context, bean, addFromType, showStyle)
    }

    /**
     * Maps the tapped child view id to an action. A null adapter, a null item or an unlisted id
     * does nothing.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (addressAdapter == null) {
            return
        }
        val bean = addressAdapter!!.getItem(position) as UserAddressDataBean?
        if (bean == null) {
            return
        }
        val id = view?.id ?: 0
        if (id == R.id.llBody) {
            chooseAddress(bean)
        } else if (id == R.id.ivEdit) {
            editAddress(bean)
        } else if (id == R.id.tvDelete) {
            confirmDelete(bean, position)
        } else if (id == R.id.tvNormal) {
            confirmSetDefault(bean, position)
        }
    }

    /**
     * A null event or a missing code falls to 0 and matches no branch.
     */
    override fun onReceivedEvent(event: RxBusEvent?) {
        when (event?.code ?: 0) {
            // The list reloads every time. When an address is highlighted and the event carries a
            // bean with that same addressBookId, the bean is re-posted as chosen so listeners
            // receive its new data.
            RX_BUS_EVENT_CODE_ADDRESS_ADDED -> {
                needRefresh = true
                initView6()
                if (!selectedAddressId.isNullOrEmpty()) {
                    val addedAddress = event?.data
                    val address = if (addedAddress is UserAddressDataBean) addedAddress else null
                    if (address != null) {
                        if (address.addressBookId == selectedAddressId) {
                            postEvent(newRxBusEvent(address, RX_BUS_EVENT_CODE_ADDRESS_CHOSEN))
                        }
                    }
                }
            }
            RX_BUS_EVENT_CODE_ADDRESS_DELETED -> {
                if (addressAdapter == null) {
                    // This return leaves the whole method, not just this branch.
                    return
                }
                val removedIdData = event?.data
                val removedId = if (removedIdData is String) removedIdData else null
                removedId?.also { removeId ->
                    val isCurrentAddress = removeId == selectedAddressId
                    // the last entry with this id is the one removed
                    val removeIndex = addressAdapter?.data?.withIndex()?.findLast { removeId == (it.value as? UserAddressDataBean)?.addressBookId }?.index
                    removeIndex?.also {
                        if (BeanUtils.containIndex(addressAdapter?.data, it)) {
                            addressAdapter?.remove(it)
                        }
                    }
                    // When the deleted address is the highlighted one, the dialog closes, and
                    // addressChosen stops the closed event.
                    if (isCurrentAddress) {
                        addressChosen = true
                        dismiss()
                    }
                }
            }
            // A choose event from elsewhere closes the dialog without the closed event.
            RX_BUS_EVENT_CODE_ADDRESS_CHOOSE -> {
                addressChosen = true
                dismiss()
            }
        }
    }

    /**
     * Request codes route presenter replies to the matching branch, and event codes tag the RxBus
     * events this dialog posts and receives.
     */
    companion object {
        private const val REQUEST_CODE_DELETE_ADDRESS = 262145
        private const val REQUEST_CODE_ADDRESS_LIST = 262146
        private const val REQUEST_CODE_SET_DEFAULT_ADDRESS = 262147

        private const val RX_BUS_EVENT_CODE_ADDRESS_CHOOSE = 65537
        private const val RX_BUS_EVENT_CODE_ADDRESS_ADDED = 65538
        private const val RX_BUS_EVENT_CODE_ADDRESS_CHOSEN = 65539
        private const val RX_BUS_EVENT_CODE_ADDRESS_DELETED = 65540
        private const val RX_BUS_EVENT_CODE_ADDRESS_CHOOSE_CLOSED = 65541
    }
}
