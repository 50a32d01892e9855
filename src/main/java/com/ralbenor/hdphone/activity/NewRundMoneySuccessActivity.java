/*
 * Shows the outcome of a refund request for one order. initRequest reads the order number and
 * amount from the launching intent and sends them, with the user token, to the presenter. A
 * successful response fills in the title, amount, message and phone fields, plus an optional
 * online customer-service button taken from the response. Error callbacks switch the
 * DataStatusView instead, and its retry callback sends the same request again. onResume sends a
 * pageview tracking event.
 */
package com.ralbenor.hdphone.activity;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.order.NewRundMoneyContract;
import com.ralbenor.hdphone.mvp.entity.order.NewRundMoneyDataBean;
import com.ralbenor.hdphone.mvp.presenter.order.NewRundMoneyPresenterImpl;
import com.ralbenor.module_lease.widget.DataStatusView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;

import java.util.HashMap;

@PageInfo(id = 10158)
public class NewRundMoneySuccessActivity extends BaseMvpActivity<NewRundMoneyContract.INewRundMoneyPresenter> implements NewRundMoneyContract.INewRundMoneyView {
    /**
     * orderNo and refundAmount are read once in initRequest and then captured by the retry
     * callback, so a retry sends exactly the same parameters as the first request.
     */
    private String orderNo, refundAmount,refundTitle;
    private DataStatusView statusView;
    private ImageView backButton;
    /**
     * Bound in initData2, and each one is hidden by renderRefundData when its response field is
     * empty.
     */
    private TextView refundTitleView, refundPriceView, refundMsgView, refundPhoneView,customerServiceView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_tuidan;
    }

    @Override
    public void initData2() {
        backButton = findViewById(R.id.new_tuidan_back);
        refundTitleView = findViewById(R.id.new_tuidan_haspost);
        refundPriceView = findViewById(R.id.new_tuidan_price);
        refundMsgView = findViewById(R.id.new_tuidan_msg);
        refundPhoneView = findViewById(R.id.new_tuidan_phone);
        customerServiceView=findViewById(R.id.new_tuidan_customer_service);
        statusView = findViewById(R.id.dsv_status);
    }

    @Override
    public void initView2() {
        StatusBarUtils.setStatusBarColorWhite(this);
    }

    @Override
    public void initListener() {
        // initRequest checks the presenter for null before each request, so if it is not created
        // here no request is sent.
        presenter = new NewRundMoneyPresenterImpl(context);
    }

    @Override
    public void initRequest() {
        // A missing extra yields null, and that null is then put into the request map as the
        // value.
        refundAmount = getIntent().getStringExtra("refundAmount");
        orderNo = getIntent().getStringExtra("orderNo");
        refundTitle = getIntent().getStringExtra("refundTitle");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        statusView.setStatus(DataStatusView.Status.NORMAL);
        // The retry builds a fresh map with the same three keys and the same request id as the
        // initial request below, so its response takes the same onResponseSuccess branch.
        statusView.setCallback(new DataStatusView.ICallback() {
            @Override
            public void onRetryClick() {
                HashMap<String, String> map = new HashMap<>();
                map.put("order_no", orderNo);
                map.put("token", getUserToken());
                map.put("refund_amount", refundAmount);
                if (null != presenter)
                    presenter.requestRundMoney(map, 393217);
            }
        });
        // The initial load; the status view was set to NORMAL just before this request is sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);
        map.put("token", getUserToken());
        map.put("refund_amount", refundAmount);
        if (null != presenter)
            presenter.requestRundMoney(map, 393217);
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        // Only responses tagged with this screen's request id are rendered; any other id is
        // ignored.
        if (requestId == 393217){
            renderRefundData(respInfo);
        }

    }

    private void renderRefundData(RespInfo respInfo) {
        NewRundMoneyDataBean bean = parseResponseData(respInfo);
        // A missing bean or missing data shows the NO_NETWORK state and returns, leaving the text
        // views as they were.
        if (BeanUtils.isEmpty(bean) || BeanUtils.isEmpty(bean.getData())) {
            statusView.setStatus(DataStatusView.Status.NO_NETWORK);
            return;
        }

        // The title, amount, message and phone fields all follow one rule: shown with the value
        // when it is non-empty, otherwise set to GONE so the layout collapses.
        if (!BeanUtils.isEmpty(bean.getData().getRefunds_title())) {
            refundTitleView.setVisibility(View.VISIBLE);
            refundTitleView.setText(bean.getData().getRefunds_title());
        } else {
            refundTitleView.setVisibility(View.GONE);
        }
        if (!BeanUtils.isEmpty(bean.getData().getRefund_amount())) {
            refundPriceView.setVisibility(View.VISIBLE);
            // This local shadows the field. Example: "128.00" becomes "128.00元", which has length
            // 7, so the span covers indices 6 to 7 and only the currency sign is coloured #262626.
            String refundAmount = bean.getData().getRefund_amount()  + "元";
            SpannableString string = new SpannableString(refundAmount);
            string.setSpan(new ForegroundColorSpan(ColorTools.parseColor("#262626")),
                    refundAmount.length() - 1, refundAmount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            refundPriceView.setText(string);
        } else {
            refundPriceView.setVisibility(View.GONE);
        }
        if (!BeanUtils.isEmpty(bean.getData().getDetail_msg())) {
            refundMsgView.setVisibility(View.VISIBLE);
            refundMsgView.setText(bean.getData().getDetail_msg());
        } else {
            refundMsgView.setVisibility(View.GONE);
        }
        if (!BeanUtils.isEmpty(bean.getData().getPhone())) {
            refundPhoneView.setVisibility(View.VISIBLE);
            refundPhoneView.setText(bean.getData().getPhone());
        } else {
            refundPhoneView.setVisibility(View.GONE);
        }

        //在线客服
        customerServiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BeanUtils.containIndex(bean.getData().getButton_list(), 0)
                        && null != bean.getData().getButton_list().get(0)
                        && !BeanUtils.isEmpty(bean.getData().getButton_list().get(0).getJump_url())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(bean.getData().getButton_list().get(0).getJump_url(), context);
                    ZLJDataTracker.getInstance().newDataProperty(NewRundMoneySuccessActivity.this,"click_online_customer_service")
                            .putPageInfoOf(NewRundMoneySuccessActivity.this.getClass())
                            .send();
                    SensorDataTracker.getInstance().newSensorData("click_online_customer_service")
                            .withPageInfoClass(NewRundMoneySuccessActivity.this.getClass())
                            .trackClick();

                }
            }
        });
        // Visibility is decided separately from the listener. The button shows only when the first
        // entry exists and has a tag name, so a visible button may still have no jump URL.
        if (BeanUtils.containIndex(bean.getData().getButton_list(), 0)
                && !BeanUtils.isEmpty(bean.getData().getButton_list().get(0))
                && !BeanUtils.isEmpty(bean.getData().getButton_list().get(0).getTag_name())) {
            customerServiceView.setVisibility(View.VISIBLE);
            customerServiceView.setText(bean.getData().getButton_list().get(0).getTag_name());
            // Text, fill and border colours come from the response, each falling back to the hex
            // value given beside it.
            customerServiceView.setTextColor(ColorTools.parseColorOrFallback(bean.getData().getButton_list().get(0).getFont_color(),"#262626"));
            // The drawable takes the fill colour, a 22dp size, the border colour and a 0.5dp size,
            // with both dp values converted to pixels for this context.
            customerServiceView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(context,ColorTools.parseColorOrFallback(bean.getData().getButton_list().get(0).getColor(),"#F7F7F7"),
                    Dimen2Utils.dpToPx(context,22f),ColorTools.parseColorOrFallback(bean.getData().getButton_list().get(0).getBorder_color(),"#FF1A1A"),Dimen2Utils.dpToPx(context,0.5f)));
        }else {
            customerServiceView.setVisibility(View.GONE);
        }



    }

    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        // A failed refund request shows the ERROR state, which is also where the retry callback
        // set in initRequest can reissue the request.
        if (requestId == 393217){
            statusView.setStatus(DataStatusView.Status.ERROR);
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (requestId == 393217){
            statusView.setStatus(DataStatusView.Status.ERROR);
        }
    }

    @Override
    public void onRequestEnd(int requestId) {
        if (requestId == 393217){
            statusView.setStatus(DataStatusView.Status.NO_NETWORK);
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including returning from the customer-service link, so each return
        // sends another pageview event.
        SensorDataTracker.getInstance().newSensorData("enter_page")
                .withString("event_type", "pageview") //事件类型 页面浏览pageview
                .withPageInfoClass(getClass())  //页面名称
                .track();
    }

}
