/*
 * After a successful login, redeems a newcomer coupon described by bonusInfo. It sends the user
 * token and calls one of three presenter redemption methods, chosen by the bonus type string.
 * bonusInfo and presenter must be set before the login completes.
 */
package com.ralbenor.hdphone.mvp.presenter.home;

import android.text.TextUtils;

import com.ralbenor.hdphone.bean.SensorCustomJsonBean;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.util.LoginListenerHelper;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 登录成功后按券类型领取新人券
 */
public class NewComerBonusManager implements LoginManager.OnLoginResultListener {
    SensorCustomJsonBean bonusInfo;
    public static ChangeQuickRedirect changeQuickRedirect;
    NewMajorPresenterImpl presenter;


    @Override
    public void onLoginSuccess() {
        // The patch hook runs first. Then types "1" and "2" send the code under bonus_code, and
        // type "3" sends the same code under bonus_id. Any other type sends no request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7900, new Class[0], Void.TYPE).isSupported) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("token", UserInfoHelper.getUserToken());
            if (TextUtils.equals("1", this.bonusInfo.getBonus_type())) {
                paramsMap.put("bonus_code", this.bonusInfo.getBonus_code());
                this.presenter.redeemBonusCode(paramsMap, this.bonusInfo.getJump_url());
            } else if (TextUtils.equals("2", this.bonusInfo.getBonus_type())) {
                paramsMap.put("bonus_code", this.bonusInfo.getBonus_code());
                this.presenter.redeemBonusCoupon(paramsMap, this.bonusInfo.getJump_url());
            } else if (TextUtils.equals("3", this.bonusInfo.getBonus_type())) {
                paramsMap.put("bonus_id", this.bonusInfo.getBonus_code());
                this.presenter.redeemBonusId(paramsMap, this.bonusInfo.getJump_url());
            }
        }
    }

    @Override
    public void onLoginCancel() {
        // A cancelled login registers this manager again, so it keeps waiting and the coupon can
        // still be claimed on a later successful login.
        LoginListenerHelper.registerLoginListener(this);
    }
}
