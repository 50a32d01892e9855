/*
 * Shows a bottom sheet, 70% of the screen high, listing the coupons for an order; the user toggles
 * them, and the dialog keeps the chosen ids and total in its data object. initData builds the
 * adapter from data.list. Each toggle comes back through onCouponAction, which updates
 * selectedCoupons, rewrites data.coupon_ids and data.moneyAll with recalculateSelected, and
 * reports them to chooseListener. setCouponData replaces the list with now, can and not groups
 * from a response bean, recomputes the totals from the "now" group only, and reports them through
 * backListener. Both paths write the same two fields of data, and the last one to run wins.
 */
package com.ralbenor.module_lease.mvp.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.CommodityOrderCouponAdapterBean;
import com.ralbenor.module_lease.entity.LeaseBlackCardCouponChooseBean;
import com.ralbenor.module_lease.mvp.entity.LeaseOrderCouponParams;
import com.ralbenor.module_lease.mvp.entity.OrderConfirmCouponListBean;
import com.ralbenor.module_lease.mvp.view.adapter.LeaseCommodityOrderCouponAdapter;
import com.ralbenor.module_lease.widget.DefaultItemDecoration;
import com.ralbenor.hdphone.view.MyLinearLayoutManager;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Acts both as the click listener for its close and confirm buttons and as the adapter's callback
 * for coupon toggles.
 */
@NBSInstrumented
public class LeaseCommodityOrderCouponDialog extends BaseDialog<LeaseOrderCouponParams> implements View.OnClickListener, LeaseCommodityOrderCouponAdapter.ICallback {
    private ImageView closeButton;

    /**
     * Receives the live coupon_ids builder and the total each time notifyCouponBack runs; it may
     * be null.
     */
    public OnCouponBackListener backListener;

    private RecyclerView couponRecycler;
    private TextView sureButton;
    private LeaseCommodityOrderCouponAdapter adapter;

    private Group useGroup, emptyGroup;

    /**
     * Keyed by coupon id with the amount string as the value; insertion order decides the order of
     * ids in coupon_ids, and selecting the same id again replaces its amount without moving it.
     */
    private LinkedHashMap<String, String> selectedCoupons = new LinkedHashMap<String, String>();
    public CouponChooseListener chooseListener;


    /**
     * Shows the list group when the adapter has rows and the empty group otherwise; it is only
     * called at the end of initData.
     */
    private void updateGroupVisibility() {
        if (adapter == null)
            return;

        boolean shouldShowUse = adapter.getData().size() > 0;
        useGroup.setVisibility(shouldShowUse ? View.VISIBLE : View.GONE);
        emptyGroup.setVisibility(shouldShowUse ? View.GONE : View.VISIBLE);
    }

    private void initAdapter() {
        ArrayList<CommodityOrderCouponAdapterBean> couponList = new ArrayList<>();


        // data.list must not be null here; these first beans carry no chooseType, unlike the ones
        // setCouponData builds.
        for (int i = 0; i < data.list.size(); i++) {
            OrderConfirmCouponListBean bean = data.list.get(i);
            CommodityOrderCouponAdapterBean commodityOrderCouponAdapterBean = new CommodityOrderCouponAdapterBean.Builder()
                    .title(bean.coupon_name)
                    .createtime(bean.valid_start_at)
                    .overtime(bean.valid_end_at)
                    .full_limit(bean.full_limit)
                    .tips(bean.full_limit_desc)
                    .money(bean.coupon_amount)
                    .couponId(bean.coupon_record_id)
                    .isSameType(bean.is_same_type)
                    .explain(bean.explain_word)
                    .couponType(bean.coupon_type)
                    .couponTypeDesc(bean.coupon_type_desc)
                    .build();

            couponList.add(commodityOrderCouponAdapterBean);
        }
        adapter = new LeaseCommodityOrderCouponAdapter(R.layout.lease_adapter_order_coupon, couponList);
        adapter.setCallback(this);

        // The decoration is transparent and built from two 8dp values converted to pixels for this
        // context.
        DefaultItemDecoration decoration = new DefaultItemDecoration(
                context.getResources().getColor(R.color.transparent),
                Dimen2Utils.dpToPx(context, 8.0F),
                Dimen2Utils.dpToPx(context, 8.0F),
                -1
        );
        couponRecycler.addItemDecoration(decoration);
        couponRecycler.setLayoutManager(new MyLinearLayoutManager(context));
        couponRecycler.setAdapter(adapter);
    }

