/*
 * Shows a card membership offer page and sends the user on to payment. bindData starts a coupon
 * request with tag 36934. Its success or error reply fills the coupon list in mFragmentModel and
 * then calls initFragmentData, which builds the header images, the privilege grid, the price text
 * and the item rows. Tapping a row opens a coupon dialog. Changes made in that dialog send a
 * request with tag 28680, whose reply is handed back to the dialog. A final choice arrives in
 * onCouponBack, which rewrites the coupon amount, the total and the confirm text in both the model
 * and the list. mFragmentModel is the state every step reads and writes, and the adapters exist
 * only after the first coupon reply.
 */
package com.ralbenor.module_lease.mvp.view.fragment

import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.entity.LeaseBlackCardCouponChooseBean
import com.ralbenor.module_lease.entity.OpenBlackCardItemAdapterBean
import com.ralbenor.module_lease.entity.OpenBlackCardPrivilegeAdapterBean
import com.ralbenor.module_lease.entity.params.BlackCardPayParams
import com.ralbenor.module_lease.mvp.contract.BlackCardContract
import com.ralbenor.module_lease.mvp.contract.LeaseContract
import com.ralbenor.module_lease.mvp.entity.BlackCardFragmentModel
import com.ralbenor.module_lease.mvp.entity.LeaseOrderCouponParams
import com.ralbenor.module_lease.mvp.entity.OrderConfirmCouponListBean
import com.ralbenor.module_lease.mvp.presenter.BlackCardPresenterImpl
import com.ralbenor.hdphone.mvp.view.ForbidVerticallyScrollGridLayoutManager
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackCardCertificationAndFillInfoActivity
import com.ralbenor.module_lease.mvp.view.activity.LeaseBlackCardPayActivity
import com.ralbenor.module_lease.mvp.view.adapter.LeaseOpenBlackCardItemAdapter
import com.ralbenor.module_lease.mvp.view.adapter.LeaseOpenBlackCardPrivilegeAdapter
import com.ralbenor.module_lease.mvp.view.dialog.LeaseCommodityOrderCouponDialog
import com.ralbenor.module_lease.widget.NoScrollLinearLayoutManger
import com.ralbenor.platformsdk.common.GlobalHttpUrlConfig
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.ImageUtils
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.NumberUtils
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.Toast2Utils
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

import java.text.DecimalFormat
import java.util.Date

import kotlin.math.abs

/**
 * The model passed to the constructor holds all page state: initFragmentData reads it, and the
 * 36934 reply, onCouponBack and submitPayment read or write its fields.
 */
