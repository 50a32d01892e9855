/*
 * Shows a bottom-anchored trade-in sheet with the new phone, the user's old phone, the trade-in
 * price, coupons and an action button, all filled from one RecycleRenewDialogBean held in mData.
 * The bind methods read mData and set text, images and which buttons are visible; bindAll runs
 * them in a fixed order and is called from both onViewCreated and bindData. The main button either
 * reports straight to the listener or first posts the old model's attribute values to the recycle
 * service, then reports the returned unique_key. Every user action goes out through one
 * OnClickListener set by the host.
 */
package com.ralbenor.hdphone.mvp.view.product.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.hdphone.zljutils.ZljUtils
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.databinding.RecycleDialogProductRenewBinding
import com.ralbenor.hdphone.mvp.entity.product.RecycleRenewDialogBean
import com.ralbenor.platformsdk.components.module_login.ILoginServiceProvider
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog2
import com.ralbenor.platformsdk.util.BeanUtils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.ParamsMap
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.setHighlightedText
import com.ralbenor.platformsdk.util.setTextOrHide
import com.ralbenor.platformsdk.util.setTypeface
import com.ralbenor.platformsdk.util.setVisible
import kotlin.Lazy

/**
 * Desc    : 以旧换新弹窗，展示新机、旧机、换新价与优惠券
 */
