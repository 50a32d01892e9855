/*
 * Declares the MVP interfaces for the recently viewed list in customer-service contact. Its one
 * call has no parameter map: the presenter passes only an int id, and the model's fetch takes no
 * arguments.
 */
package com.ralbenor.hdphone.mvp.contract.customer;

import com.ralbenor.hdphone.mvp.entity.customer.ServicesRecentlyViewedBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

public class ContactServicesRecentlyViewedContract {

    public interface IContactServicesRecentlyViewedPresenter extends IBasePresenter<IContactServicesRecentlyViewedView> {
        int requestRecentlyViewed(int id);
    }

    public interface IContactServicesRecentlyViewedModel extends IBaseModel {
        Observable<ServicesRecentlyViewedBean> fetchRecentlyViewed();
    }

    /**
     * Empty, so the view adds nothing to IBaseView.
     */
    public interface IContactServicesRecentlyViewedView extends IBaseView {

    }

}
