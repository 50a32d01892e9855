/*
 * Feeds the home page's banner, tips line, icon grid and hot-spot area, which all live in one area
 * built by HomeBannerIconArea.create. bindData hands each part its data and a click listener. Each
 * listener routes the tapped URL through ActivityUrlInterceptUtils and records a tracking event
 * through trackClick. applyTheme sets the indicator and curve colors with fallbacks, and the
 * lifecycle calls pause and resume the banner. Every call uses bannerArea, so createView has to
 * run before any of them.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.BannerListBean;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeIconBean;
import com.ralbenor.hdphone.mvp.entity.home.IHomeBaseBean;
import com.ralbenor.hdphone.mvp.entity.home.ModuleListBean;
import com.ralbenor.hdphone.mvp.entity.home.ServiceBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeHotAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeIconBaseAdapter;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.HomeStyleUtil;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeBannerIconArea;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeBannerAreaOperation;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Objects;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HomeUIBannerIconModel extends HomeUIBaseModel<HomeUIBannerIconModel.HomeBannerIconBaseBean, HomeUIBannerIconModel.HomeIconBannerTheme> {
    /**
     * Assigned only in createView; onPause, onResume and bindData dereference it.
     */
    private IHomeBannerAreaOperation bannerArea;

    public HomeUIBannerIconModel(Context context, HomeFragmentV2Contract.IModelCenterApi apiCenter) {
        super(context, apiCenter);
    }

    @Override
    public void onPause() {
        bannerArea.pauseBanner();
    }

    @Override
    public void onResume() {
        bannerArea.resumeBanner();
    }

    @Override
    public View createView(Context context) {
        bannerArea = HomeBannerIconArea.create(context);

        return bannerArea.getView();
    }

    @Override
    public Drawable getBackgroundDrawable() {
        // A transparent drawable means this module paints no color of its own behind the area.
        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public void applyTheme(@NonNull HomeIconBannerTheme theme) {
        // A missing or unparsable indicator background color becomes #DFDFDF and the indicator
        // color becomes #666666. The curve color defaults to HomeStyleUtil's background color.
        super.applyTheme(theme);
        if (bannerArea != null && theme != null) {
            bannerArea.setIndicateBgColor(ColorTools.parseColorOrFallback(theme.indicateBgColor, "#DFDFDF"));
            bannerArea.setIndicateColor(ColorTools.parseColorOrFallback(theme.indicateColor, "#666666"));
            bannerArea.setBesselColor(ColorTools.parseColorOrDefault(theme.besselColor, ColorTools.parseColor(HomeStyleUtil.getBackgroundColor())));
            String bgurl = theme.getBgUrl();
            // The banner shadow is enabled only when the theme has no background image URL.
            bannerArea.setBannerShadow(TextUtils.isEmpty(bgurl));
        }
    }

    @Override
    public void bindData(@NonNull HomeBannerIconBaseBean bean) {
        Logger2.debug(tag, "updateData=> " + bean);
        bannerArea.setVisibility(View.VISIBLE);
        //banner
        if (bannerArea != null) {
            // Only image URLs go to the banner, with null entries left out. A click passes its
            // position back to onBannerClicked, which looks it up in bannerList.
            List<BannerListBean> bannerList = bean.getBannerList();
            ArrayList<String> list = new ArrayList<>();
            if (BeanUtils.isNotAllEmpty(bean.getBannerList())) {
                for (BannerListBean bannerListBean : bannerList) {
                    if (bannerListBean != null)
                        list.add(bannerListBean.getBanner_image_url());
                }
            }
            bannerArea.setBannerData(list, new BGABanner.Delegate<View, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, @Nullable String model, int position) {
                    onBannerClicked(bannerList, position);
                }
            });
            //title
            bannerArea.setTipsData(bean.getServiceBean(), v -> {
                ActivityUrlInterceptUtils.interceptActivityUrl(bean.getServiceBean().getJump_url(), context);
                SensorDataTracker.SensorData ele = new SensorDataTracker.SensorData("click_app");
                ele.withInt("operation_index", 1);
                ele.withPageInfoClass(NewHomeMainFragment.class);
                ele.withString("operation_module", "商品保障");
                ele.withString("operation_area", "10001.2");
                trackClick(ele);
            });
            //icons
            bannerArea.setKingKongData(groupIcons(bean.getIconList()), new HomeIconBaseAdapter.OnIconClickListener() {
                @Override
                public void onIconClick(HomeIconBean data, int indexOfRow, int indexInScroll) {
                    if (data == null) {
                        return;
                    }
                    ActivityUrlInterceptUtils.interceptActivityUrl(data.getUrl(), context);
                    SensorDataTracker.SensorData ele = new SensorDataTracker.SensorData("click_app");
                    ele.withInt("second_index", indexOfRow + 1);
                    ele.withInt("operation_index", indexInScroll + 1);
                    ele.withPageInfoClass(NewHomeMainFragment.class);
                    ele.withString("operation_module", data.getTitle());
                    ele.withString("operation_area", "10001.3");
                    trackClick(ele);
                }
            });
            //热点区域
            bannerArea.setHotSpotData(bean.getModuleList(), new HomeHotAdapter.OnHomeHotAreaClickListener() {
                @Override
                public void onAreaClick(int secondPosition, int positionInSecondHot, ModuleListBean moduleListBean, ModuleListBean.ModuleAdBean adBean) {
                    if (adBean == null || moduleListBean == null) {
                        return;
                    }
                    ActivityUrlInterceptUtils.interceptActivityUrl(adBean.getJumpUrl(), context);
                    SensorDataTracker.SensorData ele = new SensorDataTracker.SensorData("click_app");
                    ele.withPageInfoClass(NewHomeMainFragment.class);
                    ele.withString("operation_area", "10001.23");
                    ele.withString("second_index", String.valueOf(secondPosition + 1));
                    ele.withString("operation_index", String.valueOf(positionInSecondHot + 1));
                    ele.withString("activity_id", moduleListBean.getAdId());
                    ele.withString("activity_url", adBean.getJumpUrl());
                    trackClick(ele);
                }
            });
        }
    }

    /**
     * An out-of-range position or a null entry does nothing. Otherwise activity_id is taken from
     * the link URL's query parameters, the link is opened, and click_banner is recorded with a
     * one-based banner_index.
     */
    private void onBannerClicked(List<BannerListBean> data, int position) {
        if (BeanUtils.containIndex(data, position)) {
            BannerListBean bannerListBean = data.get(position);
            if (bannerListBean == null) return;
            Map params = StringUtils.getUrlParams(bannerListBean.getBanner_link_url());
            String goodsId = (String) params.get("activity_id");
            ActivityUrlInterceptUtils.interceptActivityUrl(bannerListBean.getBanner_link_url(), context);
            SensorDataTracker.SensorData ele = new SensorDataTracker.SensorData("click_banner");
            ele.withPageInfoClass(NewHomeMainFragment.class);
            ele.withInt("banner_index", position + 1);
            ele.withString("activity_name", bannerListBean.getBanner_title());
            ele.withString("activity_id", goodsId);
            ele.withString("banner_id", bannerListBean.getAd_id());
            ele.withString("activity_url", bannerListBean.getBanner_link_url());
            trackClick(ele);
        }
    }

    //填充金刚区数据action
    private List<List<HomeIconBean>> groupIcons(List<List<HomeIconBean>> icons) {
        // Transposes the icon lists, so output group i holds item i of each input list. Lists that
        // BeanUtils.isNotAllEmpty rejects are skipped, and a shorter list is padded with clones of
        // its first item. For example, [[a,b,c],[d]] becomes [[a,d],[b,d'],[c,d'']], where d' and
        // d'' are clones of d.
        if (BeanUtils.isNEmpty(icons)) {
            return new ArrayList<>();
        }
        int length = 0;
        for (List<HomeIconBean> cell : icons) {
            // The number of output groups equals the longest input list.
            length = Math.max(length, cell.size());
        }
        List<List<HomeIconBean>> result = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            List<HomeIconBean> cell = new ArrayList<>();
            for (int j = 0; j < icons.size(); j++) {
                List<HomeIconBean> beans = icons.get(j);
                if (!BeanUtils.isNotAllEmpty(beans)) {
                    continue;
                }
                if (BeanUtils.containIndex(beans, i)) {
                    cell.add(beans.get(i));
                } else {
                    // A new clone is made for each padded slot rather than reusing one instance.
                    cell.add(HomeIconBean.newClone(icons.get(j).get(0)));
                }
            }
            // Groups left empty because every input list was skipped are not added.
            if (!cell.isEmpty()) {
                result.add(cell);
            }
        }
        return result;
    }

    /**
     * Theme for this module, adding banner indicator and curve colors on top of the base theme's
     * background fields.
     */
    public static class HomeIconBannerTheme extends HomeBaseTheme {
        private String indicateColor; //滚动指示图标色
        private String indicateBgColor;//滚动指示图标背景色
        private String besselColor;

        public HomeIconBannerTheme setIndicateColor(String color) {
            this.besselColor = color;
            return this;
        }

        public HomeIconBannerTheme setIndicateBgColor(String color) {
            this.indicateBgColor = color;
            return this;
        }

        public HomeIconBannerTheme setBesselColor(String color) {
            this.indicateColor = color;
            return this;
        }

        /**
         * Equal only when the base theme fields and all three colors match; hashCode combines the
         * same values.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HomeIconBannerTheme)) return false;
            if (!super.equals(o)) return false;
            HomeIconBannerTheme that = (HomeIconBannerTheme) o;
            return Objects.equals(indicateColor, that.indicateColor) &&
                    Objects.equals(indicateBgColor, that.indicateBgColor) &&
                    Objects.equals(besselColor, that.besselColor);
        }

        @Override
        public int hashCode() {
            return Objects.hash(super.hashCode(), indicateColor, indicateBgColor, besselColor);
        }

        @Override
        public String toString() {
            return "HomeIconBannerTheme{" +
                    "indicateColor='" + indicateColor + '\'' +
                    ", indicateBgColor='" + indicateBgColor + '\'' +
                    ", besseColor='" + besselColor + '\'' +
                    '}';
        }

    }

    /**
     * Data for one bind: banners, icon lists, the tips bean and hot-spot modules. The setters
     * return this so they can be chained.
     */
    public static class HomeBannerIconBaseBean implements IHomeBaseBean {
        private List<BannerListBean> bannerList;
        private List<List<HomeIconBean>> iconList;
        private ServiceBean serviceBean;
        private List<ModuleListBean> moduleList;

        public HomeBannerIconBaseBean banner(List<BannerListBean> data) {
            this.bannerList = data;
            return this;
        }

        public HomeBannerIconBaseBean icons(List<List<HomeIconBean>> icons) {
            this.iconList = icons;
            return this;
        }

        public HomeBannerIconBaseBean tip(ServiceBean bean) {
            this.serviceBean = bean;
            return this;
        }

        public HomeBannerIconBaseBean hot(List<ModuleListBean> data) {
            this.moduleList = data;
            return this;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public List<List<HomeIconBean>> getIconList() {
            return iconList;
        }

        public ServiceBean getServiceBean() {
            return serviceBean;
        }

        public List<ModuleListBean> getModuleList() {
            return moduleList;
        }


        /**
         * Value equality over all four parts, with hashCode built from the same four.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HomeBannerIconBaseBean)) return false;
            HomeBannerIconBaseBean that = (HomeBannerIconBaseBean) o;
            return Objects.equals(bannerList, that.bannerList) &&
                    Objects.equals(iconList, that.iconList) &&
                    Objects.equals(serviceBean, that.serviceBean) &&
                    Objects.equals(moduleList, that.moduleList);
        }

        @Override
        public int hashCode() {
            return Objects.hash(bannerList, iconList, serviceBean, moduleList);
        }

        @Override
        public String toString() {
            return "HomeBannerIconBaseBean{" +
                    "bannerList=" + bannerList +
                    ", iconList=" + iconList +
                    ", serviceBean=" + serviceBean +
                    ", moduleList=" + moduleList +
                    '}';
        }
    }
}
