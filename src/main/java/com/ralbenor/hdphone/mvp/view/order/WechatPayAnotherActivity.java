/*
 * Runs a screen where an order is paid by someone else through WeChat: it takes an existing order
 * number or the parameters to create one, fetches share info from the presenter and shares a web
 * page with a thumbnail to WeChat. initRequest sets up the WeChat API, reads the intent extras,
 * fills the price, starts loading the share image, binds clicks and requests share info; presenter
 * callbacks then dispatch on the request id to the two response handlers. orderNo comes from the
 * intent, origOrderNo from the create-order response, and shareToWechat needs both shareBean and
 * shareBitmap to be set. When no order number came in, a tap creates the order first, the handler
 * stores origOrderNo and fetches share info again, and that handler then shares without a further
 * tap.
 */
package com.ralbenor.hdphone.mvp.view.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.WechatPayAnotherContract;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderPayInfo;
import com.ralbenor.hdphone.mvp.entity.order.WechatPayAnotherBean;
import com.ralbenor.hdphone.mvp.entity.order.params.WechatPayOtherParams;
import com.ralbenor.hdphone.mvp.presenter.order.WechatPayAnotherPresenterImpl;
import com.ralbenor.hdphone.utils.WXRelatedTools;
import com.ralbenor.platformsdk.library.wechat.WechatOperateHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

/**
 *
 * 微信代付页面
 *
 */
