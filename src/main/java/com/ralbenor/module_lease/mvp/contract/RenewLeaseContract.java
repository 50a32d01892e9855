/*
 * Declares the renew-lease contract: two model calls, each taking a String-to-String Map and
 * returning an RxJava Observable of its own notarize bean. Two presenter methods with matching
 * suffixes each take a Map and an int requestCode and return an int. The view adds nothing to
 * IBaseView.
 */
package com.ralbenor.module_lease.mvp.contract;

import com.ralbenor.module_lease.entity.RenewLeaseNotarizeDetailBean;
import com.ralbenor.module_lease.entity.RenewLeaseNotarizeOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RenewLeaseContract {
    public interface IRenewLeaseModel extends IBaseModel {
        Observable<RenewLeaseNotarizeOrderBean> getNotarizeOrder(Map<String, String> params);

        Observable<RenewLeaseNotarizeDetailBean> getNotarizeDetail(Map<String, String> params);
    }

    public interface IRenewLeaseView extends IBaseView {
    }

    public interface IRenewLeasePresenter extends IBasePresenter<IRenewLeaseView> {

        int requestNotarizeOrder(Map<String, String> params, int requestCode);

        int requestNotarizeDetail(Map<String, String> params, int requestCode);
    }

}
