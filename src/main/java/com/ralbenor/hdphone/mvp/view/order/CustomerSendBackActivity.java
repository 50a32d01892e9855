/*
 * Screen where the user chooses how to return an item for an after-sale request, either home
 * pickup by courier (pickUpType 1) or mailing it themselves (pickUpType 2), and then submits it.
 * The commit bean from the intent carries the order data and a step bean. The step bean fills the
 * address card, the labels of the two mode buttons and the name and phone fields. At start the
 * screen also asks the presenter for pickup slots under request id 196610, and the reply fills two
 * parallel lists that feed a two-column picker. Submitting checks the fields for the chosen mode,
 * builds a multipart form with images and sends it under request id 196609.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.CustomerSendBackContract;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleCommitBean;
import com.ralbenor.hdphone.mvp.entity.order.AfterSaleNextStepBean;
import com.ralbenor.hdphone.mvp.entity.order.CustomerSendBackSubmitBean;
import com.ralbenor.hdphone.mvp.entity.order.ExpressDoorTimeBean;
import com.ralbenor.hdphone.mvp.presenter.order.CustomerSendBackPresenterImpl;
import com.ralbenor.platformsdk.components.module_user.UserAddressHelper;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.logic.core.customer.CustomerHelper;
import com.ralbenor.platformsdk.logic.core.customer.CustomerParams;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@NBSInstrumented
public class CustomerSendBackActivity extends BaseMvpActivity<CustomerSendBackPresenterImpl> implements
        CustomerSendBackContract.CustomerSendBackView {

    /**
     * Stays 0 until bindSendTypeViews or a button tap sets it. In submit, 0 matches none of the
     * per-mode checks and adds no send_type fields.
     */
    private int pickUpType;//上门取件=1,自行邮寄=2
    /**
     * Read once from the intent extra "after_sale_commit_bean". It is the source of every order
     * field that submit posts.
     */
    private AfterSaleCommitBean commitBean;
    /**
     * Address from the step data. Its presence decides whether tapping the empty-address card adds
     * a new address or opens the address picker.
     */
    private AfterSaleNextStepBean.UserInfoBean userInfoBean;
    /**
     * Holds the two delivery options: getTwo is home pickup (type 1) and getOne is self-mailing
     * (type 2). switchPickUpType reads it directly, so it must be set before any mode switch.
     */
    private AfterSaleNextStepBean.SendTypeBean sendTypeBean;
    /**
     * Id of the last pickup-slot request. It starts at 0 and lets requestDoorTimeData skip a new
     * request while RequestMgr still holds this one.
     */
    private int doorTimeRequestId;
    //上门时间数据
    private List<ExpressDoorTimeBean.DoorTimeBean> doorTimeList = new ArrayList<>();
    /**
     * Parallel to doorTimeList: entry i holds the hour labels for day i, and this is the second
     * column of the picker.
     */
    private List<List<String>> doorHoursList = new ArrayList<>();
    /**
     * Built as "<datetime> <hour label>" when a slot is picked. It stays null until then, and
     * submit rejects a pickup submission while it is empty.
     */
    private String doorTime;//上门时间
    /**
     * "-1" means no address is chosen yet. Submit rejects home pickup while the value is still
     * "-1". bindStepData and fillAddress replace it with a real address-book id.
     */
    private String addressId = "-1";//默认地址id

    private TitleBar titleBar;
    private ScrollView scrollView;
    private RTextView tvPickUp;
    private RTextView tvOneselfPickUp;
    private LinearLayout llOneselfServer;
    private EditText etName;
    private EditText etPhoneNum;
    private LinearLayout llCallServer;
    private TextView tvGetParcel;
    private RelativeLayout rlAddress;
    private ImageView ivAddress;
    private TextView tvName;
    private TextView tvNoName;
    private TextView tvAddress;
    private ImageView ivAddressGo;
    private TextView tvPhone;
    private TextView tvDetail;
    private TextView tvSubmit;
    private LinearLayout llBottom;
    private TextView tvHintLeft;
    private TextView tvHintRight;
    private RelativeLayout rlEmptyAddress;
    private RelativeLayout rlDoorTime;
    //上门时间
    private TextView tvDoorTime;

    /**
     * Binds every view field. It must run before initData2, because bindStepData and initTitleBar
     * write to these views.
     */
    private void findViews() {

        titleBar = findViewById(com.ixlelor.fql_pay.R.id.title_bar);
        scrollView = findViewById(R.id.scrollView);
        tvPickUp = findViewById(R.id.tv_pick_up);
        tvOneselfPickUp = findViewById(R.id.tv_oneself_pick_up);
        llOneselfServer = findViewById(R.id.ll_oneself_server);
        etName = findViewById(R.id.et_name);
        etPhoneNum = findViewById(R.id.et_phone_num);
        llCallServer = findViewById(R.id.ll_call_server);
        tvGetParcel = findViewById(R.id.tv_get_parcel);
        rlAddress = findViewById(R.id.rl_address);
        ivAddress = findViewById(R.id.iv_address);
        tvName = findViewById(R.id.tv_name);
        tvNoName = findViewById(R.id.tv_no_name);
        tvAddress = findViewById(R.id.tv_address);
        ivAddressGo = findViewById(R.id.iv_address_go);
        tvPhone = findViewById(R.id.tv_phone);
        tvDetail = findViewById(R.id.tv_detail);
        tvSubmit = findViewById(R.id.tv_submit);
        llBottom = findViewById(com.lanmetra.module_repair.R.id.ll_bottom);
        tvHintLeft = findViewById(R.id.tv_hint_left);
        tvHintRight = findViewById(R.id.tv_hint_right);
        rlEmptyAddress = findViewById(R.id.rl_empty_address);
        rlDoorTime = findViewById(R.id.rl_door_time);
        tvDoorTime = findViewById(R.id.tv_door_time);
    }

    @Override
    public void initListener() {
        // Creates the presenter that requestDoorTimeData and submit use. It therefore has to exist
        // before initData2 requests pickup slots.
        presenter = new CustomerSendBackPresenterImpl(this);
    }

    @Override
    public void initData2() {
        // The order matters here. The commit bean must be loaded before bindStepData reads its
        // step data, and before requestDoorTimeData adds order_no to the request.
        initTitleBar();
        loadCommitBeanFromIntent();
        bindStepData();
        requestDoorTimeData();
        bindClickListeners();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_send_back;
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
        findViews();
    }

    @Override
    public void initRequest() {
    }

    private void bindClickListeners() {
        // Both mode buttons store the chosen mode in the field and then restyle the buttons
        // through switchPickUpType.
        bindClickById(R.id.tv_pick_up, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                //上门取件
                pickUpType = 1;
                switchPickUpType(pickUpType);
            }
        });
        bindClickById(R.id.tv_oneself_pick_up, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                //自行邮寄
                pickUpType = 2;
                switchPickUpType(pickUpType);
            }
        });
        bindClickById(R.id.rl_address, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Tapping the filled address card opens the address picker preselected with the
                // current addressId.
                UserAddressHelper.selectAddress(CustomerSendBackActivity.this, addressId, "", true);
            }
        });
        // With no address from the step data, this opens the add-address flow. Otherwise it opens
        // the picker preselected with addressId. Either result comes back through onReceivedEvent.
        bindClickById(R.id.rl_empty_address, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                if (userInfoBean == null) {
                    UserAddressHelper.addAddress(CustomerSendBackActivity.this, "", false);
                } else {
                    UserAddressHelper.selectAddress(CustomerSendBackActivity.this, addressId, "", true);
                }
            }
        });
        bindClickById(R.id.rl_door_time, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // If either slot list is empty, the picker has nothing to show. This branch shows
                // a loader and requests the slots again instead. An empty server reply leaves
                // doorHoursList empty, so every later tap takes this branch.
                if (doorTimeList.size() == 0 || doorHoursList.size() == 0) {
                    //loading更新
                    showLoading2();
                    requestDoorTimeData();
                    return;
                }
                showDoorTimePicker();
            }
        });
        bindClickById(R.id.tv_submit, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                submit();
            }
        });
        //tvHintRight
        bindClickById(R.id.tv_hint_right, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // Opens customer service through the entry key for the after-sale send address
                // screen, passing the user id as JSON parameters.
                String param = new CustomerParams()
                        .setUserId(getUserId2()).toJson();
                CustomerHelper.getInstance().startCustomer(CustomerSendBackActivity.this, "zlj_entrance_after_sale_send_address", param, null);
            }
        });
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhoneNum.getText().toString().trim();
        // Checks depend on the mode. Self-mailing needs a name and phone, and home pickup needs a
        // real addressId and a picked slot. The first failure shows a toast and stops the
        // submission.
        if (pickUpType == 2 && TextUtils.isEmpty(name)) {
            showToast("请填写姓名");
            return;
        }
        if (pickUpType == 2 && TextUtils.isEmpty(phone)) {
            showToast("请填写联系方式");
            return;
        }
        if (pickUpType == 1 && TextUtils.equals(addressId, "-1")) {
            showToast("请填写上门取件地址");
            return;
        }
        if (pickUpType == 1 && TextUtils.isEmpty(doorTime)) {
            showToast("请选择上门服务时间");
            return;
        }
        // Every image part is labelled image/jpeg, whatever the file's real format.
        MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpeg");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("token", getUserToken());
        //订单号
        builder.addFormDataPart("order_no", commitBean.getOrder_no());
        //订单类型
        builder.addFormDataPart("type", commitBean.getType());
        //售后原因
        builder.addFormDataPart("reason", commitBean.getReason());
        //如果是通过锁屏密码来判定(锁屏密码+开机密码)
        if (TextUtils.equals(commitBean.getIs_check_result(),
                "checkfalse")) {
            //开机密码
            builder.addFormDataPart("open_password", commitBean.getOpen_password());
            //锁屏密码
            builder.addFormDataPart("app_password", commitBean.getApp_password());
        }
        //用户备注
        if (!TextUtils.isEmpty(commitBean.getUser_remark())) {
            builder.addFormDataPart("user_remark", commitBean.getUser_remark());
        }
        //发货方式及姓名电话
        if (sendTypeBean != null) {
            // Home pickup sends the getTwo type with address_id and take_part_time. Self-mailing
            // sends the getOne type with the typed name and phone. If either option is missing, no
            // delivery fields are added at all.
            if (sendTypeBean != null && sendTypeBean.getOne() != null
                    && sendTypeBean.getTwo() != null) {
                if (pickUpType == 1) {
                    builder.addFormDataPart("send_type", sendTypeBean.getTwo().getType());
                    builder.addFormDataPart("address_id", addressId);
                    builder.addFormDataPart("take_part_time", doorTime);
                } else if (pickUpType == 2) {
                    builder.addFormDataPart("send_type", sendTypeBean.getOne().getType());
                    builder.addFormDataPart("user_name", etName.getText().toString().trim());
                    builder.addFormDataPart("user_phone", etPhoneNum.getText().toString().trim());
                }
            }
        }
        //图片
        ArrayList<String> files = commitBean.getPhone_image_list();
        // Part names come from the list index, not from the count of files sent. For three paths
        // where the second file is missing, the parts are qqfile1 and qqfile3.
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                File file = new File(files.get(i));
                if (!file.exists()) {
                    continue;
                }
                builder.addFormDataPart("qqfile" + (i + 1), file.getName(),
                        RequestBody.create(MEDIA_TYPE_PNG, file));
            }
        }
        //构建 MultipartBody
        MultipartBody requestBody = builder.build();
        // Request id 196609 is the one matched by the response callbacks to handle the submit
        // result.
        presenter.submitSendBack(requestBody, 196609);
    }


    /**
     * Fills the screen from the step data and returns quietly if the commit bean, the step bean or
     * its data is null. In that case addressId stays "-1" and the mode buttons keep their layout
     * text.
     */
    private void bindStepData() {
        if (commitBean == null) {
            return;
        }
        AfterSaleNextStepBean stepBean = commitBean.getStep_bean();
        if (stepBean == null || stepBean.getData() == null) {
            return;
        }
        //用户地址信息
        userInfoBean = stepBean.getData().getUser_info();
        if (userInfoBean != null) {
            rlEmptyAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            //上门取货时收货人信息
            tvName.setText("收货人：" + userInfoBean.getAddress_name());
            tvAddress.setText("收货地址：" + userInfoBean.getAddress_state()
                    + userInfoBean.getAddress_city()
                    + userInfoBean.getAddress_county()
                    + userInfoBean.getAddress_street());
            tvPhone.setText(userInfoBean.getAddress_mobile_phone());
            // This id replaces the "-1" placeholder, so a home pickup can pass submit without the
            // user picking an address.
            addressId = userInfoBean.getAddress_book_id();
        } else {
            rlEmptyAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        }
        //发货方式
        sendTypeBean = stepBean.getData().getSend_type();
        // The mode buttons are labelled and preselected only when both options exist. Otherwise
        // sendTypeBean may be set while pickUpType stays 0.
        if (sendTypeBean != null && sendTypeBean.getOne() != null
                && sendTypeBean.getTwo() != null) {
            bindSendTypeViews(sendTypeBean);
        }
        //默认姓名及电话
        if (stepBean.getData().getOrder_info() != null) {
            etName.setText(stepBean.getData().getOrder_info().getContacts());
            etPhoneNum.setText(stepBean.getData().getOrder_info().getPhone());
        }
    }

    /**
     * 绑定发货方式按钮文字，默认选中上门取件
     */
    private void bindSendTypeViews(AfterSaleNextStepBean.SendTypeBean bean) {
        // The labels are crossed on purpose: the pickup button shows option two and the self-mail
        // button shows option one, which matches how switchPickUpType and submit map mode 1 and
        // mode 2.
        tvPickUp.setText(bean.getTwo().getName());
        tvOneselfPickUp.setText(bean.getOne().getName());
        pickUpType = 1;
        switchPickUpType(1);
    }

    /**
     * The parameter shadows the field of the same name. The chosen button gets the
     * dialog_sure_color text and border, the other gets text_color_evaluate, and both keep a 5dp
     * corner and 0.5dp border. The block below the buttons switches between the pickup address
     * area and the name/phone inputs.
     */
    private void switchPickUpType(int pickUpType) {
        switch (pickUpType) {
            case 1://上门取件
                tvDetail.setText(sendTypeBean.getTwo().getDescribe());
                llCallServer.setVisibility(View.VISIBLE);
                llOneselfServer.setVisibility(View.GONE);
                tvPickUp.setTextColor(ContextCompat.getColor(this, R.color.dialog_sure_color));
                tvPickUp.setBorderColor(ContextCompat.getColor(this, R.color.dialog_sure_color));
                tvPickUp.setCornerRadius(Dimen2Utils.dpToPx(this, 5));
                tvPickUp.setBorderWidth(Dimen2Utils.dpToPx(this, 0.5f));
                tvOneselfPickUp.setTextColor(ContextCompat.getColor(this, R.color.text_color_evaluate));
                tvOneselfPickUp.setBorderColor(ContextCompat.getColor(this, R.color.text_color_evaluate));
                tvOneselfPickUp.setCornerRadius(Dimen2Utils.dpToPx(this, 5));
                tvOneselfPickUp.setBorderWidth(Dimen2Utils.dpToPx(this, 0.5f));
                break;
            case 2://自行邮寄
                tvDetail.setText(sendTypeBean.getOne().getDescribe());
                llCallServer.setVisibility(View.GONE);
                llOneselfServer.setVisibility(View.VISIBLE);
                tvPickUp.setTextColor(ContextCompat.getColor(this, R.color.text_color_evaluate));
                tvPickUp.setBorderColor(ContextCompat.getColor(this, R.color.text_color_evaluate));
                tvPickUp.setCornerRadius(Dimen2Utils.dpToPx(this, 5));
                tvPickUp.setBorderWidth(Dimen2Utils.dpToPx(this, 0.5f));
                tvOneselfPickUp.setTextColor(ContextCompat.getColor(this, R.color.dialog_sure_color));
                tvOneselfPickUp.setBorderColor(ContextCompat.getColor(this, R.color.dialog_sure_color));
                tvOneselfPickUp.setCornerRadius(Dimen2Utils.dpToPx(this, 5));
                tvOneselfPickUp.setBorderWidth(Dimen2Utils.dpToPx(this, 0.5f));
                break;
        }
    }

    @Override
    public void onCancelled(int reqId) {
        Logger2.d(className, "onCancel-->");
    }

    @Override
    public void onMergedSuccess(RespInfo result, int reqId) {
        // For the submit request this branch shows the error text carried in the result. Other
        // request ids are only logged.
        Logger2.d(className, "onError-->" + result.getBusinessMsg());
        switch (reqId) {
            case 196609:
                showHttpError(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int reqId) {
        Logger2.d(className, "onNetworkUnreachable-->");
        switch (reqId) {
            case 196609:
                // Only the submit request shows a network-problem toast when it ends here. A
                // failed slot request stays silent.
                showToast("您的网络好像出问题了~");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo result, int reqId) {
        Logger2.d(className, "onSuccess-->" + result.getBusinessMsg());
        switch (reqId) {
            case 196609:
                // Success is acted on only when the parsed bean has data. The success page then
                // gets its describe text, event 28673 is posted with "true", and this screen
                // closes. Without data nothing happens.
                CustomerSendBackSubmitBean sendBackSubmitBean = parseResponseData(result);
                if (sendBackSubmitBean != null
                        && sendBackSubmitBean.getData() != null) {
                    jumpToSubmitSucceed(sendBackSubmitBean.getData().getDescribe());
                    postEvent(createEvent("true", 28673));
                    finish();
                }
                break;
            case 196610:
                //拿到上门取货时间
                ExpressDoorTimeBean expressDoorTimeBean = parseResponseData(result);
                if (expressDoorTimeBean == null) {
                    return;
                }
                if (expressDoorTimeBean.getData() == null) {
                    return;
                }
                List<ExpressDoorTimeBean.DoorTimeBean> doorTimeBeen = expressDoorTimeBean.getData();
                // Slot replies replace the earlier lists rather than adding to them, so repeated
                // requests never duplicate days.
                clearDoorTimeData();
                // An empty reply still leaves one blank day in doorTimeList so the first column is
                // not empty. The loop below then runs zero times, so doorHoursList stays empty.
                if (doorTimeBeen.size() == 0) {
                    ExpressDoorTimeBean.DoorTimeBean splitDoorTimeBean = new ExpressDoorTimeBean.DoorTimeBean();
                    splitDoorTimeBean.setDatetime_txt("");
                    doorTimeList.add(splitDoorTimeBean);
                } else {
                    //拿到上门取货时间列表
                    doorTimeList.addAll(doorTimeBeen);
                }
                // Keeps both lists at the same length. Any day with null or empty hours gets a
                // single "" entry. For example, days A with [h1, h2] and B with null hours give
                // doorHoursList [[h1, h2], [""]].
                for (ExpressDoorTimeBean.DoorTimeBean doorTimeBean : doorTimeBeen) {
                    if (doorTimeBean == null
                            || doorTimeBean.getHours() == null
                            || doorTimeBean.getHours().size() == 0) {
                        ExpressDoorTimeBean.DoorTimeBean splitDoorTimeBean = new ExpressDoorTimeBean.DoorTimeBean();
                        ArrayList<String> strings = new ArrayList<>();
                        strings.add("");
                        splitDoorTimeBean.setHours(strings);
                        doorHoursList.add(splitDoorTimeBean.getHours());
                    } else {
                        doorHoursList.add(doorTimeBean.getHours());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo result, int reqId) {
        Logger2.d(className, "onFailed-->" + result.getBusinessMsg());
        switch (reqId) {
            case 196609:
                // The submit failure toast uses the text in the result when it has one, with a
                // generic retry message as the fallback.
                showResponseErrorToast(result, "提交失败,请重试~");
                break;
            default:
                break;

        }
    }

    @Override
    public void onRequestStart(int reqId) {
        switch (reqId) {
            case 196610:
                hideLoading2();
                break;
            default:
                break;

        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Events 65537 and 65539 carry an address chosen or added in the address screens. Any
        // other payload type is ignored.
        if (event.code == 65537 || event.code == 65539) {
            if (event.data instanceof UserAddressDataBean) {
                UserAddressDataBean bean = (UserAddressDataBean) event.data;
                fillAddress(bean);
            }
        }

    }

    private void loadCommitBeanFromIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // The key must match the one used by the screen that starts this activity. If the intent
        // has no such extra, commitBean stays null and bindStepData shows nothing.
        commitBean = (AfterSaleCommitBean) intent.getSerializableExtra("after_sale_commit_bean");
    }


    private void jumpToSubmitSucceed(String tips) {
        Bundle bundle = new Bundle();
        bundle.putString("describe", tips);
        // The success page reads the server's describe text under the key "describe".
        startActivitySafely(AfterSaleSubmitSucceedActivity.class, bundle);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 填充地址
     *
     * @param bean
     */
    private void fillAddress(UserAddressDataBean bean) {
        // Shows the filled card and hides the empty one. It then formats the address as in
        // bindStepData, province through street joined with no separator, and stores the new id
        // for submit.
        rlEmptyAddress.setVisibility(View.GONE);
        rlAddress.setVisibility(View.VISIBLE);
        tvName.setText("收货人：" + bean.getAddressName());
        tvAddress.setText("收货地址：" + bean.getAddressState()
                + bean.getAddressCity()
                + bean.getAddressCounty()
                + bean.getAddressStreet());
        tvPhone.setText(bean.getAddressMobilePhone());
        addressId = bean.getAddressBookId();
    }

    private void initTitleBar() {
        titleBar.setTitle(getString(R.string.customer_send_back_title));
        titleBar.setTitleSize(getResources().getDimension(R.dimen.text_size_18));
        titleBar.setTitleColor(ContextCompat.getColor(this, R.color.text_color));
        titleBar.setOnTitleClickListener(new TitleBar.OnTitleClickListener() {
            @Override
            public void onTitleItemClick(TitleBar.ClickType clickType) {
                switch (clickType) {
                    case BACK:
                        finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    //*************************** 上门取件时间 ***********************************/
    private void requestDoorTimeData() {
        // This guard prevents parallel slot requests when the screen starts and the user also taps
        // the slot row. On the first call the stored id is 0.
        if (RequestMgr.getInstance().contains(doorTimeRequestId)) {
            Logger2.d(className, "getExpressDoorTimeData reqid is hasRunning");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        // The token is sent only for a logged-in user, and order_no only when the commit bean
        // loaded. Either may be missing from the request.
        if (isLogin()) {
            params.put("token", getUserToken());
        }
        if (commitBean != null) {
            params.put("order_no", commitBean.getOrder_no());
        }
        // Stores the returned id so the guard above can detect a request still in flight.
        doorTimeRequestId = presenter.getExpressDoorTimeData(params, 196610);
    }

    private void clearDoorTimeData() {
        doorTimeList.clear();
        doorHoursList.clear();
    }

    /**
     * 上门时间选择
     */
    private void showDoorTimePicker() {
        // options1 indexes the day and options2 indexes the hour within that day. For day datetime
        // D and hour label H, doorTime becomes "D H", while the row shows only H. A placeholder ""
        // hour yields "D " with a trailing space.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String date = doorTimeList.get(options1).getDatetime();
                String hours = doorHoursList.get(options1).get(options2);
                doorTime = date + " " + hours;
                tvDoorTime.setText(doorHoursList.get(options1).get(options2));
            }
        })
                .setTitleText("上门时间")//标题文字
                .setTitleColor(ContextCompat.getColor(this, R.color.text_color))
                .setSubmitColor(ContextCompat.getColor(this, R.color.dialog_sure_color))
                .setCancelColor(ContextCompat.getColor(this, R.color.dialog_sure_color))
                .setDividerColor(ContextCompat.getColor(this, R.color.line_color))
                .setTextColorCenter(ContextCompat.getColor(this, R.color.text_color))
                .setContentTextSize(18)
                .build();

        // The two lists work as linked columns, so they must be the same length for every
        // first-column index to have hours.
        pvOptions.setPicker(doorTimeList, doorHoursList);
        pvOptions.show();
    }

    @Override
    public boolean shouldInitRxBus() {
        // Subscribes this screen to bus events, and onReceivedEvent depends on that to receive
        // address results.
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override brackets the super call with monitoring calls. Tracing starts
        // before the base setup runs and ends after it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
