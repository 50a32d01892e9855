/*
 * Groups the small view callbacks that the home screen's title bar and keyword search area
 * implement: fading by an alpha from 0.0 to 1.0, moving by an offset, taking top advert data and a
 * colour theme, showing or hiding the search area, and reporting scroll position. The class holds
 * no state or logic and only nests interfaces, so an implementer takes just the roles it needs.
 */
package com.ralbenor.hdphone.mvp.model.home;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.bean.HomeTitleTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeHeadTopAdvertBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeSearchKeywordBean;

import java.util.List;

/**
 * 首页控制器设计契约
 */
public class IHomeControllerContract {

    /**
     * 标题渐变接口
     */
    public interface OnTitleAlphaChangeView {
        /**
         * @param alpha 0.0 - 1.0
         */
        void setTitleAlpha(double alpha);
    }

    /**
     * 标题移动接口
     */
    public interface OnTitleMoveChangeView {

        /**
         * 设置标题移动量
         *
         * @param offset offet
         */
        void setTitleMoveOffset(int offset);

        /**
         * 标题移动偏移量回调
         */
        void onTitleMoveChanged(int offset, int range);
    }

    /**
     * 广告Bar的数据更新
     */
    public interface OnTitleDataAdView {
        void setTopAdvertData(List<HomeHeadTopAdvertBean> homeHeadTopAdvertBeanList);
    }


    /**
     * 浏览模式样式改变标题栏
     */
    public interface OnBrowseModeTitleView extends OnTitleDataAdView {
        /**
         * 设置颜色主题
         */
        void setBrowseModeTheme(HomeTitleTheme homeTitleTheme);
    }

    /**
     * 展示/隐藏搜索区域
     */
    public interface OnShowKeySearchView {
        void showKeySearchView();

        void hideKeySearchView();

        /**
         * The data must be non-null, while getCurrentKeyword may return null when no keyword is
         * being shown.
         */
        void setKeySearchData(@NonNull HomeSearchKeywordBean.DataBean data);
        /**
         * @return 当前显示的关键字
         */
        @Nullable
        HomeSearchKeywordBean.DataBean.KeywordBean getCurrentKeyword();
    }

    /**
     * Receives the scroll distance on the Y axis as an int.
     */
    public interface OnScrollChange {
        void onScrollChanged(int scrollY);
    }

}
