/*
 * Shows a centered, dialog-style activity for a single newcomer coupon offer, built from a
 * serialized NewPeopleCouponManyBean in the launching intent together with page, activity and
 * tracking ids. initRequest reads the intent, binds the coupon list to a RecyclerView adapter and
 * fills the title, subtitle, background images and bottom button, then logs a popup-show event.
 * Depending on the activity type and the bottom status, the bottom button either asks the
 * presenter to claim the coupons or opens the jump URL. After a successful claim, the matching
 * coupons in the shared couponList are marked status "2" and the bottom area is recomputed from
 * those statuses. Presenter callbacks are told apart by the REQUEST_RECEIVE_COUPONS task id.
 */
package com.ralbenor.hdphone.touching.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.touching.adapter.NewPeopleCouponSingleAdapter;
import com.ralbenor.hdphone.touching.dialog.contract.NewPeopleCouponContract;
import com.ralbenor.hdphone.touching.dialog.model.ReceiveCouponBean;
import com.ralbenor.hdphone.touching.dialog.presenter.NewPeopleCouponPresenterImpl;
import com.ralbenor.hdphone.touching.params.NewPeopleCouponManyBean;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.logic.core.framework.app.LifeBaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so callers open it by route and pass the coupon bean
 * and ids as intent extras.
 */
@Route(path = "/dialog/new/people/single/coupon")
public class NewPeopleCouponSingleDialog extends LifeBaseMvpActivity<NewPeopleCouponContract.INewPeopleCouponPresenter> implements NewPeopleCouponContract.INewPeopleCouponView, View.OnClickListener {

    /**
     * Task id handed to the presenter with the claim request; every response callback below reacts
     * only when it receives this id.
     */
    private final static int REQUEST_RECEIVE_COUPONS = 409602;  //新人领券
    private String pageId;  //页面ID
    private String activityId; //活动ID
    private String needAddWindow;
    private String actionType;
    private String activityType = ""; // 活动类型
    private NewPeopleCouponSingleAdapter couponAdapter;
    /**
     * These defaults keep the fields non-null until initRequest runs, but initRequest replaces
     * them with whatever the intent bean holds, which may be null, hence the null checks
     * elsewhere.
     */
    private NewPeopleCouponManyBean couponData = new NewPeopleCouponManyBean();  //数据源
    private List<NewPeopleCouponManyBean.CouponBean> couponList = new ArrayList<>(); //优惠券信息
    private NewPeopleCouponManyBean.BottomBean bottomBean = new NewPeopleCouponManyBean.BottomBean(); //底部信息
    private NewPeopleCouponManyBean.FrameImgBean frameImgInfo = new NewPeopleCouponManyBean.FrameImgBean();//图片

    private ConstraintLayout contentLayout;  //整体布局
    private RelativeLayout bottomLayout; //底部优惠券布局
    private TextView titleText;      //标题
    private LinearLayout limitLayout;   //限制布局
    private TextView limitText;      //限制文案
    private RecyclerView couponRecycler;  //优惠券列表
    private TextView bottomLimitText; //底部文案
    private TextView userCouponButton; //用券按钮
    private ImageView closeButton;   //关闭按钮

    /**
     * True as soon as any non-null coupon has status "2" (claimed); an empty or null list gives
     * false. For example, statuses ["1","2"] give true.
     */
    private boolean isReceiveCoupon() {
        if (BeanUtils.isEmpty(couponList)) {
            return false;
        }

        for (NewPeopleCouponManyBean.CouponBean couponBean : couponList) {
            if (couponBean != null && TextUtils.equals(couponBean.getStatus(), "2")) {
                return true;
            }
        }

        return false;
    }

