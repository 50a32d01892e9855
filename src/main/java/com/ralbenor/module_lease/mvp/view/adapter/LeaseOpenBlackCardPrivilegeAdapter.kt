/*
 * Binds each OpenBlackCardPrivilegeAdapterBean to a row of the privilege list, loading its icon
 * into the row's image view through the shared ImageLoaderV4 instance and setting its title text.
 */
package com.ralbenor.module_lease.mvp.view.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_lease.R
import com.ralbenor.module_lease.entity.OpenBlackCardPrivilegeAdapterBean
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4

class LeaseOpenBlackCardPrivilegeAdapter(@LayoutRes layoutResId: Int,
                                         data: MutableList<OpenBlackCardPrivilegeAdapterBean>)
    : BaseQuickAdapter<OpenBlackCardPrivilegeAdapterBean, BaseViewHolder>(layoutResId, data) {
    private val layoutId = R.layout.lease_adapter_open_privilege

    override fun convert(helper: BaseViewHolder?, item: OpenBlackCardPrivilegeAdapterBean?) {
        // A null item leaves the row's views as they were.
        item?.let {
            val ivIcon = helper?.getView<ImageView>(R.id.iv_icon)
            val tvTitle = helper?.getView<TextView>(R.id.tv_title)
            ImageLoaderV4.getInstance().displayImage(mContext, it.icon,ivIcon)
           tvTitle ?.text = it.title
        }
    }
}
