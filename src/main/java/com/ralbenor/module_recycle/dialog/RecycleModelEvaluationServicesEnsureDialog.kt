/*
 * Shows a bottom sheet that lists the service guarantees from a ServicesInfo. initData sets the
 * title, clears the container and then inflates one item view per list entry with its own title
 * and content. initListener gives two close controls a plain dismiss. Outside touches do not
 * cancel the sheet.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.bean.entity.RecycleModelEvaluationDatas
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialogViewDefaults
import com.ralbenor.platformsdk.ui.base.view.RTextView
import com.ralbenor.platformsdk.util.Dimen2Utils

/**
 * 功能描述:服务项页面提示
 */
class RecycleModelEvaluationServicesEnsureDialog (
    context: Context?,
    data: RecycleModelEvaluationDatas.ServicesInfo?
) : BaseDialog<RecycleModelEvaluationDatas.ServicesInfo>(context, data) {

    override fun getDialogHeight(): Int {
        return BaseDialogViewDefaults.getDefaultHeight(this)
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun isCancelOnTouchOutside(): Boolean {
        return false
    }

    override fun initData() {
        findViewById<TextView>(R.id.title_tv)?.text = mData?.title?:""

        // The container is cleared first, so calling initData again rebuilds the list instead of
        // appending duplicates.
        findViewById<LinearLayout>(R.id.ll_layout).removeAllViews()
        // A null list adds nothing and leaves the container empty.
        mData?.list?.forEach{
            // The item is inflated without a parent, so its root layout params are not applied.
            // Width and margins are therefore set explicitly below.
            val view = layoutInflater?.inflate(R.layout.recycle_dialog_model_evaluation_services_ensure_item,null)
            view?.findViewById<TextView>(R.id.title_tv)?.text = it.title?:""
            view?.findViewById<TextView>(R.id.content_tv)?.text = it.content?:""

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Each item gets a 16dp top margin and a 3dp bottom margin. LinearLayout margins add
            // up, so consecutive items sit 19dp apart.
            params.setMargins(0, Dimen2Utils.dpToPx(mContext,16f),0, Dimen2Utils.dpToPx(mContext,3f))
            findViewById<LinearLayout>(R.id.ll_layout).addView(view,params)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_model_evaluation_services_ensure
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { dismiss() }
        findViewById<RTextView>(R.id.btn_close)?.setOnClickListener { dismiss() }
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return -1
    }
}
