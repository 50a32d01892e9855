/*
 * Assembles the home screen's child sections and feeds them data, themes and lifecycle events.
 * getChildFactory must run first: it clears and rebuilds the section models in a fixed order,
 * stores each in its own field, and collects their content views into a HomeChildFactory.
 * Afterwards, bindChildData and bindChildExtra cast their argument and pass it to bindHomeInfo and
 * bindStyle, which wrap slices of HomeInfoBean data into per-section beans and themes.
 * showNewUserCoupons and showLatestBrowse push further data into single sections, and sections
 * that implement LifeCycleCallBack get onResume and onPause through an emitter.
 */
package com.ralbenor.hdphone.mvp.model.home.modelImpl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomeInfoBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.entity.home.NewUserCouponsBean;
import com.ralbenor.hdphone.mvp.model.home.functions.HomeLifeCycleEmitter;
import com.ralbenor.hdphone.mvp.model.home.model.HomeFunctionWrapperBaseModel;
import com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere.HomeAtmosphereIconBaseBean;
import com.ralbenor.hdphone.mvp.view.home.bean.home.atmosphere.HomeIconAtmosphereTheme;
import com.ralbenor.hdphone.mvp.view.home.bean.home.block.HomeBlockBaseBean;
import com.ralbenor.hdphone.mvp.view.home.bean.home.coupon.HomeCouponBean;
import com.ralbenor.hdphone.mvp.view.home.views.framework.HomeChildFactory;
import com.ralbenor.hdphone.mvp.view.home.views.models.HomeUIBannerModel;
import com.ralbenor.hdphone.mvp.view.home.views.models.HomeUIBlockModel;
import com.ralbenor.hdphone.mvp.view.home.views.models.HomeUICouponModel;
import com.ralbenor.hdphone.mvp.view.home.views.models.HomeUICouponNewModel;
import com.ralbenor.hdphone.mvp.view.home.views.models.HomeUiLatestBrowseModel;
import com.ralbenor.hdphone.mvp.view.home.views.models.IHomeBaseModel;
import com.ralbenor.hdphone.mvp.view.home.views.models.NewHomeUIAtmosphereIconModel;
import com.ralbenor.hdphone.mvp.view.home.views.models.NewHomeUIRedPackageModel;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleCallBack;
import com.ralbenor.platformsdk.logic.core.listener.LifeCycleDefaults;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class ChildrenUIModelCenterImpl extends HomeFunctionWrapperBaseModel
        implements HomeFragmentV2Contract.IChildrenUIModel, LifeCycleCallBack, HomeFragmentV2Contract.IHomeTrackModel {

    /**
     * Static redirect object passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Section models in display order. getChildFactory adds their views in this order, and
     * addModel refuses entries that are already present.
     */
    protected List<IHomeBaseModel<?, ?>> models = new ArrayList<>();
    /**
     * Holds every added model that is a LifeCycleCallBack. It is cleared together with models, so
     * discarded sections stop receiving lifecycle calls.
     */
    private HomeLifeCycleEmitter lifeCycleEmitter = new HomeLifeCycleEmitter();
    /**
     * The section fields stay null until initModels runs. The bind and show methods check each one
     * for null and skip sections that do not exist.
     */
    private NewHomeUIRedPackageModel redPackageModel;
    private NewHomeUIAtmosphereIconModel atmosphereIconModel;
    private HomeUICouponModel couponModel;
    private HomeUICouponNewModel couponNewModel;
    private HomeUIBlockModel blockModel;
    private HomeUiLatestBrowseModel latestBrowseModel;
    private HomeUIBannerModel bannerModel;
    /**
     * True when the dynamic user id equals "3". Set in initModels, it decides coupon placement and
     * whether bindStyle themes the sections below the icon area.
     */
    private boolean newStyleEnabled;

    /**
     * Leaves api and context null, so every section built by initModels receives null for both.
     */
    protected ChildrenUIModelCenterImpl() {
        super(null, null);
    }

    public ChildrenUIModelCenterImpl(HomeFragmentV2Contract.IModelCenterApi api, Context context) {
        super(api, context);
    }

    /**
     * Does nothing for null info. Icons and hot modules go to the icon section, the transform and
     * content-area ad to the block section, getHomeLoin to the red-package section, and the waist
     * banner to the banner section. Each call builds fresh beans, and the coupon and latest-browse
     * sections are not fed here.
     */
    public void bindHomeInfo(HomeInfoBean.DataBean info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6836, new Class[]{HomeInfoBean.DataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == info) {
            return;
        }
        if (null != atmosphereIconModel) {
            HomeAtmosphereIconBaseBean homeAtmosphereIconBaseBean = new HomeAtmosphereIconBaseBean();
            homeAtmosphereIconBaseBean.icons(info.getIconAreaBeanList())
                    .hot(info.getModuleList());
            atmosphereIconModel.setData(homeAtmosphereIconBaseBean);
        }

        if (null != blockModel) {
            HomeBlockBaseBean blockBean = new HomeBlockBaseBean();
            blockBean.block(info.getTransform());
            blockBean.content(info.getContentAreaAd());
            blockModel.setData(blockBean);
        }

        if (null != redPackageModel) {
            NewHomeUIRedPackageModel.HomeAdData homeAdData = new NewHomeUIRedPackageModel.HomeAdData();
            homeAdData.setAdvertList(info.getHomeLoin());
            redPackageModel.setData(homeAdData);
        }

        if (null != bannerModel) {
            HomeUIBannerModel.HomeBannerBean bannerData = new HomeUIBannerModel.HomeBannerBean();
            bannerData.setWaistBannerBean(info.getWaistBanner());
            bannerModel.setData(bannerData);
        }


    }

    /**
     * The icon section is themed every time, with an empty theme when styleBean or its
     * banner-and-icons area is null. When newStyleEnabled is true the method returns after that,
     * so the red-package, block and new-coupon sections keep their earlier themes. Otherwise each
     * of them gets a theme from its own style area, or an empty theme when that area is missing.
     */
    public void bindStyle(HomeInfoBean.DataBean.StyleBean styleBean) {
        if (PatchProxy.proxy(new Object[]{styleBean}, this, changeQuickRedirect, false, 6838, new Class[]{HomeInfoBean.DataBean.StyleBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != atmosphereIconModel) {
            HomeIconAtmosphereTheme atmosphereTheme = new HomeIconAtmosphereTheme();
            if (null != styleBean && null != styleBean.getBannerAndIconsArea()) {
                HomeInfoBean.DataBean.StyleBean.BannerAndIconsAreaEntity bannerAndIconsAreaEntity = styleBean.getBannerAndIconsArea();
                atmosphereTheme.bgUrl(bannerAndIconsAreaEntity.getBgImgs());
                applyBgColor(bannerAndIconsAreaEntity.getBgColor(), atmosphereTheme);
                atmosphereTheme.besseColor(bannerAndIconsAreaEntity.getBesseColor());
                atmosphereTheme.iconAreaBgColor(bannerAndIconsAreaEntity.getIconAreaBgColor());
            }
            atmosphereIconModel.applyTheme(atmosphereTheme);
        }
        if (newStyleEnabled) {
            return;
        }
        if (null != redPackageModel) {
            HomeBaseTheme theme = new HomeBaseTheme();
            if (null != styleBean && null != styleBean.getUnderWaistArea()) {
                HomeInfoBean.DataBean.StyleBean.HomeAdAreaEntity homeAdAreaEntity = styleBean.getUnderWaistArea();
                theme.bgUrl(homeAdAreaEntity.getBgImgs());
                applyBgColor(homeAdAreaEntity.getBgColor(), theme);
            }
            redPackageModel.applyTheme(theme);
        }
        if (null != blockModel) {
            HomeBaseTheme theme = new HomeBaseTheme();
            if (null != styleBean && null != styleBean.getTileArea()) {
                HomeInfoBean.DataBean.StyleBean.TileAreaEntity tileAreaEntity = styleBean.getTileArea();
                applyBgColor(tileAreaEntity.getBgColor(), theme);
                theme.bgUrl(tileAreaEntity.getBgImgs());
            }
            blockModel.applyTheme(theme);
        }
        if (null != couponNewModel) {
            HomeBaseTheme homeBaseTheme = new HomeBaseTheme();
            if (null != styleBean && null != styleBean.getBonusArea()) {
                HomeInfoBean.DataBean.StyleBean.BonusAreaEntity tileAreaEntity = styleBean.getBonusArea();
                applyBgColor(tileAreaEntity.getBgColor(), homeBaseTheme);
                homeBaseTheme.bgUrl(tileAreaEntity.getBgImgs());
            }
            couponNewModel.applyTheme(homeBaseTheme);
        }
    }

    /**
     * Maps a null or empty colour to "#ffffff" and passes any other string through unchecked; for
     * example, "#ff0000" stays as given. Every theme built from a present style area therefore
     * carries a colour string.
     */
    private void applyBgColor(String colorStr, HomeBaseTheme theme) {
        if (PatchProxy.proxy(new Object[]{colorStr, theme}, this, changeQuickRedirect, false, 6837, new Class[]{String.class, HomeBaseTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(colorStr)) {
            theme.bgColor("#ffffff");
        } else {
            theme.bgColor(colorStr);
        }
    }

    @Override
    public void showLatestBrowse(@Nullable LatestBrowseBean browseBean) {
        if (PatchProxy.proxy(new Object[]{browseBean}, this, changeQuickRedirect, false, 6840, new Class[]{LatestBrowseBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null browseBean is still passed on; only a missing section is skipped.
        if (null != latestBrowseModel)
            latestBrowseModel.setData(browseBean);
    }

    /**
     * Forwards to the IHomeTrackModel that the api returns. Nothing is tracked when api is null or
     * when it returns no such model.
     */
    @Override
    public void trackSensorData(SensorDataTracker.SensorData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6845, new Class[]{SensorDataTracker.SensorData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null != api) {
            HomeFragmentV2Contract.IHomeTrackModel childModel = api.getModel(HomeFragmentV2Contract.IHomeTrackModel.class);
            if (null != childModel)
                childModel.trackSensorData(data);
        }
    }

    /**
     * A null bean does nothing. isNewHomeCoupon picks which coupon section receives data and is
     * shown, while the other section's view is hidden. When the chosen section is null, neither
     * view changes visibility.
     */
    @Override
    public void showNewUserCoupons(@Nullable NewUserCouponsBean newUserCouponsBean) {
        if (PatchProxy.proxy(new Object[]{newUserCouponsBean}, this, changeQuickRedirect, false, 6839, new Class[]{NewUserCouponsBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == newUserCouponsBean) {
            return;
        }
        // Both views are read before the checks below; a model not yet created gives a null
        // view.
        View couponNewCView = null != couponNewModel ? couponNewModel.getContentView() : null;
        View couponCView = null != couponModel ? couponModel.getContentView() : null;
        // True sends the top-left and top-right items, the image list and the atmosphere image
        // with its proportion to the new section. False builds the old-style bean from the
        // received flag, countdown, jump URL, texts and button image.
        if (newUserCouponsBean.isNewHomeCoupon()) {

            if (null != couponNewModel) {
                HomeCouponBean homeCouponBean = new HomeCouponBean();
                homeCouponBean.topLeft(newUserCouponsBean.getTopLeft())
                        .topRight(newUserCouponsBean.getTopRight())
                        .imageList(newUserCouponsBean.getImageBeanList())
                        .bgUrl(newUserCouponsBean.getAtmosphereImgUrl())
                        .bgUrlProportion(newUserCouponsBean.getAtmosphereImgProportion());
                couponNewModel.setData(homeCouponBean);
                if (null != couponNewCView)
                    couponNewCView.setVisibility(View.VISIBLE);
                if (null != couponCView)
                    couponCView.setVisibility(View.GONE);
            }
        } else {
            if (null != couponModel) {
                HomeUICouponModel.HomeCouponBean homeCouponBean = new HomeUICouponModel.HomeCouponBean();

                homeCouponBean.is_draw(newUserCouponsBean.isRedpacketReceived())
                        .show_bg(newUserCouponsBean.getAtmosphereImgUrl())
                        .valid_time(newUserCouponsBean.getCountdown())
                        .ratio(newUserCouponsBean.getAtmosphereImgProportion())
                        .jumpUrl(newUserCouponsBean.getActivityJumpUrl())
                        .prefixText(newUserCouponsBean.getNewPeoplePaper())
                        .rightText(newUserCouponsBean.getTipsPaper())
                        .getBtnImg(newUserCouponsBean.getButtonImgUrl());
                couponModel.setData(homeCouponBean);
                if (null != couponNewCView)
                    couponNewCView.setVisibility(View.GONE);
                if (null != couponCView)
                    couponCView.setVisibility(View.VISIBLE);
            }


        }

    }


    /**
     * Every call discards the current sections and listeners and creates new ones, so section
     * references and views from an earlier call are dropped.
     */
    @Override
    public HomeChildFactory getChildFactory() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6834, new Class[0], HomeChildFactory.class);
        if (result.isSupported) {
            return (HomeChildFactory) result.result;
        }
        HomeChildFactory.Builder builder = new HomeChildFactory.Builder();
        clearModels();
        initModels();
        // Null entries and sections without a content view add nothing to the factory, but
        // sections without a view still take part in data binding.
        for (IHomeBaseModel<?, ?> model : models) {
            if (null != model) {
                View modelContentView = model.getContentView();
                if (null != modelContentView) {
                    builder.addView(modelContentView);
                }
            }
        }

        return builder.build();
    }

    private void initModels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6835, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        newStyleEnabled = "3".equals(ConfigInfoHelper.instance.getDynamicUserId());

        // The order of the addModel calls is the display order. The new style gives icons, latest
        // browse, new coupon, coupon, red package, block and banner. Otherwise the order is icons,
        // latest browse, red package, block, new coupon, coupon and banner.
        atmosphereIconModel = new NewHomeUIAtmosphereIconModel(context, api, newStyleEnabled);
        addModel(atmosphereIconModel);

        latestBrowseModel = new HomeUiLatestBrowseModel(context, api);
        addModel(latestBrowseModel);

        // The new style puts the coupon modules above the red packet and block modules
        if (newStyleEnabled) {
            couponNewModel = new HomeUICouponNewModel(context, api);
            addModel(couponNewModel);
            couponModel = new HomeUICouponModel(context, api);
            addModel(couponModel);
        }

        redPackageModel = new NewHomeUIRedPackageModel(context, api);
        addModel(redPackageModel);

        blockModel = new HomeUIBlockModel(context, api);
        addModel(blockModel);

        if (!newStyleEnabled) {
            couponNewModel = new HomeUICouponNewModel(context, api);
            addModel(couponNewModel);
            couponModel = new HomeUICouponModel(context, api);
            addModel(couponModel);
        }

        bannerModel = new HomeUIBannerModel(context, api);
        addModel(bannerModel);

    }

    /**
     * The duplicate check uses the list's contains, so adding the same model twice neither lists
     * it twice nor registers a second listener. A model added after getChildFactory has run is
     * missing from the factory it returned, and the next getChildFactory call clears it.
     */
    public <T extends IHomeBaseModel<?, ?>> void addModel(T model) {
        if (PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 6841, new Class[]{IHomeBaseModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!models.contains(model)) {
            models.add(model);
            if (model instanceof LifeCycleCallBack) {
                lifeCycleEmitter.addListener((LifeCycleCallBack) model);
            }
        }
    }

    /**
     * Leaves the section fields set, so the bind methods still reach the previous sections until
     * initModels replaces every field.
     */
    public void clearModels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lifeCycleEmitter.clearListeners();
        models.clear();
    }

    /**
     * Relays only to the registered sections through the emitter.
     */
    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lifeCycleEmitter.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6844, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lifeCycleEmitter.onPause();
    }

    /**
     * Unchecked cast: any argument that is neither null nor a HomeInfoBean.DataBean throws
     * ClassCastException.
     */
    @Override
    public void bindChildData(Object info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6847, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindHomeInfo((HomeInfoBean.DataBean) info);
    }

    /**
     * Unchecked cast: any argument that is neither null nor a StyleBean throws ClassCastException.
     */
    @Override
    public void bindChildExtra(Object info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 6846, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindStyle((HomeInfoBean.DataBean.StyleBean) info);
    }

    /**
     * Stop, destroy and the enabled check go to LifeCycleDefaults with this instance and are not
     * relayed to the sections.
     */
    @Override
    public boolean isLifeCycleEnabled() {
        return LifeCycleDefaults.isLifeCycleEnabled(this);
    }

    @Override
    public void onDestroy() {
        LifeCycleDefaults.onDestroy(this);
    }

    @Override
    public void onStop() {
        LifeCycleDefaults.onStop(this);
    }
}
