/*
 * Builds the parameter map for a third-party login request and hands it to whichever presenter is
 * given. Three static entry points cover three kinds of credential: an authorization code (source
 * "1"), an openId alone (source "2"), and an openId with profile data (source "3"). Each sends its
 * map with the same request code 73730. Each prefers the dialog presenter over the register
 * presenter and sends nothing when both are null. No state is kept between calls.
 */
package com.ralbenor.module_login.view;

import com.ralbenor.module_login.contract.LoginDialogContract;
import com.ralbenor.module_login.contract.LoginRegisterWrapContract;
import com.ralbenor.platformsdk.util.AppChannelTools;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public class LoginHelper {

    /**
     * Robust hot-patch hook shared by the static methods below. When a patch supports a call, that
     * method returns without building or sending a request.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 登录
     *
     * @param code           授权登录返回的code
     * @param loginType      授权类型
     */
    public static void requestLoginWithCode(String code, String loginType,
                                            LoginDialogContract.ILoginDialogPresenter dialogPresenter,
                                            LoginRegisterWrapContract.LoginRegisterWarpPresenter registerPresenter) {
        Object[] objArr = {code, loginType, dialogPresenter, registerPresenter};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28411, new Class[]{String.class, String.class, LoginDialogContract.ILoginDialogPresenter.class, LoginRegisterWrapContract.LoginRegisterWarpPresenter.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Unlike the other two methods, this one takes the channel from AppChannelTools rather
        // than from a caller-supplied fromShop. The code and platId are put even when null, which
        // HashMap allows.
        HashMap<String, String> map = new HashMap<>(10);
        map.put("code", code);
        map.put("platId", loginType);
        map.put("fromShop", AppChannelTools.getChannel());
        map.put("source", "1");
        // The dialog presenter wins when both presenters are set. With neither, the map is built
        // and then dropped.
        if (dialogPresenter != null) {
            dialogPresenter.requestDialogLogin(map, 73730);
        } else if (registerPresenter != null) {
            registerPresenter.requestRegisterWrap(map, 73730);
        }
    }


    /**
     * 登录
     *
     * @param openId 授权登录返回的openId
     * @param loginType      授权类型
     */
    public static void requestLoginWithProfile(String openId, String uname, String avatar, String loginType, String fromShop,
                                               LoginDialogContract.ILoginDialogPresenter dialogPresenter,
                                               LoginRegisterWrapContract.LoginRegisterWarpPresenter registerPresenter) {
        Object[] objArr = {openId, uname, avatar, loginType, fromShop, dialogPresenter, registerPresenter};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28412, new Class[]{String.class, String.class, String.class, String.class, String.class, LoginDialogContract.ILoginDialogPresenter.class, LoginRegisterWrapContract.LoginRegisterWarpPresenter.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Fields that BeanUtils.isEmpty reports as empty are left out, so the map holds between
        // three entries (platId, source, fromShop) and seven.
        Map<String, String> paramsMap = new HashMap<>(9);
        if (!BeanUtils.isEmpty(uname)) {
            paramsMap.put("uname", uname);
        }
        if (!BeanUtils.isEmpty(avatar)) {
            paramsMap.put("avatar", avatar);
        }
        // The same openId value is sent under both the openId and unionId keys.
        if (!BeanUtils.isEmpty(openId)) {
            paramsMap.put("openId", openId);
            paramsMap.put("unionId", openId);
        }
        paramsMap.put("platId", loginType);
        paramsMap.put("source", "3");
        paramsMap.put("fromShop", fromShop);
        if (dialogPresenter != null) {
            dialogPresenter.requestDialogLogin(paramsMap, 73730);
        } else if (registerPresenter != null) {
            registerPresenter.requestRegisterWrap(paramsMap, 73730);
        }
    }


    /**
     * 登录
     *
     * @param openId 授权登录返回的openId
     * @param platId      授权类型
     */
    public static void requestLoginWithOpenId(String openId, String fromShop, String platId,
                                               LoginDialogContract.ILoginDialogPresenter dialogPresenter,
                                               LoginRegisterWrapContract.LoginRegisterWarpPresenter registerPresenter) {
        Object[] objArr = {openId, fromShop, platId, dialogPresenter, registerPresenter};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28413, new Class[]{String.class, String.class, String.class, LoginDialogContract.ILoginDialogPresenter.class, LoginRegisterWrapContract.LoginRegisterWarpPresenter.class}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Same as the profile path without uname and avatar. There are three fixed keys, plus
        // openId and unionId when openId is not empty, so at most five entries.
        Map<String, String> paramsMap = new HashMap<>(7);
        paramsMap.put("source", "2");
        paramsMap.put("platId", platId);
        paramsMap.put("fromShop", fromShop);
        if (!BeanUtils.isEmpty(openId)) {
            paramsMap.put("openId", openId);
            paramsMap.put("unionId", openId);
        }
        if (dialogPresenter != null) {
            dialogPresenter.requestDialogLogin(paramsMap, 73730);
        } else if (registerPresenter != null) {
            registerPresenter.requestRegisterWrap(paramsMap, 73730);
        }
    }
}
