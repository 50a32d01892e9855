/*
 * Binds two kinds of order rows into a RecyclerView list. Item type 1 is a regular order with
 * products, payment amounts and a row of action buttons; item type 2 is a bargaining order with
 * offer prices and one button taken from the first order button. convert casts each item to
 * OrderListBean.OrderInfoBean, and bindItem sends it to the bind methods for its type, which write
 * text and visibility through the BaseViewHolder. Taps on product rows, inline buttons, the
 * overflow popup and the bargain button are all forwarded to the single OnItemClick listener,
 * using the row's adapter position read at tap time. Each method first calls PatchProxy.proxy and
 * returns without running its body when the result reports isSupported.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.OrderListBean;
import com.ralbenor.hdphone.mvp.view.order.popupwindown.OrderMorePopupWindow;
import com.ralbenor.hdphone.view.CompleteListView;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Multi-type adapter whose rows are OrderInfoBean items; each row's layout is chosen by the bean's
 * item type, as registered in the constructor.
 */
@NBSInstrumented
public class NewOrderListAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Static value passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The one receiver for all row and button taps; it may be null, so every callback checks it
     * before forwarding.
     */
    private OnItemClick onItemClickListener;

    /**
     * Type 1 uses the regular order layout and type 2 the bargain layout, matching the two cases
     * handled in bindItem.
     */
    public NewOrderListAdapter(int mLayoutResId, @Nullable List data) {
        super(data);
        addItemType(1, R.layout.adapter_order_list);
        addItemType(2, R.layout.adapter_order_bargain);
    }


    /**
     * Sets the status text and rebuilds the action buttons for a regular order row.
     */
    private void bindStatus(BaseViewHolder helper, OrderListBean.OrderInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 14537, new Class[]{BaseViewHolder.class, OrderListBean.OrderInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setText(R.id.tv_status, bean.getOrder_status_desc());
        LinearLayout llOrderButton = helper.getView(R.id.ll_order_button);
        addOrderButtons(helper, llOrderButton, bean.getOrder_buttons());
    }

    /**
     * Fills the creation time, the item-count label and the product list of a regular order; for
     * example, a total purchase number of 3 gives "共3件商品  合计:".
     */
    @SuppressLint("SetTextI18n")
    private void bindTimeAndProducts(BaseViewHolder helper, OrderListBean.OrderInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 14542, new Class[]{BaseViewHolder.class, OrderListBean.OrderInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setText(R.id.tv_time, bean.getCreate_at())
                .setText(R.id.tv_number, "共" + bean.getTotal_purchase_num() + "件商品  合计:");
        //服务
        bean.getServer_arr();
        //主商品
        List<OrderListBean.ProductInfoBean> mPProductList = bean.getP_product_parts_arr();
        // With no products the adapter and listener on a recycled view are cleared.
        if (mPProductList != null && !mPProductList.isEmpty()) {
            // Each product's all_service_price is overwritten from its computed service total
            // before display, so the bean itself is changed on every bind.
            for (OrderListBean.ProductInfoBean productInfoBean : mPProductList) {
                productInfoBean.setAll_service_price(productInfoBean.getProductServiceTotalAmount());
            }
            ListView mRvProduct = (CompleteListView) helper.getView(R.id.product_listView);
            // A new adapter is built on each bind, so a recycled row never shows the previous
            // order's products.
            mRvProduct.setAdapter(new OrderListProductAdapter(mPProductList));
            // Tapping any product row reports the order's position, not the product's index,
            // through onItemClick.
            mRvProduct.setOnItemClickListener((parent, view, position, id) -> onProductListItemClick(helper, parent, view, position, id));
        } else {
            ListView mRvProduct = (CompleteListView) helper.getView(R.id.product_listView);
            mRvProduct.setAdapter(null);
            mRvProduct.setOnItemClickListener(null);
        }
    }

    /**
     * Rebuilds the inline action buttons and the "more" popup from orderButtons. The first three
     * list positions become inline TextViews, each optionally followed by an icon. Every non-null
     * button at position three or later goes into the popup opened from tv_more. Positions count
     * null entries too, so a null at position 0 still uses one of the three inline slots while
     * drawing nothing.
     */
    private void addOrderButtons(BaseViewHolder helper, LinearLayout llOrderButton, List<OrderListBean.OrderButtons> orderButtons) {
        if (PatchProxy.proxy(new Object[]{helper, llOrderButton, orderButtons}, this, changeQuickRedirect, false, 14538, new Class[]{BaseViewHolder.class, LinearLayout.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared first so a recycled row does not keep buttons from the order previously bound to
        // it.
        llOrderButton.removeAllViews();
        if (orderButtons == null || orderButtons.isEmpty()) {
            return;
        }
        int itemIndex = -1;
        // 最多显示多少个
        int maxBtnSize = 3;
        int margin4 = Dimen2Utils.dpToPx(mContext, 4F);
        // 基准 size
        int baseSize = ZljUtils.dimen().dpToPx(15.5f);
        List<OrderListBean.OrderButtons> orderButtonList = new ArrayList<>();
        View tv_more = helper.getView(R.id.tv_more);
        // Hidden at the start of each bind and shown again only when some button overflows.
        tv_more.setVisibility(View.GONE);
        for (OrderListBean.OrderButtons orderButton : orderButtons) {
            itemIndex++;
            if (orderButton == null) {
                continue;
            }
            // Example with five buttons: positions 0, 1 and 2 are drawn inline, positions 3 and 4
            // are collected for the popup, and tv_more is made visible.
            if (itemIndex >= maxBtnSize) {
                tv_more.setVisibility(View.VISIBLE);
                orderButtonList.add(orderButton);
                continue;
            }
            int font_color = ColorTools.parseColor(orderButton.getFont_color());
            // The border colour uses the fallback string given here when ColorTools cannot use the
            // bean's value.
            int red_line = ColorTools.parseColorOrFallback(orderButton.getBorder_color(), "#00000000");
            int backgroundColor = ColorTools.parseColor(orderButton.getBackground_color());
            TextView tvButton = new TextView(mContext);
            tvButton.setTextColor(font_color);
            tvButton.setBackground(DrawableTools.createSolidStrokedDrawable(mContext, backgroundColor, 14, red_line));
            tvButton.setGravity(Gravity.CENTER);
            tvButton.setMaxLines(1);
            tvButton.setTextSize(12);
            tvButton.setText(orderButton.getDesc());
            // The event type is kept as the view's tag; the popup's click handler matches buttons
            // by comparing against the tag of the view it receives.
            tvButton.setTag(orderButton.getEvent_type());
            int btnWidth = Dimen2Utils.dpToPx(mContext, 72F);
            int btnHeight = Dimen2Utils.dpToPx(mContext, 28F);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(btnWidth, btnHeight);
            params.setMargins(margin4, 0, margin4, 0);
            params.gravity = Gravity.CENTER;
            // Copied into a final local so the listener keeps the loop position it was built with;
            // this is the position in the full orderButtons list.
            final int buttonIndex = itemIndex;
            tvButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // The enter and exit calls stay paired on both the early-return path and the
                    // normal path.
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14552, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                    // The adapter position is read at tap time, so it follows the row if items
                    // shift after binding.
                    if (onItemClickListener != null) {
                        onItemClickListener.onButtonClick(v, helper.getAdapterPosition(), buttonIndex);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            tvButton.setLayoutParams(params);
            llOrderButton.addView(tvButton);
            // An icon is added as a separate child right after its button, only when the button
            // has an icon URL.
            if (!BeanUtils.isEmpty(orderButton.getIcon_url())) {
                ImageView ivIcon = new ImageView(mContext);
                // Icon height is baseSize and width is baseSize times this ratio; with a baseSize
                // of 20 px and a proportion of "2", the icon is 40 by 20 px.
                float icon_size = ImageUtils.parseFloatOrDefault(orderButton.getProportion(), 1.548387f);
                FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams((int) (baseSize * icon_size), baseSize);
                ivParams.gravity = Gravity.RIGHT;
                ivIcon.setLayoutParams(ivParams);
                ZljImageLoader.createImageFrom(mContext)
                        .fromUrl(orderButton.getIcon_url())
                        .into(ivIcon)
                        .start();
                llOrderButton.addView(ivIcon);
            }
        }
        // With no overflowing buttons, no popup is built and tv_more stays hidden.
        if (BeanUtils.isEmpty(orderButtonList)) {
            Logger2.debug(TAG, " no data need to show POPUP_WINDOW");
            return;
        }
        // A new popup is created on every bind that has overflow buttons, and it holds only those
        // buttons.
        OrderMorePopupWindow window = OrderMorePopupWindow.newInstance(mContext)
                .setContentView(mContext, R.layout.order_more_popup_window)
                .setAnimationStyle(R.style.BottomPopAnim)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .apply();
        window.setButtons(orderButtonList);
        // Measured with an unspecified size so its natural height can be set on the window before
        // it is shown.
        window.getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = window.getContentView().getMeasuredHeight();
        window.setHeight(measuredHeight);
        tv_more.setOnClickListener(view -> onMoreButtonClick(window, tv_more, view));
        // The popup listener receives the full orderButtons list, so the index it reports is a
        // position in that list, not in the popup.
        window.setItemClickListener(view -> onPopupButtonClick(orderButtons, helper, view));
    }

    /**
     * Opens the overflow popup anchored to tv_more, then sends the "more" tracking events.
     */
    private void onMoreButtonClick(OrderMorePopupWindow window, View tv_more, View view) {
        NBSActionInstrumentation.onClickEventEnter(tv_more);
        if (PatchProxy.proxy(new Object[]{window, tv_more, view}, this, changeQuickRedirect, false, 14549, new Class[]{OrderMorePopupWindow.class, View.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        window.showAtAnchorView(tv_more, 1, 3, 0, 0);
        trackMoreClick();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Maps a popup tap back to a button position by comparing the tapped view's integer tag with
     * each button's event type in the full list. The first match wins, so if two buttons share an
     * event type the earlier position is reported. When nothing matches, only an error is logged
     * and the listener is not called.
     */
    private void onPopupButtonClick(List<OrderListBean.OrderButtons> orderButtons, BaseViewHolder helper, View view) {
        if (PatchProxy.proxy(new Object[]{orderButtons, helper, view}, this, changeQuickRedirect, false, 14548, new Class[]{List.class, BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (onItemClickListener == null) {
            return;
        }
        // Counts every entry, nulls included, so the index lines up with the positions used for
        // the inline buttons.
        int buttonIndex = 0;
        for (OrderListBean.OrderButtons orderButton : orderButtons) {
            if (orderButton != null && (int) view.getTag() == orderButton.getEvent_type()) {
                onItemClickListener.onButtonClick(view, helper.getAbsoluteAdapterPosition(), buttonIndex);
                return;
            }
            buttonIndex++;
        }
        Logger2.error(TAG, "???, Listen there is a bug here");
    }

    /**
     * Sends one "click_app" event through SensorDataTracker and one click through ZPMTracker, both
     * labelled "更多".
     */
    private void trackMoreClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14539, new Class[0], Void.TYPE).isSupported)
            return;
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("page_id", "10030")
                .withString("operation_module", "更多")
                .track();
        HashMap<String, String> taskMap = new HashMap<>();
        taskMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), "更多");
        ZPMTracker.INSTANCE.trackZpmClick("G5181" , "103", 0, taskMap);
    }

    /**
     * Handles the single bargain button; it always reports button index 0 because that layout
     * shows only the first order button.
     */
    private void onChangePriceClick(BaseViewHolder helper, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{helper, view}, this, changeQuickRedirect, false, 14551, new Class[]{BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (onItemClickListener != null) {
            onItemClickListener.onButtonClick(view, helper.getAdapterPosition(), 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Handles taps on product rows in the bargain layout and reports the order's adapter position.
     */
    private void onOrderItemRvClick(BaseViewHolder helper, AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{helper, parent, view, position, id}, this, changeQuickRedirect, false, 14550, new Class[]{BaseViewHolder.class, AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackAdapterViewOnItemClick(parent, view, position, id);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(helper.getAdapterPosition());

        }
    }

    /**
     * Same forwarding as onOrderItemRvClick, but for the product list of the regular layout.
     */
    private void onProductListItemClick(BaseViewHolder helper, AdapterView<?> parent, View view, int position, long id) {
        if (PatchProxy.proxy(new Object[]{helper, parent, view, position, id}, this, changeQuickRedirect, false, 14547, new Class[]{BaseViewHolder.class, AdapterView.class, View.class, int.class, long.class}, Void.TYPE).isSupported) {
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackAdapterViewOnItemClick(parent, view, position, id);
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(helper.getAdapterPosition());
        }
    }

    /**
     * Shows the buttonrl container with the first order button's text and event tag when that
     * button exists, and hides it otherwise; setGone with true shows the view and with false hides
     * it.
     */
    private void bindChangePriceButton(BaseViewHolder helper, OrderListBean.OrderInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 14534, new Class[]{BaseViewHolder.class, OrderListBean.OrderInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(bean.getOrder_buttons()) || !BeanUtils.containIndex(bean.getOrder_buttons(), 0)) {
            helper.setGone(R.id.buttonrl, false);
        } else {
            // Only index 0 is used; any further buttons in the list are not shown in the bargain
            // layout.
            OrderListBean.OrderButtons orderButtons = bean.getOrder_buttons().get(0);
            if (!BeanUtils.isEmpty(orderButtons)) {
                helper.setGone(R.id.buttonrl, true);
                helper.setText(R.id.order_item_changeprice, orderButtons.getDesc());
                helper.getView(R.id.order_item_changeprice).setTag(orderButtons.getEvent_type());
                // The listener is replaced on every bind, so a tap reports this holder's current
                // position.
                helper.getView(R.id.order_item_changeprice).setOnClickListener(view -> onChangePriceClick(helper, view));
            } else {
                helper.setGone(R.id.buttonrl, false);
            }
        }
    }

    /**
     * Same product-list handling as bindTimeAndProducts, but on order_item_rv, with taps routed
     * through onOrderItemRvClick.
     */
    private void bindBargainProducts(BaseViewHolder helper, OrderListBean.OrderInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 14535, new Class[]{BaseViewHolder.class, OrderListBean.OrderInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        //服务
        bean.getServer_arr();
        //主商品
        List<OrderListBean.ProductInfoBean> mPProductList = bean.getP_product_parts_arr();
        if (mPProductList != null && !mPProductList.isEmpty()) {
            for (OrderListBean.ProductInfoBean productInfoBean : mPProductList) {
                productInfoBean.setAll_service_price(productInfoBean.getProductServiceTotalAmount());
            }
            ListView mRvProduct = (CompleteListView) helper.getView(R.id.order_item_rv);
            mRvProduct.setAdapter(new OrderListProductAdapter(mPProductList));
            mRvProduct.setOnItemClickListener((parent, view, position, id) -> onOrderItemRvClick(helper, parent, view, position, id));
        } else {
            ListView mRvProduct = (CompleteListView) helper.getView(R.id.order_item_rv);
            mRvProduct.setAdapter(null);
            mRvProduct.setOnItemClickListener(null);
        }
    }

    /**
     * Fills the bargain header, then picks one of two states. When confirm-order tips exist, only
     * those tips are shown and the offer block is hidden. Otherwise the offer block shows the
     * suggestion text, plus the maximum price and the user's own offer, each pair shown only when
     * its value is non-empty.
     */
    private void bindBargainInfo(BaseViewHolder helper, OrderListBean.OrderInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 14536, new Class[]{BaseViewHolder.class, OrderListBean.OrderInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setText(R.id.order_item_status, bean.getOrder_status_desc());
        helper.setText(R.id.order_item_time, bean.getCreate_at());
        helper.setText(R.id.order_item_productdesc, bean.getAmount_tips());
        // For example, a total amount of "199" is shown as "¥199".
        helper.setText(R.id.order_item_productprice, "¥" + bean.getTotal_amount());
        //议价提示，成功则显示出来其它item隐藏
        if (!BeanUtils.isEmpty(bean.getBargain_confirm_order_tips())) {
            helper.setGone(R.id.orderlist_bargainstatus, false);
            helper.setGone(R.id.orderlist_bargaindes, true);
            helper.setText(R.id.orderlist_bargaindes, bean.getBargain_confirm_order_tips());
        } else {
            helper.setGone(R.id.orderlist_bargainstatus, true);
            helper.setGone(R.id.orderlist_bargaindes, false);
            helper.setText(R.id.order_item_suggest, bean.getOffer_price_tips());
            //议价最高值
            if (!BeanUtils.isEmpty(bean.getOffer_max_price())) {
                helper.setVisible(R.id.order_item_maxpricedesc, true);
                helper.setVisible(R.id.order_item_maxprice, true);
                helper.setText(R.id.order_item_maxprice, "¥" + bean.getOffer_max_price());
            } else {
                helper.setVisible(R.id.order_item_maxpricedesc, false);
                helper.setVisible(R.id.order_item_maxprice, false);
            }
            //议价自己的出价
            if (!BeanUtils.isEmpty(bean.getOffer_price())) {
                helper.setVisible(R.id.order_item_minepricedesc, true);
                helper.setVisible(R.id.order_item_mineprice, true);
                helper.setText(R.id.order_item_mineprice, "¥" + bean.getOffer_price());
            } else {
                helper.setVisible(R.id.order_item_minepricedesc, false);
                helper.setVisible(R.id.order_item_mineprice, false);
            }

        }
    }


    /**
     * Writes both amount texts and keeps tv_need_pay shown even when needpay is empty; unlike
     * bindPayAmountsAndPaid, it leaves the bean's paid amount unchanged.
     */
    private void bindPayAmounts(BaseViewHolder helper, String needpay, String allprice) {
        if (PatchProxy.proxy(new Object[]{helper, needpay, allprice}, this, changeQuickRedirect, false, 14544, new Class[]{BaseViewHolder.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setText(R.id.tv_need_pay, needpay)
                .setText(R.id.tv_all_price, allprice).setGone(R.id.tv_need_pay, true);
    }


    private void bindPayAmountsAndPaid(BaseViewHolder helper, String needpay, String allprice, OrderListBean.OrderInfoBean bean) {
        if (PatchProxy.proxy(new Object[]{helper, needpay, allprice, bean}, this, changeQuickRedirect, false, 14545, new Class[]{BaseViewHolder.class, String.class, String.class, OrderListBean.OrderInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        helper.setText(R.id.tv_need_pay, needpay)
                .setText(R.id.tv_all_price, allprice).setGone(R.id.tv_need_pay, true);
        // Records the full total amount as already paid on the bean each time this runs.
        bean.setAlreadyPayMoney(bean.getTotal_amount());
    }

    /**
     * Chooses the pending-amount and full-price texts for a regular order from its payment id and
     * status, then shows or hides the repayment tip. Payment ids "2", "4", "6", "14" and "15" map
     * to types 0 to 4, and any other id maps to -1. Only types 1 and 4 can show a pending amount,
     * and only type 4's pending branch skips recording the paid amount.
     */
    private void bindPayment(BaseViewHolder helper, OrderListBean.OrderInfoBean orderBean) {
        if (PatchProxy.proxy(new Object[]{helper, orderBean}, this, changeQuickRedirect, false, 14540, new Class[]{BaseViewHolder.class, OrderListBean.OrderInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        String pay_id = orderBean.getPayment_id();
        String orderstatus = orderBean.getOrder_status();
        //支付方式
       /* 2:一次性支付 ；4：分期付款；6: 赁米花；14：分批次付款；15：团代付款 */
        String needpay; //待付总金额
        String allPrice;//全款
        int repayment_type = -1;//正常类型
        // A null payment id skips both switches and falls to the group unpaid amount below.
        if (pay_id != null) {
            switch (pay_id) {
                case "2":
                    repayment_type = 0;
                    break;
                case "4": //"4：分期付款"
                    repayment_type = 1;
                    break;
                case "6": //赁米花
                    repayment_type = 2;
                    break;
                case "14": //分批次付款
                    repayment_type = 3;
                    break;
                case "15": //15：团代付款
                    repayment_type = 4;
                    break; //团购
                default:
                    repayment_type = -1;//没有支付方式,默认显示正常类型
                    break;
            }
            // Types 0, 2, 3 and -1 all show an empty pending text with the total as the full
            // price.
            switch (repayment_type) {
                case 0:
                case 2:
                case 3:
                    needpay = "";
                    allPrice = "¥" + orderBean.getTotal_amount();
                    bindPayAmountsAndPaid(helper, needpay, allPrice, orderBean);
                    break;
                // Example: pay id "4", status "1" and total "100" give "(待付:¥100)" as the pending
                // text and "¥100" as the full price; any status other than "1" or "2" shows no
                // pending text.
                case 1:
                    //分期
                    if (TextUtils.equals(orderstatus, "1") || TextUtils.equals(orderstatus, "2")) {
                        //待付
                        needpay = "(待付:¥" + orderBean.getTotal_amount() + ")";
                        allPrice = "¥" + orderBean.getTotal_amount();
                        bindPayAmountsAndPaid(helper, needpay, allPrice, orderBean);
                    } else {
                        needpay = "";
                        allPrice = "¥" + orderBean.getTotal_amount();
                        bindPayAmountsAndPaid(helper, needpay, allPrice, orderBean);
                    }
                    break;
                // Example: pay id "15", status "3" and group unpaid amount "50" give "(待付:¥50)";
                // an empty group amount gives an empty pending text.
                case 4:
                    //团购
                    if (TextUtils.equals(orderstatus, "0") || TextUtils.equals(orderstatus, "3")) {
                        //待付成团
                        String groupUnPay = BeanUtils.isEmpty(orderBean.getGroup_un_pay_amount()) ? "" : "(待付:¥" + orderBean.getGroup_un_pay_amount() + ")";
                        bindPayAmounts(helper, groupUnPay, "¥" + orderBean.getTotal_amount());
                    } else {
                        needpay = "";
                        allPrice = "¥" + orderBean.getTotal_amount();
                        bindPayAmountsAndPaid(helper, needpay, allPrice, orderBean);
                    }
                    break; //团购
                default:
                    needpay = "";
                    allPrice = "¥" + orderBean.getTotal_amount();
                    bindPayAmountsAndPaid(helper, needpay, allPrice, orderBean);
                    break;
            }
        } else {
            //这类订单没有支付方式
            if (StringUtils.parseInt(orderBean.getGroup_un_pay_amount()) != 0) {
                // 团代付
                String groupUnPay = BeanUtils.isEmpty(orderBean.getGroup_un_pay_amount()) ? "" : "(待付:¥" + orderBean.getGroup_un_pay_amount() + ")";
                // Reached when the group unpaid amount parses to a non-zero number; for example,
                // "30" gives "(待付:¥30)". A value parsing to 0 takes the branch below, with an
                // empty pending text.
                bindPayAmountsAndPaid(helper, groupUnPay, "¥" + orderBean.getTotal_amount(), orderBean);
            } else {
                // 支付完成
                bindPayAmountsAndPaid(helper, "", "¥" + orderBean.getTotal_amount(), orderBean);
            }
        }
        // Visibility and text are both set on every bind, so a recycled row drops the previous
        // order's tip.
        TextView view = helper.getView(R.id.tv_price_difference);
        view.setVisibility(TextUtils.isEmpty(orderBean.getRepayment_tips()) ? View.GONE : View.VISIBLE);
        view.setText(orderBean.getRepayment_tips());
    }

    /**
     * Every list item is cast to OrderInfoBean, so an item of any other class fails the cast.
     */
    @Override
    public void convert(BaseViewHolder holder, Object data) {if (PatchProxy.proxy(new Object[]{holder, data}, this, changeQuickRedirect, false, 14546, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
        return;
    }
        bindItem(holder, (OrderListBean.OrderInfoBean) data);

    }

    /**
     * A null bean leaves the holder as it was, and item types other than 1 and 2 bind nothing.
     */
    public void bindItem(BaseViewHolder helper, OrderListBean.OrderInfoBean orderBean) {
        if (PatchProxy.proxy(new Object[]{helper, orderBean}, this, changeQuickRedirect, false, 14533, new Class[]{BaseViewHolder.class, OrderListBean.OrderInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (orderBean == null) {
            return;
        }
        switch (orderBean.getItemType()) {
            case 1:
                bindTimeAndProducts(helper, orderBean);
                bindPayment(helper, orderBean); //支付数据绑定
                bindStatus(helper, orderBean);
                break;
            case 2:
                bindBargainInfo(helper, orderBean);
                bindBargainProducts(helper, orderBean);
                bindChangePriceButton(helper, orderBean);
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null stops all click forwarding.
     */
    public void setOnOrderItemClickListener(OnItemClick mListener) {
        onItemClickListener = mListener;
    }

    /**
     * Callbacks from this adapter: onItemClick for product-row taps with the order's adapter
     * position, and onButtonClick for action buttons.
     */
    public interface OnItemClick {
        void onItemClick(int position);

        /**
         * buttonIndex is the button's position in the order's order_buttons list, counting null
         * entries; the bargain button always passes 0.
         */
        void onButtonClick(View view, int position, int buttonIndex);
    }
}
