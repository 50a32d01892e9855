/*
 * Shows the bought-orders card of the "mine" header: a grid of in-progress order counts, one order
 * status card with a pay button, and a row that opens all orders. setNewData is the entry point. A
 * MineQuantityBean.Data goes through setData, which calls setOrderData, setOrderInfo and
 * setAllData in turn. Any other object falls back to the handing orders and all-orders config held
 * by AppConfigService. The view starts GONE in initViews and becomes VISIBLE once a setter has
 * content, while grid and all-orders clicks are passed to OnBoughtOrderClickListener and the
 * status card opens URLs or the cashier flow itself.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.mvp.entity.home.MineQuantityBean;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.hdphone.mvp.view.home.NewMineFragment;
import com.ralbenor.hdphone.utils.GoPayPreControl;
import com.ralbenor.platformsdk.bean.mine.MyHandingOrdersBean;
import com.ralbenor.platformsdk.bean.mine.OrderAllConfigBean;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.ui.base.view.TagItemView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.List;

/**
 * Implements IMineHeaderView, so a header host can rank it through getWeight and feed it through
 * setNewData.
 */
public class MineBoughtOrderView extends RoundLinearLayout implements IMineHeaderView {
    /**
     * Static hook read by the PatchProxy.proxy guards in this class's own methods; when a guard's
     * result isSupported, the guarded method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //region 属性
    private final Context context;
    /**
     * Gets a new layout manager and adapter whenever setupRecyclerView runs.
     */
    private RecyclerView recyclerView;
    /**
     * Null until the first non-null order list reaches setOrderData; setOrderData checks it before
     * reusing it.
     */
    private InnerAdapter adapter;
    /**
     * The single order status card; it is hidden and shown together with lineView through
     * setOrderContentVisible.
     */
    private MineOrderStatusView orderStatusView;
    /**
     * Divider that goes with the status card.
     */
    private View lineView;
    /**
     * The ll_container block, hidden when either the order list or the all-orders config is null.
     */
    private View containerView;

    /**
     * Can stay null; onAdapterItemClick checks it before forwarding a grid click.
     */
    private OnBoughtOrderClickListener clickListener;

    /**
     * The last object passed to setNewData, returned unchanged by getData whatever its type.
     */
    private Object data;

    //endregion

    public interface OnBoughtOrderClickListener {
        /**
         * position indexes the adapter's current list, and bean is the element at that index.
         */
        void onItemClick(View v, int position, MyHandingOrdersBean bean);

        /**
         * bean is the config captured when setAllData last attached the click listener.
         */
        void onAllConfigClick(View v, OrderAllConfigBean bean);
    }

    public MineBoughtOrderView(Context context) {
        this(context, null);
    }

    public MineBoughtOrderView(Context context, AttributeSet attrs) {
        // Passes -1 as defStyleAttr to the three-argument constructor.
        this(context, attrs, -1);
    }

