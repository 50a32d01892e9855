/*
 * Defines the main screen's MVP contract. The view and presenter add nothing to their base types.
 * The model declares five fetches, each returning an Observable of its own bean type.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.hdphone.bean.jsonbean.UpDataApkBean;
import com.ralbenor.hdphone.mvp.entity.customer.PushMsgSubscribeBean;
import com.ralbenor.hdphone.mvp.entity.customer.WechatPublicMarkBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeRecycleBean;
import com.ralbenor.hdphone.mvp.entity.setting.SettingListBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Only a holder for the nested interfaces.
 */
public class MainContract {

    public interface IMainView extends IBaseView {
    }

    /**
     * Declares no request methods of its own.
     */
    public interface IMainPresenter extends IBasePresenter<IMainView> {
    }

    /**
     * Every fetch takes a string map except fetchWechatPublicMark, which takes one plain String.
     */
    public interface IMainModel extends IBaseModel {
        /**
         * 获取回收列表
         */
        Observable<HomeRecycleBean> fetchRecycleList(Map<String, String> params);

        /**
         * 获取微信公众号
         */
        Observable<WechatPublicMarkBean> fetchWechatPublicMark(String params);

        /**
         * 维修列表弹框
         */
        Observable<PushMsgSubscribeBean> fetchPushSubscribe(Map<String, String> params);

        /**
         * 退出登录浮层设置列表
         */
        Observable<SettingListBean> fetchSettingList(Map<String, String> params);

        /**
         * 检查apk更新
         */
        Observable<UpDataApkBean> checkUpdateApk(Map<String, String> params);
    }
}