class RecycleProductDetailRenewDialog(context: Context, bean: RecycleRenewDialogBean) :
    BaseDialog<RecycleRenewDialogBean>(context, bean) {
    /**
     * Set only in createContentView; every view access goes through requireBinding, so that call
     * must come first.
     */
    private var binding: RecycleDialogProductRenewBinding? = null
    /**
     * The progress dialog is built on the first getProgressDialog call, so it is only created if a
     * price request is made.
     */
    private val progressDialog: Lazy<BaseProgressDialog2?> = lazy { BaseProgressDialog2(context) }
    /**
     * Stays null until setOnClickListener is called; each callback site uses ?. so clicks before
     * then do nothing.
     */
    private var listener: OnClickListener? = null

    /**
     * Host-side callbacks; each one gets the text of the view that was tapped so the host can tell
     * the entry points apart.
     */
    interface OnClickListener {

        /**
         * 点击回调
         * @param btnText 点击的按钮上的文案
         * @param uniqueKey 估价型号时返回的 unique_key
         */
        fun onRenewClick(btnText: String?, uniqueKey: String?)

        /**
         * 点击添加旧机
         */
        fun onAddOldModelClick(btnText: String?)

        /**
         * 点击分类文案
         */
        fun onClassifyClick(btnText: String?)
    }

    /**
     * Reading value starts the lazy, so the first caller builds the BaseProgressDialog2.
     */
    private fun getProgressDialog(): BaseProgressDialog2? {
        return progressDialog.value
    }

    /**
     * Posts the old model id, the login token and user id, the old_trade_new flag "1" and the
     * attribute values to bindnew/order/eva_price, then hands the result to onRenewClick.
     */
    private fun requestRenewPrice(attrMapVal: String?) {
        if (getProgressDialog()?.isShowing == false) {
            getProgressDialog()?.show()
        }
        val provider: ILoginServiceProvider? =
            ARouter.getInstance().navigation(ILoginServiceProvider::class.java)
        // The request is tied to the host's lifecycle only when the dialog's context is a
        // Base2Activity; any other context passes null.
        val activity: Base2Activity? = if (mContext is Base2Activity) {
            mContext as Base2Activity
        } else {
            null
        }
        ZljHttpRequest.postBuilder().urlName("recycle").url("bindnew/order/eva_price").lifecycle(activity)
            .addHeaders(
                ParamsMap("model_id", mData?.old_model_info?.model_id)
                    .putOpt("token", provider?.userToken).putOpt("user_id", provider?.userId)
                    .putOpt("old_trade_new", "1").putOpt("attr_map_val", attrMapVal)
            )
            .build().request(object : HttpCallback<RecycleRenewDialogBean>() {
                // On failure the host still gets onRenewClick with the button text, but with a
                // null key, so the user's tap is never lost.
                override fun onFailure(code: String?, message: String?) {
                    Logger2.log(TAG, "onFail ")
                    listener?.onRenewClick(mData?.btn_txt ?: "", null)
                }

                // Closes the spinner that requestRenewPrice opened, checking isShowing so it is
                // not dismissed twice.
                override fun onComplete() {
                    Logger2.log(TAG, "onComplete ")
                    if (getProgressDialog()?.isShowing == true) {
                        getProgressDialog()?.dismiss()
                    }
                }

                // Same fallback as onFailure: button text with a null unique_key.
                override fun onError(e: Throwable) {
                    Logger2.log(TAG, "onError ")
                    listener?.onRenewClick(mData?.btn_txt ?: "", null)
                }

                // A null bean gives a null key, the same as the failure paths.
                override fun onSuccess(bean: RecycleRenewDialogBean?) {
                    Logger2.log(TAG, "onSuccess ${bean?.unique_key}")
                    listener?.onRenewClick(
                        mData?.btn_txt ?: "",
                        bean?.unique_key
                    )
                }
            })
    }

    /**
     * Replaces any earlier listener, because only one is kept.
     */
    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * Left empty because the click handlers are attached in initViews and in the bind methods.
     */
    override fun initListener() {

    }

    /**
     * Runs the full bind again so new data replaces what is shown, including rebuilding the coupon
     * row.
     */
    override fun bindData(t: RecycleRenewDialogBean?) {
        super.bindData(t)
        bindAll()
    }

    /**
     * Sets backgrounds and listeners that do not depend on mData; the two cover views share one
     * drawable instance.
     */
    override fun initViews() {
        val coverBg = DrawableTools.createSolidCornerDrawable(
            context,
            ZljUtils.colorUtils().parseColor("#08000000"), 4F
        )
        requireBinding().apply {
            newCoverBg.background = coverBg
            oldCoverBg.background = coverBg
            rootContainer.background =
                DrawableTools.createTopCornersDrawable(mContext, 8F, Color.WHITE)
            oldRenewBtn.background = DrawableTools.createHorizontalGradientDrawable(
                ZljUtils.colorUtils().parseColor("#FF5555"),
                ZljUtils.colorUtils().parseColor("#FF0000"),
                ZljUtils.dimenUtils().dp2px(8F).toFloat()
            )
            oldRenewBtn.setHighlightedText(
                allText = "+ 添加旧机，获得换新价",
                textToColor = "+",
                textSize = ZljUtils.dimenUtils().sp2px(16)
            )
            renewBtn.background = DrawableTools.createHorizontalGradientDrawable(
                ZljUtils.colorUtils().parseColor("#FF5555"),
                ZljUtils.colorUtils().parseColor("#FF0000"),
                ZljUtils.dimenUtils().dp2px(6F).toFloat()
            )
            // The fast-click check drops repeated taps on the same view, so the host is not called
            // several times.
            classifyTv.setOnClickListener { view ->
                if (!WidgetUtils.isViewFastClick(view)) {
                    listener?.onClassifyClick(classifyTv.text.toString())
                }
            }
            closeIv.setOnClickListener { dismiss() }
        }
    }

    /**
     * Example: title_txt1 "Save " and title_txt2 "300" show "Save 300" with "300" in red at 12sp;
     * title_txt3 fills the tag view or hides it.
     */
    private fun bindTitle() {
        this.requireBinding().let { bind ->
            bind.titleTv.text = mData?.title ?: ""
            bind.subTitleTv.setTypeface()
            mData?.sub_title?.let { sub ->
                bind.subTitleTv.setHighlightedText(
                    allText = sub.title_txt1 + sub.title_txt2,
                    textToColor = sub.title_txt2,
                    textSize = ZljUtils.dimenUtils().sp2px(12),
                    textColor = ZljUtils.colorUtils().parseColor("#FF3333")
                )
                bind.subtitleTagTv.setTextOrHide(sub.title_txt3)
            }
        }
    }

    /**
     * Skips the whole section when mall_model_info is null, so the views keep their previous
     * content.
     */
    private fun bindNewGoods() {
        if (null != this.mData && this.mData?.mall_model_info != null) {
            val mallModelInfo = this.mData?.mall_model_info
            // The !! cannot fail here, because the check above ruled out a null mall_model_info.
            ZljImageLoader.createImageFrom(this.context).fromUrl(mallModelInfo!!.pic)
                .into(this.requireBinding().newGoodsIv).radius(4).start()
            requireBinding().newGoodsNameTv.text = mallModelInfo.product_name
            requireBinding().newGoodsMoneyTv.setTypeface()
            // Example: price 3999 becomes "¥ 3999", with the "¥ " prefix styled at 12sp.
            requireBinding().newGoodsMoneyTv.setHighlightedText(
                allText = "¥ ${mallModelInfo.price}",
                textToColor = "¥ ",
                textSize = ZljUtils.dimenUtils().sp2px(12)
            )
        }
    }

    /**
     * A non-empty old model_id shows the old phone block and the main button; otherwise only the
     * add-old-phone button is shown.
     */
    private fun bindOldGoods() {
        if (BeanUtils.isNotEmpty(mData?.old_model_info?.model_id)) {
            requireBinding().oldRenewBtn.setVisible(false)
            requireBinding().renewBtn.setVisible(true)
            requireBinding().oldModelLayout.setVisible(true)
            if (null != this.mData && this.mData?.old_model_info != null) {
                val oldModelInfo = this.mData?.old_model_info
                ZljImageLoader.createImageFrom(this.context).fromUrl(oldModelInfo!!.pic)
                    .into(this.requireBinding().oldGoodsIv).radius(4).start()
                requireBinding().oldGoodsNameTv.text = oldModelInfo.model_name ?: ""
                requireBinding().oldMoneySuffixTv.text = oldModelInfo.price_txt ?: ""
            }
            // This price line is set even when old_model_info fails the null check just above, so
            // it reads the price through ?. again.
            requireBinding().oldGoodsMoneyTv.setTypeface()
            requireBinding().oldGoodsMoneyTv.setHighlightedText(
                allText = "¥ ${mData?.old_model_info?.price}",
                textToColor = "¥ ",
                textSize = ZljUtils.dimenUtils().sp2px(12)
            )
        } else {
            // 没有旧机时只显示添加旧机按钮
            requireBinding().renewBtn.setVisible(false)
            requireBinding().oldModelLayout.setVisible(false)
            requireBinding().oldRenewBtn.setVisible(true)
            // The listener is attached only on this branch, and the button stays hidden when an
            // old model exists.
            requireBinding().oldRenewBtn.setOnClickListener({ view ->
                if (!WidgetUtils.isViewFastClick(view)) {
                    listener?.onAddOldModelClick(requireBinding().oldRenewBtn.text?.toString())
                }
            })
        }
    }

    /**
     * The suffix view is hidden when renew_price_txt has no text; the price is written as "¥
     * <renew_price>" at 15sp.
     */
    private fun bindRenewMoney() {
        requireBinding().renewMoneySuffixTv.setTextOrHide(mData?.renew_price_txt)
        requireBinding().renewMoneyTv.setTypeface()
        requireBinding().renewMoneyTv.setHighlightedText(
            allText = "¥ ${mData?.renew_price}",
            textToColor = "¥ ",
            textSize = ZljUtils.dimenUtils().sp2px(15)
        )
    }

    private fun bindCoupons() {
        requireBinding().apply {
            // Clearing first keeps repeated binds from adding the same coupons twice.
            couponLl.removeAllViews()
            if (BeanUtils.isEmpty(mData?.all_coupon_list)) {
                couponLl.setVisible(false)
            } else {
                couponLl.setVisible(true)
                mData?.let { rootBean ->
                    rootBean.all_coupon_list?.forEach { coupon ->
                        val tv = TextView(context)
                        tv.setTextColor(ZljUtils.colorUtils().parseColor("#666666"))
                        tv.textSize = 11F
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // A coupon equal to the list's last entry gets no 8dp end margin, so the
                        // row does not end with a gap.
                        if (coupon != rootBean.all_coupon_list?.last()) {
                            params.marginEnd = ZljUtils.dimenUtils().dp2px(8f)
                        }
                        tv.layoutParams = params
                        // Example: name "Off " and value "¥50" show "Off ¥50" with "¥50" in red at
                        // 11sp.
                        tv.setHighlightedText(
                            allText = "${coupon.coupon_name ?: ""}${coupon.coupon_value ?: ""}",
                            textToColor = coupon.coupon_value ?: "",
                            textSize = ZljUtils.dimenUtils().sp2px(11),
                            textColor = ZljUtils.colorUtils().parseColor("#FF3333")
                        )
                        couponLl.addView(tv)
                    }
                }
                
            }
        }
    }

    /**
     * The click handler reads mData when tapped, so it uses the latest bound data rather than the
     * data at bind time.
     */
    private fun bindRenewButton() {
        requireBinding().renewBtn.text = mData?.btn_txt ?: ""
        requireBinding().renewBtn.setOnClickListener({ view ->
            if (!WidgetUtils.isViewFastClick(view)) {
                Logger2.log(
                    TAG,
                    "mData?.attr_map_val:${mData?.attr_map_val}"
                )
                // With no attribute values there is nothing to price, so the host is told at once
                // with a null key and no request is made.
                if (BeanUtils.isEmpty(mData?.attr_map_val)) {
                    listener?.onRenewClick(mData?.btn_txt ?: "", null)
                } else {
                    this.requestRenewPrice(mData?.attr_map_val)
                }
            }
        })
    }

    /**
     * bindOldGoods must run before bindRenewButton, because it decides whether renewBtn is visible
     * at all.
     */
    private fun bindAll() {
        bindTitle()
        bindNewGoods()
        bindOldGoods()
        bindRenewMoney()
        bindCoupons()
        bindRenewButton()
    }

    /**
     * Together these settings make a full-width, content-height sheet pinned to the bottom with no
     * offset, a transparent backing and a bottom-to-top animation; it can be cancelled.
     */
    override fun isCancelable(): Boolean = true
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    override fun getAnimStyle(): Int = R.style.AnimBomToTop
    /**
     * The base runs initViews before this, so static backgrounds are set before data-driven text
     * and visibility.
     */
    override fun onViewCreated() {
        bindAll()
    }

    /**
     * Inflates through view binding and stores the result, which is what makes requireBinding
     * usable afterward.
     */
    override fun createContentView(): View {
        binding = RecycleDialogProductRenewBinding.inflate(LayoutInflater.from(mContext))
        return requireBinding().root
    }
    override fun getLayoutId(): Int = R.layout.recycle_dialog_product_renew

    override fun getGravity(): Int = Gravity.BOTTOM
    override fun getOffsetX(): Int = 0
    override fun getBackgroundColorRes(): Int = R.color.transparent
    override fun getOffsetY(): Int = 0
    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    /**
     * Throws NullPointerException if called before createContentView has set binding.
     */
    private fun requireBinding(): RecycleDialogProductRenewBinding {
        return binding!!
    }
}
