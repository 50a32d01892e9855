/*
 * Shows and edits the account's security settings: the bound phone number, whether a password is
 * set, a close-account link, and the WeChat, QQ and Alipay bindings. Startup views and the
 * presenter come first; initRequest then wires the clicks and asks the presenter for the safety
 * info, and each response comes back tagged with the request code it was sent with. Binding a
 * WeChat, QQ or Alipay account runs through that platform's auth first, then through submitBind
 * with the platId saved when the row was tapped. WeChat results and Alipay results arrive as RxBus
 * events, and QQ results arrive as SDK callbacks. A confirmed unbind, a successful bind or a first
 * load each redraw the rows from the response data.
 */
package com.ralbenor.hdphone.mvp.view.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.setting.AccountSafeContract;
import com.ralbenor.hdphone.mvp.entity.setting.SettingAliSignBean;
import com.ralbenor.hdphone.mvp.entity.setting.UserSafeInfoBean;
import com.ralbenor.hdphone.mvp.presenter.setting.AccountSafePresenterImpl;
import com.ralbenor.hdphone.mvp.utils.PhoneNumUtils;
import com.ralbenor.hdphone.mvp.view.setting.dialog.RemoveThirdBindDialog;
import com.ralbenor.platformsdk.util.AppAvilibleUtil;
import com.ralbenor.platformsdk.components.module_login.IAuthCallBack;
import com.ralbenor.platformsdk.components.module_login.ZLJAuthHelper;
import com.ralbenor.platformsdk.logic.core.alipay.AliPay;
import com.ralbenor.platformsdk.logic.core.alipay.AuthResult;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.BaseProgressDialog;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View side of AccountSafeContract: it owns the presenter, turns row clicks into presenter
 * requests or auth launches, and renders the request results.
 */
