/*
 * Shows a list of couriers in a full-width bottom sheet that has rounded top corners and the
 * AnimBomToTop animation. Each row shows a name and a phone number. Tapping the row's call view
 * dismisses the dialog and opens the dialer with that number through PhoneUtils. The close icon
 * dismisses the dialog through an OnFiveMultiClickListener.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PhoneUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.widget.layout.RecycleConstraintLayout
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener

class RecycleDetailExpressDialog(context: Context?, data: List<RecycleOrderDetaiBean.DataBean.ExpressItem>) : BaseDialog<List<RecycleOrderDetaiBean.DataBean.ExpressItem>>(context, data) {

	override fun getAnimStyle(): Int {
		return R.style.AnimBomToTop
	}

	override fun initView() {
		// White background with rounded top corners only
		val gradientDrawable = GradientDrawable().apply {
			this.setColor(Color.WHITE)
			val radius = Dimen2Utils.dpToPx(mContext, 8.0f).toFloat()
			// cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left.
			// The first four values round only the top corners, using 8dp converted to pixels.
			this.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0.0f, 0.0f, 0.0f, 0.0f)
		}
		// The safe call skips the background when the layout has no express_container.
		findViewById<RecycleConstraintLayout>(R.id.express_container)?.background = gradientDrawable

		findViewById<RecyclerView>(R.id.rv_express).apply {
			this.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
			val adapter = object : BaseQuickAdapter<RecycleOrderDetaiBean.DataBean.ExpressItem, BaseViewHolder>(R.layout.recycle_detail_express_rv_item, mData) {
				override fun convert(helper: BaseViewHolder?, item: RecycleOrderDetaiBean.DataBean.ExpressItem?) {
					// A null item stops binding with an exception.
					item ?: throw NullPointerException()
					helper?.setText(R.id.tv_express_name, item.name)
					helper?.setText(R.id.tv_express_phone, item.phone)
					// Registering the call view is what routes its taps to
					// setOnItemChildClickListener below.
					helper?.addOnClickListener(R.id.rtv_express_call)
				}
			}
			adapter.setOnItemChildClickListener { _, _, position ->
				mData.getOrNull(position)?.phone?.apply {
					this@RecycleDetailExpressDialog.dismiss()
					PhoneUtils.dial(this)
				}
			}
			this.adapter = adapter
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.recycle_detail_express_dialog
	}

	override fun initListener() {
		findViewById<ImageView>(R.id.iv_close).setOnClickListener(object : OnFiveMultiClickListener() {
			// Dismissal happens only when the listener passes the click on to onThrottledClick.
			override fun onThrottledClick(v: View?) {
				this@RecycleDetailExpressDialog.dismiss()
			}
		})
	}

	override fun getGravity(): Int {
		return Gravity.BOTTOM
	}

	/**
	 * Together with BOTTOM gravity, this width makes the sheet span the whole window width.
	 */
	override fun getWidth(): Int {
		return ViewGroup.LayoutParams.MATCH_PARENT
	}

}
