/*
 * Shows the four-tile grid cells as rounded images: each cell's width is half the screen minus
 * margins, and its height follows a per-item proportion. A click passes the item's jump path and
 * adapter position to the callback listener, with the view argument set to null.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

/**
 * 首页-四宫格
 */
public class LeaseHomeFourTileAdapter extends BaseQuickAdapter<LeaseHomeResponse.Clover.Data, BaseViewHolder> {

    /**
     * Set by LeaseHomeAdapter when it creates this adapter; clicks are dropped while it is null.
     */
    private IAdapterCallBackListener callbackListener;

    public LeaseHomeFourTileAdapter(@Nullable List<LeaseHomeResponse.Clover.Data> data) {
        super(R.layout.lease_item_home_four_tile_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LeaseHomeResponse.Clover.Data data) {
        // The default 1.89 is used when the proportion string is empty.
        float proportion = 1.89f;
        if (!TextUtils.isEmpty(data.getProportion())) {
            proportion = StringUtils.parseFloat(data.getProportion());
        }
        // For example, at 1080px and density 3, 28dp = 84px, so width = (1080 − 84) / 2 = 498 and
        // height = (int)(498 / 1.89) = 263.
        int width = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 28f)) / 2;
        int height = (int) (width / proportion);
        ImageView itemView = (ImageView) holder.itemView;
        ImageUtils.setViewSize(itemView, width, height);
        // Rounded with an 8dp radius; 0 is passed as the third argument.
        ImageLoaderV4.getInstance().displayRoundImage(mContext, data.getImg_url(), itemView, 0, Dimen2Utils.dpToPx(mContext, 8f));

        // The click goes through OnFiveMultiClickListener, which calls onThrottledClick; only the
        // jump path string is sent as the payload.
        itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (null != callbackListener) {
                    callbackListener.onCallBack(2,
                            "click_four_tile", data.getJump_path(), null, holder.getAdapterPosition());
                }
            }
        });
    }

    public void setCallbackListener(IAdapterCallBackListener callbackListener) {
        this.callbackListener = callbackListener;
    }
}