    /**
     * Maps each server coupon to an adapter bean with the same fields as initAdapter, tagged with
     * the given group, keeping the input order.
     */
    private ArrayList<CommodityOrderCouponAdapterBean> buildAdapterBeans(List<OrderConfirmCouponListBean> l, CommodityOrderCouponAdapterBean.ChooseType type) {
        ArrayList<CommodityOrderCouponAdapterBean> result = new ArrayList<>();
        for (int j = 0; j < l.size(); j++) {
            OrderConfirmCouponListBean b = l.get(j);
            CommodityOrderCouponAdapterBean commodityOrderCouponAdapterBean = new CommodityOrderCouponAdapterBean.Builder()
                    .title(b.coupon_name)
                    .createtime(b.valid_start_at)
                    .overtime(b.valid_end_at)
                    .full_limit(b.full_limit)
                    .tips(b.full_limit_desc)
                    .money(b.coupon_amount)
                    .couponId(b.coupon_record_id)
                    .isSameType(b.is_same_type)
                    .explain(b.explain_word)
                    .couponType(b.coupon_type)
                    .couponTypeDesc(b.coupon_type_desc)
                    .chooseType(type)
                    .build();
            result.add(commodityOrderCouponAdapterBean);
        }
        return result;
    }

    /**
     * Rebuilds both totals from selectedCoupons: for example, selecting ids "a" and then "b" gives
     * coupon_ids "a,b", and moneyAll is built up by passing each amount through
     * NumberUtils.addStrings.
     */
    private void recalculateSelected() {
        // Clears the builder in place instead of replacing it, so the StringBuilder already given
        // to backListener shows the new ids.
        data.coupon_ids.setLength(0);
        data.moneyAll = 0;

        for (Map.Entry<String, String> e : selectedCoupons.entrySet()) {
            String key = e.getKey();
            String value = e.getValue();
            data.moneyAll = NumberUtils.addStrings(String.valueOf(data.moneyAll), value);

            // Only the first id goes in without a leading comma; each later id is prefixed with
            // ",".
            if (TextUtils.isEmpty(data.coupon_ids.toString())) {
                data.coupon_ids.append(key);
            } else {
                data.coupon_ids.append(",").append(key);
            }
        }
    }

    /**
     * Same joining and summing as recalculateSelected, but the input is the server's
     * currently-chosen coupons rather than the user's taps.
     */
    private void recalculateFromList(List<OrderConfirmCouponListBean> l) {
        data.coupon_ids.setLength(0);
        data.moneyAll = 0;

        // no coupons chosen: leave the totals cleared
        if (l == null)
            return;

        for (OrderConfirmCouponListBean coupon : l) {
            String id = coupon.coupon_record_id;
            String amount = coupon.coupon_amount;

            data.moneyAll = NumberUtils.addStrings(String.valueOf(data.moneyAll), amount);

            if (TextUtils.isEmpty(data.coupon_ids.toString())) {
                data.coupon_ids.append(id);
            } else {
                data.coupon_ids.append(",").append(id);
            }
        }
    }

