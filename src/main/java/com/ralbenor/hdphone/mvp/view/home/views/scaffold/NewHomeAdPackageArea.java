/*
 * Home-page red packet area: a HomeBlockBaseFrameLayout that inflates layout_home_red_package into
 * itself, keeps the HomeRedPacketContainer found there, and adds 4dp of vertical padding.
 * setAdData hands the ad list and the click listener to that container, so rendering and click
 * handling happen there. getView returns the area itself for the host to place. Every constructor
 * ends in initView, so the container exists before any setAdData call.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeLoinRedPacketAdapter;
import com.ralbenor.hdphone.mvp.view.home.views.HomeBlockBaseFrameLayout;
import com.ralbenor.hdphone.view.HomeRedPacketContainer;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 首页红包区
 */
public class NewHomeAdPackageArea extends HomeBlockBaseFrameLayout implements IHomeAdPackageAreaOperation {
    /**
     * Robust redirect hook read by the PatchProxy.proxy calls below; a call that reports
     * isSupported skips the rest of its method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private HomeRedPacketContainer packetContainer;

    public NewHomeAdPackageArea(@NonNull Context context) {
        this(context, null);
    }

    public NewHomeAdPackageArea(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewHomeAdPackageArea(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13331, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With a non-null root, this inflate overload attaches the layout to this view, so
        // findViewById below can reach homePacket.
        layoutInflater.inflate(R.layout.layout_home_red_package, this);
        packetContainer = findViewById(R.id.homePacket);
        // setPadding replaces any padding from XML attributes: 4dp top and bottom, converted to
        // pixels for this context, and 0 on the sides.
        setPadding(0, Dimen2Utils.dpToPx(context, 4.0F), 0, Dimen2Utils.dpToPx(context, 4.0F));
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public int getSuggestedMinimumHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13332, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // View's default takes the larger of the minimum height and the background's minimum
        // height; returning getMinimumHeight alone leaves the background out.
        return getMinimumHeight();
    }

    @Override
    public void setAdData(List<LoinAdvertBean> list, HomeLoinRedPacketAdapter.OnHomeHotAreaClickListener onHomeHotAreaClickListener) {
        if (PatchProxy.proxy(new Object[]{list, onHomeHotAreaClickListener}, this, changeQuickRedirect, false, 13333, new Class[]{List.class, HomeLoinRedPacketAdapter.OnHomeHotAreaClickListener.class}, Void.TYPE).isSupported) {
            return;
        }

        // No null or empty check here; whatever list arrives, including null, goes straight to the
        // container, and the listener is set right after.
        packetContainer.setNewData(list);
        packetContainer.setHotAreaClickListener(onHomeHotAreaClickListener);
    }
}
