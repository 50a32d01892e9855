/*
 * Declares the main screen contract. The presenter is bound to IMainView and adds page show/hide
 * and tab selected/reselected callbacks. It also takes on the location, tracking,
 * fragment-switching and current-fragment roles. The model returns DrawBonusBean Observables for
 * three bonus queries from parameter maps, plus a parameterless, NewBaseResponse-wrapped newcomer
 * package. The view extends MainBridgeContract.MainTouchSwitchView and is notified through
 * onBridgeReady.
 */
package com.ralbenor.hdphone.mvp.contract.main;

import com.ralbenor.hdphone.bean.NewComerWrapperBean;
import com.ralbenor.hdphone.mvp.contract.home.MainBridgeContract;
import com.ralbenor.hdphone.mvp.contract.main.bean.DrawBonusBean;
import com.ralbenor.hdphone.mvp.contract.main.facade.IHomeSwitchFragment;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public class MajorContract {
    /**
     * Because the presenter extends ITrackerView and ICurrentFragmentHolder, any implementation
     * must also provide onTrackEvent and getFragment, while ILocationView adds nothing.
     */
    public interface IMajorPresenter extends IBasePresenter<IMainView>, ILocationView, ITrackerView, IHomeSwitchFragment, ICurrentFragmentHolder {
        void onPageShow();

        void onPageHide();

        void onTabSelected();

        void onTabReselected();
    }

    /**
     * All three bonus queries share DrawBonusBean as their result type, so one handler can process
     * any of them.
     */
    public interface IMajorModel extends IBaseModel {
        /**
         * 获取用户的优惠券机遇
         *
         * @param params the params
         * @return obs
         */
        Observable<DrawBonusBean> fetchDrawBonus(Map<String, String> params);

        /**
         * @param params the params 查询的id值
         * @return obs
         */
        Observable<DrawBonusBean> fetchDrawBonusList(Map<String, String> params);

        /**
         * @param params the params 查询的id值
         * @return obs
         */
        Observable<DrawBonusBean> fetchDrawBonusDetail(Map<String, String> params);

        /**
         * 获取新用户礼包信息
         */
        Observable<NewBaseResponse<NewComerWrapperBean>> fetchNewComerWrapper();
    }

    public interface IMainView extends IBaseView, MainBridgeContract.MainTouchSwitchView {

        void onBridgeReady();
    }

    public interface ITrackerView {
        /**
         * 用户埋点统计
         *
         * @param bar1Position 一级目录
         * @param bar2Position 二级目录
         */
        void onTrackEvent(int bar1Position, int bar2Position);
    }

    public interface ILocationView {
    }


    /**
     * getFragment lets the caller pick the return type by assignment. A wrong choice throws
     * ClassCastException at that assignment, not inside the method.
     */
    public interface ICurrentFragmentHolder {
        /**
         * 获取当前显示的Fragment
         */
        <T> T getFragment(int home);
    }

    public interface ShowHomeRecycleGuide {
        /**
         * 显示以旧换新引导
         */
        void showGuide();
    }
}
