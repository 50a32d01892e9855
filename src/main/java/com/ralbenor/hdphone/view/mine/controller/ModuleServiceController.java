/*
 * Shows the grid of business modules in the mine page header and reports its exposure.
 * updateHeader removes the row when the data is empty and otherwise passes a List of Business
 * items to addServiceView. That method refreshes the MINE_MODULE_COMMON view already in the header
 * only when the list's hash code changes. Otherwise it builds a new MineServiceView, forwards item
 * clicks to the callback, adds it and calls reportModuleExposure, so exposure is sent only when a
 * view is created.
 */
package com.ralbenor.hdphone.view.mine.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralbenor.hdphone.mvp.entity.personal.MineModuleBean;
import com.ralbenor.hdphone.mvp.view.home.callback.MineHeaderEventCallback;
import com.ralbenor.hdphone.view.mine.IMineHeaderView;
import com.ralbenor.hdphone.view.mine.MineHeaderEnum;
import com.ralbenor.hdphone.view.mine.MineHeaderView;
import com.ralbenor.hdphone.view.mine.MineServiceView;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.HashMap;
import java.util.List;

public class ModuleServiceController implements IHeaderController {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void updateHeader(Context context, MineHeaderView headerView, MineHeaderEnum.MineHeaderWeight position,
                             Object data, MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, headerView, position, data, callback}, this, changeQuickRedirect, false, 20927, new Class[]{Context.class, MineHeaderView.class, MineHeaderEnum.MineHeaderWeight.class, Object.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty data takes the row out at the given position; non-empty data that is not a List is
        // ignored.
        if (BeanUtils.isEmpty(data)) {
            headerView.removeHeader(position);
        } else if (data instanceof List) {
            // The raw List is passed on as a list of Business items without checking its elements.
            addServiceView(context, headerView, (List) data, callback);
        }
    }

    private void addServiceView(Context context, MineHeaderView headerView, List<MineModuleBean.DataBean.Business> list, MineHeaderEventCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, headerView, list, callback}, this, changeQuickRedirect, false, 20928, new Class[]{Context.class, MineHeaderView.class, List.class, MineHeaderEventCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        IMineHeaderView iMineHeaderView = headerView.getHeaderView(MineHeaderEnum.MineHeaderWeight.MINE_MODULE_COMMON);
        // A view whose data is null is treated as absent, so the code falls through and builds a
        // new view.
        if (iMineHeaderView != null && iMineHeaderView.getData() != null) {
            // List.hashCode is computed from the elements' hash codes, so a freshly fetched list
            // equal element by element to the shown one skips the refresh; either way the method
            // returns here, so no exposure is reported for an update.
            if (list.hashCode() != iMineHeaderView.getData().hashCode()) {
                //更新数据
                headerView.setHeaderData(list, iMineHeaderView);
            }
            return;
        }
        MineServiceView mineServiceView = new MineServiceView(context);
        mineServiceView.setNewData(list);
        mineServiceView.setOnItemClickListener((businessBean, position, process) -> {
            // The lambda captures no instance, so the guard passes null as the target and true to
            // mark a static call.
            if (PatchProxy.proxy(new Object[]{callback, businessBean, new Integer(position), new Byte(process ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 20930, new Class[]{MineHeaderEventCallback.class, MineModuleBean.DataBean.Business.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // A null callback turns the click into a no-op.
            if (callback != null) {
                callback.onBusinessClick(businessBean, position, process);
            }
        });
        // The page indicator is shown only for more than ten items: 11 modules show it, 10 or
        // fewer hide it.
        mineServiceView.setIndicatorVisibility(list.size() > 10);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, Dimen2Utils.dpToPx(context, 9.0F));
        headerView.addHeaderView(mineServiceView,
                lp);
        // Runs after the view is added and only on this creation path.
        reportModuleExposure(list);
    }

    /**
     * 上报模块曝光
     */
    private void reportModuleExposure(List<MineModuleBean.DataBean.Business> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 20929, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list tracks nothing; an empty list still sends both events with an empty module
        // string.
        if (list == null) return;
        StringBuilder builder = new StringBuilder();
        for (MineModuleBean.DataBean.Business business : list) {
            // The first title is appended bare and later ones get a ";" prefix, so titles A, B, C
            // give "A;B;C".
            if (TextUtils.isEmpty(builder)) {
                builder.append(business.getTitle());
            } else {
                builder.append(";" + business.getTitle());
            }
        }
        // The event name, page id and area id are fixed literals passed to the sensor tracker as
        // they are.
        SensorDataTracker.getInstance()
                .newSensorData("area_show") //事件名称
                .withPageIdValue("10005") //页面id
                .withString("operation_area", "10005.2") //区域位置
                .withString("operation_module", builder.toString()) //模块名称
                .track();

        HashMap<String, String> hashMap = new HashMap<>();
        // The same joined string is sent with "&" as separator, so "A;B;C" becomes "A&B&C"; any
        // ";" inside a title is replaced too.
        hashMap.put(ZljLegoParamsKey.INSTANCE.getSortName(), builder.toString().replace(";", "&"));
        ZPMTracker.INSTANCE.trackAreaExposure(
                "B8393",
                new AreaExposureCommonParams()
                        .setSectionId("102")
                        .setExtraCustomParams(hashMap));
    }
}
