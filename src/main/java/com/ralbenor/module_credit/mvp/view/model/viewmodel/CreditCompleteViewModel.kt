/*
 * Holds what a result screen shows: an icon, several texts, an order id, two jump routes and a
 * jump type. A Builder is created with a jump type, which picks the default icon and texts, and
 * optional setters then override some texts. build() copies every value through the builder's
 * getters into a new Serializable model. The builder is only a constructor parameter, so the model
 * keeps no reference to it.
 */
package com.ralbenor.module_credit.mvp.view.model.viewmodel

import android.text.TextUtils
import com.ralbenor.module_credit.R
import java.io.Serializable

/**
 * 额度申请提交后跳转页
 *
 *
 */
class CreditCompleteViewModel(builder: Builder) : Serializable {

    /**
     * 顶部icon
     */
    var icon: Int = builder.getIcon2()
    /**
     * 顶部标题
     */
    var titleBar: String = builder.getTitleBar2()
    /**
     * 标题
     */
    var title: String = builder.getTitle2()
    /**
     * 提示文字
     */
    var hint: String = builder.getHint2()

    /**
     * 按钮文字
     */
    var confirm: String = builder.getConfirm2()

    /**
     * 返回按钮文字
     */
    var goBack: String = builder.getGoBack2()
    /**
     * 订单id
     */
    var orderId: String? = builder.getOrderId2()

    /**
     * 用户点击按钮事件或左按钮事件需要跳转页面的路由
     */
    var leftJumpUrl: String? = builder.getLeftJumpUrl2()

    /**
     * 用户点击按钮事件或右按钮事件需要跳转页面的路由
     */
    var rightJumpUrl: String? = builder.getRightJumpUrl2()

    /**
     * 跳转文案类型
     */
    var jumpType: String = builder.getJumpType2()

    /**
     * The TYPE_ strings are matched against jumpType by string equality in applyTypeDefaults, so
     * callers must pass these exact constants for their defaults to apply.
     */
    companion object {
        const val JUMP_VIEW_MODEL = "viewModel"
        const val TYPE_AUDIT_SUCCESS = "审核成功"
        const val TYPE_AUDIT_FAILURE = "审核失败"
        const val ORDER_STATUS_REVIEWING = "审核中"
        const val ORDER_STATUS_SUCCESS = "成功"
        const val TYPE_FAILURE_OCR_INFO = "身份认证失败-获取身份证OCR识别信息"
        const val TYPE_FAILURE_HUACE_ELEMENT_2001 = "华策二要素认证失败_2001"
        const val TYPE_FAILURE_HUACE_ELEMENT_2002 = "华策二要素认证失败_2002"

    }

    class Builder {
        /**
         * Builder's property initializers run before this body even though they are written below
         * it, so applyTypeDefaults overwrites the plain defaults instead of being reset by them;
         * jumpType, a val, is assigned exactly once here.
         */
        constructor(jumpType: String){
            this.jumpType = jumpType
            applyTypeDefaults(jumpType)
        }

        // 按跳转类型设置默认的图标和文案
        private fun applyTypeDefaults(type: String) {
            // Any type without a branch, including the audit and order-status strings, keeps the
            // success icon and empty titles.
            when (type) {
                TYPE_FAILURE_OCR_INFO -> {
                    icon = R.drawable.credit_ic_cancel_24dp
                }

                // Example: Builder(TYPE_FAILURE_HUACE_ELEMENT_2001) gives the cancel icon,
                // titleBar "审核结果" and title "验证失败"; a later setTitle2("") leaves "验证失败" in place.
                TYPE_FAILURE_HUACE_ELEMENT_2001 -> {
                    icon = R.drawable.credit_ic_cancel_24dp
                    titleBar = "审核结果"
                    title = "验证失败"
                }


            }
        }


        private var icon: Int = R.drawable.credit_ic_credit_ic_success_24dp
        private var titleBar: String = ""
        private var title: String = ""
        private var hint: String = ""
        private var confirm: String = ""
        private var goBack: String = ""
        private var orderId: String? = null
        private var leftJumpUrl: String? = null
        private var rightJumpUrl: String? = null
        private val jumpType: String

        /**
         * Like setTitle2, setHint2 and setConfirm2, this ignores an empty string, so a setter can
         * replace a value but never clear it back to empty; each returns this for chaining.
         */
        fun setTitleBar2(con: String): Builder {
            if (!TextUtils.isEmpty(con)) {
                this.titleBar = con
            }
            return this
        }

        fun setTitle2(con: String): Builder {
            if (!TextUtils.isEmpty(con)) {
                this.title = con
            }
            return this
        }

        fun setHint2(hint: String): Builder {
            if (!TextUtils.isEmpty(hint)) {
                this.hint = hint
            }
            return this
        }

        fun setConfirm2(con: String): Builder {
            if (!TextUtils.isEmpty(con)) {
                this.confirm = con
            }
            return this
        }

        /**
         * @return 获取顶部icon
         */
        fun getIcon2(): Int {
            return icon
        }

        /**
         * @return 获取顶部标题
         */
        fun getTitleBar2(): String {
            return titleBar
        }

        /**
         * @return 获取标题
         */
        fun getTitle2(): String {
            return title
        }

        /**
         * @return 获取提示文字
         */
        fun getHint2(): String {
            return hint
        }

        /**
         * @return 获取按钮文字
         */
        fun getConfirm2(): String {
            return confirm
        }

        /**
         * @return 获取返回按钮文字
         */
        fun getGoBack2(): String {
            return goBack
        }

        /**
         * @return 获取用户点击按钮事件或左按钮事件需要跳转页面的路由
         */
        fun getLeftJumpUrl2(): String? {
            return leftJumpUrl
        }

        /**
         * @return 获取用户点击按钮事件或右按钮事件需要跳转页面的路由
         */
        fun getRightJumpUrl2(): String? {
            return rightJumpUrl
        }

        /**
         * @return 获取跳转文案类型
         */
        fun getJumpType2(): String {
            return jumpType
        }

        /**
         * @return 获取订单id
         */
        fun getOrderId2(): String? {
            return orderId
        }

        /**
         * Reads the builder's values at call time, so calling build again after more setters
         * yields a separate model with the newer values.
         */
        fun build(): CreditCompleteViewModel {
            return CreditCompleteViewModel(
                this
            )
        }
    }

    open class BaseEventBean

}
