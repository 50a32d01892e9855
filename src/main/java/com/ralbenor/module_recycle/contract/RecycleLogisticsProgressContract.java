/*
 * Declares a logistics-progress contract. The model has two Observable fetches sharing one
 * response type, and the presenter has one load method for each, taking a parameter map and a
 * request id and returning an int.
 */
package com.ralbenor.module_recycle.contract;

import com.ralbenor.module_recycle.bean.entity.RecycleLogisticsProgressBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class RecycleLogisticsProgressContract {

    public interface IRecycleLogisticsProgressView extends IBaseView {

    }

    public interface IRecycleLogisticsProgressModel extends IBaseModel {

        Observable<RecycleLogisticsProgressBean> fetchLogisticsProgress(Map<String, String> params);

        /**
         * Returns the same RecycleLogisticsProgressBean as fetchLogisticsProgress, so both
         * variants are parsed into one type.
         */
        Observable<RecycleLogisticsProgressBean> fetchLogisticsProgressAlt(Map<String, String> params);
    }

    public interface IRecycleLogisticsProgressPresenter extends IBasePresenter<IRecycleLogisticsProgressView> {

        int loadLogisticsProgress(Map<String, String> params, int requestId);

        int loadLogisticsProgressAlt(Map<String, String> params, int requestId);
    }
}
