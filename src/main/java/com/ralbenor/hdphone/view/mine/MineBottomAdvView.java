/*
 * Shows a vertical list of advert cards inside a flat rounded CardView and reports exposure and
 * clicks to two trackers. setNewData stores its argument and, for a List, calls setData. The first
 * setData creates the LoinRedPacketAdapter, layout manager and click callback and fires the area
 * exposure events; later calls reuse that adapter and replace its data only when the list hashCode
 * differs. A tapped advert opens its jump URL and then logs the click to SensorDataTracker and
 * ZPMTracker.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.NewMineFragment;
import com.ralbenor.hdphone.mvp.view.home.adapter.LoinRedPacketAdapter;
import com.ralbenor.hdphone.mvp.view.idle.product.services.ProductTrackIdleServices;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.ralsavex.zpm.buz.AreaExposureCommonParams;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineBottomAdvView extends CardView implements IMineHeaderView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used for the layout manager and for opening jump URLs on click.
     */
    private Context context;
    private RecyclerView recyclerView;
    private Object data;

    public MineBottomAdvView(@NonNull Context context) {
        this(context, null);
    }

    public MineBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot true makes the inflated children direct content of this card, so
        // findViewById below finds the list.
        LayoutInflater.from(context).inflate(R.layout.layout_mine_bottom_adv, this, true);
        this.context = context;
        setCardElevation(0);
        // setRadius takes pixels, so dp2px converts the 10 dp corner first.
        setRadius(DimenUtil.dp2px(context, 10f));

        recyclerView = findViewById(R.id.rv_adv);
        // With nested scrolling off, an enclosing scroll container handles the scrolling instead
        // of this list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 点击跳转并打点
     */
    private void trackAdvertClick(int moduleIndex, int index, LoinAdvertBean item, LoinAdvertBean.AdvertBean advertData) {
        if (PatchProxy.proxy(new Object[]{new Integer(moduleIndex), new Integer(index), item, advertData}, this, changeQuickRedirect, false, 20796, new Class[]{int.class, int.class, LoinAdvertBean.class, LoinAdvertBean.AdvertBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing item, missing advert or empty jump URL aborts before navigation, so such taps
        // are neither opened nor tracked.
        if (item == null || advertData == null || TextUtils.isEmpty(advertData.getJumpUrl()))
            return;
        // The URL is opened first, then reported: Sensors indices are 1-based, so moduleIndex 0
        // and index 2 are sent as "1" and "3", while the ZPM call below passes the raw 0-based
        // index 2.
        ActivityUrlInterceptUtils.interceptActivityUrl(advertData.getJumpUrl(), context);

        // 神策内容
        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(NewMineFragment.class)
                .withString("operation_area", "10005.11")
                .withString("second_index", String.valueOf(moduleIndex + 1))
                .withString("operation_index", String.valueOf(index + 1))
                .withString("activity_id", item.getAdId())
                .withString("activity_url", advertData.getJumpUrl())
                .trackClick();

        //zpm
        HashMap<String, String> params = new HashMap<>();
        params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "腰部广告");
        params.put(ZljLegoParamsKey.INSTANCE.getJumpUrl(), advertData.getJumpUrl());
        params.put(ZljLegoParamsKey.INSTANCE.getActivityId(), item.getAdId());
        // Uses the same area and section codes as the exposure queued in setData, pairing clicks
        // with that exposure.
        ZPMTracker.INSTANCE.trackZpmClick("B8393", "111", index, params);
    }

    private void setData(List<LoinAdvertBean> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20794, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null becomes an empty list; setNewData never passes null, since instanceof rejects it.
        if (data == null) {
            data = new ArrayList<>();
        }
        LoinRedPacketAdapter loinRedPacketAdapter = (LoinRedPacketAdapter) recyclerView.getAdapter();
        // A missing adapter marks the first bind: setup and both exposure events happen only in
        // this branch, so exposure is reported once per view instance, not on each data update.
        if (loinRedPacketAdapter == null) {
            // Item width comes from the full screen width, not from this card's measured width.
            loinRedPacketAdapter = new LoinRedPacketAdapter(data, ScreenUtils.getScreenWidth());
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(loinRedPacketAdapter);
            // The adapter's position argument becomes trackAdvertClick's moduleIndex.
            loinRedPacketAdapter.setHomeHotAreaClickListener((int
                                                                      position, int index, LoinAdvertBean item, LoinAdvertBean.AdvertBean advertData) ->
                    this.trackAdvertClick(position, index, item, advertData));

            // 神策内容
            SensorDataTracker.getInstance().newSensorData("area_show")
                    .withPageInfoClass(NewMineFragment.class)
                    .withString("operation_area", "10005.11")
                    .trackExposure();
            //腰部广告曝光
            ProductTrackIdleServices.getInstance().addTask(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    // preRunMethod and sufRunMethod bracket the body; the exposure is sent
                    // whenever ProductTrackIdleServices runs the queued task.
                    NBSRunnableInstrumentation.preRunMethod(this);
                    HashMap<String, String> params = new HashMap<>();
                    params.put(ZljLegoParamsKey.INSTANCE.getSortName(), "腰部广告");
                    ZPMTracker.INSTANCE.trackAreaExposure("B8393", new AreaExposureCommonParams()
                            .setSectionId("111")
                            .setExtraCustomParams(params));
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        } else {
            List<LoinAdvertBean> data1 = loinRedPacketAdapter.getData();
            // For standard List implementations hashCode combines the elements' hashCodes, so a
            // list with equal content skips setNewData; whether an edited advert changes the hash
            // depends on LoinAdvertBean's own hashCode.
            if (data.hashCode() != data1.hashCode()) loinRedPacketAdapter.setNewData(data);
        }

    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        return MineHeaderEnum.MineHeaderWeight.MINE_BOTTOM_AD;
    }

    @Override
    public void setNewData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20795, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before the type check, so getData returns even a non-List argument, which leaves
        // the shown list unchanged.
        this.data = data;
        if (data instanceof List) {
            setData((List) data);
        }
    }
}
