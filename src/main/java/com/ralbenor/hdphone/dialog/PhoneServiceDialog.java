/*
 * Shows a bottom sheet for a phone product where the user picks add-on services per spec, sets a
 * quantity and taps buy. initView binds the views and click handlers, and initData fills them from
 * the PhoneServicesBean and hands the spec list to PhoneSpecAdapter. PhoneSpecAdapter gives each
 * spec row an AutoFlowLayout of service chips built by PhoneServiesAdapter. Chip clicks flip the
 * selected flag on the Services objects themselves, and the buy handler later reads those flags
 * from the first spec marked as services, so selection lives in the bean rather than in the views.
 * A second panel with freight text slides in over the main panel and back out.
 */
package com.ralbenor.hdphone.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.PhoneServicesBean;
import com.ralbenor.hdphone.utils.SlideAnimationUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class PhoneServiceDialog extends BaseDialog<PhoneServicesBean> implements View.OnClickListener {

    /**
     * Passed to every PatchProxy.proxy call of this class; each nested and anonymous class below
     * declares its own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView productPhoto;
    private TextView productName;
    private TextView instruction;
    private TextView price;
    private RecyclerView specRecyclerView;//参数
    private RelativeLayout rootLayout;
    private RelativeLayout carriageLayout;
    private TextView carriageContent;
    private TextView title;
    /**
     * Stays null until setCallback is called; the buy and spec-name handlers check for null and
     * then do nothing.
     */
    private ICallback callback;
    private TextView buyView;
    private TextView amountView;

    /**
     * Kept between 1 and the bean's stock by the decrease and increase branches of onClick, and
     * mirrored in amountView.
     */
    private int quantity = 1;

    /**
     * onBuy receives the selected services of the services spec, possibly an empty list;
     * onSpecClick receives the adapter position of the tapped row and its spec.
     */
    public interface ICallback {
        /**
         * 购买
         */
        void onBuy(List<PhoneServicesBean.Services> services);

        /**
         * 点击规格名称
         */
        void onSpecClick(int position, PhoneServicesBean.Spec specBean);
    }

    public PhoneServiceDialog(Context context, PhoneServicesBean bean) {
        super(context, bean);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimationStyle() {
        return R.style.AnimBomToTop;
    }

    @Override
    public void initView() {
        // When PatchProxy reports the call as supported, the body is skipped; every method below
        // that opens with the same guard behaves this way, returning the proxied result where it
        // has one.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4543, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        productPhoto = findViewById(R.id.iv_product_photo);
        productName = findViewById(R.id.tv_product_name);
        instruction = findViewById(R.id.tv_instruction);
        price = findViewById(R.id.tv_price);
        carriageLayout = findViewById(R.id.rl_carriage);
        rootLayout = findViewById(R.id.rl_root);
        specRecyclerView = findViewById(R.id.rv_data);
        title = findViewById(R.id.tv_title);
        buyView = findViewById(R.id.tv_buy);
        carriageContent = findViewById(R.id.tv_carriage_content);

        // All of these clicks go through onClick; the amount view has no case there, so tapping it
        // falls to the default branch and changes nothing.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_decrease).setOnClickListener(this);
        findViewById(R.id.iv_increase).setOnClickListener(this);
        amountView = findViewById(R.id.tv_amount);
        // Shows the starting quantity of 1 before any button is pressed.
        amountView.setText(String.valueOf(quantity));
        amountView.setOnClickListener(this);
        buyView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4544, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the fields assigned in initView, so those views must already be bound here or these
        // calls fail on null.
        specRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        specRecyclerView.setAdapter(new PhoneSpecAdapter(R.layout.dialog_phone_services_item, data.getSpecList()));

        ImageLoaderV4.getInstance().displayImage(getContext(), data.getProductImage(), productPhoto);
        productName.setText(data.getProductName());
        instruction.setText(data.getInstruction());
        carriageContent.setText(data.getFreight_content());
        title.setText(data.getFreight_title());
        // The price is passed as a plain String.valueOf text into the get_money format resource;
        // the chip labels in PhoneServiesAdapter format prices the same way.
        price.setText(getContext().getString(R.string.get_money, String.valueOf(data.getPrice())));

        findServicesSpec();
    }

    /**
     * Walks the spec list in order and returns the first spec whose isServices flag is set, or
     * null when none is set or the list is empty.
     */
    private PhoneServicesBean.Spec findServicesSpec() {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4545, new Class[]{}, PhoneServicesBean.Spec.class);
        if (result.isSupported) {
            return (PhoneServicesBean.Spec) result.result;
        } else {
            List<PhoneServicesBean.Spec> specList = data.getSpecList();
            for (PhoneServicesBean.Spec spec : specList) {
                if (spec.isServices()) {
                    return spec;
                }
            }
            return null;
        }
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_phone_services;
    }

    @Override
    public int getBackgroundColor() {
        return R.color.transparent;
    }

    @Override
    public int getMarginVertical() {
        return 0;
    }

    @Override
    public int getMarginHorizontal() {
        return 0;
    }

    @Override
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Binds one row per Spec: its name, an optional icon at the end of the name, and a flow of
     * service chips.
     */
    public class PhoneSpecAdapter extends BaseQuickAdapter<PhoneServicesBean.Spec, BaseViewHolder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public PhoneSpecAdapter(@LayoutRes int layoutResId, @Nullable List<PhoneServicesBean.Spec> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, PhoneServicesBean.Spec item) {
            if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 4555, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            convertSpec(helper, item);
        }

        /**
         * Each bind creates a new PhoneServiesAdapter, so a rebound row draws its chips from the
         * current selected flags rather than from old views.
         */
        public void convertSpec(BaseViewHolder helper, PhoneServicesBean.Spec spec) {
            if (PatchProxy.proxy(new Object[]{helper, spec}, this, changeQuickRedirect, false, 4554, new Class[]{BaseViewHolder.class, PhoneServicesBean.Spec.class}, Void.TYPE).isSupported) {
                return;
            }
            if (spec == null) {
                return;
            }
            TextView specName = helper.getView(R.id.tv_spec);
            AutoFlowLayout flowLayout = helper.getView(R.id.afl_data);
            specName.setText(spec.getSpecName());
            flowLayout.setAdapter(new PhoneServiesAdapter(spec.getServicesList()));
            flowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(int position, View v) {
                    if (PatchProxy.proxy(new Object[]{position, v}, this, changeQuickRedirect, false, 4556, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Taps are ignored on the first chip of a services spec and on any spec with a
                    // single service. Example: a services spec with three services ignores a tap
                    // at 0 but handles taps at 1 and 2.
                    if ((spec.isServices() && position == 0) || spec.getServicesList().size() == 1) {
                        return;
                    }

                    // Only positions inside the services list are handled.
                    if (BeanUtils.containIndex(spec.getServicesList(), position)) {
                        for (int i = 0; i < spec.getServicesList().size(); i++) {
                            PhoneServicesBean.Services services = spec.getServicesList().get(i);
                            // Child i of the flow layout is taken to be the chip for service i, in
                            // the order the chips were built.
                            TextView cb = flowLayout.getChildAt(i).findViewById(R.id.cb_services);
                            // The first chip of a services spec is neither toggled nor repainted.
                            if (spec.isServices() && i == 0) {//第一个不可选中
                            } else {
                                // Only the tapped service flips. Every other chip is repainted
                                // from its own flag, so earlier choices stay and several services
                                // can be selected at once. Example: with 1 selected, tapping 2
                                // leaves both 1 and 2 selected.
                                if (position == i) {
                                    services.setSelected(!services.isSelected());
                                }

                                if (services.isSelected()) {
                                    cb.setTextColor(Color.WHITE);
                                    cb.setBackgroundResource(R.drawable.shape_dialog_phone_services_check);
                                } else {
                                    cb.setTextColor(ContextCompat.getColor(PhoneServiceDialog.this.getContext(), R.color.text_colot_n));
                                    cb.setBackgroundResource(R.drawable.shop_pop_seletor_def);
                                }
                            }
                        }
                    }

                }
            });
            // An icon id of 0 means no icon. The else branch clears the drawables because recycled
            // rows may still show an icon from a previous bind.
            if (spec.getServicesIconId() != 0) {
                setDrawableEnd(specName, spec.getServicesIconId());
            } else {
                specName.setCompoundDrawables(null, null, null, null);
            }

            specName.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view);
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4557, new Class[]{View.class}, Void.TYPE).isSupported) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }
                    AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                    if (callback != null) {
                        // The position is read when the click happens, not when the row was bound,
                        // so it reflects the row's current place in the list.
                        callback.onSpecClick(helper.getAdapterPosition(), spec);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Loads the drawable and does nothing if it is null. setCompoundDrawables uses the drawable's
     * own bounds, so the bounds are set to its minimum size first, with no padding before the
     * icon.
     */
    private void setDrawableEnd(TextView view, int id) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(id)}, this, changeQuickRedirect, false, 4551, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable = ContextCompat.getDrawable(getContext(), id);
        if (drawable == null) return;

        view.setCompoundDrawablePadding(0);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        view.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Builds one chip view per service for the AutoFlowLayout of a spec row.
     */
    public class PhoneServiesAdapter extends FlowAdapter<PhoneServicesBean.Services> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public PhoneServiesAdapter(List<PhoneServicesBean.Services> data) {
            super(data);
        }

        @Override
        public View getView(int parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 4553, new Class[]{Integer.TYPE}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // An index outside mList yields null instead of a view.
            if (!BeanUtils.containIndex(mList, parent)) return null;
            PhoneServicesBean.Services services = mList.get(parent);
            View view = LayoutInflater.from(PhoneServiceDialog.this.context).inflate(R.layout.dialog_phone_spec_services_item, null, false);
            TextView cb = view.findViewById(R.id.cb_services);
            // The label is the service name directly followed by its formatted price.
            cb.setText(services.getServiceName() + PhoneServiceDialog.this.getContext().getString(R.string.get_money, String.valueOf(services.getPrice())));
            // The chip at index 0 is disabled whatever the spec is.
            cb.setEnabled(parent != 0);
            // Uses the same colours and backgrounds as the click handler, so freshly built chips
            // and toggled chips look alike.
            if (services.isSelected()) {
                cb.setTextColor(Color.WHITE);
                cb.setBackgroundResource(R.drawable.shape_dialog_phone_services_check);
            } else {
                cb.setTextColor(ContextCompat.getColor(PhoneServiceDialog.this.getContext(), R.color.text_colot_n));
                cb.setBackgroundResource(R.drawable.shop_pop_seletor_def);
            }
            return view;
        }


    }

    /**
     * Dispatches on the view id. Every return path calls onClickEventExit to match the
     * onClickEventEnter call made at the start.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4548, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        switch (v.getId()) {
            case R.id.iv_back: {
                // Fast repeat taps are dropped; back returns from the freight panel to the main
                // panel.
                if (WidgetUtils.isViewFastClick(v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                showRootPanel();
            }
            break;
            case R.id.iv_decrease: {
                // The count never goes below 1. Example: at 2, one press gives 1 and the next
                // press returns early.
                if (quantity <= 1) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                quantity--;
                amountView.setText(String.valueOf(quantity));
            }
            break;
            case R.id.iv_increase: {
                // The count never passes the stock. Example: with stock 3, presses go 1, 2, 3 and
                // then stop. A stock of 1 or less blocks every increase.
                if (quantity >= data.getStock()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                quantity++;
                amountView.setText(String.valueOf(quantity));
            }
            break;
            // Opens the freight panel, with the same fast-tap filter as back.
            case R.id.tv_service: {
                if (WidgetUtils.isViewFastClick(v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                showCarriagePanel();
            }
            break;
            case R.id.tv_buy: {
                if (WidgetUtils.isViewFastClick(v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // Without a callback the buy tap does nothing. Without a services spec it returns
                // without calling back.
                if (callback != null) {
                    PhoneServicesBean.Spec spec = findServicesSpec();
                    if (spec == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        return;
                    }

                    // Collects only the services whose selected flag is set, in list order, from
                    // the spec found at the moment of the tap.
                    List<PhoneServicesBean.Services> servicesList = new ArrayList<>();
                    for (PhoneServicesBean.Services services : spec.getServicesList()) {
                        if (services.isSelected()) {
                            servicesList.add(services);
                        }
                    }
                    callback.onBuy(servicesList);
                }
            }
            break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void showCarriagePanel() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4549, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Swaps visibility, then slides the main panel out to the left and the freight panel in
        // from the right; showRootPanel does the reverse.
        rootLayout.setVisibility(View.INVISIBLE);
        carriageLayout.setVisibility(View.VISIBLE);
        SlideAnimationUtils.slideOutToLeft(getContext(), rootLayout);
        SlideAnimationUtils.slideInFromRight(getContext(), carriageLayout);
    }

    public void showRootPanel() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4550, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        rootLayout.setVisibility(View.VISIBLE);
        carriageLayout.setVisibility(View.INVISIBLE);
        SlideAnimationUtils.slideInFromLeft(getContext(), rootLayout);
        SlideAnimationUtils.slideOutToRight(getContext(), carriageLayout);
    }

    /**
     * Can be replaced or set to null at any time, because each handler reads the field when the
     * click happens.
     */
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4547, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4546, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
    }

}
