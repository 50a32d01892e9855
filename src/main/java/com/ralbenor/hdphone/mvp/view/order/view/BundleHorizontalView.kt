/*
 * Shows a virtual order's bundle products as a horizontal list under the order's activity title.
 * bind copies the order's bundle list into the view's own list and builds a new adapter over it
 * with the click listener. It also sets a horizontal layout manager and replaces any spacing
 * decoration with one sized to the current count. An empty bundle list hides the view and calls
 * the listener's onCancel instead. Detaching from the window clears the view's own references to
 * the listener and adapter.
 */
package com.ralbenor.hdphone.mvp.view.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.BundleVirtualProduct4OrderDTO
import com.ralbenor.hdphone.mvp.entity.order.sureOrderBean.VirtualBean4Order
import com.ralbenor.hdphone.mvp.view.order.adapter.SureOrderVirtualBundleItemViewAdapter
import com.ralbenor.hdphone.mvp.view.order.listener.VirtualBundleClickListener
import com.ralbenor.platformsdk.util.Logger2

/**
 * 捆绑商品展示view
 *
 * @param context 上下文，用于加载布局和资源
 * @param attrs 属性集
 * @param defStyleAttr 默认样式属性
 *
 * @see LinearLayout
 */
class BundleHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BundleHorizontalView"
    }

    //点击事件监听器，用于处理用户对捆绑商品的操作
    private var bundleClickListener: VirtualBundleClickListener? = null
    //RecyclerView的适配器，负责数据绑定和项目展示
    private var adapter: SureOrderVirtualBundleItemViewAdapter? = null

    //捆绑商品数据源
    private var bundleProducts: ArrayList<BundleVirtualProduct4OrderDTO> = arrayListOf()

    //RecyclerView组件，用于展示捆绑商品列表
    private var recyclerView: RecyclerView

    //标题组件，用于展示捆绑商品的名称
    private var titleView: TextView

    init {
        //加载捆绑商品视图布局
        LayoutInflater.from(context).inflate(R.layout.view_bundle_horizontal_view, this)

        //初始化RecyclerView组件
        recyclerView = findViewById(R.id.rv_list)
        //初始化标题组件
        titleView = findViewById(R.id.tv_bundle_name)
    }

    /**
     * 绑定虚拟下单数据到视图
     */
    fun bind(
        order: VirtualBean4Order?,
        bundleClickListener: VirtualBundleClickListener
    ) {
        // A null order returns before anything changes, so the view keeps its previous content and
        // visibility.
        if (order == null) {
            Logger2.debug(TAG, "virtualBeanOrders is null")
            return
        }
        this.bundleClickListener = bundleClickListener
        if (bundleClickListener == null) {
            Logger2.debug(TAG, "mBundleClickListener is null")
            return
        }
        val bundleProduct4OrderDTOs = order.bundleProduct4OrderDTOList
        // An empty list hides the whole view and tells the listener through onCancel; the earlier
        // list and adapter are left as they were.
        if (bundleProduct4OrderDTOs.isEmpty()) {
            Logger2.error(TAG, "bundleProduct4OrderDTOs is null or empty")
            this.visibility = GONE
            bundleClickListener.onCancel()
            return
        }
        this.visibility = VISIBLE
        // The elements are copied into the view's own list, which the adapter below holds, so
        // later changes to the order's list do not reach the adapter.
        bundleProducts.clear()
        bundleProducts.addAll(bundleProduct4OrderDTOs)
        titleView.text = order.activityTitle ?: ""
        // 更新适配器数据
        adapter = SureOrderVirtualBundleItemViewAdapter(
            context,
            bundleClickListener!!,
            bundleProducts
        )
        // 设置适配器到RecyclerView
        recyclerView.adapter = adapter
        // 设置布局管理器为水平方向，不反转
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        //计算Decoration间距
        for (i in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(i) is BundleHorizontalViewDecoration) {
                recyclerView.removeItemDecorationAt(i)
            }
        }
        // The new decoration captures the current item count, which it needs to find the last
        // item.
        recyclerView.addItemDecoration(
            BundleHorizontalViewDecoration(
                context,
                bundleProducts.size
            )
        )
        // 通知适配器数据发生变化
        adapter?.notifyDataSetChanged()
    }
    /**
     * 当视图从窗口中分离时的回调方法
     *
     * 此方法主要用于清理资源和避免内存泄漏
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 解除监听器引用，避免内存泄漏
        bundleClickListener = null
        // 解除适配器引用
        adapter = null
    }
}