    public MineBoughtOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Runs after context is stored, because initViews inflates and loads drawables through
        // that field.
        initViews();
    }

    /**
     * Sets the column count from the list size: 3 orders give 3 columns, 7 orders give 5 columns
     * and wrap onto a second row, and a null or empty list falls back to 5.
     */
    private void setupRecyclerView(List<MyHandingOrdersBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20803, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Turns off nested scrolling, so the grid does not take scroll gestures from the page
        // around it.
        recyclerView.setNestedScrollingEnabled(false);
        int spanCount;
        if (data != null && !data.isEmpty() && data.size() < 5) {
            spanCount = data.size();
        } else {
            spanCount = 5;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
        // A fresh adapter is built on each call, so the item click listener must be attached again
        // here.
        adapter = new InnerAdapter(data);
        adapter.setOnItemClickListener(this::onAdapterItemClick);
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20798, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_bought_order, this, true);
        setBackground(ContextCompat.getDrawable(context, R.drawable.home_mine_module_shape));
        recyclerView = findViewById(R.id.rv_mine_bought_list);
        orderStatusView = findViewById(R.id.order_status_view);
        lineView = findViewById(R.id.v_line);
        containerView = findViewById(R.id.ll_container);
        // Stays hidden until setData, setOrderData or setAllData has something to show.
        setVisibility(GONE);
    }

    private void onAdapterItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 20809, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (clickListener != null) {
            // Casts the element at the clicked position, which holds because InnerAdapter only
            // stores MyHandingOrdersBean.
            clickListener.onItemClick(view, position, (MyHandingOrdersBean) adapter.getData().get(position));
        }
    }

    /**
     * Result callback for GoPayPreControl.preControl. Success logs a pay click to both trackers,
     * with the status description and ZzOrderId. Failure logs an exception event that carries msg.
     */
    private void trackPayResult(MineQuantityBean.OrderInfo orderInfo, boolean success, String msg) {
        if (PatchProxy.proxy(new Object[]{orderInfo, new Byte(success ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, false, 20808, new Class[]{MineQuantityBean.OrderInfo.class, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (success) {
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(NewMineFragment.class)
                    .withString("operation_module", "去支付")
                    .withString("operation_area", "10005.5")
                    .withString("operation_module_name", orderInfo.getOrder_status_desc())
                    .withString("order_id", orderInfo.getZzOrderId())
                    .track();
            HashMap<String, String> otherInfo = new HashMap<>();
            otherInfo.put(ZljLegoParamsKey.INSTANCE.getSortName(), "去支付");
            otherInfo.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), orderInfo.getOrder_status_desc());
            otherInfo.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), orderInfo.getZzOrderId());
            ZPMTracker.INSTANCE.trackZpmClick("B8393", "105", 0, otherInfo);

        } else {
            ParamsMap map = new ParamsMap();
            map.putParamsWithNotNull("fail_type", "后台接口错误");
            ExceptionMonitorTrack.trackException("ZLJ_PayFailed", context, "收银台地址获取失败", msg, map);
        }
    }

    /**
     * A null config hides only containerView and leaves the card's own visibility as it was;
     * otherwise it fills the title, subtitle and total, and wires the row click.
     */
    private void setAllData(OrderAllConfigBean orderAllConfig) {
        if (PatchProxy.proxy(new Object[]{orderAllConfig}, this, changeQuickRedirect, false, 20800, new Class[]{OrderAllConfigBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orderAllConfig == null) {
            Logger2.log("MineBoughtOrderView", "zt allConfigBean == null");
            containerView.setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tv_sub_title = findViewById(R.id.tv_sub_title);
        TextView tv_total = findViewById(R.id.tv_total);
        // A total of "0" hides the count badge; any other value is shown as text.
        if (TextUtils.equals(orderAllConfig.getTotal(), "0")) {
            tv_total.setVisibility(GONE);
        } else {
            tv_total.setVisibility(VISIBLE);
            tv_total.setText(orderAllConfig.getTotal());
        }
        tvTitle.setText(orderAllConfig.getTitle());
        tv_sub_title.setText(orderAllConfig.getSubTitle());
        // The listener captures this call's config, so a later setAllData replaces it with the
        // newer bean.
        findViewById(R.id.ll_container).setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Enter and exit calls are kept paired, and exit also runs on the early-return
                // path.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20811, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                clickListener.onAllConfigClick(v, orderAllConfig);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Returns without changing visibility when the orders, the order info and the config are all
     * missing. Otherwise each setter deals with its own null part.
     */
    private void setData(MineQuantityBean.Data data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20801, new Class[]{MineQuantityBean.Data.class}, Void.TYPE).isSupported) {
            return;
        }
        List<MyHandingOrdersBean> myHandingOrders = data.getMyHandingOrders();
        MineQuantityBean.OrderInfo orderInfo = data.getOrder_info();
        OrderAllConfigBean orderAllConfig = data.getOrderAllConfig();
        if (BeanUtils.isEmpty(myHandingOrders) && orderInfo == null && orderAllConfig == null) {
            return;
        }
        setVisibility(VISIBLE);
        // Order matters: setAllData runs last and hides containerView when the config is null,
        // even if setOrderData has just shown it.
        setOrderData(myHandingOrders);
        setOrderInfo(orderInfo);
        setAllData(orderAllConfig);
    }

    /**
     * A button clickType of "1" opens the button's jump_url and tracks the click. Any other
     * clickType starts the cashier flow from payCashierConfig. A missing button or pay config does
     * nothing.
     */
    private void handleButtonClick(MineQuantityBean.OrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 20805, new Class[]{MineQuantityBean.OrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        MineQuantityBean.OrderInfo.Button button = orderInfo.getButton();
        if (button == null) {
            return;
        }
        //跳转页面
        if ("1".equals(button.getClickType())) {
            ActivityUrlInterceptUtils.interceptActivityUrl(button.getJump_url(), context);
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(NewMineFragment.class)
                    .withString("operation_module", "去支付")
                    .withString("operation_area", "10005.5")
                    .withString("operation_module_name", orderInfo.getOrder_status_desc())
                    .withString("order_id", orderInfo.getOrder_no())
                    .track();
            HashMap<String, String> otherInfo = new HashMap<>();
            otherInfo.put(ZljLegoParamsKey.INSTANCE.getSortName(), "去支付");
            otherInfo.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), orderInfo.getOrder_status_desc());
            otherInfo.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), orderInfo.getZzOrderId());
            ZPMTracker.INSTANCE.trackZpmClick("B8393", "105", 0, otherInfo);
            return;
        }
        //跳转收银台
        SureOrderPayInfo.PayConfig payConfig = button.getPayCashierConfig();
        if (payConfig == null) {
            return;
        }
        // The four pay fields go into a ParamsMap for preControl, whose callback passes success
        // and a message on to trackPayResult.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putOptWithEmpty("payId", payConfig.getPayId());
        paramsMap.putOptWithEmpty("mchId", payConfig.getMchId());
        paramsMap.putOptWithEmpty("payActionType", payConfig.getPayActionType());
        paramsMap.putOptWithEmpty("totalAmount", payConfig.getTotalAmount());
        new GoPayPreControl().preControl(paramsMap, context, (success, msg) -> trackPayResult(orderInfo, success, msg));
    }

    /**
     * Toggles the status card and its divider together, so the divider never shows without the
     * card.
     */
    private void setOrderContentVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 20806, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int visibility = visible ? VISIBLE : GONE;
        orderStatusView.setVisibility(visibility);
        lineView.setVisibility(visibility);
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        // Fixed weight that identifies this card to the header host.
        return MineHeaderEnum.MineHeaderWeight.MINE_BOUGHT;
    }

    /**
     * Hides only the status card and its divider; the grid, containerView and the card itself keep
     * their visibility.
     */
    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOrderContentVisible(false);
    }

    @Override
    public void setNewData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20799, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        this.data = data;
        setPadding(Dimen2Utils.dpToPx(context, 12f),
                Dimen2Utils.dpToPx(context, 12f),
                Dimen2Utils.dpToPx(context, 12f),
                Dimen2Utils.dpToPx(context, 10f));
        if (data instanceof MineQuantityBean.Data) {
            MineQuantityBean.Data rData = (MineQuantityBean.Data) data;
            setData(rData);
        } else {
            // The fallback path never calls setOrderInfo, so the status card keeps whatever state
            // it had before. If the service is null, only data and padding change.
            AppConfigService appConfigService = (AppConfigService) ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG);
            if (appConfigService != null) {
                setOrderData(appConfigService.getHandingOrders());
                setAllData(appConfigService.getOrderAllConfig());
            }
        }
    }

    public void setOnOrderNumClickListener(OnBoughtOrderClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Takes a null list as "no data": it keeps the current cells but clears their counts, then
     * hides containerView.
     */
    public void setOrderData(List<MyHandingOrdersBean> orders) {
        if (PatchProxy.proxy(new Object[]{orders}, this, changeQuickRedirect, false, 20802, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orders == null) {
            //无数据时，将已有各项数量置为0
            if (adapter != null && adapter.getData().size() > 0) {
                boolean changed = false;
                // Sets each non-null bean's total to "0" in place, which makes InnerAdapter hide
                // its badge. For example, totals "2", "0" and "5" change two beans and trigger one
                // refresh.
                for (MyHandingOrdersBean bean : adapter.getData()) {
                    if (bean != null && !"0".equals(bean.getTotal())) {
                        changed = true;
                        bean.setTotal("0");
                    }
                }
                if (changed) {
                    adapter.notifyDataSetChanged();
                }
            }
            containerView.setVisibility(GONE);
            return;
        }
        containerView.setVisibility(VISIBLE);
        // If the new list's hashCode equals the current list's, the data is swapped into the
        // existing adapter and the same grid is kept. Otherwise the grid is rebuilt, so the column
        // count follows the new size.
        if (adapter != null && orders.hashCode() == adapter.getData().hashCode()) {
            adapter.setNewData(orders);
        } else {
            setupRecyclerView(orders);
        }
        // Makes the card visible even when this setter is called from setNewData's fallback path
        // rather than setData.
        setVisibility(VISIBLE);
    }

    /**
     * Status "1" or "2" shows the picture, title icon, title and description. Status "0" shows a
     * pay card with a countdown or a price, plus button styling. Any other status, or a null
     * orderInfo, hides the card.
     */
    public void setOrderInfo(MineQuantityBean.OrderInfo orderInfo) {
        if (PatchProxy.proxy(new Object[]{orderInfo}, this, changeQuickRedirect, false, 20804, new Class[]{MineQuantityBean.OrderInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orderInfo != null) {
            orderStatusView.setOrderStatus(orderInfo.getOrder_status(), orderInfo.getType());
            if (TextUtils.equals(orderInfo.getOrder_status(), "1") || TextUtils.equals(orderInfo.getOrder_status(), "2")) {
                setOrderContentVisible(true);
                lineView.setVisibility(VISIBLE);
                orderStatusView.setCommodityPicUrl(orderInfo.getPic());
                orderStatusView.setTitleIconUrl(orderInfo.getTips_img());
                orderStatusView.setTitle(orderInfo);
                orderStatusView.setDesc(orderInfo.getDesc());

            } else if (TextUtils.equals("0", orderInfo.getOrder_status())) {
                setOrderContentVisible(true);

                // Type "1" shows a countdown instead of a price.
                if (TextUtils.equals(orderInfo.getType(), "1")) {
                    orderStatusView.setCommodityPicUrl(orderInfo.getPic());
                    orderStatusView.setTitle(orderInfo);
                    // valid_time is parsed as a long with a fallback of 0, so an unparseable value
                    // starts the countdown from 0.
                    long time = StringUtils.toLongOrDefault(orderInfo.getValid_time(), 0L);
                    orderStatusView.startCountdown(time);
                } else {
                    orderStatusView.setCommodityPicUrl(orderInfo.getPic());
                    orderStatusView.setTitle(orderInfo);
                    orderStatusView.setPrice(orderInfo.getPrice());
                }

                // Without a button the card keeps its earlier button style and text.
                MineQuantityBean.OrderInfo.Button button = orderInfo.getButton();
                if (button != null) {
                    orderStatusView.setButtonStyle(button.getBackground_color(), button.getBorder_color(), button.getFont_color());
                    orderStatusView.setBtnText(button.getDesc());
                }

            } else {
                setOrderContentVisible(false);
            }

            // Set for any non-null orderInfo, including hidden statuses. Both callbacks capture
            // this orderInfo.
            orderStatusView.setListener(new MineOrderStatusView.OrderStatusListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCardClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20813, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the order's own jump_url, then tracks it with position 1, where pay
                    // clicks use 0.
                    ActivityUrlInterceptUtils.interceptActivityUrl(orderInfo.getJump_url(), context);
                    SensorDataTracker.getInstance().newSensorData("click_app")
                            .withPageInfoClass(NewMineFragment.class)
                            .withString("operation_module", "查看订单")
                            .withString("operation_area", "10005.5")
                            .withString("operation_module_name", orderInfo.getOrder_status_desc())
                            .withString("order_id", orderInfo.getZzOrderId())
                            .track();
                    HashMap<String, String> otherInfo = new HashMap<>();
                    otherInfo.put(ZljLegoParamsKey.INSTANCE.getSortName(), "查看订单");
                    otherInfo.put(ZljLegoParamsKey.INSTANCE.getModuleContent(), orderInfo.getOrder_status_desc());
                    otherInfo.put(ZljLegoParamsKey.ORDER.INSTANCE.getOrderId(), orderInfo.getZzOrderId());
                    ZPMTracker.INSTANCE.trackZpmClick("B8393", "105", 1, otherInfo);
                }

                @Override
                public void onPayClick() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20812, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Pay clicks take the same path as handleButtonClick, either a URL jump or the
                    // cashier flow.
                    handleButtonClick(orderInfo);
                }
            });
        } else {
            setOrderContentVisible(false);
        }
    }

    /**
     * Binds each in-progress order bean to a TagItemView cell that has a title, an image and a
     * count badge.
     */
    public static class InnerAdapter extends BaseQuickAdapter<MyHandingOrdersBean, BaseViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public InnerAdapter(@Nullable List<MyHandingOrdersBean> data) {
            super(R.layout.adapter_layout_item_mine_order, data);
        }

        @Override
        public void convert(BaseViewHolder helper, MyHandingOrdersBean item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 20814, new Class[]{BaseViewHolder.class, MyHandingOrdersBean.class}, Void.TYPE).isSupported) {
                return;
            }
            if (item == null) {
                return;
            }
            TagItemView tagItemView = helper.getView(R.id.tagItem);
            // A bean with neither image nor title becomes INVISIBLE rather than GONE, so its cell
            // keeps its space and the columns stay aligned.
            if (TextUtils.isEmpty(item.getImgUrl()) && TextUtils.isEmpty(item.getTitle())) {
                tagItemView.setVisibility(INVISIBLE);
                return;
            }
            tagItemView.setVisibility(VISIBLE);
            tagItemView.setTitle(item.getTitle());
            ZljImageLoader.createImageFrom(mContext)
                    .fromUrl(item.getImgUrl())
                    .into(tagItemView.getIvPic())
                    .start();
            // A null total or "0" hides the badge, which is how the zeroing in setOrderData clears
            // the counts on screen.
            if ("0".equals(item.getTotal()) || item.getTotal() == null) {
                tagItemView.setTextTagVisible(false);
            } else {
                tagItemView.setTextTagVisible(true);
                tagItemView.setTextTagText(item.getTotal());
            }
        }
    }
}
