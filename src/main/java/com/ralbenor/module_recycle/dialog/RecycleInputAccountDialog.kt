/*
 * Shows a bottom sheet that asks for either an account and password or a single code, plus an
 * optional certificate photo, all driven by a MachineAccountInfo passed in as the dialog's data.
 * findViewId fills titles, images, hints and a styled tip from that data, and it ties the confirm
 * button's enabled state to what is typed. setListener wires the confirm button, the help row and
 * the photo pickers. Photo results come back from RecPhotoUploadeManager into
 * handleCertificateImage, which stores the Uri for the confirm click. That click closes the dialog
 * and passes the fields, the Uri and the button label to submitCallback.
 */
package com.ralbenor.module_recycle.dialog

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ToastUtils
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.controller.RecPhotoUploadeManager
import com.ralbenor.module_recycle.widget.layout.RecycleFrameLayout
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.WidgetUtils
import com.ralbenor.platformsdk.util.setVisible
import com.jakewharton.rxbinding2.widget.RxTextView

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

class RecycleInputAccountDialog(context: Context?,
                                t: RecycleOrderDetaiBean.DataBean.MachineAccountInfo?,
                                photoUploadeManager: RecPhotoUploadeManager?,
                                callBack: ((String?, String?, String?, Uri?, String?) -> Unit)?,
                                buttonClick: ((String?, String?) -> Unit)?
) : BaseDialog<RecycleOrderDetaiBean.DataBean.MachineAccountInfo?>(context, t) {
    /**
     * Holds the latest certificate photo chosen through either picker; it stays null if none was
     * chosen, and it is passed to submitCallback as is.
     */
    private var certificateUri: Uri? = null

    val photoUploadManager: RecPhotoUploadeManager? = photoUploadeManager
    /**
     * Receives account, password, code, photo and the confirm button's label; which of the first
     * three are null depends on abnormal_type (see setListener).
     */
    val submitCallback: (
            (accountName: String?,
             accountPwd: String?,
             verifyCode: String?,
             certificateUri: Uri?,
             action: String?) -> Unit)? = callBack
    val buttonClickCallback: (
             (jumpUrl: String?,
             action: String?) -> Unit)? = buttonClick

    private val serviceProvider: IBaseServiceProvider? =
        ARouter.getInstance().navigation(IBaseServiceProvider::class.java)
    private var mInputLimit: Int = Int.MAX_VALUE

    /**
     * Called from the take-photo and pick-photo listeners. A non-null Uri hides the add button,
     * shows the preview frame and loads the image into it; a null Uri only clears the stored
     * value.
     */
    private fun handleCertificateImage(uri: Uri?) {
        Logger2.log(TAG, "handleCertificateImgUri $uri")
        certificateUri = uri
        if (uri != null) {
            val tvAddPhoto = findViewById<RTextView>(R.id.tv_add_photo)
            tvAddPhoto.setVisible(false)
            val fl_certificate = findViewById<RecycleFrameLayout>(R.id.fl_certificate)
            fl_certificate.setVisible(true)
            ImageLoaderV4.getInstance()
                .displayImage(mContext, uri, findViewById<ImageView>(R.id.iv_certificate))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_input_account
    }

    override fun cancelable(): Boolean {
        return true
    }

    /**
     * With getDialogWidth and getGravity, this makes the dialog a full-width sheet at the bottom
     * whose height follows its content.
     */
    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun getOffsetX(): Int {
        return 0
    }

    override fun getBackgroundColor(): Int {
        return R.color.transparent
    }

    override fun getOffsetY(): Int {
        return 0
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
    /**
     * The subscriptions below return Disposables that are not kept, which is what the lint
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    override fun findViewId() {
        Logger2.log(TAG, "callBack javaClass:" + submitCallback?.javaClass)
        // RxBinding's textChanges emits the field's current text on subscribe, so the confirm
        // button gets a correct enabled state at once, not only after the first edit.
        val accountObservable = RxTextView.textChanges(findViewById<AppCompatEditText>(R.id.edit_account))
        val pwdObservable = RxTextView.textChanges(findViewById<AppCompatEditText>(R.id.edit_pwd))
        findViewById<AppCompatEditText>(R.id.edit_pwd).hint = mData?.password_tip ?: "请输入密码，有多个的时候请换行。"
        // Types "1" and "3" are account mode, where both fields must be filled before the button
        // is enabled.
        if(abnormalTypeOne == mData?.abnormal_type || abnormalTypeThree == mData?.abnormal_type){
            findViewById<AppCompatEditText>(R.id.edit_account).setVisible(true)
            findViewById<AppCompatEditText>(R.id.edit_account).hint = mData?.account_tip ?: "请输入账号"
            // combineLatest emits only after both fields have emitted, then again on each change;
            // for example an account of "  " with a password of "abc" gives false, because blanks
            // are trimmed.
            Observable.combineLatest(
                accountObservable,
                pwdObservable,
                BiFunction<CharSequence, CharSequence, Boolean> { t1, t2 ->
                   t1.trim().isNotEmpty() and t2.trim().isNotEmpty()
                })
                .subscribe(Consumer<Boolean> { enable ->
                   findViewById<RTextView>(R.id.rtv_sure).isEnabled = enable
                })
        }else{
            // In other modes the account field is hidden, and only the password field gates the
            // button; its text is later sent as the code.
            findViewById<AppCompatEditText>(R.id.edit_account).setVisible(false)
            pwdObservable.subscribe(Consumer<CharSequence> { t ->
                findViewById<RTextView>(R.id.rtv_sure).isEnabled = t.trim().isNotEmpty()
            })
        }

        // The data must be non-null here; the !! throws otherwise.
        mData!!.let { info ->
            findViewById<TextView>(R.id.tv_title).text = info.title
            findViewById<TextView>(R.id.tv_sub_title).text = info.text_not_login
            val abnormalImg = info.abnormal_img
            // A null or empty image address hides the image; otherwise it loads with 4 dp rounded
            // corners.
            if (abnormalImg.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.iv_account).setVisible(false)
            } else {
                findViewById<ImageView>(R.id.iv_account).setVisible(true)
                ImageLoaderV4.getInstance().displayRoundImage(mContext, info.abnormal_img, findViewById<ImageView>(R.id.iv_account), Dimen2Utils.dpToPx(mContext, 4f));
            }
            findViewById<TextView>(R.id.tv_desc).text =  info.text_secret
            findViewById<TextView>(R.id.rtv_sure).text =  info.bottom_button
            setSpecialTip()
            // The help row appears only when verification_btn_info exists; its label and tip come
            // from that object.
            if(info.verification_btn_info==null){
                findViewById<LinearLayout>(R.id.llForgetCloud).setVisible(false)
            }else{
                findViewById<LinearLayout>(R.id.llForgetCloud).run {
                    setVisible(true)
                    info.verification_btn_info.run {
                        // The dialog qualifier is needed because the nearest View receiver here is
                        // the LinearLayout, whose own findViewById would search only the row's
                        // children; text and tips resolve to verification_btn_info's properties.
                        this@RecycleInputAccountDialog.findViewById<TextView>(R.id.tvForgetCloud).text=text
                        this@RecycleInputAccountDialog.findViewById<TextView>(R.id.tvForgetCloudTip).text=tips
                    }
                    background= DrawableTools.createSolidStrokedDrawable(mContext,Color.WHITE, 4f, ColorTools.parseColor("#B2B2B2"))
                }
            }

        }
    }

    /**
     * Dialog.onTouchEvent only sees touches that no child view consumed, so a tap on empty area
     * hides the keyboard; the account field serves only as the view handed to the keyboard helper.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.edit_account))
        }
        return super.onTouchEvent(event)
    }


    /**
     * Styles parts of text_forget_password. Each special item is found by its first occurrence;
     * for example, in "call 400 now" the item "400" gives start 5 and end 8. Items not found are
     * skipped, and later occurrences stay plain. The color goes through Color.parseColor, which
     * throws on a value it cannot parse. Type "2" dials, "4" copies, "5" opens a link, and any
     * other type gets only color and bold.
     */
    private fun setSpecialTip() {
        var start: Int
        var end: Int
        val ssb = SpannableString(mData?.text_forget_password ?: "")
        mData?.text_forget_password_special_list?.let { it ->
            for (item in it) {
                // A null text gives -1 here, which skips the item.
                start = mData?.text_forget_password?.indexOf(item.text) ?: -1
                if (start > -1) {
                    end = start + item.text.length
                    ssb.setSpan(
                        ForegroundColorSpan(Color.parseColor(item.color)),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    if ("1" == item.is_bold) {
                        ssb.setSpan(
                            StyleSpan(Typeface.BOLD),
                            start,
                            end,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    when (item.type) {
                        //电话
                        "2" -> {
                            ssb.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // Dials the visible matched text itself, so that substring
                                    // must be a usable number.
                                    PhoneUtils.dial(item.text);
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false //去掉下划线
                                }
                            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        }


                        //微信复制
                        "4" -> {
                            ssb.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    try {
                                        // The copied value is copy_text, not the visible text; the
                                        // toast shows only if setting the clip succeeds, and any
                                        // exception is printed instead of crashing the click.
                                        val clipboard: ClipboardManager =
                                            mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                        val clip: ClipData =
                                            ClipData.newPlainText(
                                                "recycle_order_weixin",
                                                item.copy_text
                                            )
                                        clipboard.setPrimaryClip(clip)
                                        ToastUtils.showShort(
"已复制")
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false //去掉下划线
                                }
                            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        //跳转URL
                        "5" -> {
                            ssb.setSpan(object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    // Opens jump_url through RecycleHelper with the dialog's
                                    // context.
                                    RecycleHelper.jumpToUrl(mContext,item.jump_url)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    ds.isUnderlineText = false //去掉下划线
                                }
                            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }

                }

            }
        }
        findViewById<TextView>(R.id.tv_bottom_tip).text = ssb
        findViewById<TextView>(R.id.tv_bottom_tip).movementMethod = LinkMovementMethod.getInstance()/**需添加才能生效 */

    }

    /**
     * Both fields are read before dismiss(), and the callback runs after the dialog is told to
     * close.
     */
    override fun setListener() {
        findViewById<RTextView>(R.id.rtv_sure)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The values are trimmed, matching the trimmed checks that enabled the button.
                val accountName = findViewById<AppCompatEditText>(R.id.edit_account).text.toString().trim()
                val pwd = findViewById<AppCompatEditText>(R.id.edit_pwd).text.toString().trim()
                KeyboardUtils.hideSoftInput(findViewById<AppCompatEditText>(R.id.edit_account))
                dismiss()
                // Account mode sends (account, password, null); other modes send (null, null,
                // password as code). Both pass the photo Uri and the button label as the action.
                if(mData?.abnormal_type == abnormalTypeOne || mData?.abnormal_type == abnormalTypeThree){
                    submitCallback?.invoke(accountName,pwd,null,certificateUri, findViewById<RTextView>(R.id.rtv_sure).text.toString())
                }else{
                    submitCallback?.invoke(null,null,pwd,certificateUri, findViewById<RTextView>(R.id.rtv_sure).text.toString())
                }

            }
        })
        // The row calls buttonClickCallback with the url and its label only when a url exists; the
        // dialog closes in both cases.
        findViewById<LinearLayout>(R.id.llForgetCloud)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                /**链接跳转*/
                mData?.run {
                    verification_btn_info?.run {
                        // return@run leaves only this inner block, so dismiss() below still runs.
                        if (this.url == null) return@run
                        buttonClickCallback?.invoke(this.url, findViewById<TextView>(R.id.tvForgetCloud).text.toString())
                    }
                }

                dismiss()
            }
        })
        // The add button and the preview both open the source chooser, so tapping the preview
        // replaces the current photo.
        arrayOf<View?>(
            findViewById(R.id.tv_add_photo),
            findViewById<ImageView>(R.id.iv_certificate)
        ).forEach { view ->
            view?.setOnClickListener {
                // Fast repeated taps are ignored, so only one chooser opens at a time.
                if (!WidgetUtils.isViewFastClick(it)) {
                    RecyclePhotoTypeDialog(mContext, object : RecyclePhotoTypeDialog.PhotoTypeCallback {
                        override fun onTakePhoto() {
                            photoUploadManager?.takePhotoWithCheck(object :
                                RecPhotoUploadeManager.OnTakePhotoListener {
                                override fun onPhotoTaken(photoUri: Uri?) {
                                    handleCertificateImage(photoUri)
                                }

                                // A denied permission or a cancel leaves certificateUri and the
                                // preview unchanged.
                                override fun onPermissionDenied() {}
                                override fun onCancel() {}
                            })
                        }

                        override fun onPickPhoto() {
                            photoUploadManager?.selectPhotoAlbumWithCheck(object :
                                RecPhotoUploadeManager.OnSelectedPhotoListener {
                                override fun onPhotoSelected(uri: Uri?) {
                                    handleCertificateImage(uri)
                                }

                                override fun onPermissionDenied() {}
                                override fun onCancel() {}
                            })
                        }
                    }).show()
                }
            }
        }
    }
    /**
     * Exposes the current mode so callers can tell which callback arguments will be filled.
     */
    val abnormalType: String?
        get() = mData?.abnormal_type
    /**
     * The mode values are strings and are compared with abnormal_type by equality, so a null type
     * falls into the code-only mode.
     */
    companion object{
        val abnormalTypeOne= "1"
        private val abnormalTypeTwo= "2"
        val abnormalTypeThree= "3"
    }

}
