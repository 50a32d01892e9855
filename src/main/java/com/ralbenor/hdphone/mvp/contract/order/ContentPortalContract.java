/*
 * Describes the content portal page: the model fetches the portal wrapped in NewBaseResponse, the
 * view shows a recommendation and exposes its content view, and the presenter loads, refreshes and
 * pages the data.
 */
package com.ralbenor.hdphone.mvp.contract.order;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.hdphone.bean.ContentPortal;
import com.ralbenor.hdphone.bean.ContentRecommend;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import java.util.Map;

import io.reactivex.Observable;

public class ContentPortalContract {

    public interface IContentPortalModel extends IBaseModel {
        Observable<NewBaseResponse<ContentPortal>> fetchPortal(Map<String, String> params);
    }

    public interface IContentPortalView extends IBaseView {
        void showRecommend(@NonNull ContentRecommend recommend);

        View getContentView();
    }

    /**
     * Because the presenter is also a BaseQuickAdapter.OnItemClickListener, it can be handed
     * straight to a list adapter to receive item taps.
     */
    public interface IContentPortalPresenter extends IBasePresenter<IContentPortalView>
            , BaseQuickAdapter.OnItemClickListener {

        void getData();

        /**
         * Takes the id of the circle to reload, unlike getData and loadMore, which take nothing.
         */
        void refresh(String circleId);
        void loadRecommend();
        void loadMore();
    }


}