@PageInfo(id = 10114, name = "微信代付页")
public class WechatPayAnotherActivity extends BaseMvpActivity<WechatPayAnotherContract.IWechatPayAnotherPresenter>
        implements WechatPayAnotherContract.IWechatPayAnotherView {

    /**
     * Request ids let the shared presenter callbacks tell the two calls apart: this one is
     * 0x00050001 and REQUEST_CREATE_ORDER is 0x00050002.
     */
    private static final int REQUEST_PAY_RESULT = 0x00050001;

    private static final int REQUEST_CREATE_ORDER = 0x00050001 + 1;

    private TextView titleView;
    private TextView priceHintView;
    private TextView priceTagView;
    private TextView priceView;
    private TextView payHintView;
    private TextView payDesView;
    private ImageView backView;
    private RTextView payView;
    /**
     * 主订单号
     */
    private String orderNo;
    /**
     * 原订单号
     */
    private String origOrderNo;
    private String allOrderPrice;
    private String shareImageUrl;
    private IWXAPI wxApi;
    /**
     * Holds the id returned by presenter.requestPayInfo for the create-order call.
     */
    private int payRequestId;
    /**
     * Set from the share-info response; shareToWechat reads its link, title and remarks.
     */
    private WechatPayAnotherBean.DataBean shareBean;
    /**
     * Set at most once, as a 300x300 copy of the first downloaded image, and recycled in
     * onDestroy.
     */
    private Bitmap shareBitmap;

    /**
     * 创建订单参数
     */
    private WechatPayOtherParams createOrderParams;


    private void initShareImage() {
        loadShareImage(shareImageUrl);
    }

    private void loadShareImage(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            Logger2.log(className, "imageUrl is empty");
            return;
        }
        // The bitmap arrives asynchronously; the null check keeps the first result, so a later
        // load started from shareToWechat does not replace an image already held.
        ImageLoaderV4.getInstance().downBitmapFromCache(this, imageUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (shareBitmap == null && resource != null) {
                    shareBitmap = Bitmap.createScaledBitmap(resource, 300, 300, true);
                }
            }
        });
    }

    private void initClickListeners() {
        // The back button reopens the order detail only when the order was created on this screen,
        // then closes this page.
        bindClick(backView, o -> {
            backToOrderDetail();
            finish();
        });
        // Taps within 1500 ms are ignored. With an order number from the intent it shares at once;
        // with no order at all it creates one; with an order already created here it fetches share
        // info again, and that response then shares.
        bindClickWithInterval(payView, 1500L, o -> {
            if (TextUtils.isEmpty(orderNo)) {
                if (TextUtils.isEmpty(origOrderNo)) {
                    showLoading2();
                    requestPayInfo();
                } else {
                    showLoading2();
                    requestPayResult();
                }
            } else {
                shareToWechat();
            }
        });
    }


    /**
     * createOrderParams is only needed when no extra_order_no was passed, because requestPayInfo
     * runs only when orderNo is empty.
     */
    private void readIntentExtras() {
        Intent intent;
        if (null != (intent = getIntent())) {
            orderNo = intent.getStringExtra("extra_order_no");
            allOrderPrice = intent.getStringExtra("extra_all_order_price");
            shareImageUrl = intent.getStringExtra("extra_share_image_url");
            createOrderParams = intent.getParcelableExtra("extra_create_order_params");
        }
    }

    private void initWxApi() {
        // 注册到微信
        WechatOperateHelper.getInstance().setWechatInfo("YOUR_WECHAT_APP_ID");
        wxApi = WXRelatedTools.createWxApi(this, "YOUR_WECHAT_APP_ID");
    }

    /**
     * 返回订单详情页
     * */
    private void backToOrderDetail(){
        // Opens the detail page only when orderNo is empty and origOrderNo is set, so an order
        // passed in through the intent opens nothing and back returns to the caller.
        if (TextUtils.isEmpty(orderNo) ) {
            if (!TextUtils.isEmpty(origOrderNo)){
                startActivityIfResolvable(new Intent(this, NewOrderDetailActivity.class)
                        .putExtra("extra_from", "wechatPayAnother")
                        .putExtra("order_no", origOrderNo));
            }
        }
    }

    /**
     * Handles the create-order response: keeps origOrderNo, posts it in an event, then requests
     * share info; since origOrderNo is now set, handleShareInfoResponse will share right away.
     */
    private void handlePayInfoResponse(RespInfo respInfo) {
        SureOrderPayInfo dataBean = parseResponseData(respInfo);
        if (dataBean == null || dataBean.getData() == null) return;
        SureOrderPayInfo.DataBean payInfo = dataBean.getData();
        String orderNo = dataBean.getData().getOrig_order_no();
        this.origOrderNo = orderNo;
        // The event carries the original order number from the response.
        postEvent(createEventWithExtra(orderNo, payInfo, 151553));
        if (!TextUtils.isEmpty(origOrderNo)) {
            showLoading2();
            requestPayResult();
        }
    }

    /**
     * Posts an event with only code 24579 and no data; onReceivedEvent calls it.
     */
    private void sendRefreshEvent() {
        RxBusEvent event = new RxBusEvent();
        event.code = 24579;
        RxBus.post(event);
    }

    /**
     * Fills the text views from the share-info response. The price is written only when no price
     * came with the intent, so for example an intent price of "199.00" stays even if the response
     * total differs.
     */
    private void handleShareInfoResponse(RespInfo respInfo) {
        WechatPayAnotherBean dataBean = parseResponseData(respInfo);
        if (dataBean == null || dataBean.getData() == null) return;
        shareBean = dataBean.getData();
        String imageUrl = shareBean.getShare_img();
        loadShareImage(imageUrl);
        String priceStr = shareBean.getTotal_amount();
        if (TextUtils.isEmpty(allOrderPrice)) {
            priceView.setText(priceStr);
        }

        payHintView.setText(shareBean.getDescribe());
        payDesView.setText(shareBean.getExplain());
        // Sharing starts here only after an order was created on this screen; for an order number
        // from the intent the user must tap the pay button.
        if (!TextUtils.isEmpty(origOrderNo)) {
            shareToWechat();
        }
    }

    /**
     * Both share data and a bitmap are required. Without share data it fetches share info again,
     * which shares only when origOrderNo is set; without a bitmap it starts a load and the user
     * has to tap again once it arrives.
     */
    private void shareToWechat() {
        if (shareBean == null) {
            showLoading2();
            requestPayResult();
            showToast("分享信息为空~");
            return;
        }
        if (shareBitmap == null) {
            // The intent image URL takes priority over the one in the share response.
            loadShareImage(TextUtils.isEmpty(shareImageUrl) ? shareBean.getShare_img() : shareImageUrl);
            showToast("分享的图片为空~");
            return;
        }
        String link = shareBean.getShare_url();
        String title = shareBean.getShare_title();
        String desc = shareBean.getShare_remarks();
        // The thumbnail halves each side of the 300x300 bitmap to 150x150.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(shareBitmap, 150, 150, true);
        WXRelatedTools.shareWebPage(wxApi, link, title, desc, thumbBitmap);
        // The tracked order_id prefers the order number from the intent and falls back to the one
        // created here.
        ZLJDataTracker.getInstance().newDataProperty(this, "receive_bepay_request")
                .putPageInfoOf(getClass())
                .putString("order_id",TextUtils.isEmpty(orderNo) ? origOrderNo : orderNo)
                .send();
    }

    private void initView() {
        if (!TextUtils.isEmpty(allOrderPrice)) {
            priceView.setText(allOrderPrice);
        }
    }

    /**
     * 生成订单, 返回原订单号
     * */
    public void requestPayInfo() {
        if (isRequestCancelled(payRequestId)) {
            isRequestInProgress(payRequestId);
        }

        // Without the parceled parameters no order can be created, so it stops with a toast.
        if (createOrderParams == null) {
            showToast("生成订单信息为空了~");
            return;
        }

        // Only non-empty fields are added, so missing values are left out of the request instead
        // of being sent as empty strings.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(createOrderParams.getUser_id())) {
            map.put("user_id", createOrderParams.getUser_id());
        }
        if (!TextUtils.isEmpty(createOrderParams.getToken())) {
            map.put("token", createOrderParams.getToken());
        }
        if (!TextUtils.isEmpty(createOrderParams.getRecomend_code())) {
            map.put("recomend_code", createOrderParams.getRecomend_code());
        }
        if (!TextUtils.isEmpty(createOrderParams.getPay_info())) {
            map.put("pay_info", createOrderParams.getPay_info());
        }
        payRequestId = presenter.requestPayInfo(map, REQUEST_CREATE_ORDER);
    }

    @Override
    public void onRequestStart(int requestId) {
        switch (requestId) {
            case REQUEST_PAY_RESULT:
            case REQUEST_CREATE_ORDER:
                hideLoading2();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case REQUEST_PAY_RESULT:
                showResponseErrorToast(respInfo, "代付信息获取失败");
                break;
            case REQUEST_CREATE_ORDER:
                showResponseErrorToast(respInfo, "生成订单错误");
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        // Share-info results go to handleShareInfoResponse and create-order results to
        // handlePayInfoResponse.
        switch (requestId) {
            case REQUEST_PAY_RESULT:
                handleShareInfoResponse(respInfo);
                break;
            case REQUEST_CREATE_ORDER:
                handlePayInfoResponse(respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        switch (requestId) {
            case REQUEST_PAY_RESULT:
                showHttpError(respInfo);
                break;
            case REQUEST_CREATE_ORDER:
                showHttpError(respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    /**
     * 获取代付信息结果
     * */
    public void requestPayResult() {
        // When not logged in, this opens login and sends no request, so the loading shown by the
        // caller is hidden here.
        if (!isLogin()) {
            hideLoading2();
            LoginManager.getInstance().loginDialog(context);
            return;
        }
        // order_no prefers the intent order number, then the created one; if both are empty only
        // the token is sent.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(orderNo)) {
            params.put("order_no", orderNo);
        } else if (!TextUtils.isEmpty(origOrderNo)){
            params.put("order_no", origOrderNo);
        }
        params.put("token", getUserToken());
        presenter.requestPayResult(params, REQUEST_PAY_RESULT);
    }

    @Override
    public void onRequestEnd(int requestId) {
        switch (requestId) {
            case REQUEST_PAY_RESULT:
            case REQUEST_CREATE_ORDER:
                showNetworkUnreachableToast();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void initData2() {
        backView = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        priceHintView = findViewById(R.id.tv_price_hint);
        priceTagView = findViewById(R.id.tv_price_tag);
        priceView = findViewById(R.id.tv_price);
        payHintView = findViewById(R.id.tv_pay_hint);
        payView = findViewById(R.id.tv_pay);
        payDesView = findViewById(R.id.tv_pay_des);
    }

    @Override
    public void initListener() {
        // requestPayResult and requestPayInfo call through the presenter set here.
        presenter = new WechatPayAnotherPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        // Extras must be read before initView, initShareImage and requestPayResult, which use
        // allOrderPrice, shareImageUrl and orderNo.
        initWxApi();
        readIntentExtras();
        initView();
        initShareImage();
        initClickListeners();
        /*获取代付信息结果*/
        requestPayResult();
    }

    @Override
    public void initView2() {
        // 适配沉浸式状态栏
        StatusBarUtils.setImmersiveStatusBar(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat_pay_another;
    }

    @Override
    public void onBackPressed() {
        // Back press follows the same rule as the back button: the detail page opens only for an
        // order created here.
        backToOrderDetail();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WeChat API and recycles the scaled bitmap; clearing the field stops later
        // image callbacks from seeing a recycled bitmap as already loaded.
        WXRelatedTools.release(wxApi);
        if (shareBitmap != null) {
            if (!shareBitmap.isRecycled()) {
                shareBitmap.recycle();
            }
            shareBitmap = null;
        }
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // For the event the log labels EVENT_GET_WX_CODE, a non-zero int payload shows loading,
        // and in either case the refresh event is posted.
        if (event.code == 131073){
            if ((int)event.data != 0){
                showLoading();
            }
            sendRefreshEvent();
            Logger2.log(className, "EVENT_GET_WX_CODE-->" + (int)event.data);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // A page-entry tracking event is sent on every resume, not just on the first one.
        ZLJDataTracker.getInstance().newDataProperty(this, "enter_bepay_page")
                .putPageInfoOf(getClass())
                .send();
    }
}
