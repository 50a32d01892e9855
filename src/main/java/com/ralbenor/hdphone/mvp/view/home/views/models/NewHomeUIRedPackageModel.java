/*
 * Shows a home-screen strip of red-packet adverts and reports its clicks and exposure to
 * analytics. createView builds a NewHomeAdPackageArea and keeps it in adPackageArea. bindData then
 * casts its input to HomeAdData and passes it to showRedPackages, which either hides the area or
 * fills it with the advert list. A click on an advert opens its jump URL and sends a sensor event
 * plus a ZPM click. Each non-empty bind also sends an area_show event and queues a ZPM area
 * exposure as an idle task. Each method except the constructor and setAdvertList first asks
 * PatchProxy whether a hot patch replaces its body.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeLoinRedPacketAdapter;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeAdPackageAreaOperation;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.NewHomeAdPackageArea;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Objects;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.List;

public class NewHomeUIRedPackageModel extends HomeUIBaseModel {
    /**
     * Robust patch hook read by PatchProxy.proxy: when the returned result reports isSupported,
     * the method returns the patched result, or simply returns if it is void, and otherwise runs
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String areaKey;
    /**
     * Set only by createView, while showRedPackages dereferences it, so the view must be created
     * before any bind.
     */
    private IHomeAdPackageAreaOperation adPackageArea;

    public NewHomeUIRedPackageModel(Context context, HomeFragmentV2Contract.IModelCenterApi iModelCenterApi) {
        super(context, iModelCenterApi);
        this.areaKey = this.areaKey;
    }

    @Override
    @Nullable
    public View getContentView() {
        // Beyond the patch check, getContentView adds nothing and defers to the base class.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12969, new Class[0], View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        return super.getContentView();
    }

    @Override
    public View createView(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12964, new Class[]{Context.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        // The area is kept so later binds can change its visibility and data, and its root view is
        // returned as this model's view.
        adPackageArea = new NewHomeAdPackageArea(context);
        return adPackageArea.getView();
    }

    @Override
    public void onDataChanged(@NonNull Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12968, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // There is no red-packet-specific handling of data changes; the base class processes them,
        // as it does themes in applyTheme.
        super.onDataChanged(obj);
    }

    @Override
    public void applyTheme(@NonNull HomeBaseTheme homeBaseTheme) {
        if (PatchProxy.proxy(new Object[]{homeBaseTheme}, this, changeQuickRedirect, false, 12967, new Class[]{HomeBaseTheme.class}, Void.TYPE).isSupported) {
            return;
        }
        super.applyTheme(homeBaseTheme);
    }

    @Override
    public void bindData(@NonNull Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12966, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The unchecked cast means any object other than HomeAdData fails here with
        // ClassCastException.
        showRedPackages((HomeAdData) obj);
    }

    public void showRedPackages(@NonNull HomeAdData homeAdData) {
        if (PatchProxy.proxy(new Object[]{homeAdData}, this, changeQuickRedirect, false, 12965, new Class[]{HomeAdData.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag, "data " + homeAdData.toString());
        // An empty or all-empty advert list hides the area with GONE instead of binding it;
        // VISIBLE is set only when data exists.
        if (BeanUtils.isNotAllEmpty(homeAdData.advertList)) {
            this.adPackageArea.setVisibility(View.VISIBLE);
            // A new listener is created on each bind, and it reads the context from this model
            // only when a click happens.
            this.adPackageArea.setAdData(homeAdData.advertList, new HomeLoinRedPacketAdapter.OnHomeHotAreaClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onHotClick(int sectionIndex, int itemIndex, LoinAdvertBean loinAdvertBean, LoinAdvertBean.AdvertBean advertBean) {
                    if (PatchProxy.proxy(new Object[]{new Integer(sectionIndex), new Integer(itemIndex), loinAdvertBean, advertBean}, this, changeQuickRedirect, false, 12970, new Class[]{int.class, int.class, LoinAdvertBean.class, LoinAdvertBean.AdvertBean.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A click is ignored, with no navigation and no tracking, unless both beans
                    // are present and the jump URL is non-empty.
                    if (loinAdvertBean != null && advertBean != null && !TextUtils.isEmpty(advertBean.getJumpUrl())) {
                        ActivityUrlInterceptUtils.interceptActivityUrl(advertBean.getJumpUrl(), NewHomeUIRedPackageModel.this.context);
                        // Sensor indices are 1-based: sectionIndex 0 and itemIndex 2 are sent as
                        // second_index "1" and operation_index "3". The operation_area and
                        // activity_type values match the area_show event below.
                        NewHomeUIRedPackageModel.this.trackClick(SensorDataTracker.getInstance().newSensorData("click_app")
                                .withPageInfoClass(NewHomeMainFragment.class).withString("operation_area", "10001.25")
                                .withString("second_index", String.valueOf(sectionIndex + 1)).withString("operation_index", String.valueOf(itemIndex + 1))
                                .withString("activity_id", loinAdvertBean.getAdId()).withString("activity_type", "上腰部")
                                .withString("activity_url", advertBean.getJumpUrl()));
                        // The ZPM click parameters reuse the advert id, the same tab label and the
                        // jump URL, each stored under a shared Lego parameter key.
                        HashMap<String, String> hashMap = new HashMap<>();
                        ZljLegoParamsKey paramsKey = ZljLegoParamsKey.INSTANCE;
                        hashMap.put(paramsKey.getActivityId(), loinAdvertBean.getAdId());
                        hashMap.put(paramsKey.getSecondaryTab(), "上腰部");
                        hashMap.put(paramsKey.getJumpUrl(), advertBean.getJumpUrl());
                        // Unlike the sensor event, ZPM receives the raw 0-based itemIndex, and
                        // section "125" matches the area exposure sent from the idle task.
                        ZPMTracker.INSTANCE.trackZpmClick("S4976", "125", itemIndex, hashMap);
                    }
                }
            });
            // This is sent on every bind with a non-empty list, so rebinding the same data records
            // another area_show.
            SensorDataTracker.getInstance().newSensorData("area_show").withPageInfoClass(NewHomeMainFragment.class).withString("operation_area", "10001.25").withString("activity_type", "上腰部").track();
            // The ZPM area exposure is handed to the idle track service as a task instead of being
            // sent directly here.
            ProductTrackIdleServices.getInstance().addTask(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // preRunMethod and sufRunMethod bracket both exits, including the patched
                    // early return, so the NBS probe always sees a matching pair.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12971, new Class[0], Void.TYPE).isSupported) {
                        NBSRunnableInstrumentation.sufRunMethod(this);
                        return;
                    }
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put(ZljLegoParamsKey.INSTANCE.getSecondaryTab(), "上腰部");
                    ZPMTracker.INSTANCE.trackAreaExposure("S4976", new AreaExposureCommonParams().setSectionId("125").setExtraCustomParams(hashMap));
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
            // Returning here means the GONE below applies only when there is no advert data.
            return;
        }
        this.adPackageArea.setVisibility(View.GONE);
    }

    /**
     * Value wrapper for the advert list; equals and hashCode depend only on that list, so two
     * wrappers holding equal lists compare equal.
     */
    public static class HomeAdData {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<LoinAdvertBean> advertList;

        /**
         * Returns this so creation and assignment can chain, as in new
         * HomeAdData().setAdvertList(list).
         */
        public HomeAdData setAdvertList(List<LoinAdvertBean> list) {
            this.advertList = list;
            return this;
        }

        @Override
        public boolean equals(Object obj) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12972, new Class[]{Object.class}, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HomeAdData)) {
                return false;
            }
            // Two null lists are equal; a null list never equals a non-null one.
            return this.advertList == null ? ((HomeAdData) obj).advertList == null : this.advertList.equals(((HomeAdData) obj).advertList);
        }

        @Override
        public int hashCode() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12973, new Class[0], Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            // Objects.hash accepts a null list, matching the null handling in equals.
            return Objects.hash(this.advertList);
        }
    }
}