class LeaseOpenBlackCardFragment(private var mFragmentModel: BlackCardFragmentModel) :
    BaseMvpFragment<BlackCardPresenterImpl>(),
    BlackCardContract.IBlackCardView,
    LeaseContract.ILeaseView,
    View.OnClickListener,
    LeaseOpenBlackCardItemAdapter.ICallback,
    LeaseCommodityOrderCouponDialog.OnCouponBackListener,
    LeaseCommodityOrderCouponDialog.CouponChooseListener {

    /**
     * Assigned only in initFragmentData. Reading it before the first coupon reply has been handled
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var privilegeAdapter: LeaseOpenBlackCardPrivilegeAdapter
    /**
     * Holds the same bean objects that initFragmentData put in the row list, so onCouponBack edits
     * those beans in place and then notifies the changed positions.
     */
    private lateinit var itemAdapter: LeaseOpenBlackCardItemAdapter

    /**
     * Created on the first coupon tap and reused after that. It is dismissed and cleared in
     * onDestroyView, so the next view gets a new one.
     */
    private var couponDialog: LeaseCommodityOrderCouponDialog? = null

    /**
     * Builds every piece of the page from mFragmentModel. It runs once the first coupon request
     * succeeds or fails, so couponList is already filled before the coupon row is
     * decided. The adapters are created here, so they exist only after that request returns.
     */
    private fun initFragmentData() {
        //设置标头的数据
        mFragmentModel.viewBgList.forEach {
            //设置图片
            val aspectRatio: Float = StringUtils.stringToFloat(it.icon_pro, 2.04f)

            // Each viewBgList entry picks a target by icon_tag. Tag "1" loads into iv_header at
            // its layout size, "2" makes the downloaded bitmap the top layout's background, and
            // "3" resizes the included card block. Any other tag resizes iv_header to 109dp wide
            // first.
            fun chooseStyle1() {
                val ivCardHeader: ImageView = requireView().findViewById(R.id.iv_header)
                ImageLoaderV4.getInstance().displayImage(activity, it.icon_url, ivCardHeader)
            }

            fun chooseStyle2() {
                ImageLoaderV4.getInstance().downBitmapFromCache(activity, it.icon_url, object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Runs when the download finishes. requireView() throws if the fragment's
                        // view has been destroyed by then.
                        requireView().findViewById<ConstraintLayout>(R.id.cl_top_layout).background = BitmapDrawable(resource)
                    }
                })
            }

            fun chooseStyle3() {
                val ivCardBg: ImageView = requireView().findViewById(R.id.iv_card_bg)
                // This is a fixed 330dp converted to pixels, not a measured width. At density 3
                // that is 990 px, so the height becomes 990 / 2.04 = 485.29, truncated to 485.
                val screenWidth = Dimen2Utils.dpToPx(activity, 330f)
                val lp: ViewGroup.LayoutParams = requireView().findViewById<ConstraintLayout>(R.id.lease_include).layoutParams
                lp.width = screenWidth
                lp.height = (screenWidth / aspectRatio).toInt()
                // Assigning layoutParams back makes the view request a new layout. Changing the
                // fields of lp alone would not resize it on screen.
                requireView().findViewById<ConstraintLayout>(R.id.lease_include).layoutParams = lp
                ImageLoaderV4.getInstance().displayImage(activity, it.icon_url, ivCardBg)
            }

            when (it.icon_tag) {
                "1" -> chooseStyle1()
                "2" -> chooseStyle2()
                "3" -> chooseStyle3()
                else ->{
                    val mIvHeader: ImageView = requireView().findViewById(R.id.iv_header)
                    // At density 3, 109dp is 327 px, so with the 2.04 ratio the height is 327 /
                    // 2.04 = 160.29, truncated to 160.
                    val width: Int = Dimen2Utils.dpToPx(activity, 109f)
                    ImageUtils.setViewSize(
                        mIvHeader, width,
                        (width / aspectRatio).toInt()
                    )
                    // 加载原数据中的 url地址
                    ImageLoaderV4.getInstance().displayImage(activity, it.icon_url, mIvHeader)
                }
            }
        }

        //权益
        val privileges = mutableListOf<OpenBlackCardPrivilegeAdapterBean>()
        mFragmentModel.iconList.forEach {
            privileges.add(
                OpenBlackCardPrivilegeAdapterBean.Builder()
                    .icon(it.icon_url)
                    .title(it.icon_name)
                    .build()
            )
        }
        // One grid cell for each iconList entry, in the same order. An empty iconList gives an
        // empty grid.
        privilegeAdapter = LeaseOpenBlackCardPrivilegeAdapter(R.layout.lease_adapter_open_privilege, privileges)
        //设置原价 添加删除线
        val money = "¥" + mFragmentModel.priceMarket
        val oriSpannableString = SpannableString(money)
        // The strikethrough covers the whole string, the "¥" included.
        oriSpannableString.setSpan(StrikethroughSpan(), 0, money.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().findViewById<TextView>(R.id.tv_card_money_original).text = oriSpannableString
        //设置现价
        requireView().findViewById<TextView>(R.id.tv_card_money_now).text = buildPriceSpan(mFragmentModel.priceCombo, 36, 20)
        // One parsed colour is shared by the current price, the days label and the currency
        // symbol.
        val priceColor = ColorTools.parseColor(mFragmentModel.colorForPrice)
        requireView().findViewById<TextView>(R.id.tv_card_money_now).setTextColor(priceColor)
        requireView().findViewById<TextView>(R.id.tv_card_day).setTextColor(priceColor)
        requireView().findViewById<TextView>(R.id.tv_card_money_symbol).setTextColor(priceColor)
        requireView().findViewById<TextView>(R.id.tv_card_day).text = "月卡·${mFragmentModel.days}天"
        //item
        val cardDate: String =
            if (mFragmentModel.isVipRenew) "增加会员有效期" else "会员有效期"
        // The rows go in this order: validity, member price, optional penalty, optional coupon,
        // total. The positions of the coupon row and the total row are saved so onCouponBack can
        // update them.
        val list = ArrayList<OpenBlackCardItemAdapterBean>()
        list.add(
            OpenBlackCardItemAdapterBean.Builder()
                .title(cardDate)
                .tips("${mFragmentModel.days}天")
                .status(LeaseOpenBlackCardItemAdapter.statusText)
                .hint(mFragmentModel.memberValidityDesc)
                .build()
        )
        list.add(
            OpenBlackCardItemAdapterBean.Builder()
                .title("会员价")
                .tips(StringUtils.formatPrice(mFragmentModel.priceCombo))
                .status(LeaseOpenBlackCardItemAdapter.statusMoney)
                .build()
        )
        // The penalty row is added only when the amount is non-empty and parses above 0. It is
        // shown as an absolute value with two decimals, so "12.5" becomes "12.50".
        if (!TextUtils.isEmpty(mFragmentModel.overdueViolateAmount) && StringUtils.stringToDouble(mFragmentModel.overdueViolateAmount) > 0) {
            list.add(
                OpenBlackCardItemAdapterBean.Builder()
                    .title("逾期违约金")
                    .tips(DecimalFormat("0.00").format(abs(StringUtils.stringToDouble(mFragmentModel.overdueViolateAmount))))
                    .hint(mFragmentModel.overdueViolateDesc)
                    .status(LeaseOpenBlackCardItemAdapter.statusPromo)
                    .build()
            )
        }
        // The coupon row appears only when couponList is non-empty after the 36934 reply. With a
        // penalty row it sits at index 3 and the total at 4. Without both optional rows the total
        // is at index 2.
        if (null != mFragmentModel.couponList && mFragmentModel.couponList.size > 0) {
            list.add(
                OpenBlackCardItemAdapterBean.Builder()
                    .title("优惠券")
                    .tips(DecimalFormat("0.00").format(StringUtils.stringToDouble(mFragmentModel.coupon_amount)))
                    .status(LeaseOpenBlackCardItemAdapter.statusCoupon)
                    .build()
            )
            // Saved only when the coupon row exists. onCouponBack checks that the index is inside
            // the adapter's data before it uses it.
            mFragmentModel.itemCouponPos = list.size - 1
        }

        list.add(
            OpenBlackCardItemAdapterBean.Builder()
                .title("合计")
                .tips(DecimalFormat("0.00").format(mFragmentModel.priceTotal))
                .status(LeaseOpenBlackCardItemAdapter.statusPrice)
                .build()
        )
        // The total is always the last row, so its index is list.size - 1.
        mFragmentModel.itemPriceTotalPos = list.size - 1

        itemAdapter = LeaseOpenBlackCardItemAdapter(R.layout.lease_adapter_open_item, list)

        //确认按钮
        requireView().findViewById<TextView>(R.id.tv_confirm).text = mFragmentModel.confirmContent
        //设置背景颜色
        requireView().findViewById<TextView>(R.id.tv_confirm).background = DrawableTools.createHorizontalGradientDrawable(
            ColorTools.parseColor("#2D2D2D"),
            ColorTools.parseColor("#030303"), Dimen2Utils.dipToPx(activity, 25).toFloat())

        // A grid with 4 columns and nested scrolling turned off.
        requireView().findViewById<RecyclerView>(R.id.rv_privilege).apply {
            isNestedScrollingEnabled = false
            layoutManager = ForbidVerticallyScrollGridLayoutManager(activity, 4, false, false)
            adapter = privilegeAdapter
        }

        // Set before the adapter is attached, so row actions reach onItemAction from the first
        // tap.
        itemAdapter.callback = this
        requireView().findViewById<RecyclerView>(R.id.rv_item).apply {
            isNestedScrollingEnabled = false
            layoutManager = NoScrollLinearLayoutManger(activity)
            adapter = itemAdapter
        }
        Logger2.d("Dragon=====>时间表", "行为：数据初始化成功" + "\n时间：" + Date().time)
    }

    private fun initVipRenew() {
        mFragmentModel.isVipRenew
    }

    /**
     * The checks run in order: protocol checkbox, then a non-negative total, then building the
     * params, sending two tracking events, and navigating. A failed check shows a toast and stops
     * before any tracking.
     */
    private fun submitPayment() {
        //判断是否已勾选
        val agreeProtocol = requireView().findViewById<CheckBox>(R.id.cb_protocol).isChecked
        if (!agreeProtocol) {
            showToast("请阅读并勾选同意服务协议")
            return
        }

        //判断请求的金额是否合理
        if (mFragmentModel.priceTotal < 0) {
            // priceTotal is priceCombo minus the coupon amount plus the penalty, so it goes
            // negative when coupons exceed the rest. For example, priceCombo 30 and coupons 50
            // give -20, which stops here.
            showToast("选择的金额不合理，请重新选择")
            return
        }

        // pay_amount is formatted to two decimals. coupon_record_ids is the id string last stored
        // by onCouponBack.
        val builder = BlackCardPayParams.Builder()
            .combo_id(mFragmentModel.combo_id)
            .pay_amount(DecimalFormat("0.00").format(mFragmentModel.priceTotal))
            .vip_type(mFragmentModel.type)
            .coupon_record_ids(mFragmentModel.coupon_record_id)
            .pay_success_url(mFragmentModel.pay_success_url)
            .setSuccess_msg(mFragmentModel.success_msg)
            .setRenew_success_msg(mFragmentModel.renew_success_msg)
            .setOverdueViolateAmount(mFragmentModel.overdueViolateAmount)
            .title("支付")
            .pay_type(mFragmentModel.vipRenew)
            .month(mFragmentModel.month)
        val params = builder.build()
        // Both target activities receive the same bundle under this key.
        val bundle = Bundle().apply { putParcelable("extra_pay_params", params) }
        // Computed once and sent to both trackers, so the two events carry the same order_type.
        val sensorData = mFragmentModel.sensorData()
        //点击事件 - 开通会员
        ZLJDataTracker.getInstance()
            .newDataProperty(activity, "click_app")
            .putString("page_id", "10177")
            .putString("event_type", "click")
            .putString("operation_module", "开通会员")
            .putString("order_type", sensorData)
            .send()
        SensorDataTracker.getInstance()
            .newSensorData("click_app")
            .withString("page_id", "10177")
            .withString("event_type", "click")
            .withString("operation_module", "开通会员")
            .withString("order_type", sensorData)
            .track()

        // When isCardUpload is false the user goes straight to payment. When it is true the
        // certification and info step opens first, with the same params.
        if (!mFragmentModel.isCardUpload) {
            navigateWithBundle(LeaseBlackCardPayActivity::class.java, bundle)
        } else {
            navigateWithBundle(LeaseBlackCardCertificationAndFillInfoActivity::class.java, bundle)
        }
    }

    private fun openProtocolPage() {
        var url = mFragmentModel.lease_url
        // An empty lease_url falls back to the configured protocol URL.
        if (TextUtils.isEmpty(url)) url = GlobalHttpUrlConfig.LeaseHttpUrlConfig.LEASE_PROTOCOL_URL
        // Opens the in-app browser route with sharing turned off and a fixed title.
        ZLJRouter.getInstance()
            .build("/home_lease/browseractivity")
            .withBoolean("extra_enable_share", false)
            .withString("title", "黑卡会员租赁协议")
            .withString("url", url)
            .navigate()
    }

    private fun showCouponDialog(position: Int, record_id: String, list: ArrayList<OrderConfirmCouponListBean>) {
        // An empty coupon list shows a toast and opens no dialog.
        if (list.size <= 0) {
            val toastV2 = Toast2Utils(activity, R.layout.toast2_layout, "获取优惠券数据失败，请重新尝试")
            toastV2.show()
            return
        }

        // The dialog is built once from the first call's position, record id and list. Later calls
        // only show it again, so their arguments are not used.
        if (couponDialog == null) {
            val params = LeaseOrderCouponParams.Builder()
                .coupon_record_id(record_id)
                .position(position)
                .list(list)
                .userToken(userToken)
                .month(mFragmentModel.month)
                .build()
            couponDialog = LeaseCommodityOrderCouponDialog(activity, params).apply {
                // Both listeners are set before show(), so no callback is lost.
                backListener = this@LeaseOpenBlackCardFragment
                chooseListener = this@LeaseOpenBlackCardFragment
                show()
            }
        } else {
            if (couponDialog?.isShowing == false) {
                couponDialog?.show()
            }
        }
    }

    /**
     * The first coupon request sends an empty id string. The page content is built only after its
     * reply.
     */
    override fun bindData() {
        Logger2.d("Dragon=====>时间表", "行为：获取传递数据成功" + "\n时间：" + Date().time)
        // 36934: 首次获取优惠券数据
        presenter?.requestCouponChoose(userToken, "", mFragmentModel.month, mFragmentModel.priceCombo, 36934)
    }

    override fun bindEvent() {
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_protocol).setOnClickListener(this)
    }

    /**
     * Unlike onResponseError and onResponseSuccess, the 36934 branch here only logs and does not
     * call initFragmentData.
     */
    override fun onMergedSuccess(info: RespInfo<*>?, reqTag: Int) {
        Logger2.d(tag, "onError --> $info")
        when (reqTag) {
            // 28680: 弹窗内重新选择优惠券
            28680 -> {
                // Passing null clears the dialog's coupon data after its re-query.
                couponDialog?.setCouponData(null)
            }
            36934 -> {
                Logger2.d(tag, "onFailed --> $info")
            }
            else -> showDefaultError(info)
        }
    }

    override fun initView3(createView: View) {
        Logger2.d("Dragon=====>时间表", "行为：启动Fragment成功" + "\n时间：" + Date().time)
    }

    override fun onRequestStart(reqTag: Int) {

    }

    /**
     * A failed first request still builds the page, using whatever coupon data the model already
     * holds.
     */
    override fun onResponseError(info: RespInfo<*>?, reqTag: Int) {
        Logger2.d(tag, "onFailed --> $info")
        when (reqTag) {
            28680 -> {
                couponDialog?.setCouponData(null)
            }
            36934 -> {
                Logger2.d(tag, "onFailed --> $info")
                // The item adapter is created here on this path too, so onCouponBack can use it
                // later.
                initFragmentData()
            }
            else -> showResponseError(info, "")
        }
    }

    override fun onResponseSuccess(info: RespInfo<*>?, reqTag: Int) {

        when (reqTag) {
            28680 -> {
                // The cast throws ClassCastException if the response data is not a
                // LeaseBlackCardCouponChooseBean.
                val leaseBlackCardCouponChooseBean = getResponseData<BaseResponse>(info) as LeaseBlackCardCouponChooseBean
                couponDialog?.setCouponData(leaseBlackCardCouponChooseBean)
            }
            36934 -> {
                val leaseBlackCardCouponChooseBean = getResponseData<BaseResponse>(info) as LeaseBlackCardCouponChooseBean
                // A response without data builds the page from the coupon data already in the
                // model.
                if (null == leaseBlackCardCouponChooseBean.data) { initFragmentData(); return }
                //将数据整合 存储
                mFragmentModel.couponList.clear()
                // The list is filled with current, then selectable, then unselectable coupons, and
                // the dialog shows them in that order. A null or empty group is skipped.
                if (null != leaseBlackCardCouponChooseBean.data?.now_choose_coupon && leaseBlackCardCouponChooseBean.data!!.now_choose_coupon!!.size > 0) {
                    mFragmentModel.couponList.addAll(leaseBlackCardCouponChooseBean.data!!.now_choose_coupon!!)
                }
                if (null != leaseBlackCardCouponChooseBean.data?.can_choose_coupon && leaseBlackCardCouponChooseBean.data!!.can_choose_coupon!!.size > 0) {
                    mFragmentModel.couponList.addAll(leaseBlackCardCouponChooseBean.data!!.can_choose_coupon!!)
                }
                if (null != leaseBlackCardCouponChooseBean.data?.not_choose_coupon && leaseBlackCardCouponChooseBean.data!!.not_choose_coupon!!.size > 0) {
                    mFragmentModel.couponList.addAll(leaseBlackCardCouponChooseBean.data!!.not_choose_coupon!!)
                }
                // Runs only after couponList is refilled, so the coupon row decision sees the new
                // data. Reply tags other than 28680 and 36934 are ignored here.
                initFragmentData()
            }
        }
    }

    override fun onCancelled(reqTag: Int) {

    }

    override fun onRequestEnd(reqTag: Int) {

    }

    fun onFinish(reqTag: Int) {

    }

    override fun getLayoutId(): Int {
        return R.layout.lease_fragment_open_black_card
    }

    override fun initView4() {
        // bindData and onCouponIdsChanged reach the presenter through ?., so they send nothing
        // while it is null.
        presenter = BlackCardPresenterImpl(activity)
    }

    /**
     * Every row action opens the coupon dialog, whatever the position, view or actionType.
     */
    override fun onItemAction(position: Int, view: View, data: OpenBlackCardItemAdapterBean, actionType: Int) {
        //显示优惠券弹窗
        showCouponDialog(position, mFragmentModel.coupon_record_id, mFragmentModel.couponList)
    }


    /**
     * Splits the price into an integer part and the text from the first "." onward, then sizes
     * them separately. For "199.00" the integer part is "199", shown at startSize sp, and ".00" at
     * endSize sp; all of it is bold. Without a "." in the input, process is empty. The integer
     * part comes from truncating the parsed double, so it does not round up.
     */
    fun buildPriceSpan(numString: String, startSize: Int, endSize: Int): SpannableString {
        val num = StringUtils.stringToDouble(numString)
        // toInt truncates toward zero, so "199.99" gives "199" and "-1.5" gives "-1". The decimal
        // part comes from the raw string, so "199.999" keeps ".999".
        val integer = num.toInt().toString()
        // When numString has no ".", process is empty.
        val process = if (numString.indexOf(".", 0) < 0) "" else numString.substring(numString.indexOf(".", 0), numString.length)
        Logger2.d("LeaseOpenBlackCardItemAdapter", "num = $num " +
                "\ninteger = $integer" +
                "\nprocess = $process")

        fun buildSpanString(text: String): SpannableString {
            val spannableString = SpannableString(text)
            //将所有文字都加粗
            spannableString.setSpan(StyleSpan(Typeface.BOLD),
                0, spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            //设置整数大小字符的大小
            spannableString.setSpan(AbsoluteSizeSpan(startSize, true), 0, integer.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // When process is empty this span covers an empty range and has no effect.
            spannableString.setSpan(AbsoluteSizeSpan(endSize, true), integer.length, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        return buildSpanString("$integer$process")
    }

    /**
     * A coupon amount of 10 with priceCombo "99" stores "10.00" and a total of 89. A penalty of
     * "5" then makes the total 94, and the confirm text is rebuilt from it.
     */
    override fun onCouponBack(coupon_ids: StringBuilder, moneyAll: Double) {
        if (null != itemAdapter) {
            //更改优惠券金额
            if (BeanUtils.containIndex(itemAdapter.data, mFragmentModel.itemCouponPos)) {
                val old = itemAdapter.getItem(mFragmentModel.itemCouponPos)
                // Stored as a two-decimal string because the subtraction below and the coupon row
                // both read it in that form.
                mFragmentModel.coupon_amount = DecimalFormat("0.00").format(moneyAll)
                mFragmentModel.coupon_record_id = coupon_ids.toString()
                old?.tips = mFragmentModel.coupon_amount
                itemAdapter.notifyItemChanged(mFragmentModel.itemCouponPos, old)
            }
        }
        mFragmentModel.priceTotal = NumberUtils.subtract(mFragmentModel.priceCombo, mFragmentModel.coupon_amount)
        // The penalty is added whenever its string is non-empty, while the penalty row appears
        // only for values above 0.
        if (!TextUtils.isEmpty(mFragmentModel.overdueViolateAmount)) mFragmentModel.priceTotal = NumberUtils.addStrings("" + mFragmentModel.priceTotal, mFragmentModel.overdueViolateAmount)
        if (null != itemAdapter) {
            //更改合计
            if (BeanUtils.containIndex(itemAdapter.data, mFragmentModel.itemPriceTotalPos)) {
                val old = itemAdapter.getItem(mFragmentModel.itemPriceTotalPos)
                old?.tips = DecimalFormat("0.00").format(mFragmentModel.priceTotal)
                itemAdapter.notifyItemChanged(mFragmentModel.itemPriceTotalPos, old)
            }
        }
        //重新计算确认按钮文案
        mFragmentModel.confirmContent = mFragmentModel.fillConfirmContent(mFragmentModel.priceTotal, mFragmentModel.days)
        // The button text is rebuilt from the new total and days, so it matches the total row.
        requireView().findViewById<TextView>(R.id.tv_confirm).text = mFragmentModel.confirmContent
    }

    override fun onCouponIdsChanged(coupon_ids: String, moneyAll: Double) {
        // Re-queries with the chosen ids and tag 28680. The reply goes to the dialog through
        // setCouponData, and moneyAll is not sent.
        presenter?.requestCouponChoose(userToken, coupon_ids, mFragmentModel.month, mFragmentModel.priceCombo, 28680)
    }

    override fun onClick(v: View?) {
        // Only the confirm and protocol views are handled. Those are the two that bindEvent
        // registers.
        when (v?.id) {
            R.id.tv_confirm -> {
                submitPayment()
            }
            R.id.tv_protocol -> {
                //打开协议
                openProtocolPage()
            }
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        initVipRenew()
    }


    override fun onDestroyView() {
        // Dismissing before the view is destroyed keeps the dialog window from outliving it, and
        // clearing the field makes the next view build a fresh dialog.
        couponDialog?.dismiss()
        couponDialog = null
        super.onDestroyView()
    }
}
