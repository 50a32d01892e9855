/*
 * Shows one group of order services as a titled, horizontally scrolling list of selectable cards.
 * bindGroup copies the group's services into a list owned by the view and drops those whose
 * isShowOut is "0". If none remain, it hides itself and calls onEmptyServices; otherwise it hands
 * that same list to a fresh ItemViewAdapter. The adapter builds ItemViewHolder rows, and each row
 * styles its card from the service's selection flag. Card taps and question-icon taps go back to
 * the ServiceClickListener. The view never changes a service's selection itself: it reports the
 * toggled state and shows the change only after a later bindGroup.
 */
package com.ralbenor.hdphone.mvp.view.order.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.platformsdk.util.Logger2
import com.ralbenor.platformsdk.util.StringUtils
import com.ralbenor.platformsdk.util.TextViewTools
import com.ralbenor.platformsdk.util.WidgetUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.zhihu.matisse.internal.utils.DpUtils
import com.ralsavex.autotrack.sdk.AutoTrackClick

/**
 * 确认订单服务项横向列表 View
 *
 * @description 横向滑动的服务选项列表
 */
class ServiceHorizontalView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Header text; it is set to the group's serviceGroupTitle on each bind that gets past the
     * empty checks.
     */
    private var titleView: TextView
    private var recyclerView: RecyclerView
    /**
     * Assigned at the start of every bindGroup call, before any early return. Because it is
     * lateinit, nothing may read it before the first bindGroup.
     */
    private lateinit var clickListener: ServiceClickListener
    /**
     * Working copy of the group's services after filtering. The same instance is passed to every
     * adapter and holder, so clearing it in bindGroup changes what they read.
     */
    private var services = ArrayList<SureOrderBean2.Services>()
    /**
     * Replaced by a new adapter on each bindGroup call that gets past the empty checks.
     */
    private lateinit var adapter: ItemViewAdapter

    /**
     * Inflates the layout with this view as parent, then caches the list and title views from it.
     */
    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.view_service_horizontal_view, this)
        recyclerView = findViewById(R.id.rv_list)
        titleView = findViewById(R.id.tv_service_name)
    }

    /**
     * Callbacks the view reports to. The view never updates the services itself; the implementer
     * owns any change of selection.
     */
    interface ServiceClickListener {
        /**
         * 服务选择变化回调
         * @param services 当前操作的服务
         * @param selected 是否选中
         */
        fun onSelectChanged(services: SureOrderBean2.Services, selected: Boolean)

        /**
         * 服务列表为空回调
         */
        fun onEmptyServices()

        /**
         * 服务提示点击回调
         * @param servicesAlertInfo 提示信息
         * @param tag 标签，用于区分是哪个服务的提示
         */
        fun onAlertClicked(servicesAlertInfo: SureOrderBean2.ServicesAlertInfo, tag: String)
    }

    /**
     * Binds one service group: it filters the services, then either hides the view or rebuilds the
     * adapter, layout manager and item decoration.
     */
    fun bindGroup(normalServiceGroup: SureOrderBean2.NormalServiceGroup, serviceClickListener: ServiceClickListener) {
        // When the PatchProxy redirect handles this call, the listener, list and views are all
        // left untouched.
        if (PatchProxy.proxy(
                arrayOf<Any>(normalServiceGroup, serviceClickListener),
                this,
                changeQuickRedirect,
                false,
                15226,
                arrayOf<Class<*>>(SureOrderBean2.NormalServiceGroup::class.java, ServiceClickListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        this.clickListener = serviceClickListener
        val services = normalServiceGroup.services
        // A null or empty group returns here without touching visibility, the old list or the
        // adapter, and without calling onEmptyServices. Only the filtered-empty case below reports
        // emptiness.
        if (services.isNullOrEmpty()) {
            Logger2.log(TAG, "services is null or empty $services")
            return
        }
        // Copying the elements means the removals below leave the group's own list as it was.
        this.services.clear()
        this.services.addAll(services)

        // 移除外层不显示的服务
        val iterator = this.services.iterator()
        // Removing through the iterator avoids changing the list while looping over it. Only the
        // exact string "0" drops a service; null or any other value keeps it. Example: flags "0",
        // "1" and null leave two services.
        while (iterator.hasNext()) {
            val isShowOut = iterator.next().getIsShowOut()
            if (isShowOut != null && isShowOut == "0") {
                iterator.remove()
            }
        }

        // 检查移除后服务列表是否为空
        if (this.services.size == 0) {
            Logger2.log(TAG, "zt mService.size")
            // Every service was hidden, so the whole view is collapsed and the listener is told.
            visibility = GONE
            clickListener.onEmptyServices()
            return
        }

        // Shown again in case an earlier bind hid it.
        visibility = VISIBLE
        // 绑定标题
        titleView.text = normalServiceGroup.serviceGroupTitle

        // 创建 Adapter（传入 clickListener）
        adapter = ItemViewAdapter(context, clickListener, this.services)
        // Each successful bind installs a new adapter and a new horizontal, non-reversed layout
        // manager.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // 设置横向滑动的 Item 分割线
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }
        // The decoration receives the service count after filtering, not the group's original
        // size.
        recyclerView.addItemDecoration(
            BundleHorizontalViewDecoration(
                context,
                this.services.size
            )
        )
        adapter.notifyDataSetChanged()
    }

    /**
     * Adapter over the shared services list. It keeps no selection state and passes the listener
     * and list on to each holder.
     */
    @NBSInstrumented
    class ItemViewAdapter(
        private val context: Context,
        private val serviceClickListener: ServiceClickListener,
        private val services: List<SureOrderBean2.Services>
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            val patchProxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 15229, arrayOf<Class<*>>(), Int::class.java)
            if (patchProxy.isSupported) {
                return patchProxy.result as Int
            }
            // The count comes straight from the shared list, so it reflects the filtered services.
            return services.size
        }

        companion object {
            /**
             * Static hook passed to each PatchProxy call in this adapter.
             */
            @JvmField
            var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        }


        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any>(parent, viewType),
                this,
                changeQuickRedirect,
                false,
                15230,
                arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java),
                RecyclerView.ViewHolder::class.java
            )
            if (patchProxy.isSupported) {
                return patchProxy.result as RecyclerView.ViewHolder
            }
            // createItemHolder ignores the view type, so every row uses the same item layout.
            return createItemHolder(parent, viewType)
        }

        fun createItemHolder(parent: ViewGroup, i: Int): ItemViewHolder {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any>(parent, Integer.valueOf(i)),
                this,
                changeQuickRedirect,
                false,
                15227,
                arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java),
                ItemViewHolder::class.java
            )
            // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
            return if (patchProxy.isSupported) {
                patchProxy.result as ItemViewHolder
            } else ItemViewHolder(
                serviceClickListener, services, LayoutInflater.from(
                    context
                ).inflate(R.layout.item_service_horizontal, parent, false)
            )
        }

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
            // The row tag is set before the patch check, so it is applied even when the redirect
            // handles the bind.
            NBSActionInstrumentation.setRowTagForList(viewHolder, i)
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any>(viewHolder, i),
                this,
                changeQuickRedirect,
                false,
                15231,
                arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Int::class.java),
                Void.TYPE
            )
            if (patchProxy.isSupported) {
                return
            }
            // The cast relies on every row having been built by createItemHolder.
            bindItem(viewHolder as ItemViewHolder, i)
        }

        fun bindItem(holder: ItemViewHolder, i: Int) {
            val patchProxy = PatchProxy.proxy(
                arrayOf<Any>(holder, Integer.valueOf(i)),
                this,
                changeQuickRedirect,
                false,
                15228,
                arrayOf<Class<*>>(ItemViewHolder::class.java, Int::class.java),
                Void.TYPE
            )
            if (patchProxy.isSupported) {
                return
            }
            // Passes the holder to itself; bind reads its views through holder.itemView, which is
            // this holder's own view.
            holder.bind(holder, i)
        }

        @NBSInstrumented
        class ItemViewHolder(
            private val serviceClickListener: ServiceClickListener,
            private val services: List<SureOrderBean2.Services>,
            itemView: View
        ) : RecyclerView.ViewHolder(itemView) {
            /**
             * Styles one card from services[i] and wires its clicks. Views are looked up on every
             * bind rather than cached in the holder.
             */
            fun bind(holder: ItemViewHolder, i: Int) {
                val patchProxy = PatchProxy.proxy(
                    arrayOf<Any>(holder, Integer.valueOf(i)),
                    this,
                    changeQuickRedirect,
                    false,
                    15232,
                    arrayOf<Class<*>>(ItemViewHolder::class.java, Int::class.java),
                    Void.TYPE
                )
                if (patchProxy.isSupported) {
                    return
                }
                val context = itemView.context
                val service = services[i]
                val serviceAlertInfo = service.getServiceAlertInfo()

                val questionIcon =
                    holder.itemView.findViewById<ImageView>(R.id.iv_question)
                val serviceName = holder.itemView.findViewById<TextView>(R.id.tv_service_name)
                val serviceTextPrice = holder.itemView.findViewById<TextView>(R.id.tv_price)
                val serviceTextOldPrice = holder.itemView.findViewById<TextView>(
                    R.id.tv_ori_price
                )
                val serviceTextPriceTag = holder.itemView.findViewById<TextView>(R.id.tv_price_tag)
                val ivRightBottomTag = holder.itemView.findViewById<ImageView>(
                    R.id.iv_right_bottom_tag
                )
                val ivTopTag = holder.itemView.findViewById<ImageView>(R.id.iv_sure_service_item_top_tag)
                val llBg = holder.itemView.findViewById<View>(R.id.ll_bg_item_service)

                // Width budget: a 112dp card minus 20dp, minus another 20dp for the question icon
                // when alert info exists. That gives 72dp with the icon and 92dp without.
                if (service.getServerName() != null) {
                    serviceName.text = service.getServerName()
                    // 有提示图标时需要给图标留出宽度
                    if (serviceAlertInfo != null) {
                        serviceName.maxWidth = DpUtils.dp2px(
                            context,
                            112f
                        ) - DpUtils.dp2px(
                            context,
                            20f
                        ) - DpUtils.dp2px(context, 20f)
                    } else {
                        serviceName.maxWidth =
                            DpUtils.dp2px(context, 112f) - DpUtils.dp2px(context, 20f)
                    }
                }
                if (service.getServerPrice() != null) {
                    serviceTextPrice.text = service.getServerPrice()
                    // The bold font goes on both the price and its tag, and only when a price
                    // exists.
                    TextViewTools.setAkrobatExtraBoldFontFromApp(serviceTextPrice)
                    TextViewTools.setAkrobatExtraBoldFontFromApp(serviceTextPriceTag)
                }
                if (service.getServerOriPrice() != null) {
                    serviceTextOldPrice.text = service.getServerOriPrice()
                    // OR-ing keeps the paint's existing flags while adding strike-through, so
                    // setting it again on a rebind changes nothing.
                    serviceTextOldPrice.paint.flags = serviceTextOldPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                // The top tag shows only for a non-null, non-empty picture. Otherwise it is
                // hidden, so a recycled row does not keep an earlier image visible.
                if (service.getSalePicture() != null && service.getSalePicture()!!.isNotEmpty()) {
                    ImageLoaderV4.getInstance().displayAllTypeImage(context, service.getSalePicture(), ivTopTag)
                    ivTopTag.visibility = View.VISIBLE
                } else {
                    ivTopTag.visibility = View.GONE
                }
                // Only a value that parses to 1 counts as selected. The same result decides what a
                // tap will request.
                val isSelected = StringUtils.parseInt(service.getIsSelect()) == 1
                // Both branches set the background, all four text colours and both icons. A
                // recycled row therefore never keeps the other state's look.
                if (isSelected) {
                    val selectedColor = ColorTools.parseColor("#FF483C")
                    llBg.background =
                        DrawableTools.createSolidCornerDrawable(
                            context,
                            ColorTools.parseColor("#FFF2F2"),
                            8f
                        )
                    serviceName.setTextColor(selectedColor)
                    serviceTextPrice.setTextColor(selectedColor)
                    serviceTextOldPrice.setTextColor(selectedColor)
                    serviceTextPriceTag.setTextColor(selectedColor)
                    ivRightBottomTag.setImageResource(R.drawable.icon_right_bottom_tag_selected)
                    questionIcon.setImageResource(R.drawable.sure_order_question_icon_selected)
                } else {
                    val titleColor = ColorTools.parseColor("#111111")
                    val desColor = ColorTools.parseColor("#999999")
                    llBg.background =
                        DrawableTools.createSolidCornerDrawable(
                            context,
                            ColorTools.parseColor("#F8F8F8"),
                            8f
                        )
                    serviceName.setTextColor(titleColor)
                    serviceTextPrice.setTextColor(titleColor)
                    serviceTextOldPrice.setTextColor(desColor)
                    serviceTextPriceTag.setTextColor(titleColor)
                    ivRightBottomTag.setImageResource(R.drawable.icon_right_bottom_tag_unselect)
                    questionIcon.setImageResource(R.drawable.sure_order_question_icon)
                }
                // The listener captures isSelected from this bind and a tap reports its opposite.
                // The card only changes its look after the owner updates the data and binds again.
                itemView.setOnClickListener { v ->
                    handleItemClick(this, service, isSelected, v)
                }

                // The question icon appears only with alert info. When it is hidden, a listener
                // left from an earlier bind stays attached but gets no taps while the icon is
                // gone.
                if (serviceAlertInfo != null) {
                    questionIcon.visibility = View.VISIBLE
                    questionIcon.setOnClickListener { v ->
                        handleAlertClick(
                            questionIcon,
                            this,
                            serviceAlertInfo,
                            service,
                            v
                        )
                    }
                } else {
                    questionIcon.visibility = View.GONE
                }
            }

            /**
             * Each exit path calls onClickEventExit to pair with the onClickEventEnter at the top,
             * including the early patch return.
             */
            private fun handleItemClick(
                itemViewHolder: ItemViewHolder,
                service: SureOrderBean2.Services,
                isSelected: Boolean,
                v: View
            ) {
                NBSActionInstrumentation.onClickEventEnter(v)
                val patchProxy = PatchProxy.proxy(
                    arrayOf(
                        itemViewHolder,
                        service,
                        (if (isSelected) 1 else 0).toByte(),
                        v
                    ),
                    null,
                    changeQuickRedirect,
                    true,
                    15233,
                    arrayOf<Class<*>>(
                        ItemViewHolder::class.java,
                        SureOrderBean2.Services::class.java,
                        java.lang.Boolean.TYPE,
                        View::class.java
                    ),
                    Void.TYPE
                )
                if (patchProxy.isSupported) {
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                AutoTrackClick.autoTrackOnClick(v)
                // Example: a card bound with isSelect parsing to 1 reports selected = false.
                itemViewHolder.serviceClickListener.onSelectChanged(service, !isSelected)
                NBSActionInstrumentation.onClickEventExit()
            }

            /**
             * Like handleItemClick, it balances onClickEventEnter with onClickEventExit on each of
             * its three exit paths.
             */
            private fun handleAlertClick(
                questionIcon: ImageView,
                itemViewHolder: ItemViewHolder,
                serviceAlertInfo: SureOrderBean2.ServicesAlertInfo,
                service: SureOrderBean2.Services,
                v: View
            ) {
                NBSActionInstrumentation.onClickEventEnter(v)
                val patchProxy = PatchProxy.proxy(
                    arrayOf(
                        questionIcon,
                        itemViewHolder,
                        serviceAlertInfo,
                        service,
                        v
                    ),
                    null,
                    changeQuickRedirect,
                    true,
                    15234,
                    arrayOf<Class<*>>(
                        ImageView::class.java,
                        ItemViewHolder::class.java,
                        SureOrderBean2.ServicesAlertInfo::class.java,
                        SureOrderBean2.Services::class.java,
                        View::class.java
                    ),
                    Void.TYPE
                )
                if (patchProxy.isSupported) {
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                AutoTrackClick.autoTrackOnClick(v)
                // The click is tracked before this guard, so a fast repeat tap is still recorded
                // but never reaches the listener.
                if (WidgetUtils.isViewFastClick(questionIcon)) {
                    NBSActionInstrumentation.onClickEventExit()
                    return
                }
                // The service name goes in as the tag that tells the listener which service's
                // alert was tapped.
                itemViewHolder.serviceClickListener.onAlertClicked(
                    serviceAlertInfo,
                    service.getServerName()
                )
                NBSActionInstrumentation.onClickEventExit()
            }

            companion object {
                /**
                 * Static hook passed to each PatchProxy call in this holder, including the ones in
                 * the click handlers.
                 */
                @JvmField
                var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
            }
        }
    }

    /**
     * Log tag for Logger2; the getter returns the same text on every call.
     */
    val TAG: String
        get() = "ServiceHorizontalView"

    companion object {
        /**
         * Static hook passed to the PatchProxy call in bindGroup.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
