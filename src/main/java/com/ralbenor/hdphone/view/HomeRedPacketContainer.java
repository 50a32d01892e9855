package com.ralbenor.hdphone.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeLoinRedPacketAdapter;

import java.util.List;

/**
 * The home page's red-packet area: one row of advert pictures for each LoinAdvertBean, as wide as
 * the screen (HomeLoinRedPacketAdapter); a tap on a picture reaches the hot-area listener.
 */
public class HomeRedPacketContainer extends RecyclerView {
    private final HomeLoinRedPacketAdapter packetAdapter = new HomeLoinRedPacketAdapter(ScreenUtils.getScreenWidth());

    public HomeRedPacketContainer(@NonNull Context context) {
        this(context, null);
    }

    public HomeRedPacketContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setNestedScrollingEnabled(false);
        setAdapter(packetAdapter);
    }

    public void setNewData(List<LoinAdvertBean> list) {
        packetAdapter.setNewData(list);
    }

    public void setHotAreaClickListener(HomeLoinRedPacketAdapter.OnHomeHotAreaClickListener listener) {
        packetAdapter.setHomeHotAreaClickListener(listener);
    }
}
