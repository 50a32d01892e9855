/*
 * Hosts the WeChat sign-in screen: a green sign-in button, a link to switch to phone sign-in, a
 * privacy-policy agreement line and an optional marketing subtitle fetched from the server. The
 * agreement state lives in the tag of loginProtocolText; setupProtocolText sets it to "0",
 * LoginLogicHelper.toggleCheck is called from the agreement views, and onWxLoginClick reads it
 * before starting WeChat sign-in. The subtitle request goes out from bindData through the
 * presenter, and its reply returns through onResponseSuccess under the same request id. Page entry
 * and button taps are reported to LoginServicesTrackHelper under PAGE_TITLE.
 */
package com.ralbenor.module_login.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_login.R;
import com.ralbenor.module_login.contract.LoginContract;
import com.ralbenor.module_login.entity.LoginMarketingMsgBean;
import com.ralbenor.module_login.logic.LoginLogicHelper;
import com.ralbenor.module_login.model.LoginServicesTrackHelper;
import com.ralbenor.module_login.presenter.LoginPresenterImpl;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.CustomTypefaceSpan;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WxLoginFragment extends BaseMvpFragment<LoginContract.ILoginPresenter>  implements LoginContract.ILoginView {
    private TextView phoneLoginText;
    private FrameLayout wxLoginLayout;
    private View protocolView;
    /**
     * Besides showing the policy text, this view's tag carries the agreement flag that
     * onWxLoginClick checks.
     */
    private TextView loginProtocolText;
    private TextView wxTitleText;

    /**
     * The page title its tracking events carry (a guess: the page names none itself).
     */
    private static final String PAGE_TITLE = "微信登录";

    public static WxLoginFragment newInstance() {
        return new WxLoginFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_fragment_wx_login;
    }

    @Override
    public void initView4() {
        // requestMarketingMsg checks for a null presenter, so the subtitle request is skipped if
        // this has not run first.
        presenter = new LoginPresenterImpl(context);
    }

    @Override
    public void initView3(View contentView) {
        phoneLoginText = contentView.findViewById(R.id.tv_phone_login);
        wxLoginLayout = contentView.findViewById(R.id.fl_wx_login);
        protocolView = contentView.findViewById(R.id.view_protocol);
        loginProtocolText = contentView.findViewById(R.id.tv_login_protocol);
        wxTitleText = contentView.findViewById(R.id.tv_sub_wx_title);
    }

    @Override
    public void bindData() {
        // Gives the sign-in button a solid green background with an 8f corner radius, drawn in
        // code rather than in the layout.
        wxLoginLayout.setBackground(DrawableTools.createSolidCornerDrawable(context, Color.parseColor("#15D26A"), 8f));
        setupProtocolText();
        requestMarketingMsg();
    }

    private void requestMarketingMsg() {
        if(presenter != null){
            // The request id 73747 must match the case in onResponseSuccess, or the reply is
            // ignored and the subtitle keeps its layout state.
            presenter.getLoginHint(new ParamsMap(), 73747);
        }
    }

    @Override
    public void bindEvent() {
        bindClickListener(loginProtocolText, v -> onProtocolTextClick(v));
        bindClickListener(protocolView, v -> onProtocolViewClick(v));
        bindClickListener(phoneLoginText, v -> onPhoneLoginClick(v));
        bindClickListener(wxLoginLayout, v -> onWxLoginClick(v));

    }
    private void openContextPage(){
        if(context != null){
            // Posts event code 8199 carrying the host activity's class name; nothing is sent when
            // the fragment has no context.
            postEvent(createEvent(context.getClass().getName(), 8199));
        }
    }
    private void setupProtocolText() {
        // The prefix before the opening bracket is 8 characters, so offset 8 up to
        // content.length() covers the whole bracketed policy name and nothing else.
        SpannableString content = new SpannableString("登录代表你已同意《示例商城隐私政策》");

        //设置按压监听器
        content.setSpan(new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                NBSActionInstrumentation.onClickEventEnter(widget, this);
                // Tapping the policy name opens the in-app browser route with the policy page URL
                // and title as extras.
                ZLJRouter.Router postcard = ZLJRouter.getInstance().build("/common/newweb/browser");
                postcard.withString(
                        "extra_url"
                        , "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&type=current&name=%E7%A4%BA%E4%BE%8B%E5%95%86%E5%9F%8E%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
                postcard.withString("extra_title","示例商城隐私政策");
                postcard.navigateFrom(context);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                NBSActionInstrumentation.onClickEventExit();
            }
            //重写改变span的方法
            @Override
            public void updateDrawState(TextPaint ds) {
                // Drops the default link underline and uses the module's link colour instead.
                ds.setUnderlineText(false);//去除下划线
                ds.setColor(ColorUtils.getColor(R.color.login_setting_1890ff_bg_color)); //字颜色
            }
        }, 8, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        content.setSpan(new TypefaceSpan("sans-serif-medium"), 8, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        loginProtocolText.setMovementMethod(LinkMovementMethod.getInstance());
        // A white highlight hides the selection that a link tap leaves on the text.
        loginProtocolText.setHighlightColor(Color.WHITE);

        loginProtocolText.setText(content);
        // "0" is the not-agreed state, so the user must tick the agreement before WeChat sign-in
        // proceeds.
        loginProtocolText.setTag("0");
    }

    private void onProtocolViewClick(Object view) throws Exception {
        LoginLogicHelper.toggleCheck(context, loginProtocolText);
    }

    private void onProtocolTextClick(Object view) throws Exception {
        // getSelectionStart and getSelectionEnd return -1 when there is no selection. A tap on the
        // policy link selects the link's range, so only taps elsewhere on the text toggle the
        // agreement and a link tap does not also flip it.
        int selectionStart = loginProtocolText.getSelectionStart(),selectionEnd = loginProtocolText.getSelectionEnd();
        if (selectionStart == -1 && selectionEnd == -1) {
            LoginLogicHelper.toggleCheck(context, loginProtocolText);
        }
    }

    private void onPhoneLoginClick(Object view) throws Exception {
        openContextPage();
        LoginServicesTrackHelper.trackAppClick(PAGE_TITLE, "手机号登录");
    }

    private void onWxLoginClick(Object view) throws Exception {

        // Tag "0" means not agreed, so only a hint toast is shown and no sign-in or tracking
        // happens; any other tag value lets sign-in go ahead.
        if (TextUtils.equals("0",(String)loginProtocolText.getTag())) {
            showPrivacyTip();
            return;
        }

        // WeChat sign-in is started only when the host is UserActivity; the click is tracked
        // either way.
        if(context instanceof UserActivity) {
            ((UserActivity) context).launchWeChatLogin();
        }
        LoginServicesTrackHelper.trackAppClick(PAGE_TITLE, "微信一键登录");
    }

    private void showPrivacyTip() {
        LoginLogicHelper.showToast(context, "请同意并勾选“隐私政策”", Gravity.CENTER);
    }

    @Override
    public void onResponseSuccess(RespInfo response, int requestId) {
        // Replies to other request ids fall through and are ignored.
        switch (requestId){
            case 73747:
                handleMarketingResponse(response);
                break;
        }
    }
    private void handleMarketingResponse(RespInfo response){
        NewBaseResponse<LoginMarketingMsgBean> responseData = getNewResponseData(response);
        // A missing body or payload leaves the subtitle exactly as the layout defined it.
        if(responseData == null || responseData.getData() == null) return;
        showMarketingTitle(responseData.getData());
    }

    private void showMarketingTitle(LoginMarketingMsgBean data){
        String marketingTitle = data.getTitle();
        // An empty title hides the subtitle instead of showing a blank line.
        if(BeanUtils.isEmpty(marketingTitle)){
            wxTitleText.setVisibility(View.GONE);
            return;
        }
        wxTitleText.setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder(marketingTitle);
        String marketingPrice = data.getColour_key();
        // Only the first occurrence of colour_key is styled, and only if it appears in the title.
        // For example, with title "立减100元" and key "100", index is 2 and the range 2..5 gets the
        // colour from data.getColour() (falling back to "#FF1A1A"), 18sp size and the DIN face.
        if(!BeanUtils.isEmpty(marketingPrice) && marketingTitle.contains(marketingPrice) && context != null){
            int index = marketingTitle.indexOf(marketingPrice);
            builder.setSpan(new ForegroundColorSpan(ColorTools.parseColorOrFallback(data.getColour(),"#FF1A1A")), index,index+marketingPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(ZljUtils.dimen().sp2px(18)),index,index+marketingPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // If the font asset cannot be loaded, the error is printed and the colour and size
            // spans stay, so the number shows in the default typeface.
            try{
                Typeface typeface = Typeface.createFromAsset(context.getAssets(),"DINMittelschrift.otf");
                builder.setSpan(new CustomTypefaceSpan("",typeface),index,index+marketingPrice.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        wxTitleText.setText(builder);
    }

    @Override
    public void onRequestStart(int requestId) {
    }

    /**
     * Errors and the other callbacks do nothing, so a failed request leaves the subtitle as laid
     * out.
     */
    @Override
    public void onResponseError(RespInfo response, int requestId) {
    }

    @Override
    public void onMergedSuccess(RespInfo response, int requestId) {
    }

    @Override
    public void onCancelled(int requestId) {
    }

    @Override
    public void onRequestEnd(int requestId) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this page from another screen is counted as a new
        // page entry.
        LoginServicesTrackHelper.trackPageEnter(PAGE_TITLE);
    }
}
