/*
 * Defines the home fragment's MVP contract and the small role interfaces its parts are composed
 * from. The view combines IBaseView with IHomeScrollController and IHomeStyleChangeView. It
 * exposes loading, empty, refresh and tab controls and the child FragmentManager. The presenter
 * combines IBasePresenter, LifeCycleCallBack and the empty ILifeCallCycleOwner. It receives header
 * and scroll layouts, child fragments and refresh callbacks, and hands back scroll and
 * pull-to-refresh listeners. The model adds no methods; it inherits two class-keyed lookups,
 * getModel and fetchService.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.mvp.entity.home.HomeInfoBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeNewCouponsBean;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSeckillBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.entity.home.NewAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.NewUserCouponsBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.IHomeBlockDataAcquire;
import com.ralbenor.hdphone.mvp.view.home.views.framework.HomeChildFactory;
import com.ralbenor.hdphone.mvp.view.home.views.nested.StickNestedScrollView;
import com.ralbenor.platformsdk.common.GlobalEnum;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserverScrollFragmentLayout;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observable;

import java.util.Map;

/**
 * Only a holder for the nested interfaces.
 */
public class HomeFragmentV2Contract {

    /**
     * View 层接口，V即View
     */
    public interface IHomeFragmentV2View extends IBaseView, IHomeScrollController,IHomeStyleChangeView {
        /**
         * 显示loading
         */
        void showLoading3();

        /**
         * 获取头布局View
         *
         * @return HeaderView
         */
        View getHeaderView();

        /**
         * 隐藏loading
         */
        void hideLoading();

        /**
         * 显示空页面
         */
        void showEmpty();

        /**
         * 设置刷新是否可用
         */
        void setRefreshEnabled(boolean enable);
        /**
         * Takes a plain int; the contract sets no range, so bounds are up to the implementation.
         */
        void setTabIndex(int index);

        /**
         * 结束刷新
         */
        void onRefreshFinished();

        /**
         * 获取子Fragment的Manager
         *
         * @return Fragment Manager
         */
        FragmentManager getChildFragmentManager();

    }


    /**
     * Presenter层接口 P即Presenter
     */
    public interface IHomeFragmentPresenterV2 extends IBasePresenter<IHomeFragmentV2View>, LifeCycleCallBack, ILifeCallCycleOwner {
        /**
         * HomeFragment显示的时候回调
         */
        void onHomeVisible();

        /**
         * 绑定头布局
         *
         * @param headerLayout 头布局
         */
        void bindHeaderLayout(LinearLayout headerLayout);
        /**
         * Passes a flag named isHomePageOffset with the layout; its effect is left to the
         * implementation.
         */
        void bindScrollLayout(ObserverScrollFragmentLayout scrollLayout, boolean isHomePageOffset);
        void onPageStart();

        /**
         * 获取滚动监听
         *
         * @return {@link StickNestedScrollView.OnScrollChangeListener} 滚动监听
         */
        StickNestedScrollView.OnScrollChangeListener getScrollChangeListener();

        /**
         * 请求数据
         *
         * @param dataReqType 数据请求类型
         */
        void requestData(GlobalEnum.DataReqType dataReqType, GlobalEnum.DataReqLocalRefreshType localRefreshType);

        /**
         * Takes a Fragment instance. The view's getChildFragmentManager is the contract's only
         * source of a fragment manager.
         */
        void attachChildFragment(Fragment fragment);

        /**
         * 绑定一些控件的点击事件
         */
        void bindViewEvent(View topLayout);

        /**
         * 上拉加载回调
         */
        void onLoadMore();

        /**
         * 获取下拉监听
         */
        OnMultiPurposeListener getMultiPurposeListener();

        /**
         * Sits beside getMultiPurposeListener and getRefreshListener, so the presenter can supply
         * two SmartRefreshLayout listeners of different types.
         */
        void onCreateLayout();

        /**
         * 刷新回调
         */
        void onRefreshRequest();

