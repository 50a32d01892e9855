/*
 * Declares the presenter, model and view roles for the home screen's bottom tip as nested
 * interfaces of one contract type. The presenter is bound to the view through IBasePresenter. It
 * exposes integer calculations that take a position, and two of them also take a string map that
 * the caller builds. The model exposes four RxJava Observable requests: local model data, the
 * latest listed commodity, the tip configuration and an image. Only signatures are declared, so
 * every result depends on the implementing classes.
 */
package com.ralbenor.hdphone.mvp.contract.home;

import com.ralbenor.hdphone.mvp.entity.home.HomeBottomTipBean;
import com.ralbenor.hdphone.mvp.entity.home.ImgBean;
import com.ralbenor.hdphone.mvp.entity.home.LastCommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;

import io.reactivex.Observable;

import java.util.Map;

public interface NewHomeBottomTipContract {

    interface INewHomeBottomTipPresenter extends IBasePresenter<INewHomeBottomTipView> {
        /**
         * 计算Tip的显示时机
         *
         * @param computeParams 计算时机参数集合
         * @param position      当前role position
         */
        int computeTipPosition(Map<String, String> computeParams, int position);

        /**
         * 计算Tip距离RV底部的偏移量
         *
         * @param position 当前 role position
         * @return 返回当前偏移量
         */
        int computeTipOffset(int position);

        /**
         * 计算Tip的高度
         *
         * @param position 当前position
         */
        int computeTipHeight(int position);

        /**
         * 计算出tip的显示的个数
         *
         * @param computeParams 计算的时机，由调用者组装出来
         * @param position      当前position
         */
        int computeTipCount(Map<String, String> computeParams, int position);
    }

    /**
     * getLastCommodityDetail and getImg take no parameters and wrap their beans in
     * NewBaseResponse, while the other two take a parameter map and return their beans directly.
     */
    interface INewHomeBottomTipModel extends IBaseModel {
        /**
         * 获取本地上链机型信息
         *
         * @param params 入参
         */
        Observable<RecycleLocalModelBean> getRecycleLocalModel(Map<String, String> params);

        /**
         * 获取最新上架的手机数据
         */
        Observable<NewBaseResponse<LastCommodityDetailBean>> getLastCommodityDetail();

        /**
         * 获取首页悬浮窗的配置
         */
        Observable<HomeBottomTipBean> getHomeBottomTip(Map<String, String> params);

        /**
         * 获取首页悬浮窗的弹框配置
         */
        Observable<NewBaseResponse<ImgBean>> getImg();
    }

    interface INewHomeBottomTipView extends IBaseView {

    }
}
