/*
 * Shows a list of titled description texts in a dialog pinned to the bottom of the screen, full
 * width and as tall as its content. The description list given to the constructor goes to
 * BaseDialog and is also bound straight to a quick adapter, one row per entry. A close icon
 * dismisses the dialog.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.MaxHeightRecyclerView

/**
 * 配件详情页面   用来的展示描述文案
 */
class ServiceDescriptionDialog(private val descriptions: List<AccessoryDetailBean.DescriptionBean>, context: Context) :
    BaseDialog<List<AccessoryDetailBean.DescriptionBean>>(context, descriptions) {

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_accessory_service_description
    }

    override fun initData() {

    }

    override fun findViewId() {
        // If the layout has no ryDescription, the list is never bound and the dialog shows only
        // its static content.
        findViewById<MaxHeightRecyclerView>(R.id.ryDescription)?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            val quickAdapter =
                object : BaseQuickAdapter<AccessoryDetailBean.DescriptionBean, BaseViewHolder>(R.layout.item_service_description_dailog, descriptions) {
                    override fun convert(helper: BaseViewHolder?, item: AccessoryDetailBean.DescriptionBean?) {
                        // A null item, or a null title or text, becomes an empty string, so the
                        // row still binds without throwing.
                        helper?.setText(R.id.tvTitle, item?.title ?: "")
                        helper?.setText(R.id.tvContent, item?.text ?: "")
                    }

                }
            it.adapter = quickAdapter
        }

        // The close icon is the only dismiss path set up here; any other dismiss behaviour comes
        // from BaseDialog.
        findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
            dismiss()
        }
    }

    override fun getDialogWidth(): Int {
        return LinearLayout.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return LinearLayout.LayoutParams.WRAP_CONTENT
    }

    override fun getAnimStyle(): Int {
        return R.style.AnimBomToTop
    }

    /**
     * Bottom gravity, MATCH_PARENT width and WRAP_CONTENT height together make a full-width sheet
     * along the bottom edge that slides with the AnimBomToTop style.
     */
    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }
}
