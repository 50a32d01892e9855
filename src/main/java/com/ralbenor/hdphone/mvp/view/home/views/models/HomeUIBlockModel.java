/*
 * Turns a home-page block section into a page model. createView builds a NewHomeBlockAreaV5 and
 * keeps it as blockArea. bindData casts the incoming object to HomeBlockBaseBean and passes its
 * transformBean and contentEnter to that area, along with click listeners. Those listeners
 * navigate through ActivityUrlInterceptUtils and report each click to SensorDataTracker, and
 * resource and transform clicks also to ZPMTracker. blockArea is set only in createView, so
 * binding and the onPause/onResume hooks do nothing until the view exists.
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
import com.ralbenor.hdphone.mvp.entity.home.HomeBaseTheme;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.hdphone.mvp.view.home.bean.home.block.HomeBlockBaseBean;
import com.ralbenor.hdphone.mvp.view.home.fragment.NewHomeMainFragment;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.IHomeBlockAreaOperation;
import com.ralbenor.hdphone.mvp.view.home.views.scaffold.NewHomeBlockAreaV5;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.Map;

public class HomeUIBlockModel extends HomeUIBaseModel {
    /**
     * Stays null until createView runs, which is why every use below checks it first.
     */
    protected IHomeBlockAreaOperation blockArea;

    public HomeUIBlockModel(Context context, HomeFragmentV2Contract.IModelCenterApi api) {
        super(context, api);
    }

    @Nullable
    @Override
    public View getContentView() {
        return super.getContentView();
    }

    /**
     * Every call builds a new fully transparent ColorDrawable instead of using the base model's
     * background.
     */
    @Override
    public Drawable getBackgroundDrawable() {

        return new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    public View createView(Context context) {
        // Stores the area in the field and returns its view in one expression. If this never runs,
        // bindBlock and the lifecycle hooks silently skip their work.
        return (blockArea = new NewHomeBlockAreaV5(context)).getView();
    }

    @Override
    public void onDataChanged(@NonNull Object data) {
        super.onDataChanged(data);
    }

    @Override
    public void applyTheme(@NonNull HomeBaseTheme theme) {
        super.applyTheme(theme);
    }

    @Override
    public void bindData(@NonNull Object data) {
        // The cast is unchecked, so data of any other type throws ClassCastException here.
        bindBlock((HomeBlockBaseBean)data);
    }

    /**
     * Each call re-binds both halves of the area with new anonymous listeners that capture context
     * and apiCenter.
     */
    public void bindBlock(@NonNull HomeBlockBaseBean data) {
        if (blockArea != null) {
            blockArea.bindBlocks(apiCenter, data.transformBean, new IHomeBlockAreaOperation.OnBlockClickListener() {
                @Override
                public void onResourceClick(TransformBean.ResourceBean resourceBean, int index) {
                    if (resourceBean == null) {
                        return;
                    }
                    // The URL depends on the mobile token from ConfigInfoHelper. When the token
                    // equals "3", the jump URL is used, and only if it is non-empty. Otherwise the
                    // link URL is passed on with no emptiness check.
                    if ("3".equals(ConfigInfoHelper.INSTANCE.getMobileToken())) {
                        String jumpUrl = resourceBean.getJumpUrl();
                        if (!TextUtils.isEmpty(jumpUrl)) {
                            ActivityUrlInterceptUtils.interceptActivityUrl(jumpUrl, context);
                        }
                    } else {
                        ActivityUrlInterceptUtils.interceptActivityUrl(resourceBean.getLinkUrl(), context);
                    }
                    // operation_index is one-based, so area index 0 is sent as 1. The ZPM call
                    // below gets the raw zero-based index.
                    trackClick(SensorDataTracker.getInstance().newSensorData("click_app")
                            .withInt("operation_index", index + 1)
                            .withPageInfoClass(NewHomeMainFragment.class)
                            .withString("operation_module", resourceBean.getName())
                            .withString("operation_area", "10001.4")
                    );
                    // The ZPM click carries the resource name under the sort-name key.
                    Map<String, String> map = new HashMap<>();
                    map.put(ZljLegoParamsKey.INSTANCE.getSortName(),resourceBean.getName());
                    ZPMTracker.INSTANCE.trackZpmClick("S4976", "104", index, map);
                }

                @Override
                public void onTransformClick(HomePageRecyclePhoneModelBean.TransFormInfo transFormInfo, TransformBean.ResourceBean resourceBean, int index) {
                    if (resourceBean == null) {
                        return;
                    }
                    // Without transform info, the click is handled exactly as a resource click,
                    // including its token-based URL choice and tracking.
                    if (transFormInfo == null) {
                        onResourceClick(resourceBean, index);
                        return;
                    }
                    // Both trackers are called before navigating. Navigation always uses the link
                    // URL, never the jump URL.
                    trackClick(SensorDataTracker.getInstance().newSensorData("click_app")
                            .withInt("operation_index", index + 1)
                            .withPageInfoClass(NewHomeMainFragment.class)
                            .withString("operation_module", transFormInfo.getTitle())
                            .withString("operation_module_name", transFormInfo.getIsEva())
                            .withString("operation_area", "10001.4")
                    );
                    Map<String, String> map = new HashMap<>();
                    map.put(ZljLegoParamsKey.INSTANCE.getSortName(),resourceBean.getName());
                    // Besides the name, the ZPM map also carries the isEva value under the
                    // module-content key.
                    map.put(ZljLegoParamsKey.INSTANCE.getModuleContent(),transFormInfo.getIsEva());
                    ZPMTracker.INSTANCE.trackZpmClick("S4976", "104", index, map);
                    ActivityUrlInterceptUtils.interceptActivityUrl(resourceBean.getLinkUrl(), context);
                }
            });
            blockArea.bindContent(data.contentEnter, new IHomeBlockAreaOperation.OnBlockContentClickListener() {
                @Override
                public void onContentClick(String entry) {
                    // A click is tracked only when interceptActivityUrl returns true, so an entry
                    // it does not handle is never counted.
                    if (ActivityUrlInterceptUtils.interceptActivityUrl(entry, context)) {
                        trackClick(SensorDataTracker.getInstance().newSensorData("click_app")
                                .withString("operation_area", "10001.28")
                                .withPageInfoClass(NewHomeMainFragment.class)
                                .withString("operation_module", "懂机帝")
                        );
                    }
                }

                @Override
                public void onContentEvent(String entry, String toastContent) {
                    // Same flow as onContentClick, but the module label comes from toastContent
                    // instead of a fixed string.
                    if (ActivityUrlInterceptUtils.interceptActivityUrl(entry, context)) {
                        trackClick(SensorDataTracker.getInstance().newSensorData("click_app")
                                .withString("operation_area", "10001.28")
                                .withPageInfoClass(NewHomeMainFragment.class)
                                .withString("operation_module", toastContent)
                        );
                    }
                }
            });
        }
    }

    @Override
    public void onPause() {
        Logger2.log(tag, "onPause");
        // On pause the area is refreshed, and on resume it is reset; both hooks do nothing if no
        // view was created.
        if (blockArea != null)
            blockArea.refresh();
    }

    @Override
    public void onResume() {
        Logger2.log(tag, "onResume");
        if (blockArea != null)
            blockArea.reset();
    }
}
