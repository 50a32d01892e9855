/*
 * Shows a full-screen recycling landing dialog that suggests a resale price for the current phone
 * and lists recycle category shortcuts. Data either comes from setRecycleInfo before display or,
 * when none is set, from a request sent in onResume with the device model name under request id
 * 81940. A successful response is converted into the typed info and rendered by initView6. Tapping
 * the phone panel or a category routes to the matching recycle page and dismisses the dialog. The
 * presenter is created in initData9, views are bound in initView5 and the close listener is
 * attached in initRequest.
 */
package com.ralbenor.hdphone.mvp.view.home.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.home.MainContract;
import com.ralbenor.hdphone.mvp.entity.home.HomeRecycleBean;
import com.ralbenor.hdphone.mvp.presenter.home.MainPresenterImpl;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRecycleFlowAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeRecycleProductClassifyAdapter;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsHomeRecycleInfo;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.DeviceUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 回收页面弹窗
 *
 */
@PageInfo(id = 10126, name = "回收闲置换钱落地页")
public class HomeRecycleDialog extends BaseMvpDialogFragment<MainPresenterImpl> implements MainContract.IMainView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private RecyclerView flowRecyclerView;
    private RecyclerView productRecyclerView;
    private LinearLayout containerLayout;
    private TextView nameText;
    private ImageView closeButton;
    private TextView priceText;

    /**
     * Recycling data to render; it stays null until setRecycleInfo is called or a response is
     * parsed, and onResume uses that null to decide whether to fetch.
     */
    private JsHomeRecycleInfo recycleInfo;

    @Override
    public int getLayoutId() {
        return R.layout.home_dialog_recycle;
    }

    @Override
    public int getAnimationRes() {
        return R.style.AnimBomToTop;
    }

    @Override
    public void initData9() {
        presenter = new MainPresenterImpl(context);
    }

    @Override
    public void initView5(View view) {
        flowRecyclerView = (RecyclerView) findView(R.id.rv_flow);
        productRecyclerView = (RecyclerView) findView(R.id.rv_product);
        containerLayout = (LinearLayout) findView(R.id.ll_container);
        nameText = (TextView) findView(R.id.tv_name);
        closeButton = (ImageView) findView(R.id.iv_close);
        priceText = (TextView) findView(R.id.tv_price);

        // The phone panel's light-grey background with 4dp rounded corners is built in code
        // instead of coming from the layout.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFF6F6F6"));
        background.setCornerRadius(Dimen2Utils.dpToPx(context, 4f));
        containerLayout.setBackground(background);
    }

    @Override
    public void initRequest() {
        closeButton.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                dismiss();
            }
        });
    }


    @Override
    public void onRequestStart(int requestId) {

    }


    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // Each request callback reacts only to id 81940, the device recycling request; any other
        // id is ignored.
        if (requestId == 81940) {
            showResponseToast(respInfo, "加载数据失败");
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 81940) {
            handleDataResponse(respInfo);
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == 81940) {
            showToast(getString(R.string.network_unreachable));
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 81940) {
            showErrorToast(respInfo, "加载数据错误");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Data passed in through setRecycleInfo is used as is, and a successful response stops
        // later resumes from requesting again; if parsing leaves recycleInfo null, the next resume
        // asks again.
        if (recycleInfo == null) {
            requestDeviceInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing needs a dialog, its window and a context; the context is also cast to Activity to
        // read the navigation bar height.
        if (getDialog() != null && getDialog().getWindow() != null && context != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
            // Width is the full screen, and height is the screen minus the status and navigation
            // bars, e.g. 2340 − 80 − 130 = 2130 px.
            attributes.width = ScreenUtils.getScreenWidth();
            attributes.height = ScreenUtils.getScreenHeight()
                    - StatusBarUtils.getStatusBarHeight(context)
                    - DisplayUtil.getNavigationBarHeight((Activity) context);
            getDialog().getWindow().setAttributes(attributes);
        }

        if (context != null){
            // A page-enter tracking event is sent on every start, tagged with the page info
            // declared on this class.
            ZLJDataTracker.getInstance().newDataProperty(context, "enter_recycle_ground_page")
                    .putPageInfoOf(HomeRecycleDialog.class).send();
        }
    }

    public void setRecycleInfo(JsHomeRecycleInfo recycleInfo) {
        this.recycleInfo = recycleInfo;
    }

    @Override
    public void initView6() {
        // Without data or a context nothing is rendered; handleDataResponse calls this again once
        // data has been parsed.
        if (recycleInfo == null || context == null) {
            return;
        }
        JsHomeRecycleInfo.PhoneInfo guessPhoneInfo = recycleInfo.getPhone_info();
        // The phone panel is hidden when there is no phone info or no model name; with a model
        // name but no recommended price only the name is shown and the price text is not set.
        if (guessPhoneInfo == null || BeanUtils.isEmpty(guessPhoneInfo.getModel_name())) {
            containerLayout.setVisibility(View.GONE);
        } else {
            containerLayout.setVisibility(View.VISIBLE);
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append(guessPhoneInfo.getModel_name());
            if (!BeanUtils.isEmpty(guessPhoneInfo.getRec_price())) {
                nameBuilder.append("，最高可卖");
                priceText.setText(guessPhoneInfo.getRec_price());
                // The price font is loaded from the app's assets each time a price is shown.
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "Akrobat-ExtraBold.otf");
                priceText.setTypeface(typeface);
            }

            nameText.setText(nameBuilder);

            containerLayout.setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // Navigation needs a context, so a null one turns the tap into a no-op that
                    // also leaves the dialog open.
                    if (context == null) {
                        return;
                    }
                    // Opens the max-price page for this model and brand with the flag to go to the
                    // recycle home, then closes the dialog.
                    ZLJRouter.getInstance()
                            .build("/recycle/maxPrice")
                            .withString("extra_model_id",
                                    guessPhoneInfo.getModel_id())
                            .withString("extra_brand_id",
                                    guessPhoneInfo.getBrand_id())
                            .withBoolean("is_to_recycle_home", true)
                            .navigateFrom(context);
                    dismiss();
                }
            });
        }
        // The alert list is laid out vertically and filled with the info's alert_info on each
        // render.
        BaseQuickAdapter<JsHomeRecycleInfo.AlertInfoBean, BaseViewHolder> adapter = new HomeRecycleFlowAdapter();
        flowRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        flowRecyclerView.setAdapter(adapter);
        adapter.setNewData(recycleInfo.getAlert_info());

        HomeRecycleProductClassifyAdapter classifyAdapter = new HomeRecycleProductClassifyAdapter();
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        // Flexbox wrap 1 and justify 0 are FlexWrap.WRAP and JustifyContent.FLEX_START, so
        // category items run left to right and wrap onto new lines.
        flexboxLayoutManager.setFlexWrap(1);
        flexboxLayoutManager.setJustifyContent(0);
        productRecyclerView.setLayoutManager(flexboxLayoutManager);
        productRecyclerView.setAdapter(classifyAdapter);
        // Nested scrolling is turned off so the category list moves with its parent instead of
        // scrolling on its own.
        productRecyclerView.setNestedScrollingEnabled(false);
        classifyAdapter.setNewData(recycleInfo.getCategory_info());

        // Category taps go to onCategoryClicked, whose parameters match the adapter's callback.
        classifyAdapter.setCallbackListener(this::onCategoryClicked);
    }

    private void onCategoryClicked(int position, String tag, Object data, View view, int mode) {
        // Only a CategoryInfoBean payload navigates; any other data leaves the dialog open.
        if (data instanceof JsHomeRecycleInfo.CategoryInfoBean) {
            JsHomeRecycleInfo.CategoryInfoBean categoryInfo = (JsHomeRecycleInfo.CategoryInfoBean) data;
            ZLJRouter.getInstance()
                    .build("/recycle/classify")
                    .withString("category_id",
                            categoryInfo.getCategory_id())
                    .withBoolean("is_to_recycle_home", true)
                    .navigateFrom(context);

            dismiss();
        }
    }

    private void handleDataResponse(RespInfo respInfo) {
        // A null bean or null data returns here without touching recycleInfo or the views.
        HomeRecycleBean baseResponse = (HomeRecycleBean) parseResponseData(respInfo);
        if (baseResponse == null || baseResponse.getData() == null) {
            return;
        }
        Object data = baseResponse.getData();
        // The untyped data is converted to JSON and back to turn it into the typed bean that
        // initView6 expects.
        String dataStr = JsonUtils.toJson(data);
        recycleInfo = JsonUtils.fromJson(dataStr, JsHomeRecycleInfo.class);
        initView6();
    }

    /**
     * 按设备名请求回收数据
     */
    private void requestDeviceInfo() {
        if (null != presenter) {
            // The device model is sent as device_name, with "unknown" when it is empty; with no
            // presenter nothing is requested.
            ParamsMap paramsMap = new ParamsMap("device_name", TextUtils.isEmpty(DeviceUtils.getDeviceModel()) ? "unknown" : DeviceUtils.getDeviceModel());
            presenter.postMainData(paramsMap, 81940);
        }
    }
}
