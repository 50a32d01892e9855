/*
 * Declares the MVP contract for the live home page: the presenter loads room lists by parameter
 * map or by tab, and the model fetches room lists and banners as Observables.
 */
package com.ralbenor.module_content.mvp.contract;

import com.ralbenor.module_content.mvp.entity.LiveBannerBean;
import com.ralbenor.module_content.mvp.entity.LiveHomeRoomListBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import io.reactivex.Observable;

import java.util.Map;

public class ILiveHomeContract {
    public interface ILiveHomePresenter extends IBasePresenter<ILiveHomeView> {
        /**
         * The load-more flag is an int, not a boolean, and the model's fetchBanners takes no
         * parameters.
         */
        int loadRoomList(Map<String, String> params, int isLoadMore);

        int loadRoomsByType(int tab);
    }

    public interface ILiveHomeView extends IBaseView {

    }

    public interface ILiveHomeModel extends IBaseModel {
        Observable<LiveHomeRoomListBean> fetchRoomList(Map<String, String> params);

        Observable<LiveBannerBean> fetchBanners();
    }
}
