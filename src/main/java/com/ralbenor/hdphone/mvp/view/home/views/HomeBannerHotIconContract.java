package com.ralbenor.hdphone.mvp.view.home.views;

import androidx.annotation.NonNull;

import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.entity.home.NewHomeIconAreaBean;
import com.ralbenor.hdphone.mvp.view.home.views.models.LatestItemClickListener;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomePartChildView;

import java.util.List;

/**
 * 首页轮播图、热门专区、图标区域 的 View 层定义
 */
public class HomeBannerHotIconContract {


    /**
     * 首页banner
     */
    public interface IHomeBannerView extends IHomePartChildView {

    }

    /**
     * Marker interface with no methods of its own; IHomeTipView below is the same.
     */
    public interface IHomeKingKongView extends IHomePartChildView {

    }

    public interface IHomeTipView extends IHomePartChildView {

    }

    /**
     * 首页 轮播图、banner 以外区域的 View，比如：热门专区 ，图标区域，布局一样，样式不同
     */
    public interface IHomeMulitIconsView extends IHomePartChildView {
        /**
         * 是否显示图标
         *
         * @Param: visible
         */
        void setIconsVisible(boolean visible);

        /**
         * 显示热门专区背景
         *
         * @Param: imageUrl
         */
        void setBgImage(String imageUrl);


        /**
         * 设置背景颜色
         *
         * @Param: bgColor
         */
        void setIconsAreaBg(int bgColor);


        /**
         * 显示图标区域（热门专区）
         *
         * @param areas
         * @param listener
         * @Param: areas
         */
        void showIconsWithClick(List<NewHomeIconAreaBean> areas, HomeMulitIconsView.OnMulitIconClickListener listener);
    }


    /**
     * 首页 轮播图、banner 以外区域的 View，比如：热门专区 ，图标区域，布局一样，样式不同
     */
    public interface IHomeMultiIconsViewV5 extends IHomePartChildView {
        /**
         * 设置一下背景颜色
         *
         * @Param: bgColor
         */
        void setIconsAreaBg(int bgColor);


        void showIcons(List<NewHomeIconAreaBean> icons);

        /**
         * 展示最近浏览信息
         *
         * @param latest 数据
         */
        void showLatestBrowse(LatestBrowseBean latest);

        /**
         * 设置标题
         *
         * @param titleMain 主标题
         * @param titleSub  副标题
         * @param colorStr  字体颜色
         */
        void setAreaTexts(String titleMain, String titleSub, String colorStr);

        /**
         * 设置最近浏览数据的点击监听
         *
         * @param latestClickListener 最近浏览数据的点击监听
         */
        void setLatestClickListener(LatestItemClickListener latestClickListener);
    }

    /**
     * 贝塞尔曲线主要用于 轮播图、Banner下方连接处的颜色渲染，
     */
    public interface IBesselView {
        /**
         * 设置轮播图下方的Bessel(贝塞尔)的颜色
         *
         * @Param: color
         */
        void setBesselColor(int color);
    }


    /**
     * 精选专区
     *
     * @param <T> 首页原始数据，
     * @param <M> 点击item对应的数据Bean，需要M带入
     */
    public interface IHomeHotSpotView<T, M> extends IHomePartChildView {
        /**
         * @Description: 显示精选专区
         * @Param: hotAreaBean
         * @param: hotAreaClickListener 精选专区点击事件回调
         */
        void showHotArea(T hotAreaBean, OnHomeHotAreaClickListener<M> hotAreaClickListener);

        /**
         * 功能描述：首页精选专区的Item点击事件回调
         */
        interface OnHomeHotAreaClickListener<M> {
            /**
             * 功能描述：某一个精选专区被点击
             */
            void onHotAreaClick(@NonNull M clickBean);
        }
    }
}
