/*
 * Home page model for the waist banner. The base constructor calls createView, which builds a
 * HomeBannerArea and attaches a click listener. When the base setData sees a bean with a new hash,
 * onDataChanged routes it to bindBanner. bindBanner hides the area when there is no waist banner;
 * otherwise it shows and fills the area and, if the list has entries, sends a sensor exposure and
 * queues a ZPM area exposure on the idle task service. Clicks read the stored data, open the
 * chosen banner's jump URL through the IHomeClickJump model, and send matching sensor and ZPM
 * click events.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.WaistBannerBean;
import com.ralbenor.hdphone.mvp.model.home.modelImpl.IHomeClickJump;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeBannerArea;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeBannerOperation;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Objects;

public class HomeUIBannerModel extends HomeUIBaseModel{
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeUIBannerModel(Context context, HomeFragmentV2Contract.IModelCenterApi apiCenter) {
        super(context, apiCenter);
    }

    /**
     * This initializer runs after the base constructor returns, so the field is still null inside
     * createView; only the click listener reads it, after construction.
     */
    private String tag6 = getClass().getSimpleName();
    /**
     * Has no initializer, so the value createView assigns during the base constructor survives;
     * adding one, even = null, would overwrite it once super returns.
     */
    private IHomeBannerOperation bannerArea;

    @Override
    public View createView(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12853, new Class[]{Context.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        bannerArea = HomeBannerArea.create(context);
        // The listener is attached once and reads data only at click time, so it acts on whichever
        // bean setData stored last.
        bannerArea.setOnClickBannerListener(createClickListener());
        return bannerArea.getView();
    }

    @Override
    public void onDataChanged(@NonNull Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12856, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Anything other than a HomeBannerBean fails here with ClassCastException.
        bindBanner((HomeBannerBean) o);
    }


    public void bindBanner(@NonNull HomeBannerBean bannerBean) {
        if (PatchProxy.proxy(new Object[]{bannerBean}, this, changeQuickRedirect, false, 12855, new Class[]{HomeBannerBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs the base bindData path first. setData stores the new bean in data only after this
        // method returns, so data still holds the previous bean while this runs.
        super.onDataChanged(bannerBean);
        // A bean without a waist banner hides the area and sends no tracking at all.
        if (bannerBean.getWaistBannerBean()==null) {
            bannerArea.setVisibility(View.GONE);
            return;
        }
        bannerArea.setVisibility(View.VISIBLE);
        bannerArea.setBannerData(bannerBean);
        // Exposure is reported only when the banner list is non-empty; a visible area with an
        // empty list sends nothing.
        if (!BeanUtils.isEmpty(bannerBean.getWaistBannerBean().getWaistBannerList())) {
            // Goes through the base trackExposure, which drops the event when no track model is
            // registered.
            trackExposure(SensorDataTracker.getInstance().newSensorData("area_show")
                    .withPageId(10001)
                    .withString("operation_area", "10001.25")
                    .withString("activity_type", "下腰部"));
            // The ZPM exposure is deferred to ProductTrackIdleServices rather than sent inline.
            ProductTrackIdleServices.getInstance().addTask(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // preRunMethod and sufRunMethod bracket both exits, including the early
                    // PatchProxy return, so each run is paired for the instrumentation.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12861, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    ZljLegoParamsKey paramsKey = ZljLegoParamsKey.INSTANCE;
                    params.put(paramsKey.getSortName(), "下腰部");
                    ZPMTracker.INSTANCE.trackAreaExposure("S4976", new AreaExposureCommonParams().setSectionId("125")
                            .setExtraCustomParams(params));
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
    }

    private IHomeBannerOperation.ClickBannerListener createClickListener() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12854, new Class[0], IHomeBannerOperation.ClickBannerListener.class);
        if (result.isSupported) {
            return (IHomeBannerOperation.ClickBannerListener) result.result;
        }
        return new IHomeBannerOperation.ClickBannerListener() {
            @Override
            public void onBannerClick(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12860, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // These checks guard the chain below; a click before any bean has been stored does
                // nothing.
                if (data != null && apiCenter != null && ((HomeBannerBean) data).getWaistBannerBean()!=null) {
                    Logger2.log(tag6, "position" + position);
                    // The list must be non-null and position must be within its range, or this
                    // throws; a null entry ends the click with no jump and no tracking.
                    WaistBannerBean.BannerList bannerList = ((HomeBannerBean)data).getWaistBannerBean().getWaistBannerList().get(position);
                    if (bannerList == null) {
                        return;
                    }

                    // Navigation runs before the tracking calls, so a failure while tracking does
                    // not prevent the jump.
                    apiCenter.getModel(IHomeClickJump.class).jumpToUrl(bannerList.getJumpUrl());
                    // operation_index is one-based (position 0 sends "1"), while the ZPM click
                    // below receives the zero-based position.
                    trackClick(SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(NewHomeMainFragment.class)
                        .withString("operation_area", "10001.25")
                        .withString("operation_index", String.valueOf(position + 1))
                        .withString("second_index", String.valueOf(1))
                        .withString("activity_id", ((HomeBannerBean) data).getWaistBannerBean().getAdId())
                        .withString("activity_url", bannerList.getJumpUrl())
                        .withString("activity_type", "下腰部"));

                    //zpm 点击监测
                    HashMap<String, String> params = new HashMap<>();
                    ZljLegoParamsKey paramsKey = ZljLegoParamsKey.INSTANCE;
                    params.put(paramsKey.getActivityId(), ((HomeBannerBean) data).getWaistBannerBean().getAdId());
                    params.put(paramsKey.getSortName(), "下腰部");
                    params.put(paramsKey.getJumpUrl(),bannerList.getJumpUrl());
                    ZPMTracker.INSTANCE.trackZpmClick("S4976","125",position,params);
                }

            }
        };
    }

    @Override
    public void setData(@NonNull Object data) {
        // Adds only the PatchProxy check before the base setData, which filters out unchanged
        // beans by hash.
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12858, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);
    }

    @Override
    @Nullable
    public View getContentView() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12859, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return super.getContentView();
    }

    /**
     * Bean handed to setData. Equality and hash depend only on waistBannerBean, so the base change
     * check skips a bean whose waist banner hashes the same as the last one.
     */
    public static class HomeBannerBean{
        public static ChangeQuickRedirect changeQuickRedirect;
        private WaistBannerBean waistBannerBean;

        public WaistBannerBean getWaistBannerBean() {
            return waistBannerBean;
        }

        public void setWaistBannerBean(WaistBannerBean waistBannerBean) {
            this.waistBannerBean = waistBannerBean;
        }

        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 12862, new Class[]{Object.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            HomeBannerBean that = (HomeBannerBean) o;
            return Objects.equals(waistBannerBean, that.waistBannerBean);
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12863, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return Objects.hash(waistBannerBean);
        }
    }
}
