package com.ralbenor.hdphone.mvp.view.home;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.IHomeScrollController;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.platformsdk.common.GlobalEnum;

/**
 * 首页各个模块方法和数据接口传递
 */
public class HomeOperationContract {
    /**
     * 首页数据刷新监听
     */
    public interface OnDataRefreshListener {
        /**
         * 刷新
         */
        void onDataRefresh();
    }

    /**
     * 刷新
     */
    public interface OnHomeRefreshListener {
        /**
         * 刷新列表同步数据
         * @param refreshType data req type
         */
        void onDataReqLocalRefresh(GlobalEnum.DataReqLocalRefreshType refreshType);
    }

    /**
     * 首页状态栏 主题颜色是否改变
     */
    public interface OnHomeStatueThemeListener<T extends HomeBaseTheme> {
        /**
         * 主题颜色改变
         * @param theme 改变后的主题颜色
         */
        void onThemeChanged(T theme);
    }


    /**
     * 首页滚动监听
     */
    public interface OnHomeScrollerListener {
        /**
         * 滚动状态变化
         * @param isScroll 是否正在滚动
         */
        void onHomeScroll(boolean isScroll);
    }



    /**
     * 持有首页的scrollController
     */
    public interface OnHomeScrollControllerHolder {
        /**
         * 设置首页scrollController
         * @param scrollController scrollController
         */
        void onScrollControllerAttached(@Nullable IHomeScrollController scrollController);
    }
}
