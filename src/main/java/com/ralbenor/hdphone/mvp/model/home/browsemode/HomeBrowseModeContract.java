/*
 * Groups the interfaces of the browse-mode home screen's MVP parts. The model interfaces are
 * empty. The presenter hands out scroll, multi-purpose and refresh listeners and attaches a header
 * into a container. The view shows refresh state, hides loading, takes the header height and
 * switches refreshing on or off. The view interface combines the base view with these view
 * operations, so a presenter bound to it can call both. The remaining interfaces only define
 * callbacks, and none of them holds state.
 */
package com.ralbenor.hdphone.mvp.model.home.browsemode;

import android.view.ViewGroup;

import com.ralbenor.hdphone.mvp.view.home.views.nested.BrowseModeStickNestedScrollView;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class HomeBrowseModeContract {
    public interface IHomeBrowseModeModel extends IBaseModel {
    }

    public interface IHomeBrowseModePresenterModel extends IBaseModel {

    }

    /**
     * The listeners are obtained from the presenter through getters, so whoever installs them on
     * the scroll view and the refresh layout leaves the handling in the presenter.
     */
    public interface IHomeBrowseModePresenter extends IBasePresenter<IOnHomeBrowseModeView> {
        BrowseModeStickNestedScrollView.OnScrollChangeListener getScrollChangeListener();

        OnMultiPurposeListener getMultiPurposeListener();

        void attachHeadView(ViewGroup container);

        void showRefreshState(boolean isRefresh, String msg);

        OnRefreshListener getRefreshListener();
    }

    /**
     * Combines the base view with IHomeBrowseModeViewImpl, so a presenter typed on this view can
     * call both sets of methods.
     */
    public interface IOnHomeBrowseModeView extends IBaseView, IHomeBrowseModeViewImpl {

    }

    public interface IHomeBrowseModeViewImpl {

        void showRefreshState(boolean isRefresh, String msg);

        void hideLoading();

        void setHeadHeight(int headMoreHeight);

        void onRefresh();

        void setRefreshEnabled(boolean enabled);
    }

    public interface IOnHomeBrowseListener {
    }

    /**
     * 需要隐藏时的回调
     */
    public interface IHideViewListener {
        void onHideView();
    }
}
