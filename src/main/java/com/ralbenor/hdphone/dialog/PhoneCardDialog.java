/*
 * Presents a list of gifts that the user can toggle, a countdown that closes the dialog on its
 * own, and a claim button that sends the order number, user token and selected gift ids to the
 * presenter as request 2. initRequest builds the list from giftInfo, applies the title and button
 * labels, starts the countdown and subscribes the three click handlers. The hasClosed flag is
 * shared between the close handlers, the claim success callback and the countdown, so a deliberate
 * close or a successful claim stops the countdown from dismissing again and logging a timeout.
 * Responses to request 2 drive the toasts and the dismiss on success, and the countdown is
 * disposed in onDestroy.
 */
package com.ralbenor.hdphone.dialog;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.PaySucceedActivity;
import com.ralbenor.hdphone.adapter.PhoneCardAdapt;
import com.ralbenor.hdphone.mvp.contract.order.PaySuccessContract2;
import com.ralbenor.hdphone.mvp.contract.order.PaySuccessViewUpdater;
import com.ralbenor.hdphone.mvp.entity.order.PaySuccessInfoBean;
import com.ralbenor.hdphone.mvp.presenter.order.PaySuccessPresenterImpl2;
import com.ralbenor.hdphone.mvp.utils.RxCountDown;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpDialogFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

import org.json.JSONArray;

/**
 * 电话卡馈赠
 */