@NBSInstrumented
public class AccountSafeActivity extends BaseMvpActivity<AccountSafeContract.IAccountSafePresenter> implements
        AccountSafeContract.IAccountSafeView, TitleBar.OnTitleClickListener {
    /**
     * Raw is_set_password value from the last safety-info response; stays null until that response
     * arrives, which both the password row text and the click routing depend on.
     */
    private String isSetPassword;
    private TextView phoneNumText;
    private RelativeLayout passwordSetLayout;
    private TextView passwordSetStateText;
    private RelativeLayout wechatLayout;
    private TextView wechatBindText;
    private RelativeLayout qqLayout;
    private TextView qqBindText;
    private RelativeLayout alipayLayout;
    private TextView alipayBindText;
    private RelativeLayout closeAccountLayout;
    /**
     * Starts as an empty string and is replaced only by a non-empty logout_url, so an empty value
     * in a later response keeps the earlier URL.
     */
    private String logoutUrl = "";
    /**
     * Platform id of the row the user last tapped to bind; submitBind sends it, so it must be set
     * before any auth flow that ends in submitBind.
     */
    private String platId;
    private TitleBar titleBar;
    /**
     * Created lazily by showLoading and reused for every auth wait; the callbacks and event
     * handlers close it with dismissProgressDialog.
     */
    private BaseProgressDialog progressDialog;
    /**
     * Listener returned by launchQQAuth; onActivityResult hands it to Tencent so the QQ result
     * reaches the callbacks built in bindQq.
     */
    private IUiListener qqAuthListener;
    private RelativeLayout phoneNumLayout;
    /**
     * Confirmation text for the unbind dialog; each third-party row click sets it just before
     * handleThirdItemClick reads it.
     */
    private String unbindTip;
    /**
     * Every method here first calls PatchProxy.proxy with this field and its own id, and runs its
     * own body only when the result's isSupported is false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * First step of the Alipay bind: the app must be installed, otherwise a toast asks the user to
     * download Alipay and no request is made.
     */
    private void requestAlipaySign() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18415, new Class[0], Void.TYPE).isSupported) {
            if (AppAvilibleUtil.isAlipayInstalled(this)) {
                if (presenter != null) {
                    HashMap<String, String> hashMap = new ParamsMap();
                    hashMap.put("outtype", "211");
                    // Sent under tag 143371, so onResponseSuccess routes the reply to
                    // handleAlipaySign, which starts the Alipay auth with the returned sign.
                    presenter.queryUserSafe(hashMap, 143371);
                }
            } else {
                showToast("请先下载支付宝！");
            }
        }
    }

    /**
     * Last step of the Alipay bind, reached through RxBus event 135426. Only a result with status
     * "9000" and code "200" goes on; any other result is dropped without a message.
     */
    private void handleAlipayResult(AuthResult authResult) {
        if (!PatchProxy.proxy(new Object[]{authResult}, this, changeQuickRedirect, false, 18421, new Class[]{AuthResult.class}, Void.TYPE).isSupported && TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
            String result = authResult.getResult();
            String userId = "";
            // Pulls the user id from the &-separated result. For "success=true&user_id=123" the
            // second segment matches and userId becomes "123"; if several segments contain
            // user_id, the last one wins, and if none do, userId stays empty.
            for (String segment : result.split("&")) {
                if (segment.contains("user_id")) {
                    userId = segment.split("=")[1];
                }
            }
            Logger2.debug(className, "result received");
            // Type 3 maps userId into unionId and openId, and platId still holds the value saved
            // when the Alipay row was tapped.
            submitBind(3, null, null, null, userId, null);
        }
    }

    /**
     * Routes an unbound row to its auth flow: plat_id "1" goes to WeChat, "2" to QQ and "3" to
     * Alipay; any other id does nothing.
     */
    private void bindThirdAccount(UserSafeInfoBean.UserSafeInfo.ThirdInfo thirdInfo) {
        if (!PatchProxy.proxy(new Object[]{thirdInfo}, this, changeQuickRedirect, false, 18412, new Class[]{UserSafeInfoBean.UserSafeInfo.ThirdInfo.class}, Void.TYPE).isSupported) {
            String plat_id = thirdInfo.getPlat_id();
            // 65535 marks "no match". hashCode only narrows the choice, and equals then confirms
            // it, so an id that merely shares a hash still falls to default.
            char c = 65535;
            switch (plat_id.hashCode()) {
                case 49:
                    if (plat_id.equals("1")) {
                        c = 0;
                        break;
                    }
                    break;
                case 50:
                    if (plat_id.equals("2")) {
                        c = 1;
                        break;
                    }
                    break;
                case 51:
                    if (plat_id.equals("3")) {
                        c = 2;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    bindWechat();
                    return;
                case 1:
                    bindQq();
                    return;
                case 2:
                    requestAlipaySign();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Redraws the password text, close-account row and third-party rows from a response body.
     * Anything that is not a UserSafeInfoBean with non-null data leaves the three third-party rows
     * hidden and the rest unchanged.
     */
    private void showUserSafeInfo(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18424, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // Hiding all three rows first means a platform missing from the new third_list
            // disappears. A listed platform is shown again whether it is bound or not; is_bind is
            // only read on click.
            this.wechatLayout.setVisibility(View.GONE);
            this.alipayLayout.setVisibility(View.GONE);
            this.qqLayout.setVisibility(View.GONE);
            if (obj != null && (obj instanceof UserSafeInfoBean)) {
                UserSafeInfoBean.UserSafeInfo data = ((UserSafeInfoBean) obj).getData();
                if (data != null) {
                    String is_set_password = data.getIs_set_password();
                    this.isSetPassword = is_set_password;
                    // Only "1" shows the modify-password text; "0", null or any other value shows
                    // the set-password text.
                    if (TextUtils.equals(is_set_password, "1")) {
                        this.passwordSetStateText.setText("修改密码");
                    } else {
                        this.passwordSetStateText.setText("设置密码");
                    }
                    Logger2.debug(className, "mLogoutAccountUrl --> " + data.getLogout_url());
                    // The close-account row is only ever made visible here, so once shown it stays
                    // visible even if a later response has no URL.
                    if (!BeanUtils.isEmpty(data.getLogout_url())) {
                        this.logoutUrl = data.getLogout_url();
                        this.closeAccountLayout.setVisibility(View.VISIBLE);
                    }
                    List<UserSafeInfoBean.UserSafeInfo.ThirdInfo> third_list = data.getThird_list();
                    if (BeanUtils.isNotEmpty(third_list)) {
                        // Each row's tag holds its ThirdInfo, and the click handlers read it back.
                        // With duplicate plat_ids, the last entry's nickname and tag win, and
                        // unknown ids are ignored.
                        for (UserSafeInfoBean.UserSafeInfo.ThirdInfo next : third_list) {
                            String plat_id = next.getPlat_id();
                            char c = 65535;
                            switch (plat_id.hashCode()) {
                                case 49:
                                    if (plat_id.equals("1")) {
                                        c = 0;
                                        break;
                                    }
                                    break;
                                case 50:
                                    if (plat_id.equals("2")) {
                                        c = 1;
                                        break;
                                    }
                                    break;
                                case 51:
                                    if (plat_id.equals("3")) {
                                        c = 2;
                                        break;
                                    }
                                    break;
                            }
                            if (c == 0) {
                                this.wechatBindText.setText(next.getNick_name());
                                this.wechatLayout.setTag(next);
                                this.wechatLayout.setVisibility(View.VISIBLE);
                            } else if (c == 1) {
                                this.qqBindText.setText(next.getNick_name());
                                this.qqLayout.setTag(next);
                                this.qqLayout.setVisibility(View.VISIBLE);
                            } else if (c == 2) {
                                this.alipayBindText.setText(next.getNick_name());
                                this.alipayLayout.setTag(next);
                                this.alipayLayout.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Wires the title bar and every row. Rows read their state from fields and tags at click time,
     * so clicks before the first response see a null isSetPassword and null tags.
     */
    private void initClickListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18410, new Class[0], Void.TYPE).isSupported) {
            this.titleBar.setOnTitleClickListener(this);
            bindClick(this.phoneNumLayout, new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object obj) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18438, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        Intent intent = new Intent(AccountSafeActivity.this, VerifyPhoneActivity.class);
                        intent.putExtra("from", "AccountSafe");
                        // Passes the raw flag, which may still be null if the safety info has not
                        // loaded yet.
                        intent.putExtra("isSetPassword", AccountSafeActivity.this.isSetPassword);
                        AccountSafeActivity.this.startActivity(intent);
                    }
                }
            });
            bindClick(this.passwordSetLayout, new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object obj) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18439, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        Intent intent = new Intent();
                        // Only an exact "0" opens the set-password screen; "1", null or anything
                        // else goes to AuthenticationActivity.
                        if (TextUtils.equals(AccountSafeActivity.this.isSetPassword, "0")) {
                            intent.setClass(AccountSafeActivity.this, SettingPasswrodActivity.class);
                        } else {
                            intent.setClass(AccountSafeActivity.this, AuthenticationActivity.class);
                        }
                        AccountSafeActivity.this.startActivity(intent);
                    }
                }
            });
            bindClick(this.wechatLayout, new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object obj) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18440, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // The tip must be stored before handleThirdItemClick, since the unbind
                        // dialog takes it from the field and not as an argument.
                        AccountSafeActivity.this.unbindTip = " 确认要解绑微信吗？解绑后此微信登录小程序时将看不到过往订单哦。";
                        AccountSafeActivity accountSafeActivity = AccountSafeActivity.this;
                        accountSafeActivity.handleThirdItemClick(accountSafeActivity.wechatLayout.getTag());
                    }
                }
            });
            bindClick(this.qqLayout, new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object obj) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18441, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        AccountSafeActivity.this.unbindTip = "确认要解除此QQ账号的绑定吗？解除后您仍然可以重新绑定哦。";
                        AccountSafeActivity accountSafeActivity = AccountSafeActivity.this;
                        accountSafeActivity.handleThirdItemClick(accountSafeActivity.qqLayout.getTag());
                    }
                }
            });
            bindClick(this.alipayLayout, new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object obj) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18442, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        AccountSafeActivity.this.unbindTip = "确认要解绑支付宝吗？解绑后此支付宝登录小程序时将看不到过往订单哦。";
                        AccountSafeActivity accountSafeActivity = AccountSafeActivity.this;
                        accountSafeActivity.handleThirdItemClick(accountSafeActivity.alipayLayout.getTag());
                    }
                }
            });
            // Forwards straight to onCloseAccountClick, which does nothing until a logout URL has
            // been received.
            bindClick(this.closeAccountLayout, new Consumer() {
                @Override
                public void accept(Object obj) throws Exception {
                    AccountSafeActivity.this.onCloseAccountClick(obj);
                }
            });
        }
    }

    /**
     * Builds the bind request for one platform and sends it through presenter.bindEmail with tag
     * 143369; success redraws the rows from the response, and failure shows an error toast.
     * Nothing is sent when the presenter is null.
     */
    private void submitBind(int type, String nickName, String str2, String openId, String userId, String code) {
        if (!PatchProxy.proxy(new Object[]{new Integer(type), nickName, str2, openId, userId, code}, this, changeQuickRedirect, false, 18416, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            Logger2.debug(className, "TYPE = " + type);
            if (presenter != null) {
                Map<String, String> hashMap = new HashMap<>();
                // Type 1 sends no nickName key at all, while the other types send it with null
                // turned into an empty string.
                if (1 != type) {
                    hashMap.put("nickName", StringUtils.nullToEmptyString(nickName));
                }
                hashMap.put("platId", this.platId);
                if (type == 1) {
                    // Only the WeChat type sends the auth code, and it is sent without null-to-empty
                    // conversion. Any type other than 1, 2 or 3 sends only nickName
                    // and platId, with no source.
                    hashMap.put("code", code);
                    hashMap.put("source", "1");
                } else if (type == 2) {
                    // For QQ (type 2), openId fills both unionId and openId, and nickName is the
                    // nickname. From onSuccessQQ this means the first callback argument
                    // becomes the id and the second becomes the nickname.
                    hashMap.put("unionId", StringUtils.nullToEmptyString(openId));
                    hashMap.put("openId", StringUtils.nullToEmptyString(openId));
                    hashMap.put("source", "2");
                } else if (type == 3) {
                    // Alipay (type 3) uses the user id from the auth result as both unionId and
                    // openId.
                    hashMap.put("unionId", StringUtils.nullToEmptyString(userId));
                    hashMap.put("openId", StringUtils.nullToEmptyString(userId));
                    hashMap.put("source", "3");
                }
                presenter.bindEmail(hashMap, 143369);
            }
        }
    }

    /**
     * Safe to call repeatedly or before any dialog exists: it only dismisses a dialog that is
     * non-null and showing.
     */
    private void dismissProgressDialog() {
        Dialog dialog;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18428, new Class[0], Void.TYPE).isSupported && (dialog = this.progressDialog) != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Decides between bind and unbind from the row's tag. A null tag or a tag of any other type
     * does nothing, which covers clicks before the safety info loads.
     */
    private void handleThirdItemClick(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18411, new Class[]{Object.class}, Void.TYPE).isSupported && obj != null && (obj instanceof UserSafeInfoBean.UserSafeInfo.ThirdInfo)) {
            UserSafeInfoBean.UserSafeInfo.ThirdInfo thirdInfo = (UserSafeInfoBean.UserSafeInfo.ThirdInfo) obj;
            // An is_bind of "1" opens the unbind confirmation; any other value, including null,
            // starts a new binding.
            if (TextUtils.equals(thirdInfo.getIs_bind(), "1")) {
                RemoveThirdBindDialog removeThirdBindDialog = new RemoveThirdBindDialog(this, thirdInfo, this.unbindTip);
                removeThirdBindDialog.setOnRemoveThirdDialogClickListener(new RemoveThirdBindDialog.OnDialogClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onRemoveConfirmed(UserSafeInfoBean.UserSafeInfo.ThirdInfo thirdInfo) {
                        if (!PatchProxy.proxy(new Object[]{thirdInfo}, this, changeQuickRedirect, false, 18443, new Class[]{UserSafeInfoBean.UserSafeInfo.ThirdInfo.class}, Void.TYPE).isSupported && AccountSafeActivity.this.presenter != null) {
                            Map<String, String> hashMap = new HashMap<>(2);
                            hashMap.put("platId", thirdInfo.getPlat_id());
                            // One request serves every platform: only platId is sent, and tag
                            // 143367 makes onResponseSuccess show a toast and redraw the rows.
                            AccountSafeActivity.this.presenter.unbindAli(hashMap, 143367);
                        }
                    }
                });
                removeThirdBindDialog.show();
                return;
            }
            // Saved before the auth starts, because the later submitBind reads platId from this
            // field.
            this.platId = thirdInfo.getPlat_id();
            bindThirdAccount(thirdInfo);
        }
    }

    /**
     * Starts QQ auth. The result comes through the callback below, which Tencent reaches via
     * onActivityResult and qqAuthListener; failure and cancel only close the loading dialog.
     */
    private void bindQq() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18413, new Class[0], Void.TYPE).isSupported) {
            ZLJAuthHelper instance = ZLJAuthHelper.getInstance();
            IAuthCallBack callBack = new IAuthCallBack() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onFail() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18445, new Class[0], Void.TYPE).isSupported) {
                        AccountSafeActivity.this.dismissProgressDialog();
                    }
                }

                @Override
                public void onCancel() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18446, new Class[0], Void.TYPE).isSupported) {
                        AccountSafeActivity.this.dismissProgressDialog();
                    }
                }

                @Override
                public void onSuccessQQ(String openId, String nickName, String iconUrl) {
                    if (!PatchProxy.proxy(new Object[]{openId, nickName, iconUrl}, this, changeQuickRedirect, false, 18444, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                        AccountSafeActivity.this.dismissProgressDialog();
                        if (AccountSafeActivity.this.presenter != null) {
                            AccountSafeActivity.this.submitBind(2, nickName, null, openId, null, null);
                        }
                    }
                }
            };
            // A null listener means the auth did not start, so no loading dialog appears and there
            // is nothing to dismiss later.
            this.qqAuthListener = instance.launchQQAuth(this, callBack);
            if (this.qqAuthListener != null) {
                showLoading("正在获取授权...");
            }
        }
    }

    /**
     * The loading dialog appears only when launchWXAuth returns true. The outcome comes back as
     * RxBus event 86017 with the code, or 86018 on cancel.
     */
    private void bindWechat() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18414, new Class[0], Void.TYPE).isSupported && ZLJAuthHelper.getInstance().launchWXAuth(this)) {
            showLoading("正在获取微信授权...");
        }
    }

    /**
     * With an empty logoutUrl the click is ignored; otherwise the URL is handed to
     * ActivityUrlInterceptUtils to open.
     */
    private void onCloseAccountClick(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 18434, new Class[]{Object.class}, Void.TYPE).isSupported && !BeanUtils.isEmpty(this.logoutUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(this.logoutUrl, this);
        }
    }

    /**
     * Middle step of the Alipay bind: it takes the sign from the 143371 response and starts Alipay
     * auth. The result then returns as RxBus event 135426.
     */
    private void handleAlipaySign(RespInfo respInfo) {
        if (!PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 18423, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            SettingAliSignBean settingAliSignBean = (SettingAliSignBean) parseResponseData(respInfo);
            if (settingAliSignBean != null && settingAliSignBean.getData() != null) {
                // Any exception from the Alipay call is only printed, so the user sees no error
                // and the bind just does not go on.
                try {
                    AliPay aliPay = new AliPay(this);
                    aliPay.auth(settingAliSignBean.getData().getSign());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Wraps the WeChat auth code in a what=800 message for lifeCycleHandler.sendMessageOnResume;
     * onHandlerMessage picks up what 800 and sends the bind request.
     */
    private void sendAuthCode(String code) {
        if (!PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 18417, new Class[]{String.class}, Void.TYPE).isSupported) {
            Message message = new Message();
            message.what = 800;
            message.obj = code;
            this.lifeCycleHandler.sendMessageOnResume(message);
        }
    }

    /**
     * Runs on each onResume. An empty number shows the not-bound text, and any other value is
     * shown in the form PhoneNumUtils.maskPhoneNum returns.
     */
    private void refreshPhoneNum() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18409, new Class[0], Void.TYPE).isSupported) {
            String phoneNumber2 = getPhoneNumber2();
            if (BeanUtils.isEmpty(phoneNumber2)) {
                this.phoneNumText.setText("未绑定");
            } else {
                this.phoneNumText.setText(PhoneNumUtils.INSTANCE.maskPhoneNum(phoneNumber2));
            }
        }
    }

    /**
     * The dialog is not cancelable, so it stays until a callback or event handler calls
     * dismissProgressDialog. If it is already showing, the call does nothing and the text is not
     * changed.
     */
    private void showLoading(String text) {
        if (!PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 18427, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (this.progressDialog == null) {
                this.progressDialog = new BaseProgressDialog(this);
                this.progressDialog.setCancelable(false);
            }
            if (!this.progressDialog.isShowing()) {
                // Empty text keeps whatever loading text the dialog had before.
                if (!TextUtils.isEmpty(text)) {
                    this.progressDialog.setLoadingText(text);
                }
                this.progressDialog.show();
            }
        }
    }

    /**
     * Loads the safety info: the request goes out with an empty map under tag 143366, and its
     * response reaches showUserSafeInfo. Nothing is sent while presenter is null.
     */
    private void getData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18408, new Class[0], Void.TYPE).isSupported && presenter != null) {
            HashMap<String, String> hashMap = new HashMap<>(1);
            presenter.modifyPhone(hashMap, 143366);
        }
    }

    @Override
    public void onTitleItemClick(TitleBar.ClickType clickType) {
        if (!PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 18433, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported && clickType == TitleBar.ClickType.BACK) {
            finish();
        }
    }

    /**
     * Maps each failed request tag back to its user-facing handling; tags not listed are only
     * logged.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int i) {
        if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(i)}, this, changeQuickRedirect, false, 18425, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Logger2.debug(className, "onFailed -->" + respInfo);
            if (i != 143366) {
                if (i == 143367) {
                    showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
                } else if (i == 143369) {
                    showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
                } else if (i == 143371) {
                    showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
                } else if (i == 143373 || i == 143374) {
                    dismissProgressDialog();
                }
            } else {
                showResponseErrorToast(respInfo, getString(R.string.http_raw_error_default_tips));
            }
        }
    }

    /**
     * Routes each successful response by the tag it was sent with: 143366 loads, 143367 unbinds,
     * 143369 binds, and 143371 carries the Alipay sign. Any other tag is ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int i) {
        if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(i)}, this, changeQuickRedirect, false, 18422, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (i == 143366) {
                // getData's response is rendered directly; showUserSafeInfo ignores a body that is
                // not a UserSafeInfoBean.
                showUserSafeInfo(respInfo.getData());
            } else if (i == 143367) {
                showToast("解绑成功");
                showUserSafeInfo(respInfo.getData());
            } else if (i == 143369) {
                showToast("绑定成功");
                showUserSafeInfo(respInfo.getData());
            } else if (i == 143371) {
                handleAlipaySign(respInfo);
            }
        }
    }

    /**
     * Always shows the HTTP error for the response, and for tags 143373 and 143374 also closes the
     * loading dialog first.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int i) {
        if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(i)}, this, changeQuickRedirect, false, 18426, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            Logger2.debug(className, "onError -->" + respInfo.getBusinessMsg());
            if (i == 143373 || i == 143374) {
                dismissProgressDialog();
            }
            showHttpError(respInfo);
        }
    }

    /**
     * Looks up every view the other methods use. The click wiring and showUserSafeInfo use these
     * fields without null checks, so they must be set before initRequest runs.
     */
    @Override
    public void initData2() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18431, new Class[0], Void.TYPE).isSupported) {
            this.titleBar = (TitleBar) findView(R.id.titlebar);
            this.phoneNumLayout = (RelativeLayout) findView(R.id.rl_phone_num);
            this.phoneNumText = (TextView) findView(R.id.tv_phone_num);
            this.passwordSetLayout = (RelativeLayout) findView(R.id.rl_password_set);
            this.passwordSetStateText = (TextView) findView(R.id.tv_password_set_state);
            this.wechatLayout = (RelativeLayout) findView(R.id.rl_wechat_account);
            this.wechatBindText = (TextView) findView(R.id.tv_wechat_bind);
            this.qqLayout = (RelativeLayout) findView(R.id.rl_qq_account);
            this.qqBindText = (TextView) findView(R.id.tv_qq_bind);
            this.alipayLayout = (RelativeLayout) findView(R.id.rl_alipay_account);
            this.alipayBindText = (TextView) findView(R.id.tv_alipay_bind);
            this.closeAccountLayout = (RelativeLayout) findView(R.id.rl_close_account);
        }
    }

    /**
     * Only creates the presenter. getData, submitBind and the unbind confirmation skip their
     * requests while it is still null.
     */
    @Override
    public void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18432, new Class[0], Void.TYPE).isSupported) {
            this.presenter = new AccountSafePresenterImpl(this);
        }
    }

    /**
     * Click wiring comes before the first load, so the rows respond once the safety info makes
     * them visible.
     */
    @Override
    public void initRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18407, new Class[0], Void.TYPE).isSupported) {
            initClickListeners();
            getData();
        }
    }

    /**
     * Request code 11101 results go to the Tencent SDK with the listener from bindQq before the
     * base class sees them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 18429, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            if (requestCode == 11101) {
                Tencent.onActivityResultData(requestCode, resultCode, intent, this.qqAuthListener);
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Handles the events this screen reacts to; the base class always sees the event first, and
     * other codes are only logged.
     */
    @Override
    public void onReceivedEvent(RxBusEvent rxBusEvent) {
        if (!PatchProxy.proxy(new Object[]{rxBusEvent}, this, changeQuickRedirect, false, 18420, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            Logger2.info(className, "onReceivedEvent eventid=" + rxBusEvent.code);
            super.onReceivedEvent(rxBusEvent);
            int i = rxBusEvent.code;
            // Event 32769 reloads the safety info through getData.
            if (i != 32769) {
                if (i != 86017) {
                    // Event 86018 ends the wait for a WeChat auth with a cancel toast.
                    if (i != 86018) {
                        // Event 135426 must carry an AuthResult, which is cast without a check
                        // before handleAlipayResult reads it.
                        if (i == 135426) {
                            handleAlipayResult((AuthResult) rxBusEvent.data);
                        }
                    } else {
                        showToast("授权取消");
                        dismissProgressDialog();
                    }
                } else {
                    // Event 86017 is the WeChat auth result. A null payload skips the bind
                    // request, but the wait for the auth ends in both cases.
                    if (rxBusEvent.data != null) {
                        Logger2.info(className, "获取微信授权返回了...");
                        sendAuthCode(rxBusEvent.data.toString());
                    }
                    dismissProgressDialog();
                }
            } else {
                getData();
            }
        }
    }

    /**
     * The NBS calls bracket the whole method. The phone number is read again on every resume, so a
     * change made on another screen shows when this one returns.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18419, new Class[0], Void.TYPE).isSupported) {
            super.onResume();
            refreshPhoneNum();
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void initView2() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18430, new Class[0], Void.TYPE).isSupported) {
            StatusBarUtils.setStatusBar(this);
        }
    }

    /**
     * Message 800 comes from sendAuthCode. It closes any loading dialog and then sends the WeChat
     * bind with the auth code.
     */
    @Override
    public void onHandlerMessage(Message message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 18418, new Class[]{Message.class}, Void.TYPE).isSupported) {
            super.onHandlerMessage(message);
            if (message.what == 800) {
                dismissProgressDialog();
                // Type 1 reads only the code from these arguments, and the empty strings in the
                // other slots are not used for it.
                submitBind(1, "", "", "", "", message.obj.toString());
            }
        }
    }

    /**
     * Always true, which is the value the base class reads to decide on RxBus setup.
     */
    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    /**
     * The request lifecycle hooks are empty; loading state is shown only around the auth flows,
     * through showLoading and dismissProgressDialog.
     */
    @Override
    public void onRequestStart(int i) {
    }

    @Override
    public void onCancelled(int i) {
    }

    @Override
    public void onRequestEnd(int i) {
    }

    /**
     * Reports the touch to NBSGestureInstrument, then defers to the normal dispatch and returns
     * its result.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent);
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.setting_activity_account_safe;
    }

    /**
     * This and the following lifecycle overrides only wrap the super call in the matching
     * NBSAppInstrumentation begin/end or stop hooks.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i);
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
