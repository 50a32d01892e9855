/*
 * Lists a order's successful coupons vertically in a centered dialog, using
 * RecycleDetailCouponAdapter over the base class's mData. Tapping a row opens that coupon's
 * jump_url through RecycleHelper. The rtv_know button only dismisses the dialog.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleOrderDetaiBean
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.view.RecycleDetailCouponAdapter
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.view.RTextView

class RecycleDetailCouponListDialog(context: Context?, data: List<RecycleOrderDetaiBean.DataBean.SuccessCouponItem>) : BaseDialog<List<RecycleOrderDetaiBean.DataBean.SuccessCouponItem>>(context, data) {

	private val mBaseService: IBaseServiceProvider by lazy { ARouter.getInstance().navigation(IBaseServiceProvider::class.java) }

	override fun initView() {
		RecycleDetailCouponAdapter(mData).also {
			findViewById<RecyclerView>(R.id.rv_coupon).apply {
				this.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
				this.adapter = it
			}
			// The position indexes mData, which is the same list the adapter shows, so rows and
			// items line up while that list stays unchanged. A null item is ignored.
			it.setOnItemClickListener { _, _, position ->
				mData[position]?.let { item ->
					RecycleHelper.jumpToUrl(mContext, item.jump_url)
				}
			}
		}
	}

	override fun getLayoutId(): Int {
		return R.layout.recycle_detail_coupon_list_dialog
	}

	override fun initListener() {
		// This button dismisses the dialog and runs no callback.
		findViewById<RTextView>(R.id.rtv_know).setOnClickListener {
			this@RecycleDetailCouponListDialog.dismiss()
		}
	}

	override fun getGravity(): Int {
		return Gravity.CENTER
	}

}