    /**
     * The adapter is built on the couponList reference, so this must run after initRequest assigns
     * couponList from the intent; later status changes to the same objects show up after
     * notifyDataSetChanged.
     */
    private void init() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        couponRecycler.setLayoutManager(manager);
        couponAdapter = new NewPeopleCouponSingleAdapter(couponList);
        couponRecycler.setAdapter(couponAdapter);
    }

    /**
     * Only the exact string "1" enables closing after a jump; null or any other value keeps the
     * dialog open.
     */
    private boolean needAddWindow() {
        boolean result = false;
        if (TextUtils.equals(this.needAddWindow, "1")) {
            result = true;
        }
        return result;
    }

    /**
     * Sends only the plan id as "id"; blockId and taskId go to the presenter so that its callbacks
     * can be matched against REQUEST_RECEIVE_COUPONS. Without a presenter nothing is sent and no
     * loading indicator is shown.
     */
    private void onReceiveNewPeopleCoupons(String planId, int blockId, int taskId) {
        if (presenter == null) {
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.putParamsWithNotNull("id", planId);
        showLoading();
        presenter.receiveCoupon(paramsMap, blockId, taskId);
    }

    /**
     * An empty URL or null view skips loading, leaving whatever background the layout already
     * defines.
     */
    private void loadImage(String url, View view) {
        if (!TextUtils.isEmpty(url) && view != null) {
            ZljImageLoader.createImageFrom(this)
                    .fromUrl(url)
                    .into(view)
                    .start();
        }
    }

    /**
     * The subtitle row is hidden when there is no subtitle, so an empty row does not take up
     * space.
     */
    private void changeLimitVisibility(String title) {
        if (TextUtils.isEmpty(title)) {
            limitLayout.setVisibility(View.GONE);
        } else {
            limitLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Status "1" shows the claim text and "2" shows the after-claim text; any other status leaves
     * the current button text as it is. The text color and alpha are reset every time.
     */
    private void updateBottomButton() {
        if (bottomBean == null) {
            return;
        }
        String status = bottomBean.getStatus();  //1：领取  2：立即使用
        String text = bottomBean.getText();
        String afterText = bottomBean.getAfterText();

        userCouponButton.setTextColor(ColorTools.parseColor("#DF3200"));
        userCouponButton.setAlpha(1.0f);

        if (TextUtils.equals(status, "1")) {
            userCouponButton.setText(text);
        } else if (TextUtils.equals(status, "2")) {
            userCouponButton.setText(afterText);
        }

        // The bottom margin is 30dp, or 15dp when a bottom hint text exists, which leaves room for
        // the hint shown above the button.
        int marginButton = 30;
        if (!TextUtils.isEmpty(couponData.getBottomTopText())) {
            marginButton = 15;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userCouponButton.getLayoutParams();
        layoutParams.bottomMargin = Dimen2Utils.dpToPx(context, marginButton);
        userCouponButton.setLayoutParams(layoutParams);

    }

    /**
     * Always sends one sensor event with the shared page and activity fields, then also sends the
     * matching ZPM event for "popup_show", "get_coupon" or "click_app"; other event names get only
     * the sensor event. All ZPM events use section "201".
     */
    private void addPopExplosure(String event, String event_type, String operation_module, String coupon_id, String activity_url) {
        SensorDataTracker.getInstance().newSensorData(event).withPageIdValue(pageId)
                .withString("event_type", event_type)
                .withString("operation_area", "10000.6")
                .withString("activity_id", activityId)
                .withString("activity_type", activityType)
                .withString("operation_module", operation_module)
                .withString("coupon_id", coupon_id)
                .withString("activity_url", activity_url)
                .track();

        if ("popup_show".equals(event)) {
            Map<String, String> params = new HashMap<>();
            params.put(ZljLegoParamsKey.RedPackageType.INSTANCE.getPlanId(), activityId);  //红包活动id
            params.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "201"); //弹窗类型
            ZPMTracker.INSTANCE.trackPopupShow(actionType, activityType, ZljLegoParamsValue.PopupValue.INSTANCE.getCouponValue(), params);
        } else if (event.equals("get_coupon")) {
            Map<String, String> params = new HashMap<>();
            params.put(ZljLegoParamsKey.RedPackageType.INSTANCE.getPlanId(), activityId);  //红包活动id
            params.put(ZljLegoParamsKey.INSTANCE.getCouponId(), coupon_id);
            params.put(ZljLegoParamsKey.PopupType.INSTANCE.getPopupName(), activityType); //弹窗类型
            ZPMTracker.INSTANCE.trackGetCoupon(actionType, "201", 0, params);
        } else if (event.equals("click_app")) {
            Map<String, String> params = new HashMap<>();
            params.put(ZljLegoParamsKey.RedPackageType.INSTANCE.getPlanId(), activityId);  //红包活动id
            params.put(ZljLegoParamsKey.INSTANCE.getSectionId(), "201"); //弹窗类型
            // The jump URL is added only when present, so claim clicks tracked with a null URL
            // carry no jump key.
            if (!TextUtils.isEmpty(activity_url)) {
                params.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), activity_url);
            }
            ZPMTracker.INSTANCE.trackPopupClick(actionType, activityType, ZljLegoParamsValue.PopupValue.INSTANCE.getCouponValue(), 0, operation_module, params);
        }
    }

    /**
     * Sends one get_coupon event for each plan id returned by the server, not for each coupon in
     * the list.
     */
    private void trackReceiveCoupons(List<String> planList) {
        for (String planId : planList) {
            addPopExplosure("get_coupon", "click", null, planId, null);
        }
    }

    /**
     * True when no non-null coupon is still in status "1" (unclaimed); an empty or null list
     * counts as all received. Statuses ["2","2"] give true, and ["2","1"] give false.
     */
    private boolean isAllReceived() {
        if (BeanUtils.isEmpty(couponList)) {
            return true;
        }

        for (NewPeopleCouponManyBean.CouponBean couponBean : couponList) {
            if (couponBean != null && TextUtils.equals(couponBean.getStatus(), "1")) {
                return false;
            }
        }

        return true;
    }

    /**
     * The hint text appears once at least one coupon is claimed. Visibility is set before the
     * couponData check, so it still changes when there is no data.
     */
    private void updateBottomLimitVisibility() {
        boolean isReceive = isReceiveCoupon();
        bottomLimitText.setVisibility(isReceive ? View.VISIBLE : View.GONE);
        if (couponData == null) return;
        bottomLimitText.setText(couponData.getBottomTopText());
    }

    /**
     * Parses the claim response, shows the server's toast, and marks every coupon whose plan id is
     * in the returned list as status "2".
     */
    @SuppressLint("NotifyDataSetChanged")
    private void receiveCouponSuccess(RespInfo info) {
        NewBaseResponse<ReceiveCouponBean> response = parseResponseData(info);
        if (response == null) {
            return;
        }
        ReceiveCouponBean couponBean = response.getData();
        if (couponBean == null) {
            return;
        }

        //领券提示
        String toast = couponBean.getPopUpInfo();
        if (!TextUtils.isEmpty(toast)) {
            showToast(toast);
        }

        List<String> planIdList = couponBean.getPlanIds();  //领到的优惠券
        // Refresh and tracking happen only when both lists are non-empty, so a response without
        // plan ids changes neither the coupons nor the bottom area.
        if (!BeanUtils.isEmpty(couponList) && !BeanUtils.isEmpty(planIdList)) {
            for (NewPeopleCouponManyBean.CouponBean source : couponList) {
                if (source == null) {
                    continue;
                }
                for (String dest : planIdList) {
                    if (TextUtils.equals(dest, source.getPlanId())) {
                        source.setStatus("2");
                    }
                }
            }
            trackReceiveCoupons(planIdList);
            couponAdapter.notifyDataSetChanged();
            updateBottomLayoutInfo();
        }
    }

    /**
     * Reads the bottom info again from couponData and acts on its status. Type "3" only jumps.
     * Type "1" claims on status "1" and jumps on status "2". Any other type does nothing.
     */
    private void onClickBottomButton() {
        if (couponData == null) {
            return;
        }
        NewPeopleCouponManyBean.BottomBean bottomBean = couponData.getBottomInfo();
        if (bottomBean == null) {
            return;
        }
        String status = bottomBean.getStatus(); // 1：领取  2：使用
        String buttonText = userCouponButton.getText() == null ? "" : userCouponButton.getText().toString();
        String activityUrl = bottomBean.getJumpUrl();
        if (TextUtils.equals(activityType, "3")) {
            // For type "3" with no URL, status "1" shows an error toast, while status "2"
            // (everything claimed) simply closes the dialog.
            if (TextUtils.isEmpty(activityUrl)) {
                if (TextUtils.equals(status, "1")) {
                    showToast("跳转地址为空");
                } else if (TextUtils.equals(status, "2")) {
                    finish();
                }
            } else {
                // 点击事件埋点
                addPopExplosure("click_app", "click", buttonText, null, activityUrl);
                // After handing the URL to the intercept utility, the dialog closes only when
                // needAddWindow was "1".
                ActivityUrlInterceptUtils.interceptActivityUrl(activityUrl, NewPeopleCouponSingleDialog.this);
                if (needAddWindow()) {
                    finish();
                }
            }
        } else if (TextUtils.equals(activityType, "1")) {
            if (TextUtils.equals(status, "1")) {
                addPopExplosure("click_app", "click", buttonText, null, null);
                // Claims the whole offer by its id; blockId -1 is passed as given, and the result
                // arrives in onResponseSuccess under REQUEST_RECEIVE_COUPONS.
                onReceiveNewPeopleCoupons(couponData.getId(), -1, REQUEST_RECEIVE_COUPONS);
            } else if (TextUtils.equals(status, "2")) {
                if (TextUtils.isEmpty(activityUrl)) {
                    //跳转地址为空
                    finish();
                } else {
                    // 点击事件埋点
                    addPopExplosure("click_app", "click", buttonText, null, activityUrl);
                    ActivityUrlInterceptUtils.interceptActivityUrl(activityUrl, NewPeopleCouponSingleDialog.this);
                    if (needAddWindow()) {
                        finish();
                    }
                }
            }
        }
    }

    /**
     * Derives the bottom status from the coupon statuses rather than the server value: all
     * received gives "2" (use), otherwise "1" (claim). The button and hint are then redrawn. For
     * example, after claiming the last unclaimed coupon, the status flips from "1" to "2".
     */
    private void updateBottomLayoutInfo() {
        boolean isEmpty = isAllReceived();

        // A missing bottom bean is replaced so that the status can still be written and the button
        // updated.
        if (bottomBean == null) {
            bottomBean = new NewPeopleCouponManyBean.BottomBean();
        }
        if (isEmpty) {
            bottomBean.setStatus("2");
        } else {
            bottomBean.setStatus("1");
        }
        updateBottomButton();
        updateBottomLimitVisibility();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations closes the dialog without an exit transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_people_coupon_single;
    }

    @Override
    public void initData2() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the full width and is
        // only as tall as its content.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.CENTER);
        contentLayout = findViewById(R.id.cl_content);
        // The gray layer is applied to the whole content container, so all child views are covered
        // by it.
        GrayManager.INSTANCE.enableGrayLayer(contentLayout);

        bottomLayout = findViewById(R.id.rl_bottom);
        titleText = findViewById(R.id.tv_title);
        limitLayout = findViewById(R.id.ll_limit);
        limitText = findViewById(R.id.tv_limit_text);
        bottomLimitText = findViewById(R.id.tv_bottom_limit);
        userCouponButton = findViewById(R.id.tv_user_coupon);
        // Both clickable views share this activity's onClick, which dispatches on the view id.
        userCouponButton.setOnClickListener(this);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        couponRecycler = findViewById(R.id.rv_coupon);
    }

    @Override
    public void initListener() {
        // The presenter is created here and reports back through this view's callbacks.
        presenter = new NewPeopleCouponPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        Logger2.debug(className, "FeedbackDialogActivity start");
        Intent intent = getIntent();
        if (null != intent) {
            // The bean comes from the "peopleCoupon" extra; if it is missing, couponData becomes
            // null and only the tracking event below still runs.
            couponData = (NewPeopleCouponManyBean) intent.getSerializableExtra("peopleCoupon");
            pageId = intent.getStringExtra("pageId");
            activityId = intent.getStringExtra("activityId");
            needAddWindow = intent.getStringExtra("needAddWindow");
            actionType = intent.getStringExtra("actionType");
            // A missing action type falls back to "unsupport", so the ZPM calls always get a
            // non-empty value.
            if (TextUtils.isEmpty(actionType)) {
                actionType = "unsupport";
            }
            if (couponData != null) {
                bottomBean = couponData.getBottomInfo();
                frameImgInfo = couponData.getFrameImgInfo();
                couponList = couponData.getCouponList();
                activityType = couponData.getType();
            }
        }

        // Runs even without data, so the RecyclerView always has an adapter, possibly over a null
        // list.
        init();

        if (couponData != null) {
            titleText.setText(couponData.getTitle());
            limitText.setText(couponData.getSubTitle());
            changeLimitVisibility(couponData.getSubTitle());
            // Recomputes the bottom status from the coupon statuses instead of trusting the
            // incoming bottom status.
            updateBottomLayoutInfo();

            if (frameImgInfo != null) {
                loadImage(frameImgInfo.getTop(), contentLayout);
                loadImage(frameImgInfo.getBottom(), bottomLayout);
                loadImage(frameImgInfo.getReceiveButtonBg(), userCouponButton);
            }
        }
        //埋点
        addPopExplosure("popup_show", "explosure", null, null, null);

    }

    @Override
    public void onClick(View v) {
        // The click is reported to the auto-tracker before dispatching, for both the close and
        // bottom buttons.
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_user_coupon:
                onClickBottomButton();
                break;
        }
    }

    @Override
    public void onRequestStart(int taskId) {
        if(taskId == REQUEST_RECEIVE_COUPONS){
            hideLoading2();
        }


    }

    @Override
    public void onResponseError(RespInfo info, int taskId) {
        if(taskId == REQUEST_RECEIVE_COUPONS){
            showResponseErrorToast(info, "receive is failed");
        }

    }

    /**
     * Only the claim task is handled; the response is parsed and applied to the coupon list in
     * receiveCouponSuccess.
     */
    @Override
    public void onResponseSuccess(RespInfo info, int taskId) {
        if(taskId == REQUEST_RECEIVE_COUPONS){
            receiveCouponSuccess(info);
        }

    }

    @Override
    public void onMergedSuccess(RespInfo info, int taskId) {
        if(taskId == REQUEST_RECEIVE_COUPONS){
            showHttpErrorToast(info, "receive is failed");
        }
    }

    @Override
    public void onRequestEnd(int taskId) {
        if(taskId == REQUEST_RECEIVE_COUPONS){
            showNetworkUnreachableToast();
        }

    }

    @Override
    public void onCancelled(int taskId) {

    }
}
