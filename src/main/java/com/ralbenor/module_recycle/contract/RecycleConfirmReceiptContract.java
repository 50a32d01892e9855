/*
 * Declares a confirm-receipt contract. The model posts a parameter map and returns an Observable
 * of BaseResponse, and the presenter wraps that call with a request id.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleConfirmReceiptContract {
    public interface IRecycleConfirmReceiptView extends IBaseView {

    }

    public interface IRecycleConfirmReceiptModel extends IBaseModel {


        Observable<BaseResponse> postConfirmReceipt(Map<String, String> params);
    }

    public interface IRecycleConfirmReceiptPresenter extends IBasePresenter<IRecycleConfirmReceiptView> {


        /**
         * RecycleConfirmReceiptPresenterImpl implements this by always showing progress and
         * returning the observer's request id.
         */
        int confirmReceipt(Map<String, String> params, int requestId);
    }
}
