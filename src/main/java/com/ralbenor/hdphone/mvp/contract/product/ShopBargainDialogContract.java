package com.ralbenor.hdphone.mvp.contract.product;

import com.ralbenor.hdphone.mvp.entity.product.BargainDetailBean;
import com.ralbenor.hdphone.mvp.entity.product.BargainOrderBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <p>
 * Description:bargain dialog
 */
public interface ShopBargainDialogContract {
    interface IBargainModel extends IBaseModel {
        Observable<NewBaseResponse<BargainDetailBean>> fetchBargainDetail(Map<String, String> map);

        Observable<NewBaseResponse<BargainOrderBean>> fetchBargainOrder(Map<String, String> map);

        /**
         * Uses the raw NewBaseResponse type, so the body's type is not checked here.
         */
        Observable<NewBaseResponse> submitBargain(Map<String, String> map);
    }

    /**
     * dismiss lets the presenter close the dialog itself.
     */
    interface IBargainDialogView extends IBaseView {
        //show content view
        void showBargainDetail(BargainDetailBean data);

        /**
         * showRetry shows the loading state while the detail is asked for; showEmptyView covers
         * failure and no-data results.
         */
        void showRetry();

        void showEmptyView();

        void dismiss();

        void showToast(String msg);

        // the submit button's label and colour that a failed detail answer still carries
        void onBargainBtnInfo(String btnName, String btnColor);

        // the bargain order created for a first offer
        void onBargainHelpResult(RespInfo<NewBaseResponse<BargainOrderBean>> info);
    }

    interface IBargainPresenter extends IBasePresenter<IBargainDialogView> {

        /**
         * Takes no arguments, unlike the bargain and help requests.
         */
        int requestBargainStatus();

        int requestBargain(String productNumber, String productSpecId);

        /**
         * Takes the same product number and spec id as requestBargain.
         */
        int requestBargainHelp(String productNumber, String productSpecId);
    }
}
