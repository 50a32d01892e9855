/*
 * Declares the MVP interfaces of the accessory area's home page, whose only data call is a fetch
 * of an AccessoryListBean.
 */
package com.ralbenor.hdphone.mvp.contract.accessory;

import com.ralbenor.hdphone.bean.jsonbean.AccessoryListBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

/**
 * 配件专区-首页
 */
public class AccessoryHomeContract {
    /**
     * The accessory home page asks for its categories (tabs) with their products.
     */
    public interface IAccessoryHomePresenter extends IBasePresenter<IAccessoryHomeView> {
        /**
         * Takes only an int id and no parameter map, in line with getAccessoryList, which takes no
         * arguments.
         */
        int requestAccessoryList(int requestId);
    }

    /**
     * Empty, so the home view uses IBaseView as is.
     */
    public interface IAccessoryHomeView extends IBaseView {
    }

    public interface IAccessoryHomeModel extends IBaseModel {
        Observable<AccessoryListBean> getAccessoryList();
    }
}
