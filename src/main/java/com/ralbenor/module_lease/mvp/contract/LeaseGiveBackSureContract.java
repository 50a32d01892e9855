/*
 * Declares the give-back confirmation contract: two model calls, each taking a String-to-String
 * Map and returning an RxJava Observable of its own bean, and two presenter methods, each taking a
 * Map and an int requestCode and returning an int. The view adds nothing to IBaseView.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.module_lease.entity.LeaseSurePayBean;
import com.ralbenor.module_lease.entity.SureGiveBackBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class LeaseGiveBackSureContract {

    //View
    public interface ILeaseGiveBackSureView extends IBaseView {
    }

    //Model
    public interface ILeaseGiveBackSureModel extends IBaseModel {
        Observable<SureGiveBackBean> getSureGiveBack(Map<String, String> params);

        Observable<LeaseSurePayBean> getSurePay(Map<String, String> params);
    }

    //Presenter
    public interface ILeaseGiveBackSurePresenter extends IBasePresenter<ILeaseGiveBackSureView> {
        /**
         * Neither presenter method shares a name with a model call, so which model call each one
         * drives is decided only by the implementing presenter.
         */
        int requestGiveBackSure(Map<String, String> params, int requestCode);

        int submitGiveBack(Map<String, String> params, int requestCode);
    }
}
