/*
 * Shows an optional WeChat contact card and copies the WeChat name to the clipboard when its copy
 * button is tapped. handleData and handleEvent both read mData, mHolder and mContext from the base
 * holder; when the name is empty the card is hidden and no copy listener is attached.
 */
package com.ralbenor.module_lease.mvp.view.holder;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.mvp.entity.LeaseCommodityDetailWeChatBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class LeaseCommodityDetailWeChatHolder
        extends com.ralbenor.platformsdk.logic.core.holder.BaseHolder<LeaseCommodityDetailWeChatBean, BaseViewHolder> {

    private static final String TAG = "ProductDetailActualFilmingHolder";

    /**
     * Key sent through mCallBack so the listener can tell the copy click apart from other callback
     * keys.
     */
    public static final String CLICK_ITEM_WE_CHAT = "click_item_wechat";

    // layout resource of this holder
    private int layoutId = R.layout.lease_layout_commodity_wechat;

    @Override
    public void handleData() {
        super.handleData();
        // TextUtils.isEmpty treats null as empty, so setGone(id, false) hides the card for a null
        // or empty name and setGone(id, true) shows it otherwise.
        if (TextUtils.isEmpty(mData.getWeChatName())) {
            mHolder.setGone(R.id.cl_wechat, false);
        } else {
            mHolder.setGone(R.id.cl_wechat, true);
            ImageLoaderV4.getInstance().displayImage(mContext, mData.getWeChatIcon(), (ImageView) mHolder.getView(R.id.iv_wechat));
            mHolder.setText(R.id.tv_wechat_title, mData.getWeChatTitle());
            mHolder.setText(R.id.tv_wechat_desc, mData.getWeChatHint());
            // A solid red fill with a 25dp corner radius gives the copy button a rounded background.
            mHolder.getView(R.id.tv_copy).setBackground(DrawableTools.createSolidCornerDrawable(mContext,
                    ColorTools.parseColor("#FF1B1A"), 25));
        }
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // Guarded by the same empty-name check as handleData, so a hidden card never gets a
        // listener.
        if (!TextUtils.isEmpty(mData.getWeChatName())) {
            mHolder.getView(R.id.tv_copy).setOnClickListener(view -> {
                // Copies the name and shows a toast; the callback then sends type 5 with an empty
                // string, no view and the current adapter position.
                ClipboardUtils.copyTextWithToast(mContext, mData.getWeChatName(), "已拷贝至粘贴版");
                if (mCallBack != null) {
                    mCallBack.onCallBack(5, CLICK_ITEM_WE_CHAT, "", null, mHolder.getAdapterPosition());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }
}
