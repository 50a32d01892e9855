/*
 * Declares the MVP interfaces of the contrast feature: two lettered list requests and a request by
 * a string id. A model serves them by posting actions, fetching a machine contrast list and
 * fetching a ContrastTwoResultBean.
 */
package com.ralbenor.hdphone.mvp.contract.contrast;

import com.ralbenor.hdphone.mvp.entity.contrast.ContrastTwoResultBean;
import com.ralbenor.hdphone.mvp.entity.contrast.MachineContrastListBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class ContrastContract {
    public interface ContrastPresenter extends IBasePresenter<ContrastView> {
        int requestContrastListA(Map<String, String> params, int id);

        int requestContrastListB(Map<String, String> params, int id);
        /**
         * Unlike its siblings, this call takes a String id with no map, and its int argument is
         * named request.
         */
        int requestContrastById(String id, int request);
    }

    public interface ContrastView extends IBaseView {
    }

    public interface ContrastModelI extends IBaseModel {
        Observable<BaseResponse> postContrastAction(Map<String, String> params);

        /**
         * Takes a single string of category ids rather than a parameter map.
         */
        Observable<MachineContrastListBean> fetchMachineContrastList(String categoryIdList);
        Observable<ContrastTwoResultBean> fetchContrastTwoResult(Map<String, String> params);
    }
}
