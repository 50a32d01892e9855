/*
 * Shows a coupon banner on the home page. createView builds a HomeCouponArea and attaches a click
 * listener, and bindData casts the data to the nested HomeCouponBean and pushes its fields into
 * the area. Exposure is tracked only when the claimed flag differs from the one last tracked.
 * Clicks jump through the IHomeClickJump model found on apiCenter and are tracked with a label
 * picked by the same flag. HomeCouponBean is a chained builder whose equality covers all eight
 * fields.
 */
package com.ralbenor.hdphone.mvp.view.home.views.models;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.contract.home.HomeFragmentV2Contract;
import com.ralbenor.hdphone.mvp.model.home.modelImpl.IHomeClickJump;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.HomeCouponArea;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeCouponAreaOperation;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HomeUICouponModel extends HomeUIBaseModel {
    private IHomeCouponAreaOperation couponArea;
    private String tag7 = getClass().getSimpleName();

    public HomeUICouponModel(Context context, HomeFragmentV2Contract.IModelCenterApi api) {
        super(context, api);
    }

    @Nullable
    @Override
    public View getContentView() {
        return super.getContentView();
    }

    /**
     * bindCoupon uses couponArea without a null check, so this must run before any bind.
     */
    @Override
    public View createView(Context context) {
        (couponArea = HomeCouponArea.create(context))
                .setOnClickCouponListener(createClickListener());
        return couponArea.getView();
    }

    @Override
    public void onDataChanged(@NonNull Object data) {
        super.onDataChanged(data);
    }

    @Override
    public void bindData(@NonNull Object data) {
        // The cast is unchecked, so data of any other type throws ClassCastException.
        bindCoupon((HomeCouponBean) data);
    }

    /**
     * Null until the first visible bind, so that bind always tracks exposure.
     */
    private Boolean lastDrawState;
    public void bindCoupon(@NonNull HomeCouponBean data) {
        super.bindData(data);
        // A null or empty show_bg hides the area and returns before any tracking, so lastDrawState
        // keeps its previous value.
        if (TextUtils.isEmpty(data.show_bg)) {
            couponArea.setVisibility(View.GONE);
            return;
        }
        couponArea.setVisibility(View.VISIBLE);
        couponArea.setIsDrawView(data.is_draw);
        // ratio is parsed as a float, with 9.75 given as the default.
        couponArea.setCouponValue(data.show_bg, ImageUtils.parseFloatOrDefault(data.ratio, 9.75f));
        couponArea.setCouponInfo(data.prefixText, data.right_text);
        // valid_time is turned into a long, with 0 given as the default.
        couponArea.setTime(StringUtils.toLongOrDefault(data.valid_time, 0L));
        couponArea.setGetImg(data.btnImg);
        // The Boolean is unboxed for the comparison, and the null test comes first so unboxing
        // never sees null. For example, binds with is_draw false, false, then true track on the
        // first and third binds only.
        if (lastDrawState == null || lastDrawState != data.is_draw) {
            trackExposure(SensorDataTracker.getInstance()
                    .newSensorData("area_show")
                    .withPageId(10001)
                    .withString("operation_area", "10001.29")
                    .withString("activity_name", data.is_draw ? "已领取" : "未领取")
            );
            // The ZPM exposure is queued on ProductTrackIdleServices rather than sent inline. The
            // runnable captures this bind's bean, so a later bind does not change its label.
            ProductTrackIdleServices.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> map = new HashMap<>();
                    map.put(ZljLegoParamsKey.INSTANCE.getSortName(), data.is_draw ? "已领取" : "未领取");
                    ZPMTracker.INSTANCE.trackAreaExposure("S4976", new AreaExposureCommonParams()
                            .setSectionId("129")
                            .setExtraCustomParams(map));
                }
            });
            // Recorded only after tracking, so a hidden bind never resets the comparison.
            lastDrawState = data.is_draw;
        }
    }

    /**
     * The listener reads the data field when clicked rather than when created, so this one
     * listener serves every later bind.
     */
    private IHomeCouponAreaOperation.OnClickCouponListener createClickListener() {
        return new IHomeCouponAreaOperation.OnClickCouponListener() {
            @Override
            public void onCouponClick() {
                // If data or apiCenter is null, the click does nothing: no jump and no tracking.
                if (data != null & apiCenter != null) {
                    apiCenter.getModel(IHomeClickJump.class)
                            .jumpToUrl(((HomeCouponBean)data).jumpUrl);
                    trackClick(SensorDataTracker.getInstance()
                            .newSensorData("click_app")
                            .withPageId(10001)
                            .withString("operation_area", "10001.29")
                            .withString("activity_name", ((HomeCouponBean)data).is_draw ? "已领取" : "未领取")
                    );
                    Map<String, String> map = new HashMap<>();
                    map.put(ZljLegoParamsKey.INSTANCE.getSortName(), ((HomeCouponBean)data).is_draw ? "已领取" : "未领取");
                    // The ZPM click is sent with a fixed index of 0.
                    ZPMTracker.INSTANCE.trackZpmClick("S4976", "129", 0, map);
                }
            }
        };
    }

    /**
     * Values are set through chained methods that return this. The enclosing class reads the
     * private fields directly, which Java allows for a nested class.
     */
    public static class HomeCouponBean {
        private boolean is_draw;
        private String right_text;
        private String prefixText;
        private String show_bg;
        private String valid_time;
        private String ratio;
        private String jumpUrl;
        private String btnImg;


        public HomeCouponBean is_draw(boolean drawStatus) {
            is_draw = drawStatus;
            return this;
        }

        public HomeCouponBean rightText(String rightText) {
            this.right_text = rightText;
            return this;
        }

        public HomeCouponBean show_bg(String show_bg) {
            this.show_bg = show_bg;
            return this;
        }


        public HomeCouponBean prefixText(@NonNull String prefixText) {
            this.prefixText = prefixText;
            return this;
        }

        public HomeCouponBean jumpUrl(@Nullable String jumpUrl) {
            this.jumpUrl = jumpUrl;
            return this;
        }

        public HomeCouponBean valid_time(String valid_time) {
            this.valid_time = valid_time;
            return this;
        }

        public HomeCouponBean ratio(String ratio) {
            this.ratio = ratio;
            return this;
        }

        /**
         * Stores btnImg and returns this, like the other chained setters.
         */
        public HomeCouponBean getBtnImg(String btnImg) {
            this.btnImg = btnImg;
            return this;
        }

        /**
         * hashCode and equals cover the same eight fields, so equal beans always hash alike.
         */
        @Override
        public int hashCode() {
            return Objects.hash(is_draw, right_text, prefixText, show_bg, valid_time, ratio, jumpUrl, btnImg);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else {
                // Because getClass is compared, an instance of a subclass never equals a plain
                // HomeCouponBean.
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }
                HomeCouponBean that = (HomeCouponBean) o;
                return is_draw == that.is_draw && Objects.equals(right_text, that.right_text) && Objects.equals(prefixText, that.prefixText) && Objects.equals(show_bg, that.show_bg) && Objects.equals(valid_time, that.valid_time) && Objects.equals(ratio, that.ratio) && Objects.equals(jumpUrl, that.jumpUrl) && Objects.equals(btnImg, that.btnImg);
            }
        }

    }
}