    /**
     * Must run after initData, because it uses adapter without a null check; intercepting is
     * cleared even when the bean is null and the method returns early.
     */
    public void setCouponData(LeaseBlackCardCouponChooseBean b) {
        adapter.intercepting = false;
        if (b == null || b.getData() == null)
            return;

        List<OrderConfirmCouponListBean> nowCoupon = b.getData().getNow_choose_coupon();
        List<OrderConfirmCouponListBean> canCoupon = b.getData().getCan_choose_coupon();
        List<OrderConfirmCouponListBean> notCoupon = b.getData().getNot_choose_coupon();

        ArrayList<CommodityOrderCouponAdapterBean> newCouponList = new ArrayList<>();

        // The groups are appended in the order now, can, not, and a null group is skipped.
        if (nowCoupon != null) {
            newCouponList.addAll(buildAdapterBeans(nowCoupon, CommodityOrderCouponAdapterBean.ChooseType.now));
        }
        if (canCoupon != null) {
            newCouponList.addAll(buildAdapterBeans(canCoupon, CommodityOrderCouponAdapterBean.ChooseType.can));
        }
        if (notCoupon != null) {
            newCouponList.addAll(buildAdapterBeans(notCoupon, CommodityOrderCouponAdapterBean.ChooseType.not));
        }
        // Replaces every row, including those built in initAdapter.
        adapter.setNewData(newCouponList);
        // Only the "now" group counts toward the totals; a null group leaves the ids empty and the
        // total at 0.
        recalculateFromList(nowCoupon);
        notifyCouponBack();
    }

    /**
     * Passes the StringBuilder itself, not a String copy, so the listener sees later changes to
     * it.
     */
    public void notifyCouponBack() {
        if (backListener == null)
            return;

        backListener.onCouponBack(data.coupon_ids, data.moneyAll);
    }

    @Override
    public int getHeight() {
        // On a 2000px-high screen this gives 1400px.
        return (int) (ScreenUtils.getScreenHeight() * 0.7);
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public int getOffsetX() {
        return 0;
    }

    @Override
    public int getBackgroundResource() {
        return getDefaultBackgroundResource();
    }

    @Override
    public int getOffsetY() {
        return 0;
    }

    @Override
    public int getWidth() {
        return ScreenUtils.getScreenWidth();
    }

    @Override
    protected void initView() {
        closeButton = findViewById(R.id.iv_close);
        couponRecycler = findViewById(R.id.rv_use);
        sureButton = findViewById(R.id.tv_sure);
        useGroup = findViewById(R.id.lease_group_use);
        emptyGroup = findViewById(R.id.lease_group_empty);

        sureButton.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#2D2D2D"), ColorTools.parseColor("#030303"), Dimen2Utils.dpToPx(context, 25)));
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Close and confirm both just dismiss; the choices were already reported to chooseListener as
     * each coupon was toggled.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Back closes the dialog and returns false without calling super; other keys go to the base
     * handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lease_dialog_sure_commodity_order_coupon;
    }

    /**
     * Left empty, so pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Left empty, so this dialog adds no keyboard shortcuts.
     */
    @Override
    public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, @Nullable Menu menu, int deviceId) {

    }

    @Override
    protected void initData() {
        closeButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        // The empty state is set first, then updateGroupVisibility corrects it once the adapter
        // exists.
        useGroup.setVisibility(View.GONE);
        emptyGroup.setVisibility(View.VISIBLE);

        initAdapter();
        updateGroupVisibility();
    }

    public LeaseCommodityOrderCouponDialog(Context context, LeaseOrderCouponParams data) {
        super(context, data);
    }

    /**
     * Action 1 adds the coupon and action 2 removes it; any other value changes nothing but still
     * recalculates and reports. intercepting stays true until setCouponData runs.
     */
    @Override
    public void onCouponAction(int position, @NotNull View view, @NotNull CommodityOrderCouponAdapterBean bean, int action) {
        adapter.intercepting = true;
        if (1 == action) {
            selectedCoupons.put(bean.couponId, bean.money);
        } else if (2 == action) {
            selectedCoupons.remove(bean.couponId);
        }

        recalculateSelected();
        // chooseListener must be set before the first toggle, because it is called without a null
        // check.
        chooseListener.onCouponIdsChanged(data.coupon_ids.toString(), data.moneyAll);
    }

    /**
     * Called from notifyCouponBack with the shared ids builder and the total.
     */
    public interface OnCouponBackListener {
        void onCouponBack(StringBuilder couponIds, double reduceAmount);
    }

    /**
     * Called after every toggle, with a String snapshot of the ids and the total.
     */
    public interface CouponChooseListener {
        void onCouponIdsChanged(String couponIds, double reduceAmount);
    }
}
