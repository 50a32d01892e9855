/*
 * Adapts the banner widget to IMineHeaderView so it can be fed like the other header views,
 * reporting the MINE_BANNER_ADV weight.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.util.AttributeSet;

import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MineBgaBanner extends BGABanner implements IMineHeaderView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Object data;

    /**
     * There is no context-only constructor; this form passes defStyleAttr 0.
     */
    public MineBgaBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineBgaBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public Object getData() {
        return data;
    }

    @Override
    public MineHeaderEnum.MineHeaderWeight getWeight() {
        return MineHeaderEnum.MineHeaderWeight.MINE_BANNER_ADV;
    }

    @Override
    public void setNewData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 20793, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any object is kept for getData, but only a List reaches setData, with null as the second
        // argument; other types leave the banner's current pages.
        this.data = data;
        if (data instanceof List) {
            setData((List) data, null);
        }
    }
}
