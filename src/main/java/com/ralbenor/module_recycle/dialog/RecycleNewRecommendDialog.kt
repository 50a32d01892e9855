/*
 * Bottom sheet with a horizontal list of recommended new products, taken from
 * RecycleDetailRecommendBean.data.list. initData only calls setupRecommendList. That method
 * creates the adapter, attaches it to rv_new_recommend, sets the item click handler, loads the
 * list and wires the "more" link. Tapping an item opens the item's recovery_jump_url when there is
 * one, and in every case sends a click event whose operation_index is 1-based. initListener wires
 * only the close icon, which records a per-order flag under RecycleConstant.recommendDialogClose
 * plus reOrderNo and then dismisses the sheet.
 */
package com.ralbenor.module_recycle.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ralbenor.module_recycle.R
import com.ralbenor.module_recycle.adapter.RecycleNewRecommendAdapter2
import com.ralbenor.module_recycle.bean.entity.RecycleDetailRecommendBean
import com.ralbenor.module_recycle.common.RecycleConstant
import com.ralbenor.module_recycle.common.RecycleHelper
import com.ralbenor.module_recycle.view.RecycleOrderDetailActivity
import com.ralbenor.platformsdk.components.IBaseServiceProvider
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener
import com.ralbenor.platformsdk.util.PreferenceUtil
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker

/**
 * 新机推荐弹窗
 */
class RecycleNewRecommendDialog(context: Context?, t: RecycleDetailRecommendBean?, val reOrderNo: String) : BaseDialog<RecycleDetailRecommendBean>(context, t) {

    private val serviceProvider = ARouter.getInstance().navigation(IBaseServiceProvider::class.java)
    /**
     * The adapter stays null until setupRecommendList runs. The item click handler reads items
     * back from this field.
     */
    private var adapter: RecycleNewRecommendAdapter2? = null


    /**
     * 新机推荐列表
     */
    private fun setupRecommendList() {
        adapter = RecycleNewRecommendAdapter2()

        findViewById<RecyclerView>(R.id.rv_new_recommend).apply {
            // Inside apply, the names mContext and adapter would otherwise point at the
            // RecyclerView, so this@RecycleNewRecommendDialog picks the dialog's context and the
            // dialog's adapter field.
            layoutManager = LinearLayoutManager(this@RecycleNewRecommendDialog.mContext, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            // This assigns the dialog's adapter field to the RecyclerView's own adapter property.
            adapter = this@RecycleNewRecommendDialog.adapter
        }
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The cast is to a nullable type, so a null item flows into the safe calls below
                // instead of failing the cast.
                val adapterList = this@RecycleNewRecommendDialog.adapter?.getItem(position) as RecycleDetailRecommendBean.DetailNewProductItem?
                adapterList?.recovery_jump_url?.let {
                    RecycleHelper.jumpToUrl(mContext, it)
                }

                // The adapter position is 0-based and operation_index is 1-based. For example,
                // tapping the first card (position 0) sends operation_index 1.
                trackRecommendGoodsClick(position + 1, adapterList?.product_id ?: "", adapterList?.product_name ?: "")
            }
        }
        // The list is loaded after the click listener is set, straight from the nested data.list
        // of the bean.
        adapter?.setNewData(this.mData?.data?.list)
        findViewById<TextView>(R.id.tv_more_recommend).setOnClickListener(object : OnFiveMultiClickListener() {
            override fun onThrottledClick(v: View?) {
                val link = this@RecycleNewRecommendDialog.mData?.data?.recovery_more_link
                // Only null or an empty string leads to the fallback link here. The link is not
                // trimmed, so a link made of spaces is passed to jumpToUrl as it is.
                if (link == null || link.isEmpty()) {
                    RecycleHelper.jumpToUrl(mContext, "zljgo://native_api?type=17")
                } else {
                    RecycleHelper.jumpToUrl(mContext, link)
                }
            }
        })
    }

    /**
     * 埋点 - 点击推荐新机
     */
    private fun trackRecommendGoodsClick(operation_index: Int, goods_id: String, goods_name: String) {
        // This sends the same event name and fixed properties as the single-product sheet, plus
        // operation_index. As there, the ZLJDataTracker and SensorDataTracker calls carry matching
        // fields.
        ZLJDataTracker.getInstance().newDataProperty(mContext, "click_enter_goods_details").putPageInfoOf(RecycleOrderDetailActivity::class.java).putString("operation_area", "10078.2").putString("business_type", "5").putString("is_promotion", "0").putInt("operation_index", operation_index).putString("goods_id", goods_id).putString("goods_name", goods_name).send()
        SensorDataTracker.getInstance().newSensorData("click_enter_goods_details").withPageInfoClass(RecycleOrderDetailActivity::class.java).withString("operation_area", "10078.2").withString("business_type", "5").withString("is_promotion", "0").withInt("operation_index", operation_index).withString("goods_id", goods_id).withString("goods_name", goods_name).track()
    }


    override fun getBackgroundColorRes(): Int {
        return R.color.transparent
    }

    override fun getAnimationStyle(): Int {
        return R.style.AnimBomToTop
    }

    override fun getHorizontalPadding(): Int {
        return 0
    }

    override fun getVerticalPadding(): Int {
        return 0
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun isCancelableOnTouchOutside(): Boolean {
        return false
    }

    override fun initData() {
        // All list setup and the "more" link wiring happen here rather than in initListener.
        setupRecommendList()

    }

    override fun getLayoutId(): Int {
        return R.layout.recycle_dialog_new_recommend
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            // The flag is stored under recommendDialogClose followed by reOrderNo, so it applies
            // to this order only. For example, order "R100" gets its own key.
            PreferenceUtil.putBoolean(mContext, RecycleConstant.recommendDialogClose + reOrderNo, true)
            dismiss()
        }

    }
}
