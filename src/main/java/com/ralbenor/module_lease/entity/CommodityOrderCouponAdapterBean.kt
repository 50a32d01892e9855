/*
 * Holds one coupon row for a list adapter. The nested Builder collects raw strings and passes
 * itself to the private constructor. The init block then reformats the start and end timestamps to
 * a dotted day form and joins them into time. changeSelect flips the selection state and selectImg
 * shows it, while compareTo orders coupons best first when a list is sorted.
 */
package com.ralbenor.module_lease.entity

import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.utils.DateUtils
import com.ralbenor.platformsdk.util.StringUtils
import java.text.ParseException
import java.text.SimpleDateFormat

class CommodityOrderCouponAdapterBean private constructor(builder: Builder) : Comparable<CommodityOrderCouponAdapterBean> {

    internal var title = ""
    internal var time = ""
    internal var createtime = ""
    internal var overtime = ""
    @JvmField
    var money = ""
    internal var fullLimit = ""
    internal var tips = ""
    @JvmField
    var couponId = ""
    @JvmField
    var isSameType = ""
    internal var explain = ""
    @JvmField
    var couponType = ""
    internal var couponTypeDesc = ""
    /**
     * The Builder never sets this, so every built instance starts at "0" until a caller assigns
     * it.
     */
    @JvmField
    var hintTag = "0"
    @JvmField
    var chooseType = ChooseType.can

    class Builder {
        internal var title: String = ""
        internal var createtime: String = ""
        internal var overtime: String = ""
        internal var tips: String = ""
        internal var full_limit: String = "" // 优惠券满减
        internal var money: String = ""
        internal var couponId: String = ""
        /**
         * Defaults to "-1" here, so a built bean reports "-1" rather than the field's empty
         * default when the caller never sets it.
         */
        internal var isSameType: String = "-1"
        internal var explain: String = ""
        internal var couponType: String = "-1"
        internal var couponTypeDesc: String = ""
        internal var chooseType = ChooseType.can

        fun chooseType(con: ChooseType): Builder {
            chooseType = con
            return this
        }

        fun couponId(con: String): Builder {
            this.couponId = con
            return this
        }

        fun couponType(con: String): Builder {
            this.couponType = con
            return this
        }

        fun full_limit(con: String): Builder {
            this.full_limit = con
            return this
        }

        fun tips(tips: String): Builder {
            this.tips = tips
            return this
        }

        fun overtime(overtime: String): Builder {
            this.overtime = overtime
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun createtime(createtime: String): Builder {
            this.createtime = createtime
            return this
        }

        fun money(money: String): Builder {
            this.money = money
            return this
        }

        fun isSameType(con: String): Builder {
            this.isSameType = con
            return this
        }

        fun explain(con: String): Builder {
            this.explain = con
            return this
        }

        fun couponTypeDesc(con: String): Builder {
            this.couponTypeDesc = con
            return this
        }

        /**
         * Building changes this builder's createtime and overtime in place. A second build finds
         * them already dotted, fails to parse them and keeps them as they are, so it gives the
         * same dates.
         */
        fun build(): CommodityOrderCouponAdapterBean {
            return CommodityOrderCouponAdapterBean(this)
        }
    }

    init {
        // Each date is converted on its own, so a date that fails to parse keeps its raw text
        // without affecting the other.
        try {
            // Parsing expects a value like "yyyy-MM-dd HH:mm:ss" and outputs only the day. An
            // empty or otherwise malformed string throws ParseException and keeps its raw text.
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val outFormat = SimpleDateFormat("yyyy.MM.dd")
            val startDate = inputFormat.parse(builder.createtime)
            val formattedStart = outFormat.format(startDate)
            builder.createtime = formattedStart
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        try {
            val inputFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val outFormat1 = SimpleDateFormat("yyyy.MM.dd")
            val startDate1 = inputFormat1.parse(builder.overtime)
            val formattedEnd = outFormat1.format(startDate1)
            builder.overtime = formattedEnd
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // Fields were given their declared defaults before this block ran, so these assignments
        // replace them with the builder's values.
        createtime = builder.createtime
        overtime = builder.overtime
        title = builder.title
        // Both parts already carry their converted or raw text, giving for example
        // "yyyy.MM.dd-yyyy.MM.dd".
        time = "${builder.createtime}-${builder.overtime}"
        money = builder.money
        fullLimit = builder.full_limit
        tips = builder.tips
        couponId = builder.couponId
        isSameType = builder.isSameType
        explain = builder.explain
        couponType = builder.couponType
        couponTypeDesc = builder.couponTypeDesc
        chooseType = builder.chooseType

    }

    /**
     * A tap toggles between now and can. A coupon marked not stays not, so an unavailable coupon
     * can never be selected.
     */
    fun changeSelect() {
        chooseType =
            when (chooseType) {
                ChooseType.now -> {
                    ChooseType.can
                }
                ChooseType.can -> {
                    ChooseType.now
                }
                else -> {
                    ChooseType.not
                }
            }
    }

    val selectImg: Int
        get() = if (chooseType == ChooseType.now) {
            R.drawable.lease_icon_recycle_select
        } else {
            R.drawable.lease_icon_recycle_unselect
        }

    /**
     * Returns a negative value when this coupon should come first. A coupon with more money comes
     * first. With equal money, the one with the higher fullLimit comes first. If those also match,
     * the later expiry comes first.
     */
    override operator fun compareTo(other: CommodityOrderCouponAdapterBean): Int {
        // A date that fails to parse counts as 0, independently of the other date.
        var overTime = 0L
        var oTime = 0L
        try {
            // If the expiry fails to parse, it stays at 0, which is below any date after the
            // epoch, so that coupon sorts as if it expired earliest.
            overTime = DateUtils.parseToMillis(overtime, DateUtils.dotDatePattern)
        } catch (ignored: Exception) {
        }
        try {
            oTime = DateUtils.parseToMillis(other.overtime, DateUtils.dotDatePattern)
        } catch (ignored: Exception) {
        }
        val moneyComparison = StringUtils.parseDouble(money).compareTo(StringUtils.parseDouble(other.money))
        // Operands are swapped on purpose: a positive result means this coupon's fullLimit is the
        // smaller one.
        val fullLimitComparison = StringUtils.parseDouble(other.fullLimit).compareTo(StringUtils.parseDouble(fullLimit))
        val overTimeComparison = oTime.compareTo(overTime)

        return when {
            moneyComparison > 0 -> -1  // money 更大，优先
            // This branch is reached only when money is not larger. For example, money 10 vs 10
            // with fullLimit 50 vs 100 gives fullLimitComparison 1, so this coupon sorts after the
            // other.
            moneyComparison < 0 || fullLimitComparison > 0 -> 1  // money 更小或 fullLimit 更小，降低优先级
            fullLimitComparison < 0 -> -1  // fullLimit 更大，优先
            overTimeComparison > 0 -> 1  // overtime 更早，降低优先级
            overTimeComparison < 0 -> -1  // overtime 更晚，优先
            else -> 0  // 所有条件都相同，返回 0
        }
    }

    /**
     * now marks the chosen coupon, can marks one that may be chosen, and not marks one that cannot
     * be toggled.
     */
    enum class ChooseType {
        now,
        can,
        not
    }
}
