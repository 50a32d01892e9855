/*
 * Row model for the open-card item list. It can only be created through Builder because the
 * constructor is private. build() copies the title, hint, tips and status, and the status alone
 * decides whether the row shows its icon and accepts touches.
 */
package com.ralbenor.module_lease.entity

import android.view.View
import com.ralbenor.module_lease.mvp.view.adapter.LeaseOpenBlackCardItemAdapter

class OpenBlackCardItemAdapterBean {
    internal var title: String = ""//标题
    internal var hint: String = ""//是否开通标题
    internal var tips: String = ""//是否开通文字说明
    /**
     * The bean's own defaults (status 1, icon GONE, not touchable) never survive construction,
     * because the constructor sets all three from the builder.
     */
    internal var status = 1
    internal var iconShow = View.GONE
    internal var isTouch = false

    class Builder{
        internal var title: String ="" //标题
        internal var hint: String ="" //是否开通标题
        internal var tips: String =""  //是否开通文字说明
        /**
         * Builder status defaults to 0, so a row built without status() gets the non-coupon look
         * unless statusCoupon is also 0.
         */
        internal var status   = 0
        fun title(title: String): Builder {
            this.title= title
            return this
        }
        fun hint(hint: String): Builder{
            this.hint= hint
            return this
        }
        fun tips(tips: String): Builder{
            this.tips = tips
            return this
        }
        fun status(status: Int): Builder{
            this.status= status
            return this
        }

        fun build():OpenBlackCardItemAdapterBean{
            return OpenBlackCardItemAdapterBean(this)
        }
    }

    private constructor(builder: Builder){
        this.title = builder.title
        this.hint=builder.hint
        this.tips=builder.tips
        // Only the coupon row shows the icon and reacts to touches (it opens the coupon picker)
        val anInt = LeaseOpenBlackCardItemAdapter.statusCoupon
        // If status equals statusCoupon, iconShow becomes VISIBLE and isTouch becomes true; any
        // other value gives GONE and false.
        if(builder.status == anInt){
            iconShow = View.VISIBLE
            isTouch = true
        }else{
            iconShow = View.GONE
            isTouch = false
        }
        this.status=builder.status
    }
}
