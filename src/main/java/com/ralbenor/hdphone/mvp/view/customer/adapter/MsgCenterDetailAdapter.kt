/*
 * Binds message-center detail rows into a multi-type list, where each bean's item type selects one
 * of the layouts registered in init. Every bound row gets its time text and a
 * BaseMsgCenterCardView fed with the bean. The click listener is only stored by its setter and
 * handed to each card when the row is bound, so a listener set later reaches only rows bound or
 * rebound afterwards.
 */
package com.ralbenor.hdphone.mvp.view.customer.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.zljuicommentmodule.component.card.bean.params.MessageCenterDetailBean
import com.ralbenor.zljuicommentmodule.component.card.msgcenter.BaseMsgCenterCardView

/**
 * 类的用途:消息中心adapter;
 */
class MsgCenterDetailAdapter(data: MutableList<MessageCenterDetailBean>?) :
    BaseMultiItemQuickAdapter<MessageCenterDetailBean, BaseViewHolder>(data) {
    /**
     * Null until set; forwarded unchanged to every card on bind, null included.
     */
    private var onItemClickListener: BaseMsgCenterCardView.OnItemClickListener<MessageCenterDetailBean>?=null
     init {
         // Item types 1, 2 and 3 pair with these layouts, so a bean's type must be one of these
         // values to get a row view.
         addItemType(1, R.layout.msg_detail_one_adapter_layout)
         addItemType(2, R.layout.msg_detail_three_adapter_layout)
         addItemType(3, R.layout.msg_detail_two_adapter_layout)

     }

    fun setOnItemClickListener(onItemClickListener: BaseMsgCenterCardView.OnItemClickListener<MessageCenterDetailBean>?) {
         this.onItemClickListener=onItemClickListener
    }

    override fun convert(helper: BaseViewHolder?, item: MessageCenterDetailBean?) {
        bindItemView(helper, item)
    }

    private fun bindItemView(helper: BaseViewHolder?, bean: MessageCenterDetailBean?) {
        // A null holder or bean skips the whole bind, leaving a recycled row showing its old
        // content.
        if (helper == null || bean == null) return
        val tvTime = helper.getView<TextView>(R.id.tv_time)
        // A null time clears tv_time so the recycled row does not keep the previous text.
        bean.time?.let { tvTime.setText(it) } ?: tvTime.setText("")
        val messageCenterView = helper.getView<BaseMsgCenterCardView<MessageCenterDetailBean>>(R.id.messageCenterView)
        messageCenterView?.setData(bean)
        messageCenterView?.setOnItemClickListener(onItemClickListener)
    }
}