public class PhoneCardDialog extends BaseMvpDialogFragment<PaySuccessContract2.IPaySuccessPresenter> implements
        PaySuccessContract2.IPaySuccessView {

    private PhoneCardAdapt adapter;
    private ImageView closeView;
    private TextView noThanksView;
    private TextView receiveView;
    private RecyclerView recyclerView;
    /**
     * Source of the gift list, title, button labels and cancel stamp; it is dereferenced without a
     * null check in initRequest and startCountDown.
     */
    private PaySuccessInfoBean.DataBean.GiftInfo giftInfo;
    private TextView countDownView;
    /**
     * Keeps the running countdown so it can be disposed before a restart and in onDestroy.
     */
    private DisposableObserver countDownObserver;
    private TextView titleView;
    /**
     * Set by the close, decline and claim-success paths; read only in the countdown's onComplete.
     */
    private boolean hasClosed = false;
    private String orderNo;

    public PhoneCardDialog(PaySuccessInfoBean.DataBean.GiftInfo giftInfo, String orderNo) {
        this.giftInfo = giftInfo;
        this.orderNo = orderNo;
    }

    @Override
    public void initData9() {
        // onReceiveClick sends nothing while this is still null.
        presenter = new PaySuccessPresenterImpl2(context);
    }

    @Override
    public void initView6() {

    }

    @Override
    public void initView5(View view) {
        titleView = view.findViewById(R.id.title);
        countDownView = view.findViewById(R.id.countdown);
        recyclerView = view.findViewById(R.id.recycleview);
        receiveView = view.findViewById(R.id.receive);
        noThanksView = view.findViewById(R.id.no_thanks);
        closeView = view.findViewById(R.id.close);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_phonecard;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Width wraps the content; height keeps the window's current attribute value.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, getDialog().getWindow().getAttributes().height);
        // A transparent background (color 0) so only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void initRequest() {
        // Item taps toggle this adapter's data, and putSelectedGiftIds reads the selections from
        // it.
        adapter = new PhoneCardAdapt(giftInfo.getGift_list());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // Ignores positions outside the adapter's current data.
            if (BeanUtils.containIndex(((PhoneCardAdapt) baseQuickAdapter).getData(), position)) {
                PaySuccessInfoBean.DataBean.GiftList bean = ((PhoneCardAdapt) baseQuickAdapter).getData()
                        .get(position);
                if (!BeanUtils.isEmpty(bean)) {
                    // Flips "1" and "0"; any other status is left unchanged, but the row is still
                    // refreshed.
                    if (TextUtils.equals(bean.getSelect_status(), "1")) {
                        bean.setSelect_status("0");
                    } else if (TextUtils.equals(bean.getSelect_status(), "0")) {
                        bean.setSelect_status("1");
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });

        if (!BeanUtils.isEmpty(giftInfo.getTitle())) {
            titleView.setText(giftInfo.getTitle());
        }

        // Runs only when a cancel stamp is present; otherwise nothing closes the dialog
        // automatically.
        startCountDown();

        if (!BeanUtils.isEmpty(giftInfo.getButton_list())) {
            for (PaySuccessInfoBean.DataBean.ButtonList buttonList : giftInfo.getButton_list()) {
                if (!BeanUtils.isEmpty(buttonList)) {
                    // Type "1" labels the claim button and "2" the decline button; other types are
                    // ignored, and if several entries share a type the last one's label is kept.
                    if (TextUtils.equals(buttonList.getType(), "1")) {
                        receiveView.setText(buttonList.getTag_name());
                    } else if (TextUtils.equals(buttonList.getType(), "2")) {
                        noThanksView.setText(buttonList.getTag_name());
                    }
                }
            }
        }
        subscribeClick(noThanksView, this::onNoThanksClick);
        subscribeClick(closeView, this::onCloseClick);
        subscribeClick(receiveView, this::onReceiveClick);
    }

    private void startCountDown() {
        if (!BeanUtils.isEmpty(giftInfo.getCancel_stamp())) {
            // A stamp that does not parse becomes -1 and is passed on unchanged.
            long time = StringUtils.toLongOrDefault(giftInfo.getCancel_stamp(), -1L);
            // Disposes any earlier countdown before the field is replaced, so two countdowns never
            // update the same text.
            disposeCountDown();
            countDownObserver = RxCountDown.countDownMillis(time)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribeWith(new DisposableObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            updateCountDownText(aLong);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Logger2.log(className, "onError");
                        }

                        @Override
                        public void onComplete() {
                            Logger2.log(className, "onComplete" + hasClosed);
                            // When the countdown ends and no close or claim has happened, the
                            // dialog dismisses itself and records the close with the module name
                            // "超时关闭".
                            if (!hasClosed) {
                                dismiss();
                                SensorDataTracker.getInstance().newSensorData("popup_click")
                                        .withString("operation_area", "10045.5")
                                        .withPageInfoClass(PaySucceedActivity.class)
                                        .withString("operation_module", "关闭")
                                        .withString("operation_module_name", "超时关闭")
                                        .withString("activity_name", "电话卡馈赠")
                                        .withString("activity_type", "1")
                                        .track();
                            }
                        }

                        void updateCountDownText(Long aLong) {
                            // Narrows to int before formatting, so only values up to
                            // Integer.MAX_VALUE (about 24.8 days in milliseconds) keep their
                            // value.
                            String d = DateUtil.formatMillis(aLong.intValue());
                            countDownView.setText(d);
                        }
                    });
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int request) {
        // Code 2 is the claim sent by onReceiveClick. The flag is set before dismiss, so a
        // countdown that completes afterwards does not record a timeout.
        if (request == 2) {
            showToast("领取成功");
            hasClosed = true;
            dismiss();
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int request) {
        if (request == 2) {
            // Shows the response's message, with the given text as the fallback.
            showResponseToast(respInfo, "来晚一步，卡被领光了~");
        }
    }

    @Override
    public void onRequestStart(int request) {
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int request) {
        if (request == 2) {
            showHttpErrorToast(respInfo);
        }
    }

    @Override
    public void onCancelled(int request) {

    }

    @Override
    public void onRequestEnd(int request) {
        if (request == 2) {
            showNetworkUnreachableToast();
        }
    }

    private void onNoThanksClick(Object o) throws Exception {
        // Sets the flag so a countdown completion does not dismiss again or record a timeout.
        dismiss();
        hasClosed = true;
        SensorDataTracker.getInstance().newSensorData("popup_click")
                .withString("operation_area", "10045.5")
                .withPageInfoClass(PaySucceedActivity.class)
                .withString("operation_module", "关闭")
                .withString("operation_module_name", "不了，谢谢")
                .withString("activity_name", "电话卡馈赠")
                .withString("activity_type", "1")
                .track();
    }

    private void onReceiveClick(Object o) throws Exception {
        if (presenter == null) {
            return;
        }

        // Cancels a claim still in flight so that only the newest request 2 is pending.
        if (isRequesting(2)) {
            cancelRequest(2);
        }

        ParamsMap map = new ParamsMap();
        map.putOpt("order_no", orderNo);
        JSONArray array = new JSONArray();

        StringBuilder giftNames = new StringBuilder();

        // Reads giftInfo's list and collects the id and name of each entry whose status is "1".
        // For example, if the first and third entries are selected with names A and C, the tracked
        // name is "A,C".
        if (!BeanUtils.isEmpty(giftInfo.getGift_list())) {
            for (int j = 0; j < giftInfo.getGift_list().size(); j++) {
                PaySuccessInfoBean.DataBean.GiftList giftList = giftInfo.getGift_list().get(j);
                if (!BeanUtils.isEmpty(giftList) && TextUtils.equals("1", giftList.getSelect_status())) {
                    array.put(giftList.getGift_id());
                    // A comma goes before every selected name except the first, so the result
                    // never ends with a comma.
                    if (giftNames.length() > 0) {
                        giftNames.append(",");
                    }
                    giftNames.append(giftList.getGift_name());
                }
            }
        }
        if (array.length() > 0) {
            // Stores the ids as JSON array text; the key is left out when nothing is selected.
            map.putOpt("gift_ids", array.toString());
        }

        map.putOpt("token", getUserToken());
        // Writes the gift_ids key again, this time from the adapter's data.
        putSelectedGiftIds(map);
        // Request code 2 links the response callbacks above to this claim.
        presenter.requestPayInfo(map, 2);

        // 埋点
        SensorDataTracker.getInstance().newSensorData("popup_click")
                .withString("operation_area", "10045.5")
                .withPageInfoClass(PaySucceedActivity.class)
                .withString("operation_module", "免费领取")
                .withString("operation_module_name", giftNames.toString())
                .withString("activity_name", "电话卡馈赠")
                .withString("activity_type", "1")
                .track();
    }

    /**
     * Adds the ids of adapter rows whose status is "1" as JSON array text; the map is left
     * untouched when no row is selected.
     */
    private void putSelectedGiftIds(ParamsMap paramsMap) {
        JSONArray array = new JSONArray();
        List<PaySuccessInfoBean.DataBean.GiftList> giftLists = adapter.getData();

        if (!BeanUtils.isEmpty(giftLists)) {
            for (int j = 0; j < giftLists.size(); j++) {
                PaySuccessInfoBean.DataBean.GiftList giftList = giftLists.get(j);
                if (!BeanUtils.isEmpty(giftList) && TextUtils.equals("1", giftList.getSelect_status())) {
                    array.put(giftList.getGift_id());
                }
            }
        }
        if (array.length() > 0) {
            paramsMap.putOpt("gift_ids", array.toString());
        }
    }

    private void onCloseClick(Object o) throws Exception {
        dismiss();
        hasClosed = true;
        SensorDataTracker.getInstance().newSensorData("popup_click")
                .withString("operation_area", "10045.5")
                .withPageInfoClass(PaySucceedActivity.class)
                .withString("operation_module", "关闭")
                .withString("operation_module_name", "关闭")
                .withString("activity_name", "电话卡馈赠")
                .withString("activity_type", "1")
                .track();
    }

    private void disposeCountDown() {
        if (!BeanUtils.isEmpty(countDownObserver)) {
            // A countdown still running is disposed; either way the reference is then cleared.
            if (!countDownObserver.isDisposed()) {
                countDownObserver.dispose();
            }
            countDownObserver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before the base class tears the fragment down, so onComplete cannot
        // dismiss afterwards.
        disposeCountDown();
        super.onDestroy();
    }

    /**
     * The product-list view methods from here down forward to PaySuccessViewUpdater together with
     * this fragment.
     */
    @Override
    public void showRecommendProducts(List items) {
        PaySuccessViewUpdater.showProductList(this, items);
    }

    @Override
    public void showEmptyView() {
        PaySuccessViewUpdater.hideLoading(this);
    }

    @Override
    public void appendProducts(List datas) {
        PaySuccessViewUpdater.appendProductList(this, datas);
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        PaySuccessViewUpdater.setRefreshing(this, enable);
    }
}
