/*
 * Declares the MVP contract for a content portal page, where the presenter also handles
 * BaseQuickAdapter item clicks and the model returns the portal data wrapped in NewBaseResponse.
 */
package com.ralbenor.module_content.mvp.contract;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.entity.ContentPortalBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class ContentPortalContract {
    /**
     * loadPortal, reloadPortal, getData and refresh are the load entry points, and only refresh
     * takes a channel string.
     */
    public interface IContentPortalPresenter extends IBasePresenter<IContentPortalView>, BaseQuickAdapter.OnItemClickListener {
        void loadPortal();

        void getData();

        void reloadPortal();

        void refresh(String channel);
    }


    public interface IContentPortalView extends IBaseView {

        /**
         * Exposes the root content view so the presenter can work on it directly, alongside
         * showPortal, which requires a non-null portal bean.
         */
        View getContentView();

        void showPortal(@NonNull ContentPortalBean portalBean);
    }

    public interface IContentPortalModel extends IBaseModel {
        Observable<NewBaseResponse<ContentPortalBean>> fetchPortal(Map<String, String> params);
    }
}
