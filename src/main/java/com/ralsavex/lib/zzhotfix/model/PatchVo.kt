/*
 * Describes one hotfix patch config and decides whether it may be applied on this device. isValid
 * requires a url starting with "http", a non-empty sk and a patchVer of at least 0. isLimitAllow
 * defers to the optional Extra, whose white and black Limitation entries compare the device's SDK
 * level, lowercased brand and lowercased model against comma-separated lists. A missing Extra, or
 * a missing white or black side, places no limit.
 */
package com.ralsavex.lib.zzhotfix.model

import android.os.Build
import androidx.annotation.Keep
import java.util.Locale

/**
 * 热修补丁Bean
 *
 */
@Keep
class PatchVo {

    /**
     * 补丁类型
     */
    var c: Int = 0

    /**
     * 限制投放
     */
    var extra: Extra? = null

    /**
     * 补丁下载地址
     */
    var url: String? = null

    /**
     * sdk级别 （用作补丁版本）
     */
    var patchVer: Int = -1

    /**
     * 是否需要校验md5
     */
    var sk: String? = ""

    /**
     * 是否允许继续
     */
    fun isLimitAllow(): Boolean {
        // With no extra config there is no rollout limit, so the patch is allowed.
        return extra?.isValid ?: true
    }

    /**
     * 是否配置合法
     */
    val isValid: Boolean
        get() = !(url == null || !url!!.startsWith("http") || sk.isNullOrEmpty() || patchVer <= -1)

    override fun toString(): String {
        return "PatchVo{" +
                "c=" + c +
                ", patchVer=" + patchVer +
                ", sk=\'" + sk + '\''.toString() +
                ", url=\'" + url + '\''.toString() +
                ", extra=\'" + extra + '\''.toString() +
                '}'.toString()
    }

    /**
     * 热修灰度灰度配置
     *
     */
    @Keep
    class Extra {

        /**
         * 白名单设置
         */
        private var white: Limitation? = null

        /**
         * 黑名单设置
         */
        private var black: Limitation? = null

        /**
         * Allowed only if the device matches every field of the whitelist, when there is one, and
         * matches no field of the blacklist, when there is one; e.g. a white brand of "xiaomi" on
         * a Huawei device returns false.
         */
        internal val isValid: Boolean
            get() {
                if (white != null) {
                    if (!white!!.isHitWhite()) {
                        return false
                    }
                }
                if (black != null) {
                    if (black!!.isHitBlack()) {
                        return false
                    }
                }
                return true
            }

        override fun toString(): String {
            return "white:$white,black:$black"
        }

        /**
         * 限制配置
         *
         */
        @Keep
        class Limitation {

            /**
             * 支持的手机系统版本(逗号分隔)
             */
            var osVer: String? = null

            /**
             * 品牌(逗号分隔)
             */
            var brand: String? = null

            /**
             * 机型(逗号分隔)
             */
            var model: String? = null

            /**
             * A null Build.BRAND becomes the literal text "null", so it matches only lists
             * containing that text; the config lists are not lowercased, so entries must be
             * lowercase to match.
             */
            private fun lowerBrand(): String =
                if (android.os.Build.BRAND == null) {
                    "null"
                } else {
                    android.os.Build.BRAND.lowercase(Locale.getDefault())
                }

            private fun lowerModel(): String =
                if (android.os.Build.MODEL == null) {
                    "null"
                } else {
                    android.os.Build.MODEL.lowercase(Locale.getDefault())
                }

            /**
             * 命中黑名单配置
             */
            fun isHitBlack(): Boolean {
                // Any single field hit blocks the device, and a null field never hits. Matching is
                // a plain substring search: osVer "28,29" hits on SDK 28, and brand
                // "xiaomi,huawei" hits a device whose lowercased brand is "xiaomi".
                return ((osVer != null && osVer!!.contains(android.os.Build.VERSION.SDK_INT.toString() + ""))
                        || (brand != null && brand!!.contains(lowerBrand()))
                        || (model != null && model!!.contains(lowerModel())))
            }

            /**
             * 命中白名单配置
             */
            fun isHitWhite(): Boolean {
                // Every field must match, and a null field matches any device; e.g. osVer "30"
                // with brand and model null admits any device on SDK 30.
                return ((osVer == null || osVer!!.contains(android.os.Build.VERSION.SDK_INT.toString() + ""))
                        && (brand == null || brand!!.contains(lowerBrand()))
                        && (model == null || model!!.contains(lowerModel())))
            }

            override fun toString(): String {
                return "osVer=" + osVer + "&brand=" + brand + "&model=" + model
            }
        }
    }

    companion object {

        /**
         * TYPE_UNKNOWN:校验服已迁移新域名
         */
        const val TYPE_UNKNOWN = -1

        /**
         * TYPE_NO:什么事情都没有
         */
        const val TYPE_NO = 0

        /**
         * TYPE_NEW:强制更新最新补丁
         */
        const val TYPE_NEW = 1

        /**
         * TYPE_SIG:当前签名不允许下载补丁
         */
        const val TYPE_SIG = 2

        /**
         * 当前patchVer > 补丁版本
         */
        const val TYPE_VERSION = 3

        /**
         * 当前p版本小于补丁获取的最小P版本
         */
        const val TYPE_PVERSION = 4

        /**
         * 渠道不允许
         */
        const val TYPE_CHANNEL = 5

        /**
         * 补丁禁用标志
         */
        const val TYPE_DISABLE = 6
    }
}
