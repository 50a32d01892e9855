/*
 * Declares the MVP contract for fetching a jump URL. The model turns a string parameter map into
 * an Observable of LiveTrasferBean. The presenter is bound to an empty view interface and exposes
 * the matching request, which takes an extra int action code and returns an int.
 */
package com.ralbenor.liveplayermodule.mvp.contract;

import com.ralbenor.liveplayermodule.mvp.entity.LiveTrasferBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class ITransferLiveContract {

    public interface ITransferLiveView extends IBaseView {
    }

    public interface ITransferLiveModel extends IBaseModel {
        Observable<LiveTrasferBean> getJumpUrl(Map<String, String> params);
    }

    public interface ITransferLivePresenter extends IBasePresenter<ITransferLiveView> {
        int requestJumpUrl(Map<String, String> params, int action);
    }

}