        /**
         * 获取下拉监听器
         */
        OnRefreshListener getRefreshListener();


    }

    /**
     * Model 数据处理层 M即Model
     */
    public interface IHomeFragmentModelV2 extends IBaseModel,IModelCenterApi,IEmitterFetcher {

    }

    /**
     * Does not extend IBaseModel. Four fetches take a parameter map, and fetchHomeInfo takes none.
     */
    public interface IRequestModel{
        /**
         * Results from fetchAdvert, fetchSeckill and fetchNewCoupons arrive wrapped in
         * NewBaseResponse.
         */
        Observable<NewBaseResponse<NewAdvertBean>> fetchAdvert(Map<String, String> params);

        Observable<NewBaseResponse<HomeSeckillBean>> fetchSeckill(Map<String, String> params);

        /**
         * Returns its bean unwrapped, as fetchHomeInfo does.
         */
        Observable<HomePageRecyclePhoneModelBean> fetchRecyclePhones(Map<String, String> params);

        /**
         * 新人专区的优惠卷
         */
        Observable<NewBaseResponse<HomeNewCouponsBean>> fetchNewCoupons(Map<String, String> params);

        Observable<HomeInfoBean> fetchHomeInfo();

    }


    /**
     * Writes accept any value type M, but the only read method returns a String.
     */
    public interface IHomeCacheModel {

        <M> void putCacheValue(@NonNull String key, @NonNull M value);

        String getStringValue(@NonNull String key);

    }


    public interface IHomeRefreshOwner{


    }

    /**
     * Has no members; IHomeFragmentPresenterV2 extends it, so it acts only as a type marker.
     */
    public interface ILifeCallCycleOwner {

    }


    /**
     * Returns an instance for a class key; the generic T gives the caller the requested type
     * without a cast.
     */
    public interface IModelCenterApi {

        <T> T getModel(Class<T> model);


    }

    /**
     * Has the same shape as IModelCenterApi.getModel under another name; IHomeFragmentModelV2
     * inherits both.
     */
    public interface IEmitterFetcher {

        <T> T fetchService(Class<T> classZ);


    }

    public interface IHomeTrackModel {
        /**
         * Takes an already-built SensorDataTracker.SensorData, so the event is assembled before
         * this call.
         */
        void trackSensorData(SensorDataTracker.SensorData sensorData);

    }

    public interface IHomeStyleChangeView{
        void setStyleChanged(boolean changed);
    }

    /**
     * Is itself a ScrollCallback.OnScrollerListener and also returns one from getListener, so an
     * implementation may return itself or a separate object.
     */
    public interface ISuspendModel extends ScrollCallback.OnScrollerListener {
       View getSuspendView();

        ScrollCallback.OnScrollerListener getListener();
    }

    /**
     * bindChildData takes T and bindChildExtra takes K. The two show methods take nullable beans,
     * so implementations must handle null.
     */
    public interface IChildrenUIModel<T, K> {
        void showLatestBrowse(@Nullable LatestBrowseBean latestBrowseBean);

        void showNewUserCoupons(@Nullable NewUserCouponsBean newUserCouponsBean);

        HomeChildFactory getChildFactory();

        void bindChildData(T data);
        void bindChildExtra(K extra);
    }



    public interface IHomeRecycleModel<T> {

        /**
         * Hands over an IHomeBlockDataAcquire with the same T; the contract has no matching unbind
         * method.
         */
        void bindBlockDataAcquire(IHomeBlockDataAcquire<T> blockDataAcquire);

    }

    /**
     * Empty, like IHomeSeckillModel and IHomeCouponModel.
     */
    public interface IHomePopModel {

    }

    public interface IHomeSeckillModel<T> {

    }


    public interface IHomeLatestBrowseModel<T> {
        /**
         * Takes no arguments and returns nothing, so the data source for the refresh is internal
         * to the implementation.
         */
        void refreshLatestBrowse();
    }

    public interface IHomeCouponModel {

    }

}
